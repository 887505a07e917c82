/*
 * Binds an OrderDetailViewModel's observable strings to the text views of a deduct order detail
 * screen, whose view fields live in DeductDetailBinding. This class fills those views from a
 * 17-slot mapBindings array and keeps a mask of dirty bits. Field changes and setViewModel set
 * bits under the object lock and then call requestRebind. executeBindings takes and clears the
 * mask, re-registers each of the ten observables at its local id and, if any bit was set, writes
 * all ten texts. The status image, offline tag, call button, refund layout and the two bottom
 * layouts are handed to the superclass but never written here.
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
import core.parking.ui.viewmodel.OrderDetailViewModel;

/**
 * Binding of activity_deduct_detail: a deduct order: times, park and contact, amounts, state, refunds, call and invoice entries.
 */
public class ActivityDeductDetailBinding extends DeductDetailBinding {

    /**
     * There are no includes, so null is passed to mapBindings for them; each id lands in the slot
     * listed, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_image, 1);
        sViewsWithIds.put(R.id.offline_tag, 2);
        sViewsWithIds.put(R.id.order_no_text, 3);
        sViewsWithIds.put(R.id.park_name_text, 4);
        sViewsWithIds.put(R.id.contact_text, 5);
        sViewsWithIds.put(R.id.call_button, 6);
        sViewsWithIds.put(R.id.start_time_text, 7);
        sViewsWithIds.put(R.id.end_time_text, 8);
        sViewsWithIds.put(R.id.duration_text, 9);
        sViewsWithIds.put(R.id.pay_time_text, 10);
        sViewsWithIds.put(R.id.price_text, 11);
        sViewsWithIds.put(R.id.pay_text, 12);
        sViewsWithIds.put(R.id.order_id_text, 13);
        sViewsWithIds.put(R.id.refund_layout, 14);
        sViewsWithIds.put(R.id.check_invoice_layout, 15);
        sViewsWithIds.put(R.id.bottom_layout, 16);
    }

    /**
     * Bits 0 to 9 stand for the view model's observables and bit 10 for the view model itself.
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first pass.
     */
    private long mDirtyFlags = -1;

    public ActivityDeductDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is one more than the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivityDeductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 tells the base class how many local observable ids this binding uses, matching
        // updateRegistration ids 0 to 9 and the range onFieldChange accepts.
        super(bindingComponent, root, 10, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (DetailRefundLayout) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[16]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7ff sets bits 0 to 10: the ten fields plus the view model bit.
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
        // The variableId is never checked; any OrderDetailViewModel is taken, and anything else is
        // refused with false.
        if (variable instanceof OrderDetailViewModel) {
            setViewModel((OrderDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OrderDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x400 is bit 10, the view model bit. executeBindings tests no single bit, so this
            // causes the same full rewrite as a field change.
            mDirtyFlags |= 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 9 are the slots registered in executeBindings. For example, a change to
        // payTime, registered at 6, sets 1L << 6 = 0x40 and returns true, so the base class
        // schedules a rebind; an id of 10 or more returns false.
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
            // Taking and clearing the bits under the same lock means a change that lands during
            // this pass sets them again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailViewModel model = mViewModel;
        String orderNoValue = null;
        String parkNameValue = null;
        String contactValue = null;
        String startTimeValue = null;
        String endTimeValue = null;
        String durationValue = null;
        String payTimeValue = null;
        String priceTextValue = null;
        String payTextValue = null;
        String orderIdValue = null;
        if (model != null) {
            // Registering each observable at its fixed id attaches a listener in place of whatever
            // the previous model had at that id, so later changes come back through onFieldChange.
            updateRegistration(0, model.orderNo);
            orderNoValue = model.orderNo.get();
            updateRegistration(1, model.parkName);
            parkNameValue = model.parkName.get();
            updateRegistration(2, model.contact);
            contactValue = model.contact.get();
            updateRegistration(3, model.startTime);
            startTimeValue = model.startTime.get();
            updateRegistration(4, model.endTime);
            endTimeValue = model.endTime.get();
            updateRegistration(5, model.duration);
            durationValue = model.duration.get();
            updateRegistration(6, model.payTime);
            payTimeValue = model.payTime.get();
            updateRegistration(7, model.priceText);
            priceTextValue = model.priceText.get();
            updateRegistration(8, model.payText);
            payTextValue = model.payText.get();
            updateRegistration(9, model.orderId);
            orderIdValue = model.orderId.get();
        } else {
            // With no view model, every id is unregistered, which drops the listeners on the old
            // model's fields; the texts below are then set to null.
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
        // All ten texts are written together whenever any bit is set. A change to parkName alone
        // (0x2) still rewrites orderNo and the rest, though setText leaves a view alone if its
        // text already equals the new value.
        if (dirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.orderNoText, orderNoValue);
            TextViewBindingAdapter.setText(this.parkNameText, parkNameValue);
            TextViewBindingAdapter.setText(this.contactText, contactValue);
            TextViewBindingAdapter.setText(this.startTimeText, startTimeValue);
            TextViewBindingAdapter.setText(this.endTimeText, endTimeValue);
            TextViewBindingAdapter.setText(this.durationText, durationValue);
            TextViewBindingAdapter.setText(this.payTimeText, payTimeValue);
            TextViewBindingAdapter.setText(this.priceText, priceTextValue);
            TextViewBindingAdapter.setText(this.payText, payTextValue);
            TextViewBindingAdapter.setText(this.orderIdText, orderIdValue);
        }
    }
}
