/*
 * A map page that shows charging stations around a center point as markers, with a detail card for
 * the tapped station. The center, currentLocation, is set by a location fix, the default position,
 * a search result or the camera target after each camera move, and every one of these except the
 * default position calls getChargingStationList, which rebuilds stationMarkers from views made by
 * createMarkerView. onMarkerClick fills the bottom card and draws a separate highlighted
 * selectedMarker on top; hideBottomCard and destroy remove it. fromSearch and needsRelocate keep a
 * searched location from being replaced by later location fixes until resetLocation asks for
 * relocation.
 */
package com.zaltelin.ui.preferences;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zaltelin.R;
import com.zaltelin.ui.SearchActiviy;

import app.parking.databinding.LayoutChargingStationMapBinding;
import lib.app.ui.adapter.StationMarkerTagAdapter;
import lib.app.ui.adapter.StationTagGridAdapter;
import lib.app.ui.callback.ParkingLayoutCallback;
import lib.app.ui.map.ChargingActionCallback;
import lib.app.ui.prompt.ChargingActionDialog;
import lib.app.ui.widget.dialog.MessageDialog;
import core.app.util.AppUtils;
import lib.core.data.api.charging.ChargingStationRepository;
import lib.core.data.api.charging.ChargingStationService;
import common.base.core.widget.util.CommonUtils;
import lib.core.data.model.ChargingStation;
import lib.core.network.response.helper.ResponseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChargingStationMapLayout extends BasicMapLayout implements AMap.OnMarkerClickListener {
    public LayoutChargingStationMapBinding binding;
    /**
     * Body of the last successful station request; it may be empty, in which case the existing
     * markers stay.
     */
    public List<ChargingStation> stations;
    public Context context;
    /**
     * Query center and origin for the distance shown on the card; null until a location fix, the
     * default position, a search result or a camera change sets it.
     */
    public LatLng currentLocation;
    /**
     * Markers for the current result set only; the highlighted marker lives in selectedMarker and
     * is not in this list.
     */
    public ArrayList<Marker> stationMarkers = new ArrayList<>();
    /**
     * Station whose card is open; a second tap on its marker returns early without redrawing.
     */
    public ChargingStation selectedStation;
    /**
     * Highlighted copy of the tapped marker drawn above the normal one; at most one exists because
     * the previous one is destroyed before a new one is added.
     */
    public Marker selectedMarker;
    public static final int DEFAULT_STATE = 0;
    /**
     * Zoom used when centering on a location fix; the default position uses a fixed 15.
     */
    public float zoomLevel = 15f;
    public ParkingLayoutCallback parkingCallback;

    public ChargingStationRepository stationRepository;

    /**
     * Set once a search result has centered the map; while it is set and needsRelocate is false,
     * moveToDefaultLocation and onLocated leave the map where it is.
     */
    public boolean fromSearch = false;
    /**
     * Set by resetLocation so that the next default move or location fix re-centers despite
     * fromSearch; cleared once that happens.
     */
    public boolean needsRelocate = false;

    public ChargingStationMapLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingStationMapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        stationRepository = new ChargingStationRepository();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_charging_station_map,
                this,
                true);
        // Marker clicks are the only map input handled; map, POI and long clicks get no listener.
        getMapView().setOnMapClickListener(null);
        getMapView().setOnMarkerClickListener(this);
        getMapView().setOnPOIClickListener(null);
        getMapView().setOnMapLongClickListener(null);
        // The bottom area is 60dp with no card; onMarkerClick raises it to 210dp and
        // hideBottomCard sets it back to 60dp.
        setBottomComponentViewHeight(AppUtils.dp2px(context, 60));
        binding.chargeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChargingActionDialog(context, new ChargingActionCallback(ChargingStationMapLayout.this));
            }
        });
        binding.chargeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChargingActionDialog(context, new ChargingActionCallback(ChargingStationMapLayout.this));
            }
        });

        binding.stationActionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage("企业未对接！");
            }
        });

        binding.searchBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is closed before leaving, and request code 10 routes the answer to the
                // search branch of handleActivityResult.
                hideBottomCard();
                Intent intent = new Intent(context, SearchActiviy.class);
                intent.putExtra("cityCode", "371700");
                intent.putExtra("isFindParking", false);
                ((Activity)ChargingStationMapLayout.this.context).startActivityForResult(intent, 10);
            }
        });
    }


    /**
     * Dispatches on request code: 9 carries a scanned code under "qrCode", 10 a search result with
     * "searchKey", "lon" and "lat". The result intent must be non-null.
     */
    public void handleActivityResult(Intent data, int requestCode){
        if(requestCode == 9){
            String tmp = data.getStringExtra("qrCode");
            // A code is accepted only when it is exactly 32 characters; an empty value or any
            // other length shows the invalid-code message.
            if(TextUtils.isEmpty(tmp) || !(tmp.length() == 32)){
                showMessage("无效二维码");
            }else{
                showMessage("企业未对接！");
            }
        }else if(requestCode == 10){
            // Marks the map as placed by search so later location fixes do not pull it away.
            fromSearch = true;
            String address = data.getStringExtra("searchKey");
            // Missing coordinates default to 0.
            double lon = data.getDoubleExtra("lon", 0);
            double lat = data.getDoubleExtra("lat", 0);
            binding.searchText.setText(address);
            // The search point becomes the query center before the stations are requested around
            // it.
            centerOn(currentLocation = new LatLng(lat, lon));

            getChargingStationList();
        }
    }

    /**
     * Requests stations within radius 10000 of currentLocation, so currentLocation must be set
     * first. Only a successful non-empty result clears and redraws the markers; an empty result,
     * an error response or a failure leaves the old markers on the map.
     */
    @SuppressLint("CheckResult")
    private void getChargingStationList() {
        String limit = null;
        String stationName = null;
        HashMap<String, Object> params = new HashMap<>();
        params.put("radius", 10000);
        // Coordinates are sent as strings.
        params.put("lon", String.valueOf(currentLocation.longitude));
        params.put("lat", String.valueOf(currentLocation.latitude));
        if (!TextUtils.isEmpty(limit)) {
            params.put("limit", limit);
        }
        if (!TextUtils.isEmpty(stationName)) {
            params.put("charging_station_name", stationName);
        }
        AppUtils.getRetrofit().create(ChargingStationService.class).getChargingStations(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        Response response = (Response) result;
                        if (response.isSuccessful()) {
                            stations = (List<ChargingStation>) response.body();
                            if(CommonUtils.isNotEmpty(stations)){
                                clearMarkers();
                                // A station whose coordinates fail to parse ends the loop: markers
                                // added before it stay, the rest are skipped and the error is only
                                // logged.
                                try {
                                    if (CommonUtils.isNotEmpty(stations)) {
                                        for (int i = 0; i < stations.size(); ++i) {
                                            ChargingStation station = stations.get(i);

                                            // Station coordinates are strings; LatLng takes
                                            // latitude first.
                                            LatLng lng = new LatLng(Double.parseDouble(station.getLatitude()), Double.parseDouble(station.getLongitude()));

                                            MarkerOptions markerOption = new MarkerOptions();
                                            markerOption.position(lng)
                                                    .snippet(null)
                                                    .setFlat(true)
                                                    .anchor(0.5f, 0.5f);

                                            View markerView = createMarkerView(context, station, false);
                                            Marker marker = getMapView().addMarker(markerOption);
                                            // The station is stored on the marker so onMarkerClick
                                            // can read it back.
                                            marker.setObject(station);
                                            marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                                            stationMarkers.add(marker);
                                        }
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                    Log.d(BasicMapLayout.TAG, "add marker is exception :" + e.getMessage());
                                }
                            }
                        }else{
                             CommonUtils.showToast(context, ResponseUtils.getErrorMessage(response, null));
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object error) throws Exception {
                        Throwable e = (Throwable) error;

                        CommonUtils.showToast(ChargingStationMapLayout.this.context, CommonUtils.getThrowableMessage(e));
                    }
                });
    }

    @Override
    public void moveToDefaultLocation() {
        super.moveToDefaultLocation();

        // Base-class movement always runs; this class's re-centering is skipped while a search
        // result holds the map, unless a reset has asked for relocation.
        if(!needsRelocate && fromSearch)return;
        // Centers on a fixed default point at zoom 15 and records it as the query center.
        moveTo(currentLocation = new LatLng(35.234309, 115.479646), 15.0F);
        needsRelocate = false;
    }

    @Override
    public void onLocated(AMapLocation location) {
        super.onLocated(location);

        if(!needsRelocate && fromSearch)return;
        // A location fix re-centers at zoomLevel and reloads the stations around the user.
        moveTo(currentLocation = new LatLng(location.getLatitude(), location.getLongitude()), zoomLevel);

        getChargingStationList();
        needsRelocate = false;
    }

    /**
     * Clears the search state and flags a relocation; the map is not moved here, the flag is
     * consumed by the next moveToDefaultLocation or onLocated. The callback is optional.
     */
    @Override
    public void resetLocation() {
        hideBottomCard();
        fromSearch = false;
        binding.searchText.setText("");
        needsRelocate = true;
        if(parkingCallback != null){
            parkingCallback.onResetLocation();
        }
    }

    /**
     * Destroys every marker in the result set and empties the list; selectedMarker is left alone.
     */
    public void clearMarkers() {
        if(CommonUtils.isNotEmpty(stationMarkers)){
            for(Marker m : stationMarkers){
                if(m != null)
                    m.destroy();
            }

            stationMarkers.clear();
        }
    }

    /**
     * A tap on the station already selected, including a tap on its highlighted copy, which
     * carries the same station, returns at once. Otherwise the card is filled from the marker's
     * station, any previous highlight is replaced by a new one drawn on top, and the camera pans
     * to the station over 200 ms. Returning true consumes the event.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        ChargingStation station;
        if (selectedStation != null && selectedStation.getId().equals(((ChargingStation)marker.getObject()).getId())) {
            return true;
        } else if ((station = (ChargingStation)marker.getObject()) != null) {
            selectedStation = station;
            binding.bottomCard.setVisibility(View.VISIBLE);
            setBottomComponentViewHeight(AppUtils.dp2px(context, 210));
            binding.stationNameText.setText(station.getName());
            ChargingStation tmp = (ChargingStation) marker.getObject();
            // Distance is measured from currentLocation, the query center, to the station.
            binding.distanceText.setText(AppUtils.formatDistance(AppUtils.calculateDistance(currentLocation
                        , new LatLng(Double.parseDouble(tmp.getLatitude()), Double.parseDouble(tmp.getLongitude())))));

            binding.addressText.setText(station.getAddress());
            // Tags are laid out three per row; the adapter is set to null when there are none so
            // the previous station's tags disappear.
            binding.tagRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            ArrayList<ChargingStation.Tag> tags = station.getTags();
            if(CommonUtils.isNotEmpty(tags)){
                StationTagGridAdapter adapter = new StationTagGridAdapter(context, tags);

                binding.tagRecyclerView.setAdapter(adapter);
            }else{
                binding.tagRecyclerView.setAdapter(null);
            }

            // The description row is shown only when the station has description text.
            if(CommonUtils.hasText(station.getDescription())) {
                binding.extraInfoLayout.setVisibility(VISIBLE);
                binding.extraInfoText.setText(station.getDescription());
            }else{
                binding.extraInfoLayout.setVisibility(GONE);
            }
        }

        ChargingStation stationMarker = (ChargingStation)marker.getObject();
        MarkerOptions markerOption = new MarkerOptions();
        LatLng lng = new LatLng(Double.parseDouble(stationMarker.getLatitude()), Double.parseDouble(stationMarker.getLongitude()));
        markerOption.position(lng).snippet(null).setFlat(true).anchor(0.5f, 0.5f);
        View view = createMarkerView(context,stationMarker, true);
        // The old highlight is destroyed before the new one is added, keeping at most one on the
        // map.
        if (selectedMarker != null) selectedMarker.destroy();
        selectedMarker = getMapView().addMarker(markerOption);
        selectedMarker.setObject(stationMarker);
        selectedMarker.setIcon(BitmapDescriptorFactory.fromView(view));
        selectedMarker.setToTop();
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(lng), 200L, null);
        return true;
    }

    /**
     * Releases all markers before the map view itself is destroyed.
     */
    public void destroy() {
        clearMarkers();
        if (selectedMarker != null) {
            selectedMarker.destroy();
            selectedMarker = null;
        }

        mapView.onDestroy();
    }

    /**
     * Inflates the selected or normal marker layout and lists the station's tags vertically inside
     * it; with no tags the list gets no adapter. The view is inflated without a parent and the
     * caller turns it into the marker bitmap.
     */
    public final View createMarkerView(Context context, ChargingStation station, boolean isSelected) {
        View markerView;
        if(isSelected) {
            markerView = LayoutInflater.from(context).inflate(R.layout.layout_station_marker_select,
                    null,
                    false);
        }else{
            markerView = LayoutInflater.from(context).inflate(R.layout.layout_station_marker,
                    null,
                    false);
        }

        RecyclerView rv = markerView.findViewById(R.id.list_rv);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ArrayList<ChargingStation.Tag> tags = station.getTags();
        if(CommonUtils.isNotEmpty(tags)){
            StationMarkerTagAdapter adapter = new StationMarkerTagAdapter(context, tags);
            adapter.selected = isSelected;
            rv.setAdapter(adapter);
        }


        return markerView;
    }

    public void setParkingLayoutCallBack(ParkingLayoutCallback callback){
        this.parkingCallback = callback;
    }

    //隐藏底部卡片
    public void hideBottomCard(){
        // Acts only while the card is visible: it clears the selection, so the next tap on the
        // same station reopens the card, removes the highlight and restores the 60dp bottom area.
        if(binding.bottomCard.getVisibility() == View.VISIBLE) {
            binding.bottomCard.setVisibility(View.GONE);
            setBottomComponentViewHeight(AppUtils.dp2px(context, 60));
            selectedStation = null;
            if(selectedMarker != null){
                selectedMarker.destroy();
                selectedMarker = null;
            }
        }
    }

    /**
     * One-button dialog showing the given text; confirming only dismisses it.
     */
    public final void showMessage(String title){
        MessageDialog messageDialog = new MessageDialog(context, R.style.Dialog, "提示", title, "我知道了", true,new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm(MessageDialog dialog) {
                dialog.dismiss();
            }
        });

        messageDialog.show();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        super.onCameraChangeFinish(cameraPosition);

        // The camera target becomes the new query center, so panning reloads the stations around
        // the new view.
        currentLocation = cameraPosition.target;
        getChargingStationList();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        super.onTouch(motionEvent);

        // Lifting a finger on the map closes the card.
        if(motionEvent.getAction() == MotionEvent.ACTION_UP){
            hideBottomCard();
        }
    }
}
