/*
 * Looks up the reservation parking screen's views once and keeps them as final fields, including
 * the title bar and parking card as bindings of their own. The public constructor runs mapBindings
 * with the include and id tables, and the private one reads each slot of the returned array by
 * index.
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
 * Binding of activity_reservation_parking: title bar, location line, the selected-parking card in
 * its container, the parking list in its refresh layout and the empty hint.
 */
public class ReservationParkingBinding extends PlainBinding {

    /**
     * Eight slots: 0 root, 1 title bar, 2 card container, 3 card, and 4 to 7 the views found by
     * id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root's include lands in slot 1 and the container's include in slot 3. The casts
        // below read those same slots, so the two must change together.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sIncludes.setIncludes(2, new String[]{"reservation_parking_card"}, new int[]{3}, new int[]{R.layout.reservation_parking_card});
        sViewsWithIds.put(R.id.location_text, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.parking_recycler_view, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
    }

    public final TitleLayoutBinding titleBar;
    public final View parkingCardContainer;
    public final ReservationParkingCardBinding parkingCard;
    public final TextView locationText;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView parkingRecyclerView;
    public final TextView emptyView;

    public ReservationParkingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ReservationParkingBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The base class receives the two included bindings, title bar first.
        super(bindingComponent, root, (ViewDataBinding) b[1], (ViewDataBinding) b[3]);
        titleBar = (TitleLayoutBinding) b[1];
        parkingCardContainer = (View) b[2];
        parkingCard = (ReservationParkingCardBinding) b[3];
        locationText = (TextView) b[4];
        refreshLayout = (SmartRefreshLayout) b[5];
        parkingRecyclerView = (RecyclerView) b[6];
        emptyView = (TextView) b[7];
        ((View) b[0]).setTag(null);
        // The container holds an include, so it carries a binding tag like the root. Both tags are
        // cleared once the slots have been read.
        parkingCardContainer.setTag(null);
        invalidateAll();
    }
}
