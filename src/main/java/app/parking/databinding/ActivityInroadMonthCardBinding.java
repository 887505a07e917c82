/*
 * Exposes the bought month card list screen's views: the pull-to-refresh container, the order list
 * and the empty view, with the title bar as a contained binding. mapBindings fills five slots from
 * the include and id tables, the constructor casts them, and the rebind methods only pass work on
 * to the title bar.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltelin.R;

/**
 * Binding of activity_inroad_month_card: the title bar, the refreshable list of bought month cards and the
 * empty view.
 */
public class ActivityInroadMonthCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_orders, 3);
        sViewsWithIds.put(R.id.layout_empty, 4);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvOrders;

    /** The same list under the name the legacy order list reads. */
    public final RecyclerView orderList;

    @NonNull
    public final LinearLayout layoutEmpty;

    public ActivityInroadMonthCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityInroadMonthCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.rvOrders = (RecyclerView) bindings[3];
        // Set after rvOrders is cast, so both fields hold the same RecyclerView object. There is
        // only one list view, so an adapter set through either name is the one shown.
        this.orderList = rvOrders;
        this.layoutEmpty = (LinearLayout) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The title bar is invalidated first so that its rebind is pending when this binding's
        // requested rebind runs executeBindings.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Runs the title bar's pending bindings inside this pass; this screen has no bindings of
        // its own to run.
        executeBindingsOn(titleBar);
    }
}
