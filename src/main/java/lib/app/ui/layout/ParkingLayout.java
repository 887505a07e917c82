/*
 * Map page that shows the user's position and nearby parkings on an AMap MapView. The host must
 * forward onCreate and feed location results into onLocationSuccess, setAddress, hideLocating or
 * showLocationFailed. The locate button only sets a waiting text and asks the host through
 * parkingLayoutCallBack. searchNearby queries the parking service off the main thread, and
 * showParks replaces every parking marker with the result. Each marker carries its ParkInfo, so a
 * tap can write that parking's details into the bottom text.
 */
package lib.app.ui.layout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zaltelin.R;

import core.service.network.http.error.ErrorMessages;
import lib.common.api.model.ParkInfo;
import lib.common.api.service.spot.ParkingSpotService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * The Park page: a map around the user's position with a marker per parking found within
 * SEARCH_RADIUS metres, the located address on top and the tapped parking (or the count found)
 * at the bottom. The host activity forwards the map's lifecycle and the location results.
 */
public class ParkingLayout extends RelativeLayout {

    /**
     * Metres, kept as a String because queryNearbyParkings takes it as one.
     */
    public static final String SEARCH_RADIUS = "5000";
    /**
     * Zoom used each time the camera centres on a new position.
     */
    public static final float LOCATED_ZOOM = 15f;

    /** Asks the host for a new location (permission first). */
    public interface ParkingLayoutCallBack {
        void onRequestLocation();
    }

    public final Activity activity;
    public MapView mapView;
    public AMap map;
    public TextView addressText;
    public TextView infoText;
    public View locateButton;

    public ParkingLayoutCallBack parkingLayoutCallBack;
    public ParkingSpotService spotService = new ParkingSpotService();

    /**
     * The last position given to onLocationSuccess; null before that and after clearLocation.
     */
    public AMapLocation location;
    public LatLng center;
    public String cityCode;
    public Marker locationMarker;
    /**
     * Both lists are rebuilt together in showParks in the same order, one marker per parking.
     */
    public final List<Marker> parkMarkers = new ArrayList<>();
    public final List<ParkInfo> parks = new ArrayList<>();
    /** The search under way; a newer one drops its answer. */
    private Disposable search;

    public ParkingLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout.
        View view = LayoutInflater.from(activity).inflate(R.layout.parking_map_layout, this, true);
        mapView = view.findViewById(R.id.park_map_view);
        addressText = view.findViewById(R.id.park_address_text);
        infoText = view.findViewById(R.id.park_info_text);
        locateButton = view.findViewById(R.id.park_locate_button);
        map = mapView.getMap();
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only parking markers carry a ParkInfo. Returning true consumes the tap, while
                // false, as for the "我的位置" marker, leaves the map's default marker handling.
                if (marker.getObject() instanceof ParkInfo) {
                    showPark((ParkInfo) marker.getObject());
                    return true;
                }
                return false;
            }
        });
        locateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This exact waiting text is what hideLocating later looks for and replaces.
                addressText.setText("定位中...");
                // With no callback set, a tap only changes the text.
                if (parkingLayoutCallBack != null) {
                    parkingLayoutCallBack.onRequestLocation();
                }
            }
        });
    }

    public void setParkingLayoutCallBack(ParkingLayoutCallBack callBack) {
        this.parkingLayoutCallBack = callBack;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Passes the saved state to the MapView; the map view's own lifecycle starts here.
        mapView.onCreate(savedInstanceState);
    }

    /** A good fix: the map centres on it with a "my position" marker. */
    public void onLocationSuccess(AMapLocation location) {
        this.location = location;
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        // The old position marker is removed first, so only one exists at a time.
        if (locationMarker != null) {
            locationMarker.remove();
        }
        locationMarker = map.addMarker(new MarkerOptions().position(position).title("我的位置"));
        // moveCamera jumps straight to the position at LOCATED_ZOOM, without animation.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, LOCATED_ZOOM));
    }

    public void setLocation(LatLng latLng) {
        this.center = latLng;
    }

    public void setAddress(String address) {
        // A null or empty address falls back to the generic "当前位置" label.
        addressText.setText(address == null || address.length() == 0 ? "当前位置" : address);
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /** Asks the server for the parkings around (lat, lon) and puts them on the map. */
    public void searchNearby(double lat, double lon) {
        infoText.setText("正在查找附近停车场...");
        // Disposing the earlier search means a slow earlier answer cannot overwrite the markers of
        // a newer one.
        if (search != null) {
            search.dispose();
        }
        // Longitude is passed before latitude, and both go as strings, e.g. 121.47 and 31.23
        // become "121.47" and "31.23".
        search = spotService.queryNearbyParkings(String.valueOf(lon), String.valueOf(lat), null, SEARCH_RADIUS, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<List<ParkInfo>>>() {
                    @Override
                    public void accept(Response<List<ParkInfo>> response) throws Exception {
                        // A successful status may still carry a null body; showParks treats null
                        // as no parkings.
                        if (response.isSuccessful()) {
                            showParks(response.body());
                        } else {
                            // An HTTP error, and a thrown error below, clear the markers rather
                            // than leave an older result on the map.
                            showParks(null);
                            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, "查询停车场失败"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showParks(null);
                        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void showParks(List<ParkInfo> result) {
        // Old markers are removed from the map before the lists are cleared, so none stays drawn
        // without being tracked.
        for (Marker marker : parkMarkers) {
            marker.remove();
        }
        parkMarkers.clear();
        parks.clear();
        if (result != null) {
            // The elements are copied into parks, so the caller's result list is not kept.
            parks.addAll(result);
        }
        for (ParkInfo park : parks) {
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(park.getLatitude(), park.getLongitude()))
                    .title(park.getParkingName())
                    .snippet("空位 " + park.getAvail()));
            // The marker click listener reads this object back to show the parking.
            marker.setObject(park);
            parkMarkers.add(marker);
        }
        // For example, 3 parkings give "附近有3个停车场，点击地图上的停车场查看"; a null result counts as 0 and gives
        // the none-found text.
        infoText.setText(parks.isEmpty() ? "附近暂无停车场" : "附近有" + parks.size() + "个停车场，点击地图上的停车场查看");
    }

    public void showPark(ParkInfo park) {
        // %d needs integer types for avail and total; for example, 12 free of 40 gives "空位 12 /
        // 40" on the last line.
        infoText.setText(String.format(Locale.CHINA, "%s  %s\n%s\n空位 %d / %d",
                park.getParkingName(), park.getDistanceText(), park.getAddress(), park.getAvail(), park.getTotal()));
    }

    public void hideLocating() {
        // Only the waiting text is replaced, so an address set meanwhile by setAddress is kept.
        if ("定位中...".contentEquals(addressText.getText())) {
            addressText.setText("当前位置");
        }
    }

    /** Drops the fix, its marker and the parkings found around it. */
    public void clearLocation() {
        location = null;
        center = null;
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = null;
        }
        // showParks(null) removes every parking marker and sets the bottom text to the none-found
        // message.
        showParks(null);
    }

    public void showLocationFailed() {
        // Only the two texts change; any parking markers already on the map stay.
        addressText.setText("定位失败，点击右下角重新定位");
        infoText.setText("无法获取位置，暂不能查找附近停车场");
    }
}
