/*
 * Maps the paid reservation screen's views and passes them to ReservationPaymentBinding, which
 * owns the fields. mapBindings fills an eleven-slot array: the root in 0, the title bar in 1 and
 * the nine ids in slots 2–10. There are no variables, so a rebind only runs the included title
 * bar's bindings. The dirty flag records whether one was requested.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaltelin.R;

/**
 * Binding of activity_reservation_payment: a paid reservation: park, plate, reserved time, amount, pay time and type, order id, invoice and service phone entries.
 */
public class ActivityReservationPaymentBinding extends ReservationPaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 11 equals the root, the include and the nine ids below, and it must equal the count
        // given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.park_name_text, 2);
        sViewsWithIds.put(R.id.plate_number_text, 3);
        sViewsWithIds.put(R.id.reserve_time_text, 4);
        sViewsWithIds.put(R.id.amount_text, 5);
        sViewsWithIds.put(R.id.pay_time_text, 6);
        sViewsWithIds.put(R.id.pay_type_text, 7);
        sViewsWithIds.put(R.id.order_id_text, 8);
        sViewsWithIds.put(R.id.invoice_layout, 9);
        sViewsWithIds.put(R.id.service_tel_layout, 10);
    }

    private long mDirtyFlags = -1;

    public ActivityReservationPaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityReservationPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are declared. The views follow slot order 1–10, so the superclass
        // receives the title bar and then the texts and the two entry rows.
        super(bindingComponent, root, 0, (TitleLayoutBinding) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[10]);
        // The superclass constructor has already stored bindings[1] in titleBar, so it can be
        // registered as a child here.
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is ever used, since this binding has no variables or observables.
            mDirtyFlags = 1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included title bar's pending state counts as this binding's own.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are cleared but not read, because the title bar is the only thing to bind.
        executeBindingsOn(titleBar);
    }
}
