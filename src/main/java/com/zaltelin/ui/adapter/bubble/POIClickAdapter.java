/*
 * Fills a single map bubble for a POI tapped on the map. selectedPoi, the tapped map Poi, is the
 * only state carried through Parcel; init and onCreateView supply the activity, animation, view
 * model and views before bindData runs. When the Poi has an ID, bindData shows a loading state and
 * starts an asynchronous lookup of that ID, and poiSearchListener fills the address, distance and
 * phone from the returned PoiItem or calls showFallbackLocation. Without an ID, the fallback runs
 * at once and builds a PoiItem from the Poi's own name and coordinate, which the call button then
 * uses.
 */
package com.zaltelin.ui.adapter.bubble;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zaltelin.R;

import app.parking.databinding.FragmentSingleBubbleBinding;
import core.app.service.map.PoiSearchHelper;
import core.app.ui.adapter.BubbleAdapter;
import core.app.ui.viewmodel.BubbleViewModel;
import core.app.util.AppUtils;
import lib.core.location.LocationProvider;

public class POIClickAdapter implements SingleBubbleAdapter {

    public BubbleViewModel viewModel;
    public Poi selectedPoi;
    /**
     * The detailed place behind the bubble: the lookup result, or a PoiItem built from selectedPoi
     * by showFallbackLocation; onCallClick dials its number.
     */
    public PoiItem selectedPoiItem;

    public ImageView naviButton;
    public ImageView callButton;
    public ImageView shareButton;
    public ImageView loadingView;

    public Activity activity;
    public PoiSearchHelper poiSearcher;
    public PoiClickCallback callback;
    public Animation loadingAnimation;

    /**
     * Constructor for new bubbles; selectedPoi starts null and must be set before bindData, which
     * otherwise binds nothing.
     */
    public POIClickAdapter(PoiClickCallback callback) {
        poiSearcher = new PoiSearchHelper();
        this.callback = callback;
    }

    /**
     * Must run before bindData, which needs the activity for the lookup and starts this animation.
     */
    @Override
    public void init(Bundle arguments, Activity parent) {
        this.activity = parent;
        loadingAnimation = AnimationUtils.loadAnimation(parent, R.anim.progress_loading_animation);
    }

