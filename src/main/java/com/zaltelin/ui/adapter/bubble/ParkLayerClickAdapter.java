/*
 * Fills one map-bubble card for a single parking lot and wires its buttons. onCreateView must run
 * first to create the binding, and parkingLayerInfo must be set before bindData. bindData then
 * shows the lot's name, address, distance from the last known location, type and live spot count,
 * and attaches handlers that open the detail screen or plan a drive route. The adapter is
 * Parcelable but carries only parkingLayerInfo, so after unparcelling, activity stays null until
 * init supplies it again.
 */
package com.zaltelin.ui.adapter.bubble;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.databinding.DataBindingUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.model.NaviLatLng;
import com.zaltelin.R;
import com.zaltelin.bm.ParkingLayerInfo;
import com.zaltelin.ui.ParkDetailActivity;
import com.zaltelin.ui.RouteDriveAllMap;
import com.rallenex.biz_apollo.bo.ParkingLayerRt;

import core.payment.common.support.util.CommonUtils;
import lib.core.location.LocationProvider;
import app.parking.databinding.ParkLayerListItemBinding;
import core.format.number.util.FormatUtils;
import app.main.model.RoutePoint;
import lib.client.navi.NaviSession;
import core.app.util.AppUtils;

public class ParkLayerClickAdapter implements SingleBubbleAdapter {
    /**
     * Host used for resources and for starting screens; set only by init and never written to the
     * parcel.
     */
    public Activity activity;

    /**
     * The only state written to the parcel; while it is null, bindData leaves every view
     * untouched.
     */
    public ParkingLayerInfo parkingLayerInfo;

    /**
     * Created by onCreateView; bindData dereferences it, so the view must be created before data
     * is bound.
     */
    public ParkLayerListItemBinding binding;

    public ParkLayerClickAdapter() {
    }

    @Override
    public void init(Bundle arguments, Activity activity) {
        // The arguments bundle is ignored; only the activity is kept.
        this.activity = activity;
    }

