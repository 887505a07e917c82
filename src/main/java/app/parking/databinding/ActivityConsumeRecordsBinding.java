/*
 * Binds the consume records screen: an included title bar, car ID and date texts, a
 * SmartRefreshLayout around the record list, and an empty-state text. mapBindings fills seven
 * slots in one pass, and the constructor casts them and registers the title bar as a child. Rebind
 * requests and execution are then routed to that child only.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltelin.R;

/** Binding of activity_consume_records. */
public class ActivityConsumeRecordsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: root at 0, the title_layout include at 1, then tv_car_id, tv_date,
        // refresh_layout, rv_records and empty_view at 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_car_id, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.rv_records, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
    }

    public final TitleLayoutBinding titleBar;
    public final TextView tvCarId;
    public final TextView tvDate;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvRecords;
    public final TextView emptyView;

    public ActivityConsumeRecordsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityConsumeRecordsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.tvCarId = (TextView) bindings[2];
        this.tvDate = (TextView) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.rvRecords = (RecyclerView) bindings[5];
        // empty_view must be a TextView in the layout, or this cast throws a ClassCastException.
        this.emptyView = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Placed last since invalidateAll reads titleBar, which is only set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(titleBar);
    }
}
