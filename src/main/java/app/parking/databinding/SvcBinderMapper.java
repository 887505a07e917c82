/*
 * Maps the listed layouts to their binding classes for the data binding lookup. getLayoutId turns
 * a root's tag into a layout id through the name table. getDataBinder builds a binding only when
 * that id matches the requested one, and it picks the class by the layout's index. Any other
 * layout, tag or multi-root request gets null or 0 from this mapper.
 */
package app.parking.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * The bindings of the reservation, charging, bike and scan screens, which the first-commit mapper
 * has no entry for: the merged mapper asks this one too.
 */
public class SvcBinderMapper extends DataBinderMapper {

    /**
     * LAYOUTS and NAMES are parallel: entry i of each names the same layout, and switch case i
     * builds its binding, so all three must keep one order.
     */
    private static final int[] LAYOUTS = {R.layout.activity_charging_order_list, R.layout.activity_charging_order_detail,
            R.layout.activity_shared_bicycle_rent, R.layout.activity_qrcode,
            R.layout.activity_reservation_parking, R.layout.reservation_parking_card, R.layout.activity_reservation_search,
            R.layout.activity_reservation_pay, R.layout.layout_charging_station_map, R.layout.layout_shared_bicycle_map};

    private static final String[] NAMES = {"activity_charging_order_list", "activity_charging_order_detail",
            "activity_shared_bicycle_rent", "activity_qrcode",
            "activity_reservation_parking", "reservation_parking_card", "activity_reservation_search",
            "activity_reservation_pay", "layout_charging_station_map", "layout_shared_bicycle_map"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A tag that names another layout, or a null tag read as "null", makes getLayoutId return
        // 0 or a different id. Index is then -1 and the default case returns null. For the tag
        // "layout/activity_qrcode_0" and the qrcode layout id, index is 3.
        int index = getLayoutId(String.valueOf(view.getTag())) == layoutId ? indexOf(layoutId) : -1;
        switch (index) {
            case 0:
                return new ActivityChargingOrderListBinding(component, view);
            case 1:
                return new ActivityChargingOrderDetailBinding(component, view);
            case 2:
                return new ActivitySharedBicycleRentBinding(component, view);
            case 3:
                return new ActivityQrcodeBinding(component, view);
            case 4:
                return new ReservationParkingBinding(component, view);
            case 5:
                return new ReservationParkingCardBinding(component, view);
            case 6:
                return new ReservationSearchBinding(component, view);
            case 7:
                return new ActivityReservationPayBinding(component, view);
            case 8:
                return new LayoutChargingStationMapBinding(component, view);
            case 9:
                return new LayoutSharedBicycleMapBinding(component, view);
            default:
                return null;
        }
    }

    private static int indexOf(int layoutId) {
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null: no multi-root layout is handled here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int i = 0; i < NAMES.length; i++) {
            // Only the "_0" tag form matches; any other suffix falls through to 0.
            if (("layout/" + NAMES[i] + "_0").equals(tag)) {
                return LAYOUTS[i];
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No variable names are mapped by this mapper.
        return null;
    }
}
