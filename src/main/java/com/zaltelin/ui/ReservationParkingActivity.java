/*
 * Shows parking lots near the user's location so one can be reserved. On each resume the activity
 * asks for location, and permissionCallback starts location updates for locationListener. The
 * listener stores the fix, shows its address, then calls loadSelectedParking to fill the
 * highlighted card and loadParkings to fill the paged list. loadParkings pages with pageCursor and
 * merges each page into parkingList, and parkingAdapter shows that list. If GPS is off or
 * permission is refused, showLocationDialog offers the matching settings screen; on cancel it
 * replaces the location with fixed coordinates and loads with them. Tapping a list item opens the
 * order screen when signed in, and the login flow otherwise.
 */
package com.zaltelin.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.base.BaseActivity;

import app.common.support.util.CommonUtils;
import app.core.api.model.Parking;
import app.core.api.service.reservation.ParkingApi;
import app.core.api.service.reservation.ParkingRepository;
import app.core.api.util.ParkingUtils;
import app.core.location.LocationListener;
import app.core.location.LocationPermissionHelper;
import app.core.network.response.paging.PagingHelper;
import app.core.user.account.session.UserSessionManager;
import lib.app.account.login.LoginNavigator;
import app.main.base.permission.PermissionCallback;
import app.parking.databinding.ReservationParkingBinding;
import app.parking.ui.BackClickListener;
import app.main.ui.LoadMoreListener;
import app.main.ui.LocationReadyCallback;
import app.main.ui.NavigateClickListener;
import app.main.ui.ReserveClickListener;
import app.main.ui.adapter.ParkingListAdapter;
import app.main.ui.widget.dialog.ConfirmDialog;
import app.main.util.AppHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预约搜索停车场界面
 */
public class ReservationParkingActivity extends BaseActivity {

    /**
     * Last fix handed to locationListener, stored even when it is not valid; loadParkings and
     * loadSelectedParking read its city code and coordinates, so it must be set before either
     * runs.
     */
    public AMapLocation location;

    public ReservationParkingBinding binding;

