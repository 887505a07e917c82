/*
 * Starts the month card detail screen when an order row is tapped. It names the target by its
 * class name string and fills the extras from the tapped BoughtService and from the list
 * activity's parkingId and cityCode. It checks that something can handle the intent before
 * starting it.
 */
package app.main.ui.apollo;

import android.content.Intent;
import android.widget.Toast;

import com.rallenex.biz_apollo.bo.BoughtService;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderDetailActivity;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderListActivity;

import app.main.ui.adapter.MonthCardOrderAdapter;

/**
 * Opens the detail of a bought in-road month card with the record and the car it is bound to.
 */
public class OrderItemClickListener implements MonthCardOrderAdapter.OnItemClickListener {

    /** The detail screen of a bought in-road month card. */
    public static final String ORDER_DETAIL_ACTIVITY = ApolloInRoadMonthCardOrderDetailActivity.class.getName();

    public final ApolloInRoadMonthCardOrderListActivity activity;

    public OrderItemClickListener(ApolloInRoadMonthCardOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BoughtService order) {
        Intent intent = new Intent();
        intent.setClassName(activity, ORDER_DETAIL_ACTIVITY);
        // The whole record goes along as well as its id; putExtra accepts it only if BoughtService
        // is Serializable or Parcelable.
        intent.putExtra("record", order);
        intent.putExtra("serviceRecordId", order.getServiceRecordId());
        intent.putExtra("parking_id", activity.parkingId);
        intent.putExtra("city_code", activity.cityCode);
        // the detail screen reads the car under camel-case keys
        intent.putExtra("carId", order.getPlateNumber());
        intent.putExtra("plateColor", order.getPlateColor());
        // resolveActivity returns null when no activity matches the class name; the toast then
        // replaces the start, so startActivity never throws ActivityNotFoundException here.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "无法打开包月卡详情", Toast.LENGTH_SHORT).show();
        }
    }
}
