/*
 * Gives the bicycle-rental screen typed handles on the included title bar, the user-id text, the
 * refresh layout, its list and the empty hint. mapBindings fills six slots from the static tables,
 * and the private constructor casts slots 1 to 5 into fields; the title binding from slot 1 is
 * also handed to PlainBinding's constructor.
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

/**
 * Binding of activity_shared_bicycle_rent: the title bar, the user id, the rentals in their
 * refresh layout and the empty hint.
 */
public class ActivitySharedBicycleRentBinding extends PlainBinding {

    /**
     * Both tables are built in field initialisers so they exist before the static block adds
     * entries.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.rent_user_id, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.empty_view, 5);
    }

    public final TitleLayoutBinding titleLy;
    public final TextView rentUserId;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    public ActivitySharedBicycleRentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySharedBicycleRentBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, (ViewDataBinding) b[1]);
        titleLy = (TitleLayoutBinding) b[1];
        rentUserId = (TextView) b[2];
        refreshLayout = (SmartRefreshLayout) b[3];
        recyclerView = (RecyclerView) b[4];
        emptyView = (TextView) b[5];
        ((View) b[0]).setTag(null);
        // Requests the first binding pass right after all fields are set.
        invalidateAll();
    }
}
