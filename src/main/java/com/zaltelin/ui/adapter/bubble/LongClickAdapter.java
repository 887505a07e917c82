/*
 * Fills a single map bubble for a point picked on the map. latLng is the only state carried
 * through Parcel; init and onCreateView must supply the context, animation, view model and views
 * before bindData runs. bindData puts the bubble into a loading state and starts an asynchronous
 * nearby POI search around latLng. poiSearchListener then either fills the bubble from the first
 * result or calls showFallbackLocation, which describes the raw point itself. selectedPoi holds
 * whichever place is finally shown, and the call button dials its number.
 */
package com.zaltelin.ui.adapter.bubble;

import android.app.Activity;
import android.content.Context;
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

import java.util.ArrayList;

public class LongClickAdapter implements SingleBubbleAdapter {

    public BubbleViewModel viewModel;
    public LatLng latLng;
    /**
     * The place shown in the bubble: the first search result, or a PoiItem built from latLng by
     * showFallbackLocation; it stays null until one of them runs.
     */
    public PoiItem selectedPoi;
    public Context context;
    public PoiSearchHelper poiSearcher;
    public Animation loadingAnimation;

    public LongClickCallback callback;

    public ImageView naviButton;
    public ImageView callButton;
    public ImageView shareButton;
    public ImageView loadingView;

    /**
     * Constructor for new bubbles; latLng starts null, and bindData starts no search without it,
     * so the bubble stays in its loading state.
     */
    public LongClickAdapter(LongClickCallback callback) {
        poiSearcher = new PoiSearchHelper();
        this.callback = callback;
    }

    /**
     * Must run before bindData, which starts this animation and passes context to the search.
     */
    @Override
    public void init(Bundle arguments, Activity parent) {
        this.context = parent;
        loadingAnimation = AnimationUtils.loadAnimation(parent, R.anim.progress_loading_animation);
    }

