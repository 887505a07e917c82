package lib.app.ui.map;

import android.app.Activity;
import android.view.ViewParent;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.zaltelin.ui.preferences.HomeMapLayout;
import com.zaltelin.ui.widget.MXNestedScrollView;

import java.util.ArrayList;
import java.util.List;

import app.common.location.LocationCallback;
import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import lib.app.ui.callback.ParkingLayoutCallback;
import lib.common.api.model.ParkInfo;
import lib.common.api.service.spot.ParkingSpotService;
import lib.core.location.LocationProvider;
import retrofit2.Response;

/**
 * The parking page of the home find-spot pager: the parkings within 5 km of the location (or of
 * the city's default place, as on the charging and bike maps) as free-space markers around a
 * centre pin; the location button locates again.
 */
public class ParkingMapLayout extends HomeMapLayout {

    public static final LatLng DEFAULT_CENTER = new LatLng(35.234309, 115.479646);

    public final Activity activity;

    public final ParkingSpotService spotService = new ParkingSpotService();

    public ParkingLayoutCallback parkingLayoutCallback;

    public ParkingMapLayout(Activity activity) {
        super(activity, null);
        this.activity = activity;
        setupMap(null);
        initMapListeners();
        AMapLocation last = LocationProvider.getLastLocation();
        if (AppUtils.isValidLocation(last)) {
            onLocated(last);
        } else {
            moveToDefaultLocation();
        }
    }

    public void setParkingLayoutCallBack(ParkingLayoutCallback callback) {
        parkingLayoutCallback = callback;
    }

    @Override
    public void moveToDefaultLocation() {
        super.moveToDefaultLocation();
        loadAround(DEFAULT_CENTER);
    }

    @Override
    public void onLocated(AMapLocation location) {
        super.onLocated(location);
        loadAround(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void resetLocation() {
        super.resetLocation();
        if (parkingLayoutCallback != null) {
            parkingLayoutCallback.onResetLocation();
        }
        LocationProvider.requestLocation(activity, new LocationCallback() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (AppUtils.isValidLocation(location)) {
                    onLocated(location);
                } else {
                    moveToDefaultLocation();
                }
            }
        });
    }

    /** The pin and the parkings around the point. */
    public void loadAround(LatLng center) {
        setLocation(center);
        showCenterMarker(center.latitude, center.longitude);
        spotService.queryNearbyParkings(String.valueOf(center.longitude), String.valueOf(center.latitude), null, "5000", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<List<ParkInfo>>>() {
                    @Override
                    public void accept(Response<List<ParkInfo>> response) throws Exception {
                        if (response.isSuccessful()) {
                            setParkInfos(new ArrayList<>(response.body()));
                        } else {
                            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, "查询停车场失败"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** The home page's scroll view must let the map have the gestures (HomeMapLayout). */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof MXNestedScrollView) {
                setScrollView((MXNestedScrollView) parent);
            }
        }
    }
}
