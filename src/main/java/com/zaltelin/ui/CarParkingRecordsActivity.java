/*
 * Shows paged parking records for one car, identified by the "carNum" and "carColor" extras and
 * filtered by a selected month. loadRecords requests a page of 20 with the stored pageToken.
 * showRecords merges the result into the shared records list, which the adapter displays directly.
 * The isRefreshing flag separates a load-more request, which appends, from a fresh load, which
 * replaces; it also suppresses the loading dialog while the pull-up indicator is showing. The
 * pageToken from each successful response decides whether further pages can be requested.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import app.biz.car.data.record.CarRecordRepository;
import core.service.api.model.ParkingRecord;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import app.parking.databinding.ActivityCarParkingRecordsBinding;
import app.main.ui.MonthClickListener;
import core.parking.ui.RecordsBackClickListener;
import app.main.ui.RecordsRefreshListener;
import app.main.ui.adapter.ParkingRecordAdapter;
import app.main.ui.view.refresh.RefreshHelper;
import core.app.util.AppUtils;
import core.support.view.helper.MapBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CarParkingRecordsActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public ActivityCarParkingRecordsBinding binding;

    /**
     * Null before the first response. Afterwards it holds whatever ErrorMessages.getPageToken
     * extracted, and it is checked for emptiness to decide whether another page exists.
     */
    public String pageToken;
    public String carNum;
    /**
     * Defaults to 1 when the extra is missing.
     */
    public int carColor;

    public long earliestTime;

    public long currentMonth;

    /**
     * Epoch milliseconds of the chosen month, converted to seconds for the request.
     */
    public long selectedTime;

    public ParkingRecordAdapter adapter;

    public List<ParkingRecord> records = new ArrayList();

    public boolean isRefreshing;

    public RefreshHelper refreshHelper;

    public CarRecordRepository recordRepository;

    public DateTimePickerView monthPicker = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityCarParkingRecordsBinding) DataBindingUtil.setContentView(this, R.layout.activity_car_parking_records);

        this.carNum = this.getIntent().getStringExtra("carNum");
        this.carColor = this.getIntent().getIntExtra("carColor", 1);

        this.recordRepository = new CarRecordRepository();

        this.binding.titleBar.titleText.setText("停车记录");
        this.binding.titleBar.backButton.setOnClickListener(new RecordsBackClickListener(this));

        this.adapter = new ParkingRecordAdapter(this);
        MapBuilder.setLinearLayoutManager(1, false, this.binding.recordList);
        this.binding.recordList.setAdapter(this.adapter);

        // Pull-down refresh is off and only pull-up load-more is used. showRecords enables
        // load-more when a page token exists.
        this.binding.refreshLayout.setEnableRefresh(false);
        this.binding.refreshLayout.setOnLoadMoreListener(new RecordsRefreshListener(this));



        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        String currentMonthString = CommonUtils.formatYearMonth(System.currentTimeMillis());
        // Formatting the current time as a year-month string and parsing it back through a
        // year-month pattern drops the day and the time of day.
        this.currentMonth = MapBuilder.parseTime(0, new SimpleDateFormat("yyyy-MM"), currentMonthString);

        this.earliestTime = MapBuilder.parseTime(0, new SimpleDateFormat("yyyy-MM"), "2016-01");

        String defaultSelectedMonth = CommonUtils.formatTime(calendar.getTimeInMillis(), "yyyy年MM月");
        // The same round trip with the displayed pattern, so the default selection and the label
        // text both name the current month.
        this.selectedTime = MapBuilder.parseTime(0, new SimpleDateFormat("yyyy年MM月"), defaultSelectedMonth);
        this.binding.monthText.setText(defaultSelectedMonth);
        this.binding.monthText.setOnClickListener(new MonthClickListener(this));

        this.loadRecords();
    }

    public final void loadRecords() {
        if (!this.isRefreshing) {
            AppUtils.showLoadingDialog(this,
                    this.getResources().getString(R.string.pleawse_wait),
                    this.getResources().getString(R.string.data_downloading),
                    false, null);
        }

        // Captured before the call, so it is null on the first load and holds the previous
        // response's token on later loads.
        final String token = this.pageToken;

        // time is passed in seconds
        this.recordRepository.getParkingRecords(this.carNum, this.carColor, 20, 1, this.selectedTime / 1000L, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Response mxResponse = (Response) o;
                AppUtils.dismissLoadingDialog();
                if (mxResponse.isSuccessful()) {
                    // The new token replaces the old one before showRecords runs, because
                    // showRecords reads it to enable or disable load-more.
                    CarParkingRecordsActivity.this.pageToken = ErrorMessages.getPageToken(mxResponse);
                    CarParkingRecordsActivity.showRecords(CarParkingRecordsActivity.this, (List<ParkingRecord>) mxResponse.body());
                } else {
                    CommonUtils.showToast(CarParkingRecordsActivity.this, ErrorMessages.getResponseMessage(mxResponse, null));
                    // On failure the list is rendered with null, which keeps the current records
                    // but still ends a pending load-more.
                    CarParkingRecordsActivity.showRecords(CarParkingRecordsActivity.this, null);
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                Throwable throwable = (Throwable) o;
                AppUtils.dismissLoadingDialog();
                String errorMessage = CommonUtils.getThrowableMessage(throwable);
                CommonUtils.showToast(CarParkingRecordsActivity.this, errorMessage);
                CarParkingRecordsActivity.showRecords(CarParkingRecordsActivity.this, null);
            }
        });
    }

    /**
     * Example: a fresh load returning 20 records with a token clears the list, shows 20 and
     * enables load-more. A following load-more returning 5 records without a token appends them,
     * giving 25, and disables load-more.
     */
    public static void showRecords(CarParkingRecordsActivity activity, List<ParkingRecord> records) {
        // Recreates the list if it was set to null, so the adapter is not handed a null list from
        // here.
        if (activity.records == null) {
            activity.records = new ArrayList();
        }

        if (records != null) {
            if (!activity.isRefreshing) {
                activity.records.clear();
            }
            activity.records.addAll(records);
        }

        // Clearing isRefreshing here makes the next loadRecords call a fresh load that shows the
        // dialog again.
        if (activity.isRefreshing) {
            activity.binding.refreshLayout.finishLoadMore();
            activity.isRefreshing = false;
        }

        if (CommonUtils.isNotEmpty(activity.pageToken)) {
            activity.binding.refreshLayout.setEnableLoadMore(true);
            activity.adapter.hasMore = true;
        } else {
            activity.binding.refreshLayout.setEnableLoadMore(false);
            activity.adapter.hasMore = false;
        }

        // An empty result swaps the list for the empty-state layout.
        if (CommonUtils.isNotEmptyList(activity.records)) {
            activity.binding.refreshLayout.setVisibility(View.VISIBLE);
            activity.binding.emptyLayout.setVisibility(View.GONE);
        } else {
            activity.binding.refreshLayout.setVisibility(View.GONE);
            activity.binding.emptyLayout.setVisibility(View.VISIBLE);
        }

        activity.adapter.records = activity.records;
        activity.adapter.notifyDataSetChanged();
    }

}
