/*
 * Lists nearby parking lots that sell month cards in a pull-to-refresh list. onCreate takes a
 * location from the "curLocation" intent extra and requests the list at once if both coordinates
 * are non-zero. Otherwise it asks for location permission, and permissionCallback starts location
 * updates whose listener then calls requestParkingList. requestParkingList either fetches the next
 * page by cursor or builds a first-page query, then sends the returned park ids to a second
 * month-card query whose consumers receive this activity and the page. The isRefreshing and
 * isLoadingMore flags decide whether a progress dialog appears and which refresh-layout indicator
 * showParkingList finishes.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.amap.api.location.AMapLocation;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.ParkingDetail;

import app.parking.databinding.ActivityMonthCardServiceBinding;
import core.app.util.AppUtils;
import shared.app.ui.adapter.MonthCardParkingAdapter;
import shared.app.ui.apollo.MonthCardQueryConsumer;
import shared.app.ui.apollo.MonthCardQueryErrorConsumer;
import shared.app.ui.apollo.ParkingListLoadMoreListener;
import shared.app.ui.apollo.ParkingListRefreshListener;
import core.parking.ui.widget.dialog.ConfirmDialog;
import common.biz.core.session.city.AppSession;
import shared.biz.apollo.repository.order.OrderRepository;
import shared.biz.apollo.repository.order.ParkListApi;
import shared.biz.apollo.repository.parking.ParkingApi;
import shared.biz.apollo.repository.parking.ParkingRepository;
import shared.biz.common.core.util.CommonUtils;
import core.support.view.helper.MapBuilder;
import shared.biz.location.LocationChangeListener;
import lib.core.location.LocationProvider;
import core.service.network.http.error.ErrorMessages;
import lib.core.permission.LocationPermissions;
import shared.biz.permission.PermissionCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonthCardServiceActivity extends BaseActivity {
    public ActivityMonthCardServiceBinding binding;

    public ParkingRepository monthCardRepository;
    public OrderRepository orderRepository;

    /**
     * Both stay 0.0 until set from the intent extra or a successful location fix, and they are
     * sent as the "lon" and "lat" strings of the first-page query.
     */
    public double longitude;
    public double latitude;
    /**
     * Replaced after every successful list response; a non-empty value turns load-more on and an
     * empty one turns it off.
     */
    public String nextCursor;

    public static final int defaultStatus = 0;
    /**
     * Public so the refresh and load-more listeners, which receive this activity, can use them;
     * showParkingList and the permission-denial paths reset them to false.
     */
    public boolean isRefreshing;
    public boolean isLoadingMore;
    /**
     * Sent as page_size only in the first-page query, not with a cursor request.
     */
    public String pageSize = "10";

    /**
     * The adapter is built over this same list instance, so showParkingList changes its contents
     * in place and then calls notifyDataSetChanged.
     */
    public List<ParkingDetail> parkingList;

    public MonthCardParkingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMonthCardServiceBinding) DataBindingUtil.setContentView(this, R.layout.activity_month_card_service);

        monthCardRepository = new ParkingRepository();
        orderRepository = new OrderRepository();

        parkingList = new ArrayList<>();
        binding.refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response carries a non-empty cursor.
        binding.refreshLayout.setEnableLoadMore(false);
        MapBuilder.setLinearLayoutManager(1, false, binding.recyclerView);
        // Both listeners are built with the activity itself rather than with separate callbacks.
        binding.refreshLayout.setOnRefreshListener(new ParkingListRefreshListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new ParkingListLoadMoreListener(this));

        // The extra may be missing, in which case location stays null and the coordinates keep
        // their 0.0 defaults.
        AMapLocation location = getIntent().getParcelableExtra("curLocation");
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        // A zero in either coordinate counts as having no location; for example, with no extra
        // both are 0.0, so the permission check runs with request code 1 instead of loading the
        // list.
        if (longitude == 0 || latitude == 0) {
            CommonUtils.checkPermissions(this, LocationPermissions.LOCATION, 1, permissionCallback);
        } else {
            requestParkingList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the location updates that permissionCallback started whenever the screen leaves
        // the foreground.
        LocationProvider.stopLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the code passed to checkPermissions in onCreate.
        CommonUtils.handlePermissionsResult(this, 1, permissions, grantResults, permissionCallback);
    }

    /**
     * On a good fix (non-null, error code 0) it overwrites the coordinates first; on a failed or
     * null fix it keeps the previous values, possibly 0.0, and still requests the list so the
     * screen does not stay blank.
     */
    public LocationChangeListener locationListener = new LocationChangeListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null && location.getErrorCode() == 0) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                requestParkingList();
            } else {
                requestParkingList();
            }
        }
    };

    /**
     * The three granted outcomes all start location updates, which lead to requestParkingList; the
     * two denial outcomes do not request the list.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            LocationProvider.startLocation(MonthCardServiceActivity.this, locationListener);
        }

        @Override
        public void onPartiallyGranted(int i, String[] strings) {
            LocationProvider.startLocation(MonthCardServiceActivity.this, locationListener);
        }

        @Override
        public void onAlreadyGranted() {
            LocationProvider.startLocation(MonthCardServiceActivity.this, locationListener);
        }

        @Override
        public void onPermanentlyDenied(int i, String[] strings) {
            // Finishes a running load-more indicator so it does not keep spinning after permission
            // is refused.
            if (isLoadingMore) {
                binding.refreshLayout.finishLoadMore();
                isLoadingMore = false;
            }
            String permissionStr = CommonUtils.getPermissionNames(strings);
            // The dialog names the refused permissions, and confirming opens the app's settings
            // page before dismissing the dialog.
            AppUtils.showConfirmDialog(MonthCardServiceActivity.this, getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), permissionStr), false, new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            AppUtils.openAppSettings(MonthCardServiceActivity.this);
                            dialog.dismiss();
                        }
                    });
        }

        @Override
        public void onDenied(int i, String[] strings) {
            if (isLoadingMore) {
                binding.refreshLayout.finishLoadMore();
                isLoadingMore = false;
            }
        }
    };

    /**
     * 数据请求
     */
    public final void requestParkingList() {
        // The blocking progress dialog is shown only for a plain load; refresh and load-more
        // already show the refresh layout's own indicator.
        if (!isLoadingMore && !isRefreshing) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        }

        String cursor = null;
        if (!isLoadingMore) {
            cursor = nextCursor;
        }

        String city = AppSession.getInstance().cityInfo.cityCode;
        String lon = String.valueOf(longitude);
        String lat = String.valueOf(latitude);
        ParkingApi parkingApi = AppUtils.getApolloClient().create(ParkingApi.class);
        Observable<Response<ArrayList<ParkingDetail>>> observable;
        // With a cursor only getNearbyNextPage is called; every other filter comes from the query
        // map below.
        if (CommonUtils.isNotEmpty(cursor)) {
            observable = parkingApi.getNearbyNextPage(cursor);
        } else {
            String limit = null;
            // Fixed first-page filters: radius "100000", area_type "2" and page_num "1"; limit and
            // openingType are null, so the emptiness checks leave them out of the map.
            String radius = "100000";
            String openingType = null;
            String areaType = "2";
            String pageNum = "1";
            HashMap<String, String> map = new HashMap<>(9);
            map.put("lon", lon);
            map.put("lat", lat);
            if (CommonUtils.isNotEmpty(limit)) {
                map.put("limit", limit);
            }
            if (CommonUtils.isNotEmpty(radius)) {
                map.put("radius", radius);
            }
            if (CommonUtils.isNotEmpty(pageSize)) {
                map.put("page_size", pageSize);
            }
            if (!TextUtils.isEmpty(openingType)) {
                map.put("opening_type", openingType);
            }
            if (CommonUtils.isNotEmpty(areaType)) {
                map.put("area_type", areaType);
            }
            if (CommonUtils.isNotEmpty(pageNum)) {
                map.put("page_num", pageNum);
            }
            if (CommonUtils.isNotEmpty(city)) {
                map.put("city", city);
            }
            // is_monthcard is always added, so the first-page query is limited to month-card lots.
            map.put("is_monthcard", String.valueOf(true));
            observable = parkingApi.getNearbyParkings(map);
        }

        // The request runs on an IO thread and its results are delivered on the main thread,
        // because both handlers change views.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ArrayList<ParkingDetail>>>() {
                    @Override
                    public void accept(Response<ArrayList<ParkingDetail>> userReqResponseS) throws Exception {
                        if (userReqResponseS.isSuccessful()) {
                            List<ParkingDetail> parkingDetails = userReqResponseS.body();
                            // Joins the non-null, non-empty park ids with commas; for example, ids
                            // A, B and C give "A,B,C".
                            StringBuilder parkIdsBuilder = new StringBuilder();
                            if (CommonUtils.isNotEmptyList(parkingDetails)) {
                                for (int i = 0; i < parkingDetails.size(); i++) {
                                    ParkingDetail parkingDetail = parkingDetails.get(i);
                                    if (parkingDetail != null && CommonUtils.isNotEmpty(parkingDetail.getParkId())) {
                                        parkIdsBuilder.append(parkingDetail.getParkId());
                                        if (i != parkingDetails.size() - 1) {
                                            parkIdsBuilder.append(",");
                                        }
                                    }
                                }
                                String parkingIds = parkIdsBuilder.toString();
                                // car_size is fixed at "0,1", so it is always sent.
                                String carSize = "0,1";
                                HashMap<String, String> map = new HashMap<>();
                                if (CommonUtils.isNotEmpty(parkingIds)) {
                                    map.put("parking_ids", parkingIds);
                                }
                                if (CommonUtils.isNotEmpty(carSize)) {
                                    map.put("car_size", carSize);
                                }
                                // This second request goes through the order client. The progress
                                // dialog is not dismissed on this path, so that is left to the
                                // month-card consumers.
                                AppUtils.getOrderClient().create(ParkListApi.class).queryMonthCards(map).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new MonthCardQueryConsumer(MonthCardServiceActivity.this, parkingDetails),
                                                new MonthCardQueryErrorConsumer(MonthCardServiceActivity.this));
                            } else {
                                // An empty page still goes through showParkingList so that the
                                // indicators finish and the empty layout can show.
                                AppUtils.dismissProgressDialog();
                                showParkingList(null);
                            }
                            // The cursor is read from the list response even when the page was
                            // empty, and it alone decides whether load-more is enabled.
                            nextCursor = ErrorMessages.getCursor(userReqResponseS);
                            if (CommonUtils.isNotEmpty(nextCursor)) {
                                binding.refreshLayout.setEnableLoadMore(true);
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // An HTTP error clears the list state and shows a toast built from the
                            // status code and the server's message.
                            AppUtils.dismissProgressDialog();
                            showParkingList(null);
                            CommonUtils.showToast(MonthCardServiceActivity.this, CommonUtils.buildErrorMessage(userReqResponseS.code(), ErrorMessages.getMessage(userReqResponseS), null));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures end up here. They reset the UI the same way
                        // as an HTTP error, but the toast shows the throwable's message.
                        AppUtils.dismissProgressDialog();
                        showParkingList(null);
                        CommonUtils.showToast(MonthCardServiceActivity.this, CommonUtils.getThrowableMessage(throwable));
                    }
                });
    }

    /**
     * 添加数据至页面
     */
    public final void showParkingList(List<ParkingDetail> newData) {
        // Recreates the list if it was cleared to null.
        if (parkingList == null) {
            parkingList = new ArrayList<>();
        }
        // A null argument leaves the list unchanged but still finishes the indicators and updates
        // visibility below.
        if (newData != null) {
            if (!isRefreshing) {
                parkingList.clear();   // 清空缓存
            }
            parkingList.addAll(newData);
        }

        // Only one flag is reset per call, and refresh is checked first. A plain load re-enables
        // pull-to-refresh.
        if (isRefreshing) {
            binding.refreshLayout.finishRefresh();
            isRefreshing = false;
        } else if (isLoadingMore) {
            binding.refreshLayout.finishLoadMore();
            isLoadingMore = false;
        } else {
            binding.refreshLayout.setEnableRefresh(true);
        }

        // With no items the refresh layout, and the list inside it, is hidden in favour of the
        // empty layout.
        if (!CommonUtils.isNotEmptyList(parkingList)) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            // The adapter is created once, on the first non-empty result, and later calls only
            // notify it of changes.
            if (adapter == null) {
                adapter = new MonthCardParkingAdapter(parkingList);
                adapter.onItemClickListener = new MonthCardParkingAdapter.OnItemClickListener() {
                };
                binding.recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    /**
     * This handler and onSearchTvClcick both open the same search screen.
     */
    public void onSearchParkingClick(View view) {
        startActivity(new Intent(MonthCardServiceActivity.this, MonthCardServiceSearchActivity.class));
    }

    public void onSearchTvClcick(View view) {
        startActivity(new Intent(MonthCardServiceActivity.this, MonthCardServiceSearchActivity.class));
    }
}
