/*
 * Binds the home screen layout to sixteen views found by id. They run from the header texts and
 * buttons, through the banner, the menu grid and list, the recommend block and the tab layout, to
 * the parking-spot and wash-shop views. The public constructor maps the tree into a seventeen-slot
 * array, and the private constructor casts each slot into its final field. The car bar slot is
 * wrapped in its own HomeMapBarBinding instead of being kept as a plain view. Nothing is bound
 * from data, so callers drive the views directly.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.zaltelin.R;
import com.zaltelin.ui.preferences.HomeParkingSpotsLayout;
import com.zaltelin.ui.preferences.WashCarRepairShopsLayout;
import com.zaltelin.ui.widget.MXNestedScrollView;
import com.zaltelin.ui.widget.banner.Banner;

/**
 * Binding of home_layout: header, banner, service menu, recommend block, tabs, nearby parkings and the car bar.
 */
public class HomeLayoutBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot. For example, R.id.menu_grid goes to slot 10, which the
     * constructor casts to GridView. Slot 0 is kept for the root, so a new id takes the next free
     * index and raises the count passed to mapBindings by one.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.focus_view, 1);
        sViewsWithIds.put(R.id.header_view, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.location_text, 4);
        sViewsWithIds.put(R.id.locate_button, 5);
        sViewsWithIds.put(R.id.order_button, 6);
        sViewsWithIds.put(R.id.bottom_bar, 7);
        sViewsWithIds.put(R.id.scroll_container, 8);
        sViewsWithIds.put(R.id.banner_view, 9);
        sViewsWithIds.put(R.id.menu_grid, 10);
        sViewsWithIds.put(R.id.menu_list, 11);
        sViewsWithIds.put(R.id.recommend_layout, 12);
        sViewsWithIds.put(R.id.recommend_text, 13);
        sViewsWithIds.put(R.id.tab_layout, 14);
        sViewsWithIds.put(R.id.parking_spots_view, 15);
        sViewsWithIds.put(R.id.wash_car_shops_view, 16);
    }

    @NonNull
    public final View focusView;
    @NonNull
    public final RelativeLayout headerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView locateButton;
    @NonNull
    public final TextView orderButton;
    @NonNull
    public final HomeMapBarBinding bottomBar;
    @NonNull
    public final MXNestedScrollView scrollContainer;
    @NonNull
    public final Banner bannerView;
    @NonNull
    public final GridView menuGrid;
    @NonNull
    public final RecyclerView menuList;
    @NonNull
    public final LinearLayout recommendLayout;
    @NonNull
    public final TextView recommendText;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final HomeParkingSpotsLayout parkingSpotsView;
    @NonNull
    public final WashCarRepairShopsLayout washCarShopsView;

    public HomeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: the root plus the sixteen ids above. The count must be at least the largest
        // index plus one, because each id is written to its slot in an array of this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private HomeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        this.focusView = (View) bindings[1];
        this.headerView = (RelativeLayout) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.locationText = (TextView) bindings[4];
        this.locateButton = (TextView) bindings[5];
        this.orderButton = (TextView) bindings[6];
        // The included car bar is found by its id as a plain view and then handed to
        // HomeMapBarBinding, which maps that subtree on its own. The bar's views are reached
        // through bottomBar.
        this.bottomBar = new HomeMapBarBinding(bindingComponent, (View) bindings[7]);
        this.scrollContainer = (MXNestedScrollView) bindings[8];
        this.bannerView = (Banner) bindings[9];
        this.menuGrid = (GridView) bindings[10];
        this.menuList = (RecyclerView) bindings[11];
        this.recommendLayout = (LinearLayout) bindings[12];
        this.recommendText = (TextView) bindings[13];
        this.tabLayout = (TabLayout) bindings[14];
        this.parkingSpotsView = (HomeParkingSpotsLayout) bindings[15];
        this.washCarShopsView = (WashCarRepairShopsLayout) bindings[16];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Marks the root with this binding, so the binding can be fetched back from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
