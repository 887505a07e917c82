/*
 * Exposes the user's pay card list screen: the card list, the empty view and the included title
 * bar. mapBindings fills four slots and the constructor casts them. Since no variables exist, the
 * rebind methods only reach the title bar.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of activity_inroad_pay_card (the Shenyang in-road list): the title bar, the list of the user's pay cards and the empty
 * view.
 */
public class ActivityInroadPayCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the root at 0, the title include at 1, the card list at 2 and the empty view
        // at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final RecyclerView cardRecyclerView;

    @NonNull
    public final LinearLayout emptyView;

    public ActivityInroadPayCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityInroadPayCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.cardRecyclerView = (RecyclerView) bindings[2];
        // The empty view is a LinearLayout, so the layout's empty_view element must be one, or
        // this cast fails.
        this.emptyView = (LinearLayout) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing of this binding's own can be pending, so the answer is the title bar's.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The title bar's bindings run here as part of this binding's pass.
        executeBindingsOn(titleBar);
    }
}