    /**
     * Resets the title, distance and visibility flags from any earlier result, disables every
     * action and then starts the search; actions are enabled again only from poiSearchListener or
     * showFallbackLocation.
     */
    @Override
    public void bindData() {
        // observable fields only notify when the value actually changes
        ObservableField title = viewModel.title;
        if ("地图上的位置" != title.get()) {
            title.set("地图上的位置");
            title.notifyChange();
        }
        loadingView.startAnimation(loadingAnimation);
        viewModel.loading.set(true);
        viewModel.addressVisible.set(false);
        viewModel.distanceVisible.set(false);
        ObservableField distance = viewModel.distance;
        if ("" != distance.get()) {
            distance.set("");
            distance.notifyChange();
        }
        // While the search runs, actionsEnabled is false, so onCallClick ignores clicks.
        viewModel.actionsEnabled.set(false);
        if(naviButton != null) {
            naviButton.setEnabled(false);
        }
        if(callButton != null) {
            callButton.setEnabled(false);
        }
        if(shareButton != null) {
            shareButton.setEnabled(false);
        }
        // Any exception thrown while starting the search is printed, and the bubble remains in its
        // loading state.
        try {
            if (latLng != null) {
                if(poiSearcher != null) {
                    poiSearcher.searchNearby("", "", "", 0,
                            3,
                            latLng != null ? new LatLonPoint(latLng.latitude, latLng.longitude) : new LatLonPoint(0, 0), 500, true,false,poiSearchListener, context);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading spinner first, then either fills the bubble from the search result or
     * falls back to the raw point.
     */
    public PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult poiResult, int i) {
            loadingView.setVisibility(View.GONE);
            loadingView.clearAnimation();
            // The bubble is filled only when the code is 1000, the result and its list are present
            // and non-empty, and the first item is not null; every other combination goes to
            // showFallbackLocation.
            if(i == 1000) {
                if (poiResult != null) {
                    ArrayList<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        PoiItem poiItem = poiItems.get(0);
                        if(poiItem != null) {
                            viewModel.title.set(poiItem.getTitle());
                            // An empty snippet hides the address line instead of showing a blank
                            // one.
                            if(!TextUtils.isEmpty(poiItem.getSnippet())) {
                                viewModel.address.set(poiItem.getSnippet());
                                viewModel.addressVisible.set(true);
                            }else{
                                viewModel.addressVisible.set(false);
                            }
                            LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                            // Distance runs from the last known device location to the POI; a last
                            // location must already exist, since its coordinates are read
                            // directly.
                            AMapLocation aMapLocation = LocationProvider.getLastLocation();
                            LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            String naviDistanceText = AppUtils.formatDistance(AppUtils.calculateDistance(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()), location));
                            viewModel.distanceVisible.set(true);
                            viewModel.distance.set(naviDistanceText);
                            selectedPoi = poiItem;
                            // The call action is shown only when the chosen POI has a phone
                            // number.
                            viewModel.callVisible.set(!TextUtils.isEmpty(selectedPoi.getTel()));
                            viewModel.actionsEnabled.set(true);
                            if(naviButton != null) {
                                naviButton.setEnabled(true);
                            }
                            if(callButton != null) {
                                callButton.setEnabled(true);
                            }
                            if(shareButton != null) {
                                shareButton.setEnabled(true);
                            }
                            viewModel.poiFound.set(true);
                        }else{
                            showFallbackLocation();
                        }
                    }else{
                        showFallbackLocation();
                    }
                }else{
                    showFallbackLocation();
                }
            }else{
                showFallbackLocation();
            }
        }


        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    /**
     * Describes the bare picked point when no usable POI is found. Loading ends, the address and
     * phone are hidden, and call and share are enabled while navigation stays disabled. If latLng
     * is set, a PoiItem with the fixed map-position title and an empty snippet is built so the
     * distance can still be shown.
     */
    public void showFallbackLocation(){
        viewModel.loading.set(false);
        viewModel.callVisible.set(false);
        viewModel.addressVisible.set(false);
        viewModel.distanceVisible.set(false);
        viewModel.actionsEnabled.set(true);
        if(naviButton != null) {
            naviButton.setEnabled(false);
        }
        if(callButton != null) {
            callButton.setEnabled(true);
        }
        if(shareButton != null) {
            shareButton.setEnabled(true);
        }
        if(latLng != null){
            LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
            selectedPoi = new PoiItem("", latLonPoint, "地图上的位置", "");
            LatLonPoint mapLatLon = selectedPoi.getLatLonPoint();
            AMapLocation aMapLocation = LocationProvider.getLastLocation();
            LatLng location = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            String naviDistanceText = AppUtils.formatDistance(AppUtils.calculateDistance(new LatLng(mapLatLon.getLatitude(), mapLatLon.getLongitude()), location));
            viewModel.distanceVisible.set(true);
            viewModel.distance.set(naviDistanceText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Creates a new view model and captures the buttons and loading view; this has to happen
        // before bindData, which writes to all of them.
        FragmentSingleBubbleBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_single_bubble, container, false);

        viewModel = new BubbleViewModel();
        binding.setViewModel(viewModel);
        naviButton = binding.naviButton;
        callButton = binding.callButton;
        shareButton = binding.shareButton;
        loadingView = binding.loadingView;

        LongClickListener listener = new LongClickListener();
        binding.setListener(listener);

        return binding.getRoot();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only latLng is written, so an adapter rebuilt through CREATOR has a null poiSearcher and
     * callback; its bindData then starts no search.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(latLng, i);
    }

    /**
     * Reads the value written by writeToParcel, using LatLng's class loader for the parcelable.
     */
    public LongClickAdapter(Parcel in) {
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
    }

    public class LongClickListener implements BubbleAdapter.OnBubbleClickListener {

        public LongClickListener() {
        }

        @Override
        public void onNaviClick(View view) {
            if (viewModel.actionsEnabled.get() && selectedPoi != null) {
            }
        }

        @Override
        public void onShareClick(View view) {

        }

        @Override
        public void onCallClick(View view) {
            // Dials only the first entry of a semicolon-separated phone string; for "123;456", the
            // dialer opens with tel:123.
            if (viewModel.actionsEnabled.get() && selectedPoi != null && !TextUtils.isEmpty(selectedPoi.getTel())) {
                String tel = "";
                String[] tels = selectedPoi.getTel().split(";");
                if (tels.length > 0) {
                    tel = tels[0];
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tel));
                context.startActivity(intent);
            }
        }
    }

    /**
     * Parcelable factory pairing writeToParcel with the Parcel constructor.
     */
    public static final Parcelable.Creator<LongClickAdapter> CREATOR = new Parcelable.Creator<LongClickAdapter>() {
        @Override
        public LongClickAdapter createFromParcel(Parcel in) {
            return new LongClickAdapter(in);
        }

        @Override
        public LongClickAdapter[] newArray(int size) {
            return new LongClickAdapter[size];
        }
    };

    public interface LongClickCallback {
    }
}
