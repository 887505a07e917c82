/*
 * Keeps final references to the reservation payment screen's views so that code can reach them
 * without lookups. The static block builds the slot map from IDS, so an id's position in that
 * array decides where mapBindings puts its view. The private constructor reads the slots back in
 * the same order. The included title bar sits in slot 1 and is handed to PlainBinding as well as
 * kept as titleBar.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of activity_reservation_pay: title bar, the parking, the plate input and phone, coupon
 * line, pay ways, places left, total and buy button, the plate keyboard's container and the empty
 * state.
 */
public class ActivityReservationPayBinding extends PlainBinding {

    /**
     * 20 slots: the root in 0, the title bar include in 1 and the 18 ids in IDS in slots 2–19.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The order matters: inserting or reordering an id here shifts every later slot, so the casts
     * in the private constructor must change with it.
     */
    private static final int[] IDS = {R.id.parking_info_layout, R.id.parking_name_text, R.id.parking_address_text,
            R.id.content_layout, R.id.car_select_container, R.id.phone_edit, R.id.coupon_layout, R.id.coupon_text,
            R.id.coupon_count_text, R.id.pay_way_list, R.id.surplus_count_text, R.id.bottom_layout, R.id.price_text,
            R.id.pay_icon, R.id.buy_button, R.id.keyboard_container, R.id.empty_layout, R.id.empty_text};

    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        for (int i = 0; i < IDS.length; i++) {
            // Offsetting by 2 skips the root and the include. For example, IDS[0]
            // parking_info_layout lands in slot 2 and IDS[17] empty_text in slot 19.
            sViewsWithIds.put(IDS[i], i + 2);
        }
    }

    public final TitleLayoutBinding titleBar;
    public final View parkingInfoLayout, contentLayout, couponLayout, bottomLayout, emptyLayout;
    public final ViewGroup carSelectContainer, keyboardContainer;
    public final TextView parkingNameText, parkingAddressText, couponText, couponCountText, surplusCountText, priceText, emptyText;
    public final EditText phoneEdit;
    public final RecyclerView payWayList;
    public final ImageView payIcon;
    public final Button buyButton;

    public ActivityReservationPayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityReservationPayBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The title bar binding goes to PlainBinding as a generic ViewDataBinding and is then kept
        // here under its concrete type.
        super(bindingComponent, root, (ViewDataBinding) b[1]);
        titleBar = (TitleLayoutBinding) b[1];
        // Each cast uses the slot that IDS gave that id, for example b[7] for phone_edit, which is
        // IDS[5] plus 2.
        parkingInfoLayout = (View) b[2];
        parkingNameText = (TextView) b[3];
        parkingAddressText = (TextView) b[4];
        contentLayout = (View) b[5];
        carSelectContainer = (ViewGroup) b[6];
        phoneEdit = (EditText) b[7];
        couponLayout = (View) b[8];
        couponText = (TextView) b[9];
        couponCountText = (TextView) b[10];
        payWayList = (RecyclerView) b[11];
        surplusCountText = (TextView) b[12];
        bottomLayout = (View) b[13];
        priceText = (TextView) b[14];
        payIcon = (ImageView) b[15];
        buyButton = (Button) b[16];
        keyboardContainer = (ViewGroup) b[17];
        emptyLayout = (View) b[18];
        emptyText = (TextView) b[19];
        ((View) b[0]).setTag(null);
        invalidateAll();
    }
}
