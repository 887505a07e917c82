/*
 * Exposes the list and the empty text of a layout whose root is a RelativeLayout. The binding
 * binds no data of its own, so a rebind does nothing.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaltelin.R;
import com.zaltelin.ui.widget.draglist.DragListView;

/**
 * Binding of layout_month_card: the user's month cards and the empty text.
 */
public class LayoutMonthCardBinding extends ViewDataBinding {

    /**
     * list_view goes to slot 1 and empty_layout to slot 2. With the root in slot 0, the array
     * needs 3 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_view, 1);
        sViewsWithIds.put(R.id.empty_layout, 2);
    }

    @NonNull
    public final DragListView listView;
    @NonNull
    public final TextView emptyLayout;

    public LayoutMonthCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    /**
     * emptyLayout is a TextView whatever its id says. Both casts, and the RelativeLayout cast of
     * the root, throw ClassCastException if the layout's view types change.
     */
    private LayoutMonthCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.listView = (DragListView) bindings[1];
        this.emptyLayout = (TextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Called only after the root's layout tag is cleared, so the root afterwards carries this
        // binding rather than the layout tag.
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