    public ParkingListAdapter parkingAdapter;
    /**
     * Cursor for the next page, taken from the last successful search response; when it is empty,
     * loadParkings turns load-more off.
     */
    public String pageCursor;
    /**
     * While true, loadParkings returns at once instead of queueing a second request, and
     * mergeParkings appends to the list instead of replacing it. The success handler resets it to
     * false after finishing the load-more animation.
     */
    public boolean loading;
    /**
     * Results accumulated across pages. mergeParkings creates it lazily, and parkingAdapter is
     * given this same list object, so each merge changes what the adapter shows on its next
     * notify.
     */
    public List<Parking> parkingList;
    public ParkingRepository parkingRepository;
    /**
     * Parking shown in parkingCard; loadSelectedParking replaces it only when a response carries a
     * non-null body.
     */
    public Parking selectedParking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reservation_parking);
        binding.titleBar.titleText.setText("预约停车场");
        binding.titleBar.backButton.setOnClickListener(new BackClickListener(this));

        binding.parkingRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        parkingAdapter = new ParkingListAdapter(this);
        // Field initializers run before onCreate, so itemClickListener already exists when it is
        // handed to the adapter here.
        parkingAdapter.itemClickListener = itemClickListener;
        binding.parkingRecyclerView.setAdapter(parkingAdapter);

        // Pull-to-refresh stays off. Load-more also starts off, and loadParkings turns it on only
        // after a response carries a non-empty next cursor.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        binding.parkingCard.navigateButton.setOnClickListener(new NavigateClickListener(this));

        binding.parkingCard.reserveButton.setOnClickListener(new ReserveClickListener(this));

        parkingRepository = new ParkingRepository();

        AppHelper.trackPage(this, "parking_reservation_index");
    }

    public void onLocationClick(View view) {
        // Request code 1 matches the code onRequestPermissionsResult passes on, so the permission
        // answer reaches permissionCallback.
        AppHelper.requestLocation(this, 1, new LocationReadyCallback
                (this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CommonUtils.handlePermissionResult(this, 1, permissions, grantResults, permissionCallback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Location is requested on every resume, so coming back from the GPS or app settings
        // screen opened by showLocationDialog tries again with the new state.
        AppHelper.requestLocation(this, 1, new LocationReadyCallback
                (this));
    }

    public void onSearchClick(View view) {
        Intent intent = new Intent(this, ReservationSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Searches around the current location. reset drops the existing results first and asks for
     * the first page; otherwise the page at pageCursor is asked for. A progress dialog is shown
     * here and hidden by both the success and the error consumer.
     */
    @SuppressLint("CheckResult")
    public final void loadParkings(final String keyword, final boolean reset) {

        // A second call while a page is still loading is dropped rather than stacked.
        if (loading)
            return;

        AppHelper.showProgress(ReservationParkingActivity.this, getResources().getString
                (R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

        // keyword is null when called from the location listener or the dialog. City code and
        // coordinates come from location, and the numeric and boolean arguments are passed as they
        // stand. reset sends a null cursor so the search starts from the first page.
        parkingRepository.searchParkings(keyword, location.getCityCode(), location.getLongitude(), location.getLatitude(),
                30000, 50, true, reset ? null : pageCursor, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A non-2xx HTTP status arrives in this consumer as an unsuccessful
                        // Response; the second consumer only receives thrown errors.
                        Response response = (Response) o;
                        AppHelper.hideProgress();

                        if (response.isSuccessful()) {
                            // The cursor is stored before merging so the next load-more asks for
                            // the page after this one.
                            pageCursor = PagingHelper.getNextCursor(response);
                            List<Parking> parkings = (List<Parking>) response.body();
                            mergeParkings(parkings, reset);
                            // An empty cursor turns load-more off on both the layout and the
                            // adapter; any other cursor turns it on for both.
                            if (ParkingUtils.isEmpty(pageCursor)) {
                                binding.refreshLayout.setEnableLoadMore(false);
                                parkingAdapter.loadMoreEnabled = false;
                            } else {
                                binding.refreshLayout.setEnableLoadMore(true);
                                parkingAdapter.loadMoreEnabled = true;
                            }

                            // The empty view replaces the list when the merged list has no rows,
                            // e.g. a reset search whose first page comes back empty.
                            if (ParkingUtils.isNotEmpty(parkingList)) {
                                binding.emptyView.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.emptyView.setVisibility(View.VISIBLE);
                                binding.refreshLayout.setVisibility(View.GONE);
                            }

                            // After a load-more page the list keeps its scroll position; after any
                            // other load it jumps back to the first row.
                            boolean scrollToTop = false;
                            if (loading) {
                                binding.refreshLayout.finishLoadMore();
                                loading = false;
                                scrollToTop = false;
                            } else {
                                scrollToTop = true;
                            }

                            if (parkingAdapter != null) {

                                // The adapter gets the same coordinates the search was run with.
                                parkingAdapter.currentPosition = new LatLng(location.getLatitude(), location
                                        .getLongitude());
                                parkingAdapter.parkingList = parkingList;
                                parkingAdapter.notifyDataSetChanged();
                                if (scrollToTop) {
                                    binding.parkingRecyclerView.scrollToPosition(0);
                                }
                            }

                        } else {
                            try {
                                // Reading errorBody() can throw IOException. In that case the
                                // error is only logged and no toast is shown.
                                String errorMessage = ParkingUtils.parseErrorMessage(response.code(), response.errorBody().string(), null);
                                ParkingUtils.showToast(ReservationParkingActivity.this, errorMessage);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable error = (Throwable) o;
                        AppHelper.hideProgress();

                        // ParkingUtils turns the thrown error into the toast text; the list and
                        // cursor are left as they were.
                        String errorMsg = ParkingUtils.getErrorMessage(error);
                        ParkingUtils.showToast(ReservationParkingActivity.this, errorMsg);
                    }
                });

    }

    /**
     * Fetches the parking linked to the signed-in user's telephone and fills parkingCard. An
     * unsuccessful status or a thrown error hides the card, while a successful response with an
     * empty body leaves the card as it was.
     */
    @SuppressLint("CheckResult")
    public final void loadSelectedParking() {
        String telephone = UserSessionManager.getInstance().telephone;
        Retrofit retrofit = AppHelper.getRetrofit();
        HashMap<String, String> params = new HashMap<>(1);
        params.put("telephone", telephone);
        retrofit.create(ParkingApi.class).getSelectedParking(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response r = (Response) o;
                        if (r.isSuccessful()) {
                            Parking parking = (Parking) r.body();
                            if (parking != null) {
                                selectedParking = parking;
                                binding.parkingCardContainer.setVisibility(View.VISIBLE);
                                binding.parkingCard.nameText.setText(selectedParking.getParkingName());
                                binding.parkingCard.addressText.setText(selectedParking.getParkingAddress());
                                // The parking's coordinates arrive as strings and are parsed here,
                                // so a non-numeric value throws inside this consumer. The distance
                                // runs from this lot to the current fix, and AppHelper formats it.
                                LatLng curPosition = new LatLng(Double.parseDouble(selectedParking.getLatitude()), Double.parseDouble(parking.getLongitude()));
                                LatLng targetPosition = new LatLng(location.getLatitude(), location.getLongitude());
                                double dist = AppHelper.calculateDistance(curPosition, targetPosition);
                                String distStr = AppHelper.formatDistance(dist);
                                binding.parkingCard.distanceText.setText(distStr);

                                // There are three outcomes. If the lot has a price and is
                                // reservable, the price shows and reserve is enabled. If it has a
                                // price but is not reservable, or has no price at all, the status
                                // text shows instead and reserve is disabled.
                                if (parking.getPriceInfo() != null) {
                                    // 可在线下单
                                    if (parking.isReservable()) {
                                        binding.parkingCard.priceText.setVisibility(View.VISIBLE);
                                        binding.parkingCard.priceUnitText.setVisibility(View.VISIBLE);
                                        binding.parkingCard.priceText.setText("¥" + CommonUtils.formatPrice(parking.getPriceInfo().getAmount()));
                                        binding.parkingCard.reserveButton.setEnabled(true);
                                        binding.parkingCard.statusText.setVisibility(View.GONE);
                                    } else {
                                        binding.parkingCard.priceText.setVisibility(View.GONE);
                                        binding.parkingCard.priceUnitText.setVisibility(View.GONE);
                                        binding.parkingCard.statusText.setVisibility(View.VISIBLE);
                                        binding.parkingCard.statusText.setText("敬请期待");
                                        binding.parkingCard.reserveButton.setEnabled(false);
                                    }
                                } else {  // 停车场没有定价
                                    binding.parkingCard.priceText.setVisibility(View.GONE);
                                    binding.parkingCard.priceUnitText.setVisibility(View.GONE);
                                    binding.parkingCard.statusText.setVisibility(View.VISIBLE);
                                    binding.parkingCard.statusText.setText("敬请期待");
                                    binding.parkingCard.reserveButton.setEnabled(false);
                                }
                            }
                        } else {
                            binding.parkingCardContainer.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        binding.parkingCardContainer.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * clear empties the list first. A non-null result then also empties it unless loading is true,
     * so only a load-more page is appended. For example, 50 rows plus a 50-row page gives 100
     * while loading, or 50 otherwise. A null result adds nothing.
     */
    private void mergeParkings(List<Parking> result, boolean clear) {
        if (parkingList == null)
            parkingList = new ArrayList<Parking>();

        if (clear)
            parkingList.clear();

        if (result != null) {
            if (!loading) {
                parkingList.clear();
            }
            parkingList.addAll(result);
        }
    }

    /**
     * toSettings picks the GPS settings screen (true) or the app settings screen (false) for the
     * positive button.
     */
    public final void showLocationDialog(final boolean toSettings, String message) {
        // toSettings chooses the GPS settings screen (true) or the app settings screen (false) for
        // the positive button.
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.Dialog, message, "去开启", "取消",
                new ConfirmDialog.PositiveCallback() {

                    @Override
                    public void onPositive() {
                        if (toSettings) {
                            AppHelper.openGpsSettings(ReservationParkingActivity.this);
                        } else {
                            AppHelper.openAppSettings(ReservationParkingActivity.this);
                        }
                    }

                }, new ConfirmDialog.NegativeCallback() {

            @Override
            public void onNegative() {
                // On cancel, an existing fix object is overwritten with a fixed city code and
                // coordinates, the label shows a fixed place name, and both loads run as if the
                // user were there. If no fix has arrived yet, cancel does nothing.
                if (location != null) {
                    location.setCityCode("371700");
                    location.setLongitude(115.479646);
                    location.setLatitude(35.234309);

                    binding.locationText.setText("菏泽市政府");
                    loadSelectedParking();
                    loadParkings(null, true);
                }
            }
        });

        dialog.show();
    }

    /**
     * A valid fix updates the address label and reloads both the card and the list. An invalid fix
     * loads nothing, and shows the GPS dialog only when GPS is switched off.
     */
    public LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(AMapLocation l) {
            location = l;
            if (AppHelper.isLocationValid(l)) {
                String address = location.getAddress();
                binding.locationText.setText(address);

                loadSelectedParking();
                loadParkings(null, true);
            } else {
                // gps错误说明
                if (!AppHelper.isGpsEnabled(ReservationParkingActivity.this)) {
                    showLocationDialog(true, getResources().getString(R.string.gpsState));
                }
            }
        }

    };

    /**
     * A signed-in user goes to the order screen. The "parkingId" extra carries the parking's
     * getParkId value, the same extras the search screen sends.
     */
    public ParkingListAdapter.ItemClickListener itemClickListener = new ParkingListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(Parking parking) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                LoginNavigator.getInstance().startLogin(ReservationParkingActivity.this);
            } else {
                Intent intent = new Intent(ReservationParkingActivity.this, ReservationOrderPayActivity.class);
                intent.putExtra("parkingId", parking.getParkId());
                intent.putExtra("parkingName", parking.getParkingName());
                intent.putExtra("parkingAddress", parking.getParkingAddress());
                startActivity(intent);
            }
        }
    };

    /**
     * All three grant callbacks start location updates for locationListener. Denial and refusal
     * both mark request 1 as denied and offer the app settings screen.
     */
    public final PermissionCallback permissionCallback = new PermissionCallback() {

        @Override
        public void onGranted() {
            LocationPermissionHelper.startLocation(ReservationParkingActivity.this, locationListener);
        }

        @Override
        public void onPermissionsGranted(int requestCode, String[] priorityPermissions) {
            LocationPermissionHelper.startLocation(ReservationParkingActivity.this, locationListener);
        }

        @Override
        public void onRequestGranted() {
            LocationPermissionHelper.startLocation(ReservationParkingActivity.this, locationListener);
        }

        @Override
        public void onPermissionsDenied(int requestCode, String[] priorityPermissions) {
            AppHelper.markPermissionDenied(1);
            showLocationDialog(false, getResources().getString(R.string.location_permission_prompt));
        }

        @Override
        public void onPermissionsRefused(int requestCode, String[] priorityPermissions) {
            AppHelper.markPermissionDenied(1);
            showLocationDialog(false, getResources().getString(R.string.location_permission_prompt));
        }

    };

}
