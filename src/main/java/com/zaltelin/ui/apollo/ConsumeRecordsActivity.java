/*
 * Lists the consume records of one plate for a chosen month, one page at a time. onCreate works
 * out the range of months the picker allows and the default month, turns the default month into
 * the pay_section time window, and makes the first request. The date text opens a month picker,
 * and the refresh layout's load-more gesture fetches further pages. loadRecords and its callback
 * share nextPage: when it is empty the first page is queried with filters, and when it holds a
 * link from the previous response that link is followed as is and its rows are appended to
 * records. RecordAdapter is given the records list each time, so after the first response it is
 * refreshed rather than rebuilt.
 */
package com.zaltelin.ui.apollo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import core.app.util.AppUtils;
import app.parking.databinding.ActivityConsumeRecordsBinding;
import core.app.ui.adapter.RecordAdapter;
import core.app.ui.listener.DatePickerListener;
import core.app.ui.listener.RecordsBackListener;
import lib.app.ui.dialog.popup.DatePopup;
import core.parking.helper.LocationHelper;
import core.biz.apollo.model.ConsumeRecord;
import common.biz.core.session.city.AppSession;
import core.biz.apollo.service.record.RecordApi;
import core.biz.apollo.service.record.RecordService;
import core.service.common.base.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import core.support.view.helper.MapBuilder;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ConsumeRecordsActivity extends BaseActivity {

    public static final int defaultCode = 0;
    public ActivityConsumeRecordsBinding binding;
    public RecordService recordService;
    public List<ConsumeRecord> records;
    public RecordAdapter recordAdapter;
    /**
     * Link to the next page taken from the last successful response; empty or null means either
     * nothing has loaded yet or no pages remain.
     */
    public String nextPage;
    /**
     * The start and end of the pay time window, each divided by 1000, joined by a comma; built by
     * updatePaySection.
     */
    public String paySection;
    public String carId;
    public int carIdColor;
    public DateTimePickerView datePicker = null;
    /**
     * Picker bounds: minDate is a fixed start month and maxDate is the current month.
     */
    public long minDate;
    public long maxDate;
    public long defaultDate;
    public DatePopup datePopup;

    /**
     * Builds the pay_section window covering the whole calendar month that contains selectDate;
     * Calendar field 2 is MONTH and field 5 is DAY_OF_MONTH.
     */
    public final void updatePaySection(long selectDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date(selectDate));
        c2.add(2, 0);
        // Day 1 of the month at 00:00:00 gives the lower bound.
        c2.set(5, 1);
        String gteStr = "";
        try {
            // Each bound is parsed back to a time and divided by 1000; if parsing fails, that half
            // stays empty and the section becomes just the other half beside the comma.
            long gte = CommonUtils.parseTime(format.format(c2.getTime()) + " 00:00:00", "yyyy-MM-dd HH:mm:ss") / 1000;
            gteStr = String.valueOf(gte);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(new Date(selectDate));
        // Adding one month and then setting day 0 rolls back to the last day of the selected
        // month. A time in February of a leap year lands on the 29th, so the upper bound is
        // 23:59:59 that day; a time on January 31 moves to the end of February and rolls back to
        // January 31.
        c1.add(2, 1);
        c1.set(5, 0);
        String lteStr = "";
        try {
            long lte = CommonUtils.parseTime(format.format(c1.getTime()) + " 23:59:59", "yyyy-MM-dd HH:mm:ss") / 1000;
            lteStr = String.valueOf(lte);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        paySection = gteStr + "," + lteStr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_consume_records);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // The current month and the fixed start month are written as yyyy-MM strings and parsed
        // with that same pattern, so only their year and month carry into the picker bounds.
        String maxDateString = CommonUtils.formatMonth(System.currentTimeMillis());
        maxDate = MapBuilder.parseDate(0, sdf, maxDateString);
        String minDateString = "2020-04";
        minDate = MapBuilder.parseDate(0, sdf, minDateString);
        // The default month goes through the same year-month label that tvDate shows, so the
        // label, the picker's default and the first pay_section all describe the current month.
        String defaultDateStr = CommonUtils.formatTime(calendar.getTimeInMillis(), "yyyy年MM月");
        defaultDate = MapBuilder.parseDate(0, new SimpleDateFormat("yyyy年MM月"), defaultDateStr);
        binding.tvDate.setText(defaultDateStr);
        updatePaySection(defaultDate);
        carId = getIntent().getStringExtra("carID");
        // Plate colour defaults to 0 when absent and picks the icon drawn after the plate text.
        carIdColor = getIntent().getIntExtra("carIDColor", 0);
        binding.titleBar.tvTitle.setText("消费记录");
        binding.titleBar.ivBack.setOnClickListener(new RecordsBackListener(this));
        binding.tvCarId.setText(carId);
        binding.tvCarId.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(LocationHelper.getPlateColorIcon(carIdColor)), null);
        recordService = new RecordService();
        // A new picker and popup are built on every tap, each preset with the month range and the
        // default month.
        binding.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker = new DateTimePickerView(ConsumeRecordsActivity.this, null);
                datePicker.setTitle("选择停车时间");
                datePicker.setMaxDate(maxDate);
                datePicker.setMinDate(minDate);
                datePicker.setDefaultDate(defaultDate);
                datePicker.rebuildWheels();
                datePicker.setDateHeaderVisible(false);
                datePicker.setDateWheelVisible(false);
                datePicker.setListener(new DatePickerListener(ConsumeRecordsActivity.this));
                // Gravity 80 is Gravity.BOTTOM.
                datePicker.setGravity(80);
                datePopup = new DatePopup(ConsumeRecordsActivity.this, datePicker);
                boolean isShowing = datePopup.isShowing();
                if (!isShowing) {
                    datePopup.show(ConsumeRecordsActivity.this);
                }
            }
        });
        // Pull-to-refresh is off, so only the load-more gesture calls loadRecords, which follows
        // nextPage.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadRecords();
            }
        });
        // The progress dialog covers only the first load; both callback paths dismiss it.
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        loadRecords();
    }

    public final void loadRecords() {
        // The request inputs are copied into locals when the call is made, while the callback
        // reads the nextPage field only when the response arrives.
        RecordService service = recordService;
        String nextPageUrl = nextPage;
        String cityCode = AppSession.getInstance().cityInfo.cityCode;
        String section = paySection;
        String car = carId;
        String carColor = String.valueOf(carIdColor);
        Callback<List<ConsumeRecord>> callback = new Callback<List<ConsumeRecord>>() {
            @Override
            public void onResponse(Call<List<ConsumeRecord>> call, Response<List<ConsumeRecord>> resp) {
                AppUtils.dismissProgressDialog();
                // At this point nextPage has not been replaced, so it still shows whether this
                // response is for a follow-up page. If it is, the load-more animation is finished
                // and the rows are appended; a first-page response replaces records.
                if (CommonUtils.isNotEmpty(nextPage)) {
                    binding.refreshLayout.finishLoadMore();
                }
                if (resp.isSuccessful()) {
                    if (CommonUtils.isNotEmpty(nextPage)) {
                        records.addAll(resp.body());
                    } else {
                        records = resp.body();
                    }
                    // From here nextPage is the link for the following page, taken from this
                    // response; it decides whether appending is flagged and whether load-more
                    // stays enabled.
                    nextPage = ErrorMessages.getNextPage(resp);
                    if (CommonUtils.isNotEmptyList(records)) {
                        binding.refreshLayout.setVisibility(View.VISIBLE);
                        binding.emptyView.setVisibility(View.GONE);
                        // The adapter and its layout manager are created on the first non-empty
                        // result; later results reuse the adapter with the current list.
                        if (recordAdapter == null) {
                            recordAdapter = new RecordAdapter(ConsumeRecordsActivity.this);
                            recordAdapter.records = records;
                            binding.rvRecords.setAdapter(recordAdapter);
                            MapBuilder.setLinearLayoutManager(1, false, binding.rvRecords);
                        } else {
                            recordAdapter.records = records;
                            if (CommonUtils.isNotEmpty(nextPage)) {
                                recordAdapter.appending = true;
                            }
                            recordAdapter.notifyDataSetChanged();
                        }
                        if (CommonUtils.isNotEmpty(nextPage)) {
                            binding.refreshLayout.setEnableLoadMore(true);
                        } else {
                            binding.refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // An empty result, including an empty first page, hides the list and shows
                        // emptyView.
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An unsuccessful HTTP response leaves records and nextPage unchanged and only
                    // shows the message ErrorMessages extracts from it.
                    CommonUtils.showToast(getApplicationContext(), ErrorMessages.getErrorMessage(resp, null));
                }
            }

            @Override
            public void onFailure(Call<List<ConsumeRecord>> call, Throwable t) {
                // A network failure also leaves nextPage unchanged, so the next load-more requests
                // the same link again.
                AppUtils.dismissProgressDialog();
                if (CommonUtils.isNotEmpty(nextPage)) {
                    binding.refreshLayout.finishLoadMore();
                }
                Context applicationContext = getApplicationContext();
                CommonUtils.showToast(applicationContext, CommonUtils.getErrorMessage(t));
            }
        };
        Objects.requireNonNull(service);
        // Follow the next page url if there is one, else query the first page
        if (CommonUtils.isNotEmpty(nextPageUrl)) {
            AppUtils.getRetrofit().create(RecordApi.class).getRecordsByUrl(nextPageUrl).enqueue(callback);
        } else {
            HashMap<String, String> map = new HashMap<>();
            // First-page queries always send page 1 with 20 rows; each filter is added only when
            // non-empty, and carColor, built from an int, is never empty.
            if (CommonUtils.isNotEmpty("1")) {
                map.put("page_num", "1");
            }
            if (CommonUtils.isNotEmpty("20")) {
                map.put("page_size", "20");
            }
            if (CommonUtils.isNotEmpty(section)) {
                map.put("pay_section", section);
            }
            if (CommonUtils.isNotEmpty(car)) {
                map.put("car_id", car);
            }
            if (CommonUtils.isNotEmpty(carColor)) {
                map.put("car_id_color", carColor);
            }
            if (CommonUtils.isNotEmpty(cityCode)) {
                map.put("city_code", cityCode);
            }
            AppUtils.getRetrofit().create(RecordApi.class).getRecords(map).enqueue(callback);
        }
    }
}
