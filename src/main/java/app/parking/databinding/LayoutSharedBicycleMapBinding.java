/*
 * Finds eleven views of the shared bicycle map layout by id and keeps them in final fields for the
 * code that handles search, scanning, renting and the bike card. The binding declares no variables
 * and binds no data itself.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zaltelin.R;

/**
 * Binding of layout_shared_bicycle_map: search, scan, the bike tip, rent-list button and the bike card.
 */
public class LayoutSharedBicycleMapBinding extends PlainBinding {

    /**
     * Maps view ids to slots 1 to 11 of the mapBindings array. Slot 0 is the root, so the count
     * below is 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_layout, 1);
        sViewsWithIds.put(R.id.search_tv, 2);
        sViewsWithIds.put(R.id.scan_ib, 3);
        sViewsWithIds.put(R.id.bicycle_tip, 4);
        sViewsWithIds.put(R.id.rent_ib, 5);
        sViewsWithIds.put(R.id.scan_btn, 6);
        sViewsWithIds.put(R.id.rent_layout, 7);
        sViewsWithIds.put(R.id.bicycle_icon_iv, 8);
        sViewsWithIds.put(R.id.bicycle_name_tv, 9);
        sViewsWithIds.put(R.id.rent_now_btn, 10);
        sViewsWithIds.put(R.id.unlock_btn, 11);
    }

    public final View searchLayout;
    public final TextView searchTv;
    public final View scanIb;
    public final View bicycleTip;
    public final View rentIb;
    public final Button scanBtn;
    public final View rentLayout;
    public final ImageView bicycleIconIv;
    public final TextView bicycleNameTv;
    public final Button rentNowBtn;
    public final Button unlockBtn;

    public LayoutSharedBicycleMapBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    /**
     * Each field reads the slot given to its id above, so search_layout is b[1] and unlock_btn is
     * b[11]. A new view needs a new id entry, a larger count and a new field, all kept in step. A
     * cast that no longer matches the layout, such as an ImageView cast on a bicycle_icon_iv that
     * is not an ImageView, throws ClassCastException.
     */
    private LayoutSharedBicycleMapBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root);
        searchLayout = (View) b[1];
        searchTv = (TextView) b[2];
        scanIb = (View) b[3];
        bicycleTip = (View) b[4];
        rentIb = (View) b[5];
        scanBtn = (Button) b[6];
        rentLayout = (View) b[7];
        bicycleIconIv = (ImageView) b[8];
        bicycleNameTv = (TextView) b[9];
        rentNowBtn = (Button) b[10];
        unlockBtn = (Button) b[11];
        ((View) b[0]).setTag(null);
        // Comes after all fields are assigned, so no view is null when a rebind runs.
        invalidateAll();
    }
}