    /**
     * Shows the tapped name at once, then either looks up details by POI ID or falls back; actions
     * stay disabled while a lookup runs.
     */
    @Override
    public void bindData() {
        if (selectedPoi != null) {
            viewModel.distanceVisible.set(false);
            // observable fields only notify when the value actually changes
            ObservableField distance = viewModel.distance;
            if ("" != distance.get()) {
                distance.set("");
                distance.notifyChange();
            }
            // An empty name falls back to the fixed map-position title, the same one
            // showFallbackLocation uses.
            viewModel.title.set(!TextUtils.isEmpty(selectedPoi.getName())?selectedPoi.getName():"地图上的位置");
            // Only a Poi with an ID can be looked up in detail; any other Poi goes straight to the
            // fallback.
            if(!TextUtils.isEmpty(selectedPoi.getPoiId())) {
                loadingView.startAnimation(loadingAnimation);
                viewModel.loading.set(true);
                viewModel.addressVisible.set(false);
                viewModel.actionsEnabled.set(false);
                if (naviButton != null) {
                    naviButton.setEnabled(false);
                }
                if (callButton != null) {
                    callButton.setEnabled(false);
                }
                if (shareButton != null) {
                    shareButton.setEnabled(false);
                }
                try {
                    if (selectedPoi != null && selectedPoi.getPoiId() != null && activity != null) {
                        if (poiSearcher != null) {
                            String poiId = selectedPoi.getPoiId();
                            // A new PoiSearch is created for each bind, and its ID lookup reports
                            // to onPoiItemSearched of poiSearchListener.
                            PoiSearch search = new PoiSearch(activity, null);
                            search.setOnPoiSearchListener(poiSearchListener);
                            search.searchPOIIdAsyn(poiId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                showFallbackLocation();
            }
        }
    }

    /**
     * Only onPoiItemSearched does work, because searchPOIIdAsyn reports through it; onPoiSearched
     * is left empty.
     */
    public PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {

        }


        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
            loadingView.setVisibility(View.GONE);
            loadingView.clearAnimation();
            // A non-null item with code 1000 fills the bubble; any other outcome uses the
            // fallback.
            if (i == 1000) {
                if (poiItem != null) {
                    // An empty snippet leaves the address hidden, as bindData set it.
                    if (!TextUtils.isEmpty(poiItem.getSnippet())) {
                        viewModel.address.set(poiItem.getSnippet());
                        viewModel.addressVisible.set(true);
                    }
                    LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                    // Distance runs from the last known device location; one must already exist,
                    // since its coordinates are read directly.
                    AMapLocation aMapLocation = LocationProvider.getLastLocation();
                    LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    String naviDistanceText = AppUtils.formatDistance(AppUtils.calculateDistance(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), location));
                    viewModel.distanceVisible.set(true);
                    viewModel.distance.set(naviDistanceText);
                    selectedPoiItem = poiItem;
                    // The call action is shown only when the looked-up item has a phone number.
                    viewModel.callVisible.set(!TextUtils.isEmpty(selectedPoiItem.getTel()));
                    viewModel.poiFound.set(true);
                    viewModel.actionsEnabled.set(true);
                    if (naviButton != null) {
                        naviButton.setEnabled(true);
                    }
                    if (callButton != null) {
                        callButton.setEnabled(true);
                    }
                    if (shareButton != null) {
                        shareButton.setEnabled(true);
                    }
                } else {
                    showFallbackLocation();
                }
            } else {
                showFallbackLocation();
            }
        }
    };

    /**
     * Ends loading, hides the address and phone, enables call and share but not navigation. If the
     * tapped Poi has a coordinate, a PoiItem with its name or the fixed title is built and the
     * distance is shown; without a coordinate the distance stays hidden, as bindData left it.
     */
    public void showFallbackLocation() {
        viewModel.loading.set(false);
        viewModel.callVisible.set(false);
        viewModel.addressVisible.set(false);
        viewModel.actionsEnabled.set(true);
        if (naviButton != null) {
            naviButton.setEnabled(false);
        }
        if (callButton != null) {
            callButton.setEnabled(true);
        }
        if (shareButton != null) {
            shareButton.setEnabled(true);
        }
        if (selectedPoi != null) {
            LatLng latLng = selectedPoi.getCoordinate();
            if(latLng != null){
                LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                selectedPoiItem = new PoiItem("", latLonPoint, TextUtils.isEmpty(selectedPoi.getName())?"地图上的位置":selectedPoi.getName(), "");
                LatLonPoint mapLatLon = selectedPoiItem.getLatLonPoint();
                AMapLocation aMapLocation = LocationProvider.getLastLocation();
                LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                String naviDistanceText = AppUtils.formatDistance(AppUtils.calculateDistance(new LatLng(mapLatLon.getLatitude(), mapLatLon.getLongitude()), location));
                viewModel.distanceVisible.set(true);
                viewModel.distance.set(naviDistanceText);
            }
        }
    }

    /**
     * Creates a new view model and captures the buttons and loading view; this has to happen
     * before bindData, which writes to all of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSingleBubbleBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_single_bubble, container, false);

        viewModel = new BubbleViewModel();
        binding.setViewModel(viewModel);
        naviButton = binding.naviButton;
        callButton = binding.callButton;
        shareButton = binding.shareButton;
        loadingView = binding.loadingView;

        PoiClickListener listener = new PoiClickListener();
        binding.setListener(listener);

        return binding.getRoot();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the tapped Poi is written; an adapter rebuilt through CREATOR gets it back, with
     * poiSearcher and callback left null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(selectedPoi, i);
    }

    public POIClickAdapter(Parcel in) {
        this.selectedPoi = in.readParcelable(Poi.class.getClassLoader());
    }


    public class PoiClickListener implements BubbleAdapter.OnBubbleClickListener {

        public PoiClickListener() {
        }

        @Override
        public void onNaviClick(View view) {
            if (viewModel.actionsEnabled.get() && selectedPoiItem != null) {
            }
        }

        @Override
        public void onShareClick(View view) {

        }

        @Override
        public void onCallClick(View view) {
            // Dials only the first entry of a semicolon-separated phone string; for "555;777", the
            // dialer opens with tel:555.
            if (viewModel.actionsEnabled.get() && selectedPoiItem != null && !TextUtils.isEmpty(selectedPoiItem.getTel())) {
                String tel = "";
                String[] tels = selectedPoiItem.getTel().split(";");
                if (tels.length > 0) {
                    tel = tels[0];
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tel));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Parcelable factory pairing writeToParcel with the Parcel constructor.
     */
    public static final Parcelable.Creator<POIClickAdapter> CREATOR = new Parcelable.Creator<POIClickAdapter>() {
        @Override
        public POIClickAdapter createFromParcel(Parcel in) {
            return new POIClickAdapter(in);
        }

        @Override
        public POIClickAdapter[] newArray(int size) {
            return new POIClickAdapter[size];
        }
    };

    public interface PoiClickCallback {
    }
}
