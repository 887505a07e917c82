/*
 * Holds typed references to the favourites screen: the title bar, the refresh wrapper around the
 * list, the empty hint, and the manage bar with its select-all, count and delete controls. The
 * private constructor receives the slot array from mapBindings and assigns each slot to its field
 * in order. Only the included title has bindings, so invalidation, pending checks and execution
 * all forward to it.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltelin.R;

/**
 * Binding of activity_park_collect_list: the title bar, the favourites in their refresh layout, the empty hint and the manage bar.
 */
public class ActivityParkCollectListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The title include occupies slot 1, under the root in slot 0.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        // Id-found views take slots 2 to 8. Each number must match the bindings index the
        // constructor casts, or the cast picks the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.manage_bar, 5);
        sViewsWithIds.put(R.id.select_all_check_box, 6);
        sViewsWithIds.put(R.id.selected_count, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
    }

    @NonNull
    public final TitleLayoutBinding title;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final LinearLayout manageBar;
    @NonNull
    public final CheckBox selectAllCheckBox;
    @NonNull
    public final TextView selectedCount;
    @NonNull
    public final Button deleteButton;

    public ActivityParkCollectListBinding(DataBindingComponent bindingComponent, View root) {
        // Builds the 9-entry slot array from root in one tree walk, before any field is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityParkCollectListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TitleLayoutBinding) bindings[1];
        // Links the title binding to this one, so its rebinds are run from here.
        setContainedBinding(this.title);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.emptyView = (TextView) bindings[4];
        this.manageBar = (LinearLayout) bindings[5];
        this.selectAllCheckBox = (CheckBox) bindings[6];
        this.selectedCount = (TextView) bindings[7];
        this.deleteButton = (Button) bindings[8];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on root so it can be fetched from the view.
        setRootTag(root);
        // Marks the include dirty and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This layout has no expressions, so only the title can have pending work.
        return title.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the title binding's pending bindings as part of this binding's pass.
        executeBindingsOn(title);
    }
}
