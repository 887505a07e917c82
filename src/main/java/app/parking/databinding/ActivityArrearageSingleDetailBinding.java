/*
 * Binding of the single arrears order screen. Eleven observable text fields of an
 * ArrearageDetailModel are shown in eleven text views, and the remaining views are only exposed.
 * Dirty bits under the object lock track changes: bits 0 to 10 are the model's fields and bit 11
 * is the detail variable. setDetail or a field change sets a bit and requests a rebind.
 * executeBindings then takes and clears the bits, registers a watcher on each model field and
 * writes all eleven texts.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zaltelin.R;
import modules.parking.ui.arrearage.ReliefView;
import modules.parking.ui.model.ArrearageDetailModel;

/**
 * Binding of activity_arrearage_single_detail: a single arrears order: plate, amounts, times, coupon, discount, deduction, relief, payments, invoice and identity entries.
 */
public class ActivityArrearageSingleDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-six slots: 0 is the root, 1 the title bar include and 2 to 25 the views below;
        // the count must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot its field is read from in the constructor; a view whose layout
        // type differs from that cast, relief_view included, makes construction throw
        // ClassCastException.
        sViewsWithIds.put(R.id.identity_layout, 2);
        sViewsWithIds.put(R.id.plate_icon, 3);
        sViewsWithIds.put(R.id.plate_number_text, 4);
        sViewsWithIds.put(R.id.offline_tip, 5);
        sViewsWithIds.put(R.id.order_id_text, 6);
        sViewsWithIds.put(R.id.total_amount_text, 7);
        sViewsWithIds.put(R.id.pay_amount_text, 8);
        sViewsWithIds.put(R.id.discount_text, 9);
        sViewsWithIds.put(R.id.in_time_text, 10);
        sViewsWithIds.put(R.id.out_time_text, 11);
        sViewsWithIds.put(R.id.duration_text, 12);
        sViewsWithIds.put(R.id.pay_time_text, 13);
        sViewsWithIds.put(R.id.pay_type_layout, 14);
        sViewsWithIds.put(R.id.pay_type_text, 15);
        sViewsWithIds.put(R.id.coupon_layout, 16);
        sViewsWithIds.put(R.id.coupon_name_text, 17);
        sViewsWithIds.put(R.id.coupon_value_text, 18);
        sViewsWithIds.put(R.id.deduction_layout, 19);
        sViewsWithIds.put(R.id.deduction_text, 20);
        sViewsWithIds.put(R.id.relief_view, 21);
        sViewsWithIds.put(R.id.description_text, 22);
        sViewsWithIds.put(R.id.trade_title, 23);
        sViewsWithIds.put(R.id.trade_list, 24);
        sViewsWithIds.put(R.id.invoice_layout, 25);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final LinearLayout identityLayout;

    @NonNull
    public final ImageView plateIcon;

    @NonNull
    public final TextView plateNumberText;

    @NonNull
    public final TextView offlineTip;

    @NonNull
    public final TextView orderIdText;

    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final TextView payAmountText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView inTimeText;

    @NonNull
    public final TextView outTimeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView payTimeText;

    @NonNull
    public final LinearLayout payTypeLayout;

    @NonNull
    public final TextView payTypeText;

    @NonNull
    public final LinearLayout couponLayout;

    @NonNull
    public final TextView couponNameText;

    @NonNull
    public final TextView couponValueText;

    @NonNull
    public final LinearLayout deductionLayout;

    @NonNull
    public final TextView deductionText;

    @NonNull
    public final ReliefView reliefView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView tradeTitle;

    @NonNull
    public final ListView tradeList;

    @NonNull
    public final LinearLayout invoiceLayout;

    /**
     * Set through setDetail; executeBindings reads it once into a local so the whole pass uses one
     * model.
     */
    protected ArrearageDetailModel mDetail;

    /**
     * Starts with every bit set, so the binding counts as pending before the first pass.
     */
    private long mDirtyFlags = -1;

    public ActivityArrearageSingleDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ActivityArrearageSingleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 local observable fields, one per text the model feeds; their ids 0 to 10 are the
        // slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 11);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        this.identityLayout = (LinearLayout) bindings[2];
        this.plateIcon = (ImageView) bindings[3];
        this.plateNumberText = (TextView) bindings[4];
        this.offlineTip = (TextView) bindings[5];
        this.orderIdText = (TextView) bindings[6];
        this.totalAmountText = (TextView) bindings[7];
        this.payAmountText = (TextView) bindings[8];
        this.discountText = (TextView) bindings[9];
        this.inTimeText = (TextView) bindings[10];
        this.outTimeText = (TextView) bindings[11];
        this.durationText = (TextView) bindings[12];
        this.payTimeText = (TextView) bindings[13];
        this.payTypeLayout = (LinearLayout) bindings[14];
        this.payTypeText = (TextView) bindings[15];
        this.couponLayout = (LinearLayout) bindings[16];
        this.couponNameText = (TextView) bindings[17];
        this.couponValueText = (TextView) bindings[18];
        this.deductionLayout = (LinearLayout) bindings[19];
        this.deductionText = (TextView) bindings[20];
        this.reliefView = (ReliefView) bindings[21];
        this.descriptionText = (TextView) bindings[22];
        this.tradeTitle = (TextView) bindings[23];
        this.tradeList = (ListView) bindings[24];
        this.invoiceLayout = (LinearLayout) bindings[25];
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0xfff sets bits 0 to 11: the eleven field bits plus the detail bit 0x800.
            mDirtyFlags = 0xfffL;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is due, whatever the title bar reports.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any ArrearageDetailModel is accepted whatever variableId it comes with; anything else,
        // null included, is refused.
        if (variable instanceof ArrearageDetailModel) {
            setDetail((ArrearageDetailModel) variable);
            return true;
        }
        return false;
    }

    /**
     * The model is stored before the bit is set, so the pass that follows reads the new one; a
     * null model clears every text on the next pass.
     */
    public void setDetail(ArrearageDetailModel detail) {
        this.mDetail = detail;
        synchronized (this) {
            // 0x800 is 1 << 11, the detail bit, which lies beyond the field range that
            // onFieldChange handles.
            mDirtyFlags |= 0x800L;
        }
        requestRebind();
    }

    public ArrearageDetailModel getDetail() {
        return mDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 to 10 are this binding's fields. For example, a change to plateNumber (slot
        // 0) sets bit 0x1 and returns true, which makes the base class schedule a rebind.
        if (localFieldId >= 0 && localFieldId < 11) {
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
            // The bits are read and cleared in one locked step, so a change that lands after the
            // read sets them again and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrearageDetailModel model = mDetail;
        String plateNumberValue = null;
        String orderIdValue = null;
        String couponNameValue = null;
        String couponValueValue = null;
        String totalAmountValue = null;
        String payAmountValue = null;
        String inTimeValue = null;
        String outTimeValue = null;
        String durationValue = null;
        String payTimeValue = null;
        String descriptionValue = null;
        // With a model, every one of its eleven fields must be non-null, since each is read with
        // get() without a check.
        if (model != null) {
            // Each registration replaces the watcher held in that slot, so a change to a field of
            // the new model comes back through onFieldChange under the same id, and the old
            // model's field is no longer watched.
            updateRegistration(0, model.plateNumber);
            plateNumberValue = model.plateNumber.get();
            updateRegistration(1, model.orderId);
            orderIdValue = model.orderId.get();
            updateRegistration(2, model.couponName);
            couponNameValue = model.couponName.get();
            updateRegistration(3, model.couponValue);
            couponValueValue = model.couponValue.get();
            updateRegistration(4, model.totalAmount);
            totalAmountValue = model.totalAmount.get();
            updateRegistration(5, model.payAmount);
            payAmountValue = model.payAmount.get();
            updateRegistration(6, model.inTime);
            inTimeValue = model.inTime.get();
            updateRegistration(7, model.outTime);
            outTimeValue = model.outTime.get();
            updateRegistration(8, model.duration);
            durationValue = model.duration.get();
            updateRegistration(9, model.payTime);
            payTimeValue = model.payTime.get();
            updateRegistration(10, model.description);
            descriptionValue = model.description.get();
        } else {
            // With no model, every slot drops its watcher, so fields of an earlier model no longer
            // trigger rebinds; the texts below are then set to null and show empty.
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
            updateRegistration(10, (androidx.databinding.Observable) null);
        }
        // Any dirty bit rewrites all eleven texts, not only the changed one;
        // TextViewBindingAdapter.setText leaves a view alone when its text is already the same.
        if (dirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.plateNumberText, plateNumberValue);
            TextViewBindingAdapter.setText(this.orderIdText, orderIdValue);
            TextViewBindingAdapter.setText(this.couponNameText, couponNameValue);
            TextViewBindingAdapter.setText(this.couponValueText, couponValueValue);
            TextViewBindingAdapter.setText(this.totalAmountText, totalAmountValue);
            TextViewBindingAdapter.setText(this.payAmountText, payAmountValue);
            TextViewBindingAdapter.setText(this.inTimeText, inTimeValue);
            TextViewBindingAdapter.setText(this.outTimeText, outTimeValue);
            TextViewBindingAdapter.setText(this.durationText, durationValue);
            TextViewBindingAdapter.setText(this.payTimeText, payTimeValue);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionValue);
        }
        // The title bar is bound on every pass, even when no bit was set.
        executeBindingsOn(titleBar);
    }
}
