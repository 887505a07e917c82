/*
 * Lists shared parking spaces around the user's position, with keyword search and cursor paging
 * through ShareParkingRepository. Every onResume, and a tap on the location control, requests
 * location permission; the result goes through PermissionHelper to permissionCallback, which
 * either starts location updates or shows a dialog leading to app settings. Each valid fix reloads
 * the list, while an invalid fix with GPS off, or a cancelled dialog, takes its own branch, the
 * latter loading with a fixed position. loadParkings shares nextCursor, parkings and loadingMore
 * with its callbacks and feeds the adapter created in onCreate.
 */
package com.zaltelin.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import lib.app.config.state.AppState;
import project.app.core.permission.PermissionCallback;
import app.parking.databinding.ActivityShareParkingBinding;
import core.app.util.AppUtils;
import project.app.view.ShareParkingBackClickListener;
import project.app.view.ShareParkingLoadListener;
import project.app.view.ShareParkingPermissionListener;
import project.app.view.ShareParkingSearchListener;
import project.app.view.ShareParkingStatusConsumer;
import project.app.view.ShareParkingStatusErrorConsumer;
import project.app.view.ShareParkingTextWatcher;
import project.app.view.adapter.ShareParkingAdapter;
import core.app.ui.widget.dialog.ConfirmDialog;
import project.common.core.model.ShareParkingSpace;
import common.net.api.service.account.AccountService;
import project.common.core.service.share.ShareParkingRepository;
import core.biz.common.base.util.CommonUtils;
import lib.common.location.LocationHelper;
import app.core.location.LocationListener;
import project.common.network.page.PageUtils;
import project.toolkit.permission.request.PermissionHelper;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareParkingActivity extends BaseActivity {

    public ActivityShareParkingBinding binding;
    /**
     * While true, loadParkings returns without making a request; its callbacks reset it to false
     * after ending the load-more footer.
     */
    public boolean loadingMore;
    public String nextCursor, keyword;
    public ShareParkingAdapter adapter;
    public ShareParkingRepository repository;
    /**
     * Created on the first successful response and then handed to the adapter by reference, so it
     * stays null until a page arrives.
     */
    public List<ShareParkingSpace> parkings;
    /**
     * An anonymous implementation with no members of its own, set on the adapter in onCreate.
     */
    public ShareParkingAdapter.ItemListener itemListener = new ShareParkingAdapter.ItemListener() {

    };
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Receives fixes from LocationHelper.startLocation; each fix is stored in location first, so
     * later reloads and the dialog's cancel path use it.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            location = aMapLocation;
            // A valid fix reloads from the first page with no keyword; an invalid fix only prompts
            // when GPS is off and is otherwise ignored.
            if (AppUtils.isLocationValid(aMapLocation))
                loadParkings(null, true);
            else {
                boolean locationEnabled = AppUtils.isGpsEnabled(ShareParkingActivity.this);
                if (!locationEnabled) {
                    String tip = getResources().getString(R.string.gpsState);
                    showLocationDialog(true, tip);
                }
            }
        }
    };
    public AMapLocation location;

    /**
     * showGpsDialog picks the confirm target: true opens GPS settings from the invalid-fix path,
     * false opens app settings from the two permission-denied paths.
     */
    public final void showLocationDialog(boolean showGpsDialog, String dialogMsg) {
        ConfirmDialog dialog = new ConfirmDialog(this, R.style.Dialog, dialogMsg,
                "去开启", "取消", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (showGpsDialog)
                    AppUtils.openGpsSettings(ShareParkingActivity.this);
                else
                    AppUtils.openAppSettings(ShareParkingActivity.this);
            }
        }, new ConfirmDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                // 未开启定位时使用默认位置加载
                AMapLocation currentLocation = location;
                // With no stored fix, for example when permission was denied before any update,
                // cancel just closes the dialog and nothing is loaded.
                if (currentLocation != null) {
                    // The stored fix object itself is overwritten with a fixed city code and
                    // coordinates, so later reloads, load-more included, reuse this position until
                    // a new fix replaces location.
                    currentLocation.setCityCode("371700");
                    location.setLongitude(115.479646);
                    location.setLatitude(35.234309);
                    loadParkings(null, true);
                }
            }
        });
        dialog.show();
    }

    /**
     * Each of the three granted outcomes starts location updates with locationListener; both
     * denied outcomes record the denial and show the dialog that opens app settings.
     */
    public final PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onAlreadyGranted() {
            LocationHelper.startLocation(
                    ShareParkingActivity.this, locationListener);
        }

        @Override
        public void onGrantedResult(int requestCode, String[] perms) {
            LocationHelper.startLocation(ShareParkingActivity.this, locationListener);
        }

        @Override
        public void onDenied(int requestCode, String[] perms) {
            AppUtils.markPermissionDenied(1);
            String tip = getResources().getString(R.string.location_permission_prompt);
            int defaultCode = ShareParkingActivity.DEFAULT_CODE;
            showLocationDialog(false, tip);
        }

        @Override
        public void onGranted() {
            LocationHelper.startLocation(ShareParkingActivity.this,
                    locationListener);
        }

        @Override
        public void onDeniedForever(int requestCode, String[] perms) {
            AppUtils.markPermissionDenied(1);
            String tip = getResources().getString(R.string.location_permission_prompt);
            int defaultCode = ShareParkingActivity.DEFAULT_CODE;
            showLocationDialog(false, tip);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityShareParkingBinding) DataBindingUtil.setContentView(this, R.layout.activity_share_parking);
        binding.titleBar.titleText.setText("共享车位");
        binding.titleBar.backButton.setOnClickListener(new ShareParkingBackClickListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter exists from here on, so the null check in the success path of loadParkings
        // passes once onCreate has run.
        adapter = new ShareParkingAdapter(this);
        adapter.itemListener = itemListener;
        binding.recyclerView.setAdapter(adapter);
        SmartRefreshLayout srl = binding.refreshLayout;
        // Both gestures start off; loadParkings enables load-more only while a next cursor exists.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new ShareParkingLoadListener(this));
        binding.searchView.setEditTextListener(new ShareParkingSearchListener(this));
        binding.searchView.addTextChangedListener(new ShareParkingTextWatcher(this));
        repository = new ShareParkingRepository();
        // The account status request runs only while AppState reports it unchecked; results and
        // errors go to the two ShareParkingStatus consumers.
        if (!AppState.getInstance().statusChecked) {
            AppUtils.getRetrofit().create(AccountService.class).queryStatus().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    new ShareParkingStatusConsumer(this), new ShareParkingStatusErrorConsumer(this));
        }
        AppUtils.onEvent(this, "staggered_time_sharing_list");
    }

    public void onLocationClick(View view) {
        // Same permission request as onResume with request code 1, so a tap restarts the flow that
        // ends in loadParkings.
        AppUtils.requestLocationPermission(this, 1, new ShareParkingPermissionListener(this));
    }

    @SuppressLint("CheckResult")
    public final void loadParkings(String keyword, boolean refresh) {
        // The progress dialog and the request both happen only while loadingMore is false.
        if (!loadingMore) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading),
                    false, null);
            repository.getShareParkings(keyword, location.getCityCode(), location.getLongitude(), location.getLatitude(),
                    30000, 50, false, refresh ? null : nextCursor, true).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Response response = (Response) o;
                            AppUtils.dismissProgressDialog();
                            if (response.isSuccessful()) {
                                nextCursor = PageUtils.getNextCursor(response);
                                List<ShareParkingSpace> newParkings = (List<ShareParkingSpace>) response.body();
                                if (parkings == null)
                                    parkings = new ArrayList<>();
                                // Example: with 10 items held, refresh false and loadingMore still
                                // false, a body of 5 clears the list at the second check and
                                // leaves those 5; only a response that finds loadingMore true
                                // appends to the old items. A null body after refresh leaves the
                                // list empty.
                                if (refresh) {
                                    parkings.clear();
                                }
                                if (newParkings != null) {
                                    if (!loadingMore)
                                        parkings.clear();
                                    parkings.addAll(newParkings);
                                }
                                // Load-more stays available only while the server returns a
                                // cursor; without one the adapter is told to show its no-more
                                // marker.
                                if (CommonUtils.hasText(nextCursor)) {
                                    binding.refreshLayout.setEnableLoadMore(true);
                                    adapter.showNoMore = false;
                                } else {
                                    binding.refreshLayout.setEnableLoadMore(false);
                                    adapter.showNoMore = true;
                                }
                                // An empty result, including a null body on the first page, hides
                                // the list and shows the empty view instead.
                                if (CommonUtils.isNotEmpty(parkings)) {
                                    binding.refreshLayout.setVisibility(View.VISIBLE);
                                    binding.emptyView.setVisibility(View.GONE);
                                } else {
                                    binding.refreshLayout.setVisibility(View.GONE);
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                }
                                // A fresh page jumps back to the top, while an appended page keeps
                                // the user's scroll position.
                                boolean scrollToTop = true;
                                if (loadingMore) {
                                    binding.refreshLayout.finishLoadMore();
                                    loadingMore = false;
                                    scrollToTop = false;
                                }
                                if (adapter != null) {
                                    // The adapter gets the position used for this request,
                                    // latitude first as LatLng takes it, together with the same
                                    // list object held in parkings.
                                    adapter.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                                    adapter.list = parkings;
                                    adapter.notifyDataSetChanged();
                                    if (scrollToTop)
                                        binding.recyclerView.scrollToPosition(0);
                                }
                            } else {
                                try {
                                    // The error body is read as text for parseErrorMessage; an
                                    // IOException while reading is only printed, and the load-more
                                    // footer is still reset afterwards.
                                    CommonUtils.showToast(ShareParkingActivity.this, CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (loadingMore) {
                                    binding.refreshLayout.finishLoadMore();
                                    loadingMore = false;
                                }
                            }
                        }
                    }, new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Network or parsing failures land here; the dialog is closed and the
                            // footer reset so another load-more can start.
                            Throwable throwable = (Throwable) o;
                            AppUtils.dismissProgressDialog();
                            CommonUtils.showToast(ShareParkingActivity.this, CommonUtils.getErrorMessage(throwable));
                            if (loadingMore) {
                                binding.refreshLayout.finishLoadMore();
                                loadingMore = false;
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, so returning from the settings screens opened by the dialog
        // reruns the permission check and, if granted, starts location again.
        AppUtils.requestLocationPermission(this, 1, new ShareParkingPermissionListener(this));
    }

    public void onSearchClick(View view) {
        startActivity(new Intent(this, ReservationSearchActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are forwarded with request code 1 whatever requestCode arrives, routing every
        // outcome to permissionCallback.
        PermissionHelper.handleRequestResult(this, 1, permissions, grantResults,
                permissionCallback);
    }
}
