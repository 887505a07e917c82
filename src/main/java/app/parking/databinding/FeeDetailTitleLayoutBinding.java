/*
 * Binds the fee-detail title bar to its back image and title text, with no variables and empty
 * rebind hooks. The public constructor maps the view tree first and hands the array to a private
 * constructor. That way the array exists before super runs, and each final field can be assigned
 * straight from its slot.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of fee_detail_title_layout, the title bar of the fee detail screens: the title name and
 * the back button. The screens that include it build it from the included root view.
 */
public class FeeDetailTitleLayoutBinding extends ViewDataBinding {

    /**
     * Maps a view id to its slot in the mapBindings array. Slot 0 is the root, so the ids start at
     * 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_back, 1);
        sViewsWithIds.put(R.id.title_name, 2);
    }

    @NonNull
    public final ImageView titleBack;
    @NonNull
    public final TextView titleName;

    public FeeDetailTitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FeeDetailTitleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        this.titleBack = (ImageView) bindings[1];
        this.titleName = (TextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Marks the root with this binding, so the binding can be fetched back from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
