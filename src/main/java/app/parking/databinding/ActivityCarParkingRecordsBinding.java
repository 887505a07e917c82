/*
 * Exposes the parking records screen's month label, refresh container, record list and empty view,
 * plus the included title bar's binding, with no data variables. Mapping, child registration and
 * rebind requests follow one path: mapBindings fills six slots, the constructor casts them, and
 * invalidation and execution are forwarded to the title bar.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltelin.R;

/**
 * Binding of activity_car_parking_records: the month, the paged record list and the empty view.
 */
public class ActivityCarParkingRecordsBinding extends ViewDataBinding {

    /**
     * Six slots: root at 0, the four ID views at 1 to 4, and the title_layout include at 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{5}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.month_text, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.record_list, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
    }

    @NonNull
    public final TextView monthText;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recordList;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TitleLayoutBinding titleBar;

    public ActivityCarParkingRecordsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityCarParkingRecordsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.monthText = (TextView) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.recordList = (RecyclerView) bindings[3];
        this.emptyLayout = (LinearLayout) bindings[4];
        this.titleBar = (TitleLayoutBinding) bindings[5];
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleBar.invalidateAll();
        // requestRebind schedules executeBindings, which in turn executes the title bar's pending
        // bindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only when the title bar has unbound changes, since this binding has no expressions
        // of its own.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notice never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(titleBar);
    }
}
