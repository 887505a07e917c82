/*
 * Fills a prepaid order's detail screen from an OrderDetailViewModel and keeps it current through
 * ten observable fields. setModel or setVariable stores the model and sets the model bit, and
 * requestRebind later runs executeBindings. executeBindings registers a listener on each of the
 * model's fields under local ids 0–9 and copies their current values into the text views. When one
 * of those fields changes, onFieldChange sets the matching bit and triggers another rebind. The
 * view fields and mModel belong to PrepayOrderDetailBinding, which receives the mapped views in
 * slot order.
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
 * Binding of activity_prepay_order_detail: a prepaid parking order: plate, park, price plan, fee and discount rows, duration, total, pay time, order id, invoice entry.
 */
public class ActivityPrepayOrderDetailBinding extends PrepayOrderDetailBinding {

    /**
     * This layout has no included layouts, so mapBindings receives null for them, and slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo_image, 1);
        sViewsWithIds.put(R.id.plate_color_image, 2);
        sViewsWithIds.put(R.id.plate_number_text, 3);
        sViewsWithIds.put(R.id.park_name_text, 4);
        sViewsWithIds.put(R.id.detail_layout, 5);
        sViewsWithIds.put(R.id.price_name_text, 6);
        sViewsWithIds.put(R.id.price_description_text, 7);
        sViewsWithIds.put(R.id.paid_fee_label, 8);
        sViewsWithIds.put(R.id.paid_fee_text, 9);
        sViewsWithIds.put(R.id.discount_label, 10);
        sViewsWithIds.put(R.id.discount_text, 11);
        sViewsWithIds.put(R.id.duration_label, 12);
        sViewsWithIds.put(R.id.duration_text, 13);
        sViewsWithIds.put(R.id.total_fee_text, 14);
        sViewsWithIds.put(R.id.pay_time_text, 15);
        sViewsWithIds.put(R.id.order_id_text, 16);
        sViewsWithIds.put(R.id.invoice_layout, 17);
    }

    private long mDirtyFlags = -1;

    public ActivityPrepayOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 18 slots are the root plus the 17 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private ActivityPrepayOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed to the superclass is the number of observable local field ids, 0 to 9,
        // that executeBindings registers. The views after it must follow the slot order 1–17.
        super(bindingComponent, root, 10, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (LinearLayout) bindings[17]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0–9 stand for the ten observable fields and bit 10 (0x400) for the model, so
            // 0x7ff = 2^11 − 1 marks all eleven dirty.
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
        // Any OrderDetailViewModel is accepted whatever variableId says, and any other value,
        // including null, is refused with false.
        if (variable instanceof OrderDetailViewModel) {
            setModel((OrderDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(OrderDetailViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // OR-ing in bit 10 keeps any field bits that are still pending. The model reference is
            // written outside the lock, before the rebind is requested.
            mDirtyFlags |= 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0–9 belong to this binding. For example, a change to priceDescription (id 3)
        // sets 1L << 3 = 0x8.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so the whole pass uses a single reference even if setModel runs at
        // the same time.
        OrderDetailViewModel model = mModel;
        String plateNumberValue = null;
        String parkNameValue = null;
        String priceNameValue = null;
        String priceDescriptionValue = null;
        String parkingFeeValue = null;
        String discountFeeValue = null;
        String durationValue = null;
        String totalFeeValue = null;
        String payTimeValue = null;
        String orderIdValue = null;
        if (model != null) {
            // updateRegistration moves listener id 0 onto this model's plateNumber and drops it
            // from whatever that id watched before. The same holds for each pair below, so only
            // the current model's fields trigger rebinds.
            updateRegistration(0, model.plateNumber);
            plateNumberValue = model.plateNumber.get();
            updateRegistration(1, model.parkName);
            parkNameValue = model.parkName.get();
            updateRegistration(2, model.priceName);
            priceNameValue = model.priceName.get();
            updateRegistration(3, model.priceDescription);
            priceDescriptionValue = model.priceDescription.get();
            updateRegistration(4, model.parkingFee);
            parkingFeeValue = model.parkingFee.get();
            updateRegistration(5, model.discountFee);
            discountFeeValue = model.discountFee.get();
            updateRegistration(6, model.duration);
            durationValue = model.duration.get();
            updateRegistration(7, model.totalFee);
            totalFeeValue = model.totalFee.get();
            updateRegistration(8, model.payTime);
            payTimeValue = model.payTime.get();
            updateRegistration(9, model.orderId);
            orderIdValue = model.orderId.get();
        } else {
            // With no model, all ten ids are unregistered and the texts below are all set to null,
            // which clears the screen.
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
        // Any dirty bit rewrites all ten texts; the adapter leaves a view alone when its text
        // already matches. The flags were cleared above, so a change that arrives during this pass
        // schedules its own rebind.
        if (dirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.plateNumberText, plateNumberValue);
            TextViewBindingAdapter.setText(this.parkNameText, parkNameValue);
            TextViewBindingAdapter.setText(this.priceNameText, priceNameValue);
            TextViewBindingAdapter.setText(this.priceDescriptionText, priceDescriptionValue);
            TextViewBindingAdapter.setText(this.paidFeeText, parkingFeeValue);
            TextViewBindingAdapter.setText(this.discountText, discountFeeValue);
            TextViewBindingAdapter.setText(this.durationText, durationValue);
            TextViewBindingAdapter.setText(this.totalFeeText, totalFeeValue);
            TextViewBindingAdapter.setText(this.payTimeText, payTimeValue);
            TextViewBindingAdapter.setText(this.orderIdText, orderIdValue);
        }
    }
}