    @Override
    public void bindData() {
        if (parkingLayerInfo != null) {
            binding.tvParkName.setText(parkingLayerInfo.getParkingName());
            // Opening type "4" puts the share icon at the right end of the name; any other type
            // clears the compound drawables, so a reused view drops an icon left from an earlier
            // lot.
            if("4".equals(parkingLayerInfo.getOpeningType())){
                Drawable drawable= activity.getResources().getDrawable(R.drawable.share_icon);
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to its intrinsic size first.
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                binding.tvParkName.setCompoundDrawables(null,null,drawable,null);
            }else{
                binding.tvParkName.setCompoundDrawables(null,null,null,null);
            }

            String address = parkingLayerInfo.getAddress();
            binding.tvAddress.setText(address);
            // An empty address hides the row rather than leaving a blank line.
            if(CommonUtils.isNotEmpty(address)){
                binding.tvAddress.setVisibility(View.VISIBLE);
            }else{
                binding.tvAddress.setVisibility(View.GONE);
            }
            // Distance is measured from the last cached location; with none, "未定位" (not located)
            // is shown instead. Both texts end in the "  |  " separator that sits before the
            // parking type.
            AMapLocation selfLocation = LocationProvider.getLastLocation();
            if (selfLocation != null) {
                String showDis = AppUtils.formatDistance(AppUtils.calculateDistance(new LatLng(selfLocation.getLatitude(), selfLocation.getLongitude())
                        , new LatLng(parkingLayerInfo.getLat(), parkingLayerInfo.getLon())));
                binding.tvDistance.setText(showDis + "  |  ");

            } else {
                binding.tvDistance.setText("未定位  |  ");
            }
            binding.tvParkType.setText(FormatUtils.formatParkingType(parkingLayerInfo.getParkingType(), parkingLayerInfo.getParkingCategory()));

            ParkingLayerRt parkingLayerRt = parkingLayerInfo.getRt();
            if (parkingLayerRt != null) {
                // A negative total or available count is treated as unknown and shows "未知"
                // (unknown) in the unknown color.
                if (parkingLayerRt.getTotal() >= 0 && parkingLayerRt.getAvail() >= 0) {
                    @ColorInt int color = activity.getResources().getColor(R.color.mx_normal);
                    // The count color follows the spot status and stays mx_normal for any status
                    // not listed.
                    String spotStatus = FormatUtils.getSpotStatus(parkingLayerRt.getAvail(), parkingLayerRt.getTotal()).status;
                    if(spotStatus == "FULL"){
                        color = activity.getResources().getColor(R.color.spot_full_text_color);
                    }else if(spotStatus == "BUSY"){
                        color = activity.getResources().getColor(R.color.spot_busy_text_color);
                    }else if(spotStatus == "EMPTY"){
                        color = activity.getResources().getColor(R.color.spot_empty_text_color);
                    }else if(spotStatus == "FEW"){
                        color = activity.getResources().getColor(R.color.spot_few_text_color);
                    }

                    // Zero free spots shows the "已满" (full) label and hides the number and its
                    // unit; otherwise the count is shown in the status color, e.g. 12 free spots
                    // gives tvAvailable "12" with the unit visible.
                    if (parkingLayerRt.getAvail() == 0){
                        binding.tvStatus.setVisibility(View.VISIBLE);
                        binding.tvAvailable.setVisibility(View.GONE);
                        binding.tvAvailableUnit.setVisibility(View.GONE);
                        binding.tvStatus.setTextColor(activity.getResources().getColor(R.color.park_status_over_color));
                        binding.tvStatus.setText("已满");
                    } else{
                        binding.tvStatus.setVisibility(View.GONE);
                        binding.tvAvailable.setVisibility(View.VISIBLE);
                        binding.tvAvailableUnit.setVisibility(View.VISIBLE);
                        binding.tvAvailable.setTextColor(color);
                        // The int is turned into text first; passing an int straight to setText
                        // would be read as a string resource id.
                        binding.tvAvailable.setText(new StringBuilder("").append(parkingLayerRt.getAvail()).toString());

                    }


                } else {
                    binding.tvStatus.setVisibility(View.VISIBLE);
                    binding.tvAvailable.setVisibility(View.GONE);
                    binding.tvAvailableUnit.setVisibility(View.GONE);
                    binding.tvStatus.setTextColor(activity.getResources().getColor(R.color.park_status_unkown_color));
                    binding.tvStatus.setText("未知");
                }
            } else {
                // With no live data, only the two texts are cleared and the visibility of each
                // view stays as before.
                binding.tvStatus.setText("");
                binding.tvAvailable.setText("");
            }
            // The info area and the detail button both open ParkDetailActivity with the lot's
            // parkingId.
            binding.layoutInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ParkDetailActivity.class);
                    intent.putExtra("parkingId", parkingLayerInfo.getParkingId());
                    activity.startActivity(intent);
                }
            });
            binding.btnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ParkDetailActivity.class);
                    intent.putExtra("parkingId", parkingLayerInfo.getParkingId());
                    activity.startActivity(intent);
                }
            });
            // The route starts at the last known location, named "我的位置" (my location), and ends at
            // this lot. Both points go into the shared NaviSession, and its waypoints are cleared
            // so stops from an earlier route are not kept. The route screen opens only when
            // planRoute reports success.
            binding.btnNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    RoutePoint start = AppUtils.toRoutePoint(LocationProvider.getLastLocation());
                    start.name = "我的位置";
                    NaviSession.getInstance().start = start;
                    RoutePoint end = new RoutePoint();
                    end.name = parkingLayerInfo.getParkingName();
                    end.latLng = new NaviLatLng(parkingLayerInfo.getLat(), parkingLayerInfo.getLon());
                    NaviSession.getInstance().end = end;
                    NaviSession.getInstance().waypoints.clear();
                    boolean success = AppUtils.planRoute(activity, start, end);
                    if (success) {
                        Intent intent = new Intent(activity, RouteDriveAllMap.class);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        // attachToParent is false: the container only supplies layout params, and the caller adds
        // the root view.
        binding = DataBindingUtil.inflate(inflater, R.layout.park_layer_list_item, container, false);
        return binding.getRoot();
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes exactly one parcelable; the Parcel constructor must read it back in the same
        // order.
        parcel.writeParcelable(parkingLayerInfo, i);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild adapters from a parcel.
     */
    public static final Parcelable.Creator<ParkLayerClickAdapter> CREATOR = new Parcelable.Creator<ParkLayerClickAdapter>() {
        public ParkLayerClickAdapter createFromParcel(Parcel source) {
            return new ParkLayerClickAdapter(source);
        }

        public ParkLayerClickAdapter[] newArray(int size) {
            return new ParkLayerClickAdapter[size];
        }
    };

    public ParkLayerClickAdapter(Parcel in) {
        // Restores parkingLayerInfo only; activity and binding come back null until init and
        // onCreateView run again.
        parkingLayerInfo = in.readParcelable(Poi.class.getClassLoader());
    }
}
