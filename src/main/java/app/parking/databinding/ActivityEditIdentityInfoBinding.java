/*
 * Gives typed access to the identity editing screen's fields: name and ID number clear-text edits,
 * start and end date edits, and the ID keypad. mapBindings fills six slots from the ids listed
 * below, and the private constructor casts them. Nothing is bound to data, so executeBindings is
 * empty and there is never pending work.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rallenex.widgets.ClearEditText;
import com.zaltelin.R;
import com.zaltelin.ui.wallet.preferences.IdentityKeyBoard;

/**
 * Binding of activity_edit_identity_info: name, ID number, ID validity start and end, and the ID
 * keypad.
 */
public class ActivityEditIdentityInfoBinding extends ViewDataBinding {

    /**
     * The root is slot 0 and the five ids take slots 1 to 5, so the array size is 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name_edit, 1);
        sViewsWithIds.put(R.id.identity_number_edit, 2);
        sViewsWithIds.put(R.id.start_date_edit, 3);
        sViewsWithIds.put(R.id.end_date_edit, 4);
        sViewsWithIds.put(R.id.identity_key_board, 5);
    }

    @NonNull
    public final ClearEditText nameEdit;
    @NonNull
    public final ClearEditText identityNumberEdit;
    @NonNull
    public final EditText startDateEdit;
    @NonNull
    public final EditText endDateEdit;
    @NonNull
    public final IdentityKeyBoard identityKeyBoard;

    public ActivityEditIdentityInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityEditIdentityInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable ids, because no fields are watched.
        super(bindingComponent, root, 0);
        this.nameEdit = (ClearEditText) bindings[1];
        this.identityNumberEdit = (ClearEditText) bindings[2];
        this.startDateEdit = (EditText) bindings[3];
        this.endDateEdit = (EditText) bindings[4];
        this.identityKeyBoard = (IdentityKeyBoard) bindings[5];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Still schedules a pass so the base class runs its usual cycle, even though
        // executeBindings writes nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no dirty state is kept.
        return false;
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
    }
}
