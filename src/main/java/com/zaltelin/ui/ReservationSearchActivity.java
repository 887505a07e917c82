/*
 * Lets the user search for reservable parking lots and keeps a history of the lots they picked.
 * onStart rebuilds the history list from the greenDAO table, newest first, and adds a clear-all
 * row at the end. Tapping a history row either copies its name into the search box or, for the
 * clear-all row, opens ClearHistoryDialog. Picking a result updates or inserts its history row,
 * keeping at most ten, then opens the order screen or the login flow. Location is requested once
 * in onCreate; this class's listener only keeps the fix and prompts when GPS is off.
 */
package com.zaltelin.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.db.ApolloSessionManager;
import com.rallenex.biz_apollo.db.ReserveSearchHistoryEntity;
import com.rallenex.biz_apollo.db.dao.DaoSession;
import com.rallenex.biz_apollo.db.dao.ReserveSearchHistoryEntityDao;

import app.common.support.util.CommonUtils;
import app.core.api.model.Parking;
import app.core.api.service.reservation.ParkingRepository;
import app.core.api.util.ParkingUtils;
import app.core.location.LocationListener;
import app.core.location.LocationPermissionHelper;
import lib.app.account.login.LoginNavigator;
import app.main.base.model.SearchHistoryItem;
import app.main.base.permission.PermissionCallback;
import app.parking.databinding.ReservationSearchBinding;
import app.main.ui.ClearClickListener;
import app.main.ui.SearchInputTouchListener;
import app.main.ui.SearchLocationReadyCallback;
import app.main.ui.SearchTextWatcher;
import app.main.ui.ShowKeyboardRunnable;
import app.main.ui.adapter.HistoryAdapter;
import app.main.ui.adapter.ParkingListAdapter;
import app.main.ui.widget.dialog.ConfirmDialog;
import app.main.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReservationSearchActivity extends BaseActivity {

    public ReservationSearchBinding binding;
    /**
     * Rows for the history list, rebuilt on every onStart. When any history exists, the last row
     * is the clear-all entry.
     */
    public ArrayList<SearchHistoryItem> historyItems = new ArrayList<>();

    public ArrayList<Parking> parkingResults = new ArrayList<>();
    public ParkingListAdapter resultAdapter;
    /**
     * Makes the search-text visibility check in onStart run on the first start only.
     */
    public boolean firstStart = true;

    /**
     * Runs ShowKeyboardRunnable 100 ms after onCreate.
     */
    public Handler handler = new Handler();
    /**
     * Last fix from locationListener, stored even when not valid. The dialog's cancel button may
     * overwrite it with fixed coordinates.
     */
    public AMapLocation location;

    public ParkingRepository repository;
    /**
     * Set in onCreate, which runs before onStart, so the history query and every click handler can
     * rely on it.
     */
    public DaoSession daoSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = new ParkingRepository();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reservation_search);
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        binding.searchInput.setOnTouchListener(new SearchInputTouchListener(this));

        binding.resultRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The touch listener hides the keyboard and returns false, so scrolling and clicks on both
        // lists still go through.
        binding.resultRecyclerView.setOnTouchListener(hideKeyboardListener);
        binding.historyListView.setOnTouchListener(hideKeyboardListener);

        binding.resultRecyclerView.setVisibility(View.GONE);

        binding.historyListView.setOnItemClickListener(historyClickListener);

        binding.clearButton.setOnClickListener(new ClearClickListener(this));

        daoSession = ApolloSessionManager.getInstance().getDaoSession();
        handler.postDelayed(new ShowKeyboardRunnable(this), 100);

        // Request code 1 matches onRequestPermissionsResult, so the answer reaches
        // permissionCallback.
        AppHelper.requestLocation(this, 1, new SearchLocationReadyCallback
                (this));

        AppHelper.trackPage(this, "parking_reservation_search");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden when the screen is destroyed; a failure there is only logged by
        // hideKeyboard.
        hideKeyboard();
    }

    @Override
    public void onStart() {
        super.onStart();

        historyItems.clear();
        QueryBuilder<ReserveSearchHistoryEntity> builder = daoSession.getReserveSearchHistoryEntityDao().queryBuilder();
        // Newest first: rows saved at times 5, 9 and 7 are listed as 9, 7, 5.
        builder.orderDesc(ReserveSearchHistoryEntityDao.Properties.SearchTime);

        try {
            for (ReserveSearchHistoryEntity historyEntity : builder.list()) {
                SearchHistoryItem item = new SearchHistoryItem();
                item.searchName = historyEntity.getSearchName();
                // Null ids become empty strings, so every history item has non-null parkingId and
                // parkId values.
                if (historyEntity.getParkingId() == null) {
                    item.parkingId = "";
                } else {
                    item.parkingId = historyEntity.getParkingId();
                }
                if (historyEntity.getParkId() == null) {
                    item.parkId = "";
                } else {
                    item.parkId = historyEntity.getParkId();
                }
                historyItems.add(item);
            }

            // 最后一列，“清除记录”
            if (historyItems.size() > 0) {
                SearchHistoryItem item = new SearchHistoryItem();
                item.searchName = getResources().getString(R.string.clear_all_input_history);
                item.clearAll = false;
                item.parkId = "";
                item.parkingId = "";
                historyItems.add(item);
            }

            BaseAdapter adapter = new HistoryAdapter(ReservationSearchActivity.this, historyItems);
            binding.historyListView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // On the first start only, the history list is made visible when the search box
            // already holds text; later starts leave visibility alone.
            if (firstStart) {
                firstStart = false;
                String inputString = binding.searchInput.getText().toString();
                if (!ParkingUtils.isEmpty(inputString)) {
                    binding.historyListView.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CommonUtils.handlePermissionResult(this, 1, permissions, grantResults, permissionCallback);
    }

    public View.OnTouchListener hideKeyboardListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyboard();
            return false;
        }
    };

    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public AdapterView.OnItemClickListener historyClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Positions past the end of historyItems are ignored.
            if (position >= historyItems.size()) {
                return;
            }
            SearchHistoryItem item = historyItems.get(position);

            final String inputString = item.searchName;

            // The clear-all row is recognised by its text, so any row whose name equals that
            // string also opens the clear dialog.
            if (!inputString.equals(getResources()
                    .getString(R.string.clear_all_input_history))) {

                binding.searchInput.setText(inputString);

                // The cursor is moved to the end of the text only for names of up to 100
                // characters.
                if (inputString.length() <= 100) {
                    binding.searchInput.setSelection(inputString.length());
                }

                hideKeyboard();

            } else {

                Dialog clearDialog = new ClearHistoryDialog(ReservationSearchActivity.this, R.style.Dialog);

                if (!clearDialog.isShowing()) {
                    clearDialog.show();
                }
            }
        }
    };

    /**
     * Asks before wiping all history; touching outside does not dismiss it. On confirm it empties
     * historyItems, hides the list and deletes every stored row. Cancel only dismisses.
     */
    public class ClearHistoryDialog extends Dialog {
        public Context context;

        public ClearHistoryDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
            this.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_dialog_textview);

            TextView contentTip = (TextView) findViewById(R.id.contentTip);
            contentTip.setText(R.string.clear_all_input_history);
            AppHelper.applyDialogTextStyle(context, contentTip);

            Button sureBtn = (Button) findViewById(R.id.sureBtn);
            sureBtn.setText(R.string.ok_label);

            Button cancelBtn = (Button) findViewById(R.id.cancelBtn);
            cancelBtn.setText(R.string.cancel_label);

            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    historyItems.clear();
                    binding.historyListView.setVisibility(View.GONE);
                    daoSession.getReserveSearchHistoryEntityDao().deleteAll();
                }
            });

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Same prompt as the parking screen, but on cancel it only overwrites an existing fix with
     * fixed coordinates; it does not update a label or load anything.
     */
    public final void showLocationDialog(final boolean toSettings, String message) {
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.Dialog, message, "去开启", "取消",
                new ConfirmDialog.PositiveCallback() {

                    @Override
                    public void onPositive() {
                        if (toSettings) {
                            AppHelper.openGpsSettings(ReservationSearchActivity.this);
                        } else {
                            AppHelper.openAppSettings(ReservationSearchActivity.this);
                        }
                    }

                }, new ConfirmDialog.NegativeCallback() {

            @Override
            public void onNegative() {
                if (location != null) {
                    location.setCityCode("371700");
                    location.setLongitude(115.479646);
                    location.setLatitude(35.234309);
                }
            }
        });

        dialog.show();
    }

    /**
     * The fix is kept for later use. When it is invalid, the GPS dialog shows only if GPS is
     * switched off.
     */
    public LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(AMapLocation l) {
            location = l;

            if (!AppHelper.isLocationValid(l)) {
                // gps错误说明
                if (!AppHelper.isGpsEnabled(ReservationSearchActivity.this)) {
                    showLocationDialog(true, getResources().getString(R.string.gpsState));
                }
            }
        }

    };

    /**
     * All three grant callbacks start location updates. Denial and refusal both mark request 1 as
     * denied and offer the app settings screen.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {

        @Override
        public void onGranted() {
            LocationPermissionHelper.startLocation(ReservationSearchActivity.this, locationListener);
        }

        @Override
        public void onPermissionsGranted(int requestCode, String[] priorityPermissions) {
            LocationPermissionHelper.startLocation(ReservationSearchActivity.this, locationListener);
        }

        @Override
        public void onRequestGranted() {
            LocationPermissionHelper.startLocation(ReservationSearchActivity.this, locationListener);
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

    /**
     * Rows are matched by parking name. A match gets the new ids and the current time, so it moves
     * to the top on the next onStart. Otherwise a new row is inserted, and if exactly ten rows
     * already exist the oldest is deleted first, which keeps ten. For example, ten rows plus a new
     * name leaves ten rows, with the oldest gone.
     */
    public ParkingListAdapter.ItemClickListener parkingClickListener = new ParkingListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(Parking parking) {
            String name = parking.getParkingName();

            DaoSession daoSession = ReservationSearchActivity.this.daoSession;
            ReserveSearchHistoryEntityDao dao = daoSession.getReserveSearchHistoryEntityDao();
            QueryBuilder builder1 = dao.queryBuilder();
            // Sorted oldest first, so when the table is full, index 0 is the row removed.
            List<ReserveSearchHistoryEntity> historyList = builder1.orderAsc(ReserveSearchHistoryEntityDao
                    .Properties.SearchTime).list();

            boolean canInsert = true;

            for (ReserveSearchHistoryEntity searchEntity : historyList) {
                if (name.equals(searchEntity.getSearchName())) {
                    searchEntity.setParkingId(parking.getParkingId());
                    searchEntity.setParkId(parking.getParkId());
                    searchEntity.setSearchTime(System
                            .currentTimeMillis());
                    dao.update(searchEntity);
                    canInsert = false;
                    break;
                }
            }

            if (canInsert) {
                if (historyList.size() == 10) {
                    ReserveSearchHistoryEntity smallest = historyList.get(0);
                    dao.delete(smallest);
                }

                // 将用户当前点下的搜索记录插入数据库中
                ReserveSearchHistoryEntity newEntity = new ReserveSearchHistoryEntity();
                newEntity.setSearchName(name);
                newEntity.setSearchTime(System.currentTimeMillis());
                newEntity.setParkId(parking.getParkId());
                newEntity.setParkingId(parking.getParkingId());
                dao.insert(newEntity);
            }

            // History is written before the login check, so the pick is recorded even when the
            // user must sign in first.
            if (!AccountManager.getInstance().isLoggedIn()) {
                LoginNavigator.getInstance().startLogin(ReservationSearchActivity.this);
            } else {
                Intent intent = new Intent(ReservationSearchActivity.this, ReservationOrderPayActivity.class);
                intent.putExtra("parkingId", parking.getParkId());
                intent.putExtra("parkingName", parking.getParkingName());
                intent.putExtra("parkingAddress", parking.getParkingAddress());
                startActivity(intent);
            }
        }
    };
}
