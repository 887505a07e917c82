/*
 * Binds the car licence info dialog. An 8-slot map yields the tip line, two EditTexts for owner
 * and address each with a TextView edit control, and a date TextView with its select control, all
 * exposed as public fields. No variables or observables are bound, so the dialog's code fills and
 * reads these views, and the rebind pass does nothing.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of dialog_car_identity_info_layout: the recognised licence details (owner, address, register date) with their edit controls and the tip line.
 */
public class DialogCarIdentityInfoLayoutBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tip_tv, 1);
        sViewsWithIds.put(R.id.owner_tv, 2);
        sViewsWithIds.put(R.id.owner_edit_iv, 3);
        sViewsWithIds.put(R.id.address_tv, 4);
        sViewsWithIds.put(R.id.address_edit_iv, 5);
        sViewsWithIds.put(R.id.date_tv, 6);
        sViewsWithIds.put(R.id.date_select_iv, 7);
    }

    @NonNull
    public final TextView tipTv;
    @NonNull
    public final EditText ownerTv;
    @NonNull
    public final TextView ownerEditIv;
    @NonNull
    public final EditText addressTv;
    @NonNull
    public final TextView addressEditIv;
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final TextView dateSelectIv;

    public DialogCarIdentityInfoLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Uses 8 slots: 0 is the LinearLayout root and 1 to 7 are the ids in the order they are
        // put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogCarIdentityInfoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tipTv = (TextView) bindings[1];
        // Owner and address are EditTexts, so their text can be typed into, while the date field
        // is a plain TextView.
        this.ownerTv = (EditText) bindings[2];
        this.ownerEditIv = (TextView) bindings[3];
        this.addressTv = (EditText) bindings[4];
        this.addressEditIv = (TextView) bindings[5];
        this.dateTv = (TextView) bindings[6];
        this.dateSelectIv = (TextView) bindings[7];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: nothing here is bound, so there is never pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are passed to the base, so no observable is registered to report here.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
