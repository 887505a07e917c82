/*
 * Binds the charging order detail screen, which has the included title bar plus thirteen text
 * views, one per order field, placed in slots by a single ID table. The static block assigns each
 * ID its slot. The constructor passes the title bar binding to PlainBinding and casts the rest in
 * the same order.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of activity_charging_order_detail: the title bar and one text per order field.
 */
public class ActivityChargingOrderDetailBinding extends PlainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The order here fixes the slots: entry i goes to slot i + 2, so order_no_text is slot 2 and
     * pay_time_text, entry 12, is slot 14; the field casts below must follow the same order.
     */
    private static final int[] IDS = {R.id.order_no_text, R.id.station_name_text, R.id.pile_name_text,
            R.id.charging_port_text, R.id.start_time_text, R.id.end_time_text, R.id.duration_text,
            R.id.electricity_text, R.id.electricity_fee_text, R.id.service_fee_text, R.id.total_amount_text,
            R.id.pay_type_text, R.id.pay_time_text};

    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        for (int i = 0; i < IDS.length; i++) {
            sViewsWithIds.put(IDS[i], i + 2);
        }
    }

    public final TitleLayoutBinding titleLayout;
    public final TextView orderNoText, stationNameText, pileNameText, chargingPortText, startTimeText, endTimeText,
            durationText, electricityText, electricityFeeText, serviceFeeText, totalAmountText, payTypeText, payTimeText;

    public ActivityChargingOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root, the title bar include at 1, and the thirteen IDs at 2 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityChargingOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, (ViewDataBinding) b[1]);
        titleLayout = (TitleLayoutBinding) b[1];
        orderNoText = (TextView) b[2];
        stationNameText = (TextView) b[3];
        pileNameText = (TextView) b[4];
        chargingPortText = (TextView) b[5];
        startTimeText = (TextView) b[6];
        endTimeText = (TextView) b[7];
        durationText = (TextView) b[8];
        electricityText = (TextView) b[9];
        electricityFeeText = (TextView) b[10];
        serviceFeeText = (TextView) b[11];
        totalAmountText = (TextView) b[12];
        payTypeText = (TextView) b[13];
        payTimeText = (TextView) b[14];
        ((View) b[0]).setTag(null);
        invalidateAll();
    }
}
