/*
 * Holds typed references to the refresh layout, list and empty view of a LinearLayout-rooted
 * screen that has no binding variables or expressions. The public constructor has the library's
 * mapBindings walk the view tree into an array. The private one casts the fixed slots into final
 * fields, tags the root and schedules a first rebind, whose executeBindings has nothing to do.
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
 * Binding of activity_month_card_service: the refreshable list of nearby month-card parkings and the empty
 * view.
 */
public class ActivityMonthCardServiceBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
     * slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
    }

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyLayout;

    public ActivityMonthCardServiceBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the array size and must stay above the highest slot in sViewsWithIds, or
        // mapBindings has no room for the empty view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMonthCardServiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.emptyLayout = (LinearLayout) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // The root was cast to LinearLayout and its layout tag cleared on the line above; here the
        // binding is stored as the root's tag so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because nothing is bound and no dirty state is kept.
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
