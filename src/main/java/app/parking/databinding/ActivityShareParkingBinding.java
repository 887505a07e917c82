/*
 * Gives the share-parking screen typed handles on its views and drives the included title bar.
 * mapBindings walks the inflated tree once and fills six slots, as the static tables say: the root
 * in slot 0, the title_layout binding in slot 1 and the views with ids in slots 2 to 5. The
 * private constructor casts each slot into its field, so table indexes and casts must stay in
 * step. With no variables or observed fields, every rebind only runs the title bar's pending work.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenex.widgets.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltelin.R;

/** Binding of activity_share_parking: title bar, search box, the spaces in their refresh layout, the empty hint. */
public class ActivityShareParkingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the six slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;
    @NonNull
    public final ClearEditText searchView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;

    public ActivityShareParkingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityShareParkingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.searchView = (ClearEditText) bindings[2];
        this.refreshLayout = (SmartRefreshLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.emptyView = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Invalidates the title bar first so the scheduled rebind has child work to run.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the title bar can have pending work, since this binding tracks nothing of its own.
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
        executeBindingsOn(titleBar);
    }
}
