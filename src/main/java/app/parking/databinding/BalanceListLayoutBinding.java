/*
 * Binds the balance list screen. A 4-slot map yields the root, the included title bar, the
 * DragListView and the empty-hint TextView, which are kept as public fields for callers to fill
 * and show. Nothing is bound from data here, so invalidation, the pending check and the rebind
 * pass only forward to the title bar binding.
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
import com.zaltelin.ui.widget.draglist.DragListView;

/** Binding of balance_list_layout: the title bar, the records list and the empty hint. */
public class BalanceListLayoutBinding extends ViewDataBinding {

    /**
     * The 4 slots are 0 for the root LinearLayout, 1 for the title bar include, 2 for list_view
     * and 3 for empty_view, matching the casts in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.list_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final DragListView listView;
    @NonNull
    public final TextView emptyView;

    public BalanceListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BalanceListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleLayout = (TitleLayoutBinding) bindings[1];
        // Marks the title bar as contained, so its rebinds run through this binding.
        setContainedBinding(this.titleLayout);
        this.listView = (DragListView) bindings[2];
        this.emptyView = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The title bar is invalidated first, so its own work is pending when this pass reaches
        // executeBindingsOn.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return titleLayout.hasPendingBindings();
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
        executeBindingsOn(titleLayout);
    }
}
