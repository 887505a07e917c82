/*
 * Binds an offline order's details to the text views declared in OfflineOrderDetailBinding, fed
 * from ten observable fields of an OrderDetailViewModel. setViewModel stores the model and marks a
 * bit in mDirtyFlags. Whenever one of the ten observed fields changes, onFieldChange sets that
 * field's bit. executeBindings takes and clears the flags under a lock, re-registers a listener on
 * every field of the current model, and writes all ten texts whenever any bit was set.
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
import core.parking.ui.viewmodel.OrderDetailViewModel;

/**
 * Binding of activity_offline_order_detail: an offline order: plate, times, park, amount, pay type and channel, order id, extra info and invoice entry.
 */
public class ActivityOfflineOrderDetailBinding extends OfflineOrderDetailBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        // Eighteen ids take slots 1 to 18, which are passed in order to the superclass
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plate_number_text, 1);
        sViewsWithIds.put(R.id.park_name_text, 2);
        sViewsWithIds.put(R.id.park_type_text, 3);
        sViewsWithIds.put(R.id.in_time_text, 4);
        sViewsWithIds.put(R.id.out_time_text, 5);
        sViewsWithIds.put(R.id.park_duration_text, 6);
        sViewsWithIds.put(R.id.pay_info_layout, 7);
        sViewsWithIds.put(R.id.amount_text, 8);
        sViewsWithIds.put(R.id.channel_icon, 9);
        sViewsWithIds.put(R.id.pay_type_text, 10);
        sViewsWithIds.put(R.id.pay_time_text, 11);
        sViewsWithIds.put(R.id.order_id_text, 12);
        sViewsWithIds.put(R.id.extra_info_layout, 13);
        sViewsWithIds.put(R.id.order_no_layout, 14);
        sViewsWithIds.put(R.id.order_no_text, 15);
        sViewsWithIds.put(R.id.park_phone_layout, 16);
        sViewsWithIds.put(R.id.park_phone_text, 17);
        sViewsWithIds.put(R.id.invoice_layout, 18);
    }

    /**
     * Bits 0 to 9 stand for the ten observed fields and bit 10 for the view model; -1 sets every
     * bit, so the first pass always writes.
     */
    private long mDirtyFlags = -1;

    public ActivityOfflineOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots: the root at 0 plus the eighteen views mapped above; no layout is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private ActivityOfflineOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observed local fields, matching the ten updateRegistration ids,
        // 0 to 9. The views must be passed in the superclass constructor's parameter order,
        // because each cast relies on that order.
        super(bindingComponent, root, 10, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[8], (ImageView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (LinearLayout) bindings[13], (LinearLayout) bindings[14], (TextView) bindings[15], (LinearLayout) bindings[16], (TextView) bindings[17], (LinearLayout) bindings[18]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7ff sets bits 0 to 10, that is all ten field bits plus the view-model bit.
            mDirtyFlags = 0x7ffL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id is not checked; any OrderDetailViewModel is accepted and any other
        // object is rejected with false.
        if (variable instanceof OrderDetailViewModel) {
            setViewModel((OrderDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OrderDetailViewModel viewModel) {
        // The model is stored before the flag is set, so a bind that sees the flag also sees the
        // new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 10 (0x400) records a new view model apart from the field bits.
            mDirtyFlags |= 0x400L;
        }
        // Schedules the rebind that reads the new model's fields and moves listeners onto them.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 to 9 are registered in executeBindings; anything else is left to the caller.
        if (localFieldId >= 0 && localFieldId < 10) {
            synchronized (this) {
                // Example: an amount change comes in as id 6 and sets 1 << 6, 0x40, so the next
                // pass rewrites the texts.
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
            // The flags are read and cleared under one lock, so a change arriving during the bind
            // marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Reads the inherited model once, so the whole pass uses the same model even if
        // setViewModel runs meanwhile.
        OrderDetailViewModel model = mViewModel;
        // Each value stays null when there is no model, so the texts are cleared rather than left
        // stale.
        String plateNumberValue = null;
        String parkNameValue = null;
        String parkTypeValue = null;
        String inTimeValue = null;
        String outTimeValue = null;
        String parkDurationValue = null;
        String amountValue = null;
        String payTypeValue = null;
        String payTimeValue = null;
        String orderIdValue = null;
        // With a model, every field is re-registered and read on every pass, even when only one
        // bit was dirty.
        if (model != null) {
            // updateRegistration moves the id-0 listener to this field, dropping any listener left
            // on a previous model's field.
            updateRegistration(0, model.plateNumber);
            plateNumberValue = model.plateNumber.get();
            updateRegistration(1, model.parkName);
            parkNameValue = model.parkName.get();
            updateRegistration(2, model.parkType);
            parkTypeValue = model.parkType.get();
            updateRegistration(3, model.inTime);
            inTimeValue = model.inTime.get();
            updateRegistration(4, model.outTime);
            outTimeValue = model.outTime.get();
            updateRegistration(5, model.parkDuration);
            parkDurationValue = model.parkDuration.get();
            updateRegistration(6, model.amount);
            amountValue = model.amount.get();
            updateRegistration(7, model.payType);
            payTypeValue = model.payType.get();
            updateRegistration(8, model.payTime);
            payTimeValue = model.payTime.get();
            updateRegistration(9, model.orderId);
            orderIdValue = model.orderId.get();
        } else {
            // Without a model, every id is cleared so no listener stays on the old model's fields.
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
        // Any set bit rewrites all ten texts; the flags are not checked field by field.
        if (dirtyFlags != 0) {
            // The same setText helper is used for each text view, with null for a missing model.
            TextViewBindingAdapter.setText(this.plateNumberText, plateNumberValue);
            TextViewBindingAdapter.setText(this.parkNameText, parkNameValue);
            TextViewBindingAdapter.setText(this.parkTypeText, parkTypeValue);
            TextViewBindingAdapter.setText(this.inTimeText, inTimeValue);
            TextViewBindingAdapter.setText(this.outTimeText, outTimeValue);
            TextViewBindingAdapter.setText(this.parkDurationText, parkDurationValue);
            TextViewBindingAdapter.setText(this.amountText, amountValue);
            TextViewBindingAdapter.setText(this.payTypeText, payTypeValue);
            TextViewBindingAdapter.setText(this.payTimeText, payTimeValue);
            TextViewBindingAdapter.setText(this.orderIdText, orderIdValue);
        }
    }
}
