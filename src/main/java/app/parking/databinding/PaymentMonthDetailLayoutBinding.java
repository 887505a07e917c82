/*
 * Binds a month-card payment view to a MonthDetailViewModel: ten observable text values in the
 * model fill ten text views, and the included title bar is rebound alongside them. All changes go
 * through one dirty-flag word. Setting the model, a field change or invalidateAll raises bits, and
 * requestRebind schedules executeBindings. That method takes and clears the flags, re-registers
 * listeners on the model's fields and writes the texts. The remaining views (plate color, offline
 * tag, call button, refund and invoice) are only exposed for callers to handle.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zaltelin.R;
import com.zaltelin.ui.preferences.DetailRefundLayout;
import core.app.ui.model.MonthDetailViewModel;

/**
 * Binding of payment_month_detail_layout: a month-card payment: plate, park, price, amounts, validity and pay time, refunds, call and invoice entries.
 */
public class PaymentMonthDetailLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 17: slot 0 is the root, slot 1 is the included title bar, and slots 2 to 16 are the
        // views with the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plate_color_image, 2);
        sViewsWithIds.put(R.id.car_id_text, 3);
        sViewsWithIds.put(R.id.offline_tag, 4);
        sViewsWithIds.put(R.id.order_id_text, 5);
        sViewsWithIds.put(R.id.park_name_text, 6);
        sViewsWithIds.put(R.id.call_button, 7);
        sViewsWithIds.put(R.id.price_text, 8);
        sViewsWithIds.put(R.id.total_amount_text, 9);
        sViewsWithIds.put(R.id.paid_amount_text, 10);
        sViewsWithIds.put(R.id.start_time_text, 11);
        sViewsWithIds.put(R.id.end_time_text, 12);
        sViewsWithIds.put(R.id.duration_text, 13);
        sViewsWithIds.put(R.id.pay_time_text, 14);
        sViewsWithIds.put(R.id.refund_layout, 15);
        sViewsWithIds.put(R.id.invoice_layout, 16);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final ImageView plateColorImage;

    @NonNull
    public final TextView carIdText;

    @NonNull
    public final TextView offlineTag;

    @NonNull
    public final TextView orderIdText;

    @NonNull
    public final TextView parkNameText;

    @NonNull
    public final TextView callButton;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final TextView paidAmountText;

    @NonNull
    public final TextView startTimeText;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView payTimeText;

    @NonNull
    public final DetailRefundLayout refundLayout;

    @NonNull
    public final LinearLayout invoiceLayout;

    protected MonthDetailViewModel mViewModel;

    /**
     * Bit n, for n from 0 to 9, marks the model field registered under local id n, and bit 10
     * (0x400) marks a new model. The initial value of -1 makes every bit dirty until the first
     * executeBindings clears them.
     */
    private long mDirtyFlags = -1;

    public PaymentMonthDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PaymentMonthDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 10 local fields, one per observed model value, matching ids 0 to 9 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 10);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        this.plateColorImage = (ImageView) bindings[2];
        this.carIdText = (TextView) bindings[3];
        this.offlineTag = (TextView) bindings[4];
        this.orderIdText = (TextView) bindings[5];
        this.parkNameText = (TextView) bindings[6];
        this.callButton = (TextView) bindings[7];
        this.priceText = (TextView) bindings[8];
        this.totalAmountText = (TextView) bindings[9];
        this.paidAmountText = (TextView) bindings[10];
        this.startTimeText = (TextView) bindings[11];
        this.endTimeText = (TextView) bindings[12];
        this.durationText = (TextView) bindings[13];
        this.payTimeText = (TextView) bindings[14];
        this.refundLayout = (DetailRefundLayout) bindings[15];
        this.invoiceLayout = (LinearLayout) bindings[16];
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7ff sets bits 0 to 10, which are all ten field bits plus the model bit 0x400, so
            // the next pass rewrites every text.
            mDirtyFlags = 0x7ffL;
        }
        // The title bar keeps its own flags, so it has to be invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first; otherwise the title bar decides, so an
            // idle parent with a dirty title bar still reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is ignored: any MonthDetailViewModel is accepted whatever id comes with it,
        // and anything else, including null, returns false.
        if (variable instanceof MonthDetailViewModel) {
            setViewModel((MonthDetailViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(MonthDetailViewModel viewModel) {
        // The model is stored before the flag is raised, so the scheduled pass reads the new
        // model. Listeners on the old model's fields stay until executeBindings re-registers.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        requestRebind();
    }

    public MonthDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 to 9 are fields this binding registered. For example, a change in paidAmount
        // arrives with id 5 and sets bit 1L << 5 = 0x20; returning true makes the framework
        // request a rebind.
        if (localFieldId >= 0 && localFieldId < 10) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MonthDetailViewModel model = mViewModel;
        String carIdValue = null;
        String orderIdValue = null;
        String parkNameValue = null;
        String priceValue = null;
        String totalAmountValue = null;
        String paidAmountValue = null;
        String startTimeValue = null;
        String endTimeValue = null;
        String durationValue = null;
        String payTimeValue = null;
        // Each field is registered under its own local id before it is read, so a later change to
        // it calls onFieldChange with that id.
        if (model != null) {
            updateRegistration(0, model.carId);
            carIdValue = model.carId.get();
            updateRegistration(1, model.orderId);
            orderIdValue = model.orderId.get();
            updateRegistration(2, model.parkName);
            parkNameValue = model.parkName.get();
            updateRegistration(3, model.price);
            priceValue = model.price.get();
            updateRegistration(4, model.totalAmount);
            totalAmountValue = model.totalAmount.get();
            updateRegistration(5, model.paidAmount);
            paidAmountValue = model.paidAmount.get();
            updateRegistration(6, model.startTime);
            startTimeValue = model.startTime.get();
            updateRegistration(7, model.endTime);
            endTimeValue = model.endTime.get();
            updateRegistration(8, model.duration);
            durationValue = model.duration.get();
            updateRegistration(9, model.payTime);
            payTimeValue = model.payTime.get();
        } else {
            // With no model every registration is dropped, so a former model's fields no longer
            // cause rebinds, and all values stay null.
            updateRegistration(0, (androidx.databinding.Observable) null);
            updateRegistration(1, (androidx.databinding.Observable) null);
            updateRegistration(2, (androidx.databinding.Observable) null);
            updateRegistration(3, (androidx.databinding.Observable) null);
            updateRegistration(4, (androidx.databinding.Observable) null);
            updateRegistration(5, (androidx.databinding.Observable) null);
            updateRegistration(6, (androidx.databinding.Observable) null);
            updateRegistration(7, (androidx.databinding.Observable) null);
            updateRegistration(8, (androidx.databinding.Observable) null);
            updateRegistration(9, (androidx.databinding.Observable) null);
        }
        // Any dirty bit rewrites all ten texts, not only the changed one; with no model, each view
        // gets null text.
        if (dirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.carIdText, carIdValue);
            TextViewBindingAdapter.setText(this.orderIdText, orderIdValue);
            TextViewBindingAdapter.setText(this.parkNameText, parkNameValue);
            TextViewBindingAdapter.setText(this.priceText, priceValue);
            TextViewBindingAdapter.setText(this.totalAmountText, totalAmountValue);
            TextViewBindingAdapter.setText(this.paidAmountText, paidAmountValue);
            TextViewBindingAdapter.setText(this.startTimeText, startTimeValue);
            TextViewBindingAdapter.setText(this.endTimeText, endTimeValue);
            TextViewBindingAdapter.setText(this.durationText, durationValue);
            TextViewBindingAdapter.setText(this.payTimeText, payTimeValue);
        }
        // The title bar is executed after this binding's own texts, whether or not any of this
        // binding's flags were set.
        executeBindingsOn(titleBar);
    }
}
