/*
 * Fills a fee detail screen from a FeeDetailViewModel. The constructor maps twenty-five slots into
 * PaymentDetailBinding's fields, setViewModel stores the model and marks it dirty, and
 * executeBindings reads eleven observable strings and writes them to their text views. Each
 * observable is registered under its own local id, so a change to one of them sets its dirty bit
 * through onFieldChange and schedules another pass. A 12-bit mask holds bits 0 to 10 for the
 * observables and bit 11 for the model itself. Views not fed from the model, such as the coupon
 * view and refund layout, are only exposed for the screen's code to fill.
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
import com.zaltelin.ui.preferences.DetailRefundLayout;
import core.parking.ui.viewmodel.FeeDetailViewModel;
import core.parking.ui.widget.CouponInfoView;

/**
 * Binding of activity_payment_detail: a parking fee: plate, park, amounts, discount and coupon, fee items, times, refunds, call, invoice and identity entries.
 */
public class ActivityPaymentDetailBinding extends PaymentDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 includes title_layout into slot 1; slots 2 to 24 below are id-found views,
        // passed to the superclass in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.identity_layout, 2);
        sViewsWithIds.put(R.id.plate_color_image, 3);
        sViewsWithIds.put(R.id.car_number_text, 4);
        sViewsWithIds.put(R.id.offline_tag, 5);
        sViewsWithIds.put(R.id.order_id_text, 6);
        sViewsWithIds.put(R.id.park_name_text, 7);
        sViewsWithIds.put(R.id.park_address_text, 8);
        sViewsWithIds.put(R.id.phone_button, 9);
        sViewsWithIds.put(R.id.total_fee_text, 10);
        sViewsWithIds.put(R.id.paid_fee_text, 11);
        sViewsWithIds.put(R.id.discount_text, 12);
        sViewsWithIds.put(R.id.coupon_layout, 13);
        sViewsWithIds.put(R.id.coupon_amount_text, 14);
        sViewsWithIds.put(R.id.coupon_info_view, 15);
        sViewsWithIds.put(R.id.fee_item_title, 16);
        sViewsWithIds.put(R.id.fee_item_list, 17);
        sViewsWithIds.put(R.id.entry_time_text, 18);
        sViewsWithIds.put(R.id.exit_time_text, 19);
        sViewsWithIds.put(R.id.duration_text, 20);
        sViewsWithIds.put(R.id.pay_time_text, 21);
        sViewsWithIds.put(R.id.pay_type_text, 22);
        sViewsWithIds.put(R.id.refund_layout, 23);
        sViewsWithIds.put(R.id.invoice_layout, 24);
    }

    /**
     * All bits are set at creation, so the binding is pending before its first pass.
     */
    private long mDirtyFlags = -1;

    public ActivityPaymentDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityPaymentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the count of observable local fields, matching ids 0 to 10 registered in
        // executeBindings; the casts follow the slot order above.
        super(bindingComponent, root, 11, (TitleLayoutBinding) bindings[1], (LinearLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (LinearLayout) bindings[13], (TextView) bindings[14], (CouponInfoView) bindings[15], (TextView) bindings[16], (ListView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22], (DetailRefundLayout) bindings[23], (LinearLayout) bindings[24]);
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bits 0 to 11, covering all eleven observables plus the model bit, so the next
            // pass rewrites every text.
            mDirtyFlags = 0xfffL;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags under the lock first, then falls back to the title.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any FeeDetailViewModel is accepted whatever the variable id; all other values return
        // false.
        if (variable instanceof FeeDetailViewModel) {
            setViewModel((FeeDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FeeDetailViewModel viewModel) {
        // Stored in the inherited field, which executeBindings reads once at the start of its
        // pass.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 11 sits just above the eleven observable bits.
            mDirtyFlags |= 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 to 10 are tracked. For example, a parkAddress change arrives as id 3 and sets
        // 1L << 3, which is 0x8.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes during the pass set fresh bits for the
            // next one.
            mDirtyFlags = 0;
        }
        // Reading the model once keeps this pass on a single instance, even if setViewModel runs
        // meanwhile.
        FeeDetailViewModel model = mViewModel;
        String carNumberValue = null;
        String orderIdValue = null;
        String parkNameValue = null;
        String parkAddressValue = null;
        String totalFeeValue = null;
        String paidFeeValue = null;
        String entryTimeValue = null;
        String exitTimeValue = null;
        String durationValue = null;
        String payTimeValue = null;
        String payTypeValue = null;
        // Each register call moves the listener on that id to the model's current observable, so
        // replacing the model stops updates from the old one.
        if (model != null) {
            updateRegistration(0, model.carNumber);
            carNumberValue = model.carNumber.get();
            updateRegistration(1, model.orderId);
            orderIdValue = model.orderId.get();
            updateRegistration(2, model.parkName);
            parkNameValue = model.parkName.get();
            updateRegistration(3, model.parkAddress);
            parkAddressValue = model.parkAddress.get();
            updateRegistration(4, model.totalFee);
            totalFeeValue = model.totalFee.get();
            updateRegistration(5, model.paidFee);
            paidFeeValue = model.paidFee.get();
            updateRegistration(6, model.entryTime);
            entryTimeValue = model.entryTime.get();
            updateRegistration(7, model.exitTime);
            exitTimeValue = model.exitTime.get();
            updateRegistration(8, model.duration);
            durationValue = model.duration.get();
            updateRegistration(9, model.payTime);
            payTimeValue = model.payTime.get();
            updateRegistration(10, model.payType);
            payTypeValue = model.payType.get();
        } else {
            // With no model, every id is unregistered and all the texts below are set to null.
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
        // Any dirty bit rewrites all eleven texts, not only the changed one. For example, with
        // only bit 4 set (0x10, totalFee), carNumberText is still reset.
        if (dirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.carNumberText, carNumberValue);
            TextViewBindingAdapter.setText(this.orderIdText, orderIdValue);
            TextViewBindingAdapter.setText(this.parkNameText, parkNameValue);
            TextViewBindingAdapter.setText(this.parkAddressText, parkAddressValue);
            TextViewBindingAdapter.setText(this.totalFeeText, totalFeeValue);
            TextViewBindingAdapter.setText(this.paidFeeText, paidFeeValue);
            TextViewBindingAdapter.setText(this.entryTimeText, entryTimeValue);
            TextViewBindingAdapter.setText(this.exitTimeText, exitTimeValue);
            TextViewBindingAdapter.setText(this.durationText, durationValue);
            TextViewBindingAdapter.setText(this.payTimeText, payTimeValue);
            TextViewBindingAdapter.setText(this.payTypeText, payTypeValue);
        }
        // The title include is executed last, after the fee texts.
        executeBindingsOn(titleBar);
    }
}
