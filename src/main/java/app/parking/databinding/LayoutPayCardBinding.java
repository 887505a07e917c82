/*
 * Exposes the pay card list and the empty text of a layout rooted in a RelativeLayout. There are
 * no variables or observed fields, so a rebind does nothing.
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
 * Binding of layout_pay_card: the user's pay cards and the empty text.
 */
public class LayoutPayCardBinding extends ViewDataBinding {

    /**
     * drag_list_view takes slot 1 and empty_view slot 2; the root fills slot 0, giving the count
     * of 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.drag_list_view, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    @NonNull
    public final DragListView dragListView;
    @NonNull
    public final TextView emptyView;

    public LayoutPayCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    /**
     * The DragListView and TextView casts, and the RelativeLayout cast of the root, throw
     * ClassCastException if the layout's views change type. The tag is cleared before setRootTag
     * attaches the binding.
     */
    private LayoutPayCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dragListView = (DragListView) bindings[1];
        this.emptyView = (TextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This asks for a rebind that finds no work.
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
