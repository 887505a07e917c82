/*
 * Lists parking records month by month for one of the user's cars. On resume it fetches the
 * default car list, and the response goes to consumer objects that hold this activity. Choosing a
 * car through onCarSelected resets paging and loads records only if the car is authenticated.
 * loadRecords passes the stored nextLink so that pages follow on from one another. updateRecords
 * either replaces or appends the records, depending on isLoadingMore. It also decides, from
 * nextLink, whether load-more stays enabled, and which empty-state text and certify button to
 * show.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;
import com.rallenex.biz_apollo.bo.Car;

import core.common.outline.util.OutlineUtils;
import app.parking.databinding.ParkingRecordsBinding;
import core.parking.ui.CarListErrorConsumer;
import core.parking.ui.CarListSuccessConsumer;
import core.parking.ui.RecordsBackClickListener;
import core.parking.ui.RecordsCarClickListener;
import core.parking.ui.RecordsCertifyClickListener;
import core.parking.ui.RecordsLoadMoreListener;
import core.parking.ui.RecordsMonthClickListener;
import core.parking.ui.adapter.RecordAdapter;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.ui.widget.dialog.CarGroupModel;
import core.parking.ui.widget.dialog.CarListDialog;
import core.parking.util.AppUtils;
import internal.core.data.model.CarIdentity;
import core.service.api.model.ParkingRecord;
import core.sdk.api.service.car.ArrearageService;
import core.common.api.service.car.PlateColorApi;
import core.service.api.remote.record.ParkingRecordRepo;
import core.service.common.base.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ParkingRecordsActivity extends BaseActivity {

    public ParkingRecordsBinding binding; // 停车记录

    /**
     * Set only in onCarSelected; while it is null, updateRecords does nothing.
     */
    public Car currentCar;

    public String plateNumber;
    public int plateColor;
    /**
     * True while a pull-up page is being fetched; it makes updateRecords append instead of
     * replace, and stops loadRecords from showing the loading dialog.
     */
    public boolean isLoadingMore;

    public RecordAdapter recordAdapter;

    /**
     * Paging cursor from the last successful response; empty means no further page, and
     * onCarSelected resets it to null.
     */
    public String nextLink;

    public ParkingRecordRepo recordRepo;
    public ArrearageService arrearageService; // 查看车辆信息接口

    public CarGroupModel carGroupModel; // 车辆列表
    public CarListDialog carListDialog; // 车辆列表

    public AgreementOverTimeDialog agreementDialog;

    /**
     * The picker bounds are month starts: maxTime is the current month, and minTime is a fixed
     * earliest month.
     */
    public long minTime; // 最小时间
    public long maxTime; // 最大时间
    public List<ParkingRecord> records = new ArrayList<>();
    public ArrayList<Car> cars;
    public DateTimePickerView datePickerView = null;

    // 当期时间
    public long currentTime;

    public boolean needRefresh = true;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_parking_records);

        arrearageService = new ArrearageService();

        recordRepo = new ParkingRecordRepo();

        binding.titleBar.commonTitleName.setText("停车记录");
        binding.titleBar.commonTitleBack.setOnClickListener(new RecordsBackClickListener(this));

        // 初始化数据
        recordAdapter = new RecordAdapter(this);

        OutlineUtils.setLinearLayoutManager(1, false, binding.recordRecyclerView);

        binding.recordRecyclerView.setAdapter(recordAdapter);

        // Pull-down refresh is disabled; only pull-up loading is used, and it is enabled later
        // depending on nextLink.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new RecordsLoadMoreListener(this));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        long curTime = System.currentTimeMillis();

        String validString = CommonUtils.formatMonth(curTime);
        maxTime = OutlineUtils.parseTime(0, new SimpleDateFormat("yyyy-MM"), validString);

        // 设置最小时间
        minTime = OutlineUtils.parseTime(0, new SimpleDateFormat("yyyy-MM"), "2016-01");

        // The month is formatted to text and then parsed back, which drops the day and time, so
        // currentTime is the first instant of the month.
        String current = CommonUtils.formatDate(calendar.getTimeInMillis(), "yyyy年MM月");
        currentTime = OutlineUtils.parseTime(0, new SimpleDateFormat("yyyy年MM月"), current);

        binding.monthText.setText(current);

        binding.monthText.setOnClickListener(new RecordsMonthClickListener(this));
        binding.plateText.setOnClickListener(new RecordsCarClickListener(this));

        binding.certifyButton.setOnClickListener(new RecordsCertifyClickListener(this));
    }

    /**
     * Fetches the user's car identity and opens the upload screen, with source flag 1, only when
     * the identity is not certified. An HTTP error hides any loading dialog and shows a toast.
     */
    public void onIdentityClick(View view) {
        arrearageService.getCarIdentity().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        Response response = (Response) result;
                        if (response.isSuccessful()) {
                            CarIdentity identity = (CarIdentity) response.body();

                            if (!identity.isCertified()) {
                                Intent intent = new Intent(ParkingRecordsActivity.this, UploadCarIdentityPicActivity.class);
                                intent.putExtra("car_identity_from", 1);
                                startActivity(intent);
                            }
                        } else {
                            AppUtils.dismissLoadingDialog();

                            String error = ErrorMessages.getErrorMessage(response, null);
                            CommonUtils.showToast(ParkingRecordsActivity.this, error);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        Throwable throwable = (Throwable) result;
                        String error = CommonUtils.getErrorMessage(throwable);
                        CommonUtils.showToast(ParkingRecordsActivity.this, error);
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

        String groupName = null;

        // Capacity 2 fits the most keys this map can hold.
        HashMap<String, String> queryMap = new HashMap<>(2);
        if (!TextUtils.isEmpty(groupName)) {
            queryMap.put("car_group_name", groupName);
        }

        // Requests only the default car, sent as the string "true".
        queryMap.put("is_default", String.valueOf(true));

        AppUtils.getRetrofit().create(PlateColorApi.class).getCars(queryMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new CarListSuccessConsumer(this), new CarListErrorConsumer(this)
        );
    }

    // 更新停车记录
    public final void updateRecords(List<ParkingRecord> records) {
        // Precondition: a car must be selected; without one the records and the UI are left as
        // they are.
        if (this.currentCar == null) {
            return;
        }

        if (this.records == null) {
            this.records = new ArrayList<>();
        }

        // A null argument, sent on errors or for an unauthenticated car, keeps the current records
        // and still refreshes the paging and empty-state UI.
        if (records != null) {
            if (!isLoadingMore) {
                this.records.clear();
            }

            this.records.addAll(records);
        }

        // Ends the pull-up spinner and clears the flag, so the next loadRecords call replaces the
        // list unless load-more is started again.
        if (isLoadingMore) {
            // 上拉请求数据结束
            binding.refreshLayout.finishLoadMore();

            isLoadingMore = false;
        }

        // A non-empty next link keeps pull-up enabled and tells the adapter more pages exist;
        // otherwise the adapter treats the list as its last page.
        if (CommonUtils.isNotEmpty(nextLink)) {
            binding.refreshLayout.setEnableLoadMore(true);
            recordAdapter.isLastPage = false;
        } else {
            binding.refreshLayout.setEnableLoadMore(false);
            recordAdapter.isLastPage = true;
        }

        if (CommonUtils.isNotEmptyList(this.records)) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);

            // 检查车辆认证状态
            if (currentCar != null && currentCar.isAuthenticated()) {
                binding.emptyText.setText("当前月份暂无停车记录");
                binding.certifyButton.setVisibility(View.GONE);
            } else {
                binding.emptyText.setText("车辆未认证，不支持查看停车记录");
                binding.certifyButton.setVisibility(View.VISIBLE);
            }
        }

        // 刷新数据
        recordAdapter.records = this.records;
        recordAdapter.notifyDataSetChanged();
    }

    public final void loadRecords() {
        // Does nothing until a car has been selected.
        if (plateNumber == null) {
            return;
        }

        if (!isLoadingMore) {
            // loading
            if (!AppUtils.isLoadingDialogShowing()) {
                AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
            }
        }

        // Asks for 20 records per page; currentTime goes from milliseconds to seconds, e.g.
        // 1,700,000,000,000 becomes 1,700,000,000. A non-null nextLink continues paging from the
        // previous response.
        recordRepo.getParkingRecords(plateNumber, plateColor, 20, 1, currentTime / 1000L, nextLink)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        Response response = (Response) result;

                        // 隐藏loading
                        AppUtils.dismissLoadingDialog();

                        if (response.isSuccessful()) {
                            // Stored before updateRecords, which reads it to decide whether
                            // load-more stays enabled.
                            nextLink = ErrorMessages.getNextLink(response);

                            // 更新数据
                            updateRecords((List<ParkingRecord>) response.body());
                        } else {
                            String error = ErrorMessages.getErrorMessage(response, null);
                            CommonUtils.showToast(ParkingRecordsActivity.this, error);

                            int defaultIndex = ParkingRecordsActivity.DEFAULT_INDEX;
                            // 刷新UI
                            updateRecords(null);
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        Throwable throwable = (Throwable) result;
                        AppUtils.dismissLoadingDialog();

                        String error = CommonUtils.getErrorMessage(throwable);
                        CommonUtils.showToast(ParkingRecordsActivity.this, error);

                        // 刷新UI
                        updateRecords(null);
                    }
                }
        );
    }

    public void onCarSelected(Car car) {
        // Clearing the cursor makes the first request for the new car start from its first page.
        this.nextLink = null;

        this.currentCar = car;
        this.plateNumber = car.getPlateNumber();
        this.plateColor = car.getPlateColor();

        binding.plateText.setText(plateNumber);

        // update data for status
        recordAdapter.isLastPage = false;

        // Old records are cleared at once, so the previous car's rows are not shown while the new
        // request is pending.
        records.clear();
        // 刷新数据
        recordAdapter.records = this.records;
        recordAdapter.notifyDataSetChanged();

        if (car.isAuthenticated()) {
            loadRecords(); // 查询停车记录
        } else {
            // No request is made for an unauthenticated car; updateRecords(null) then shows the
            // uncertified message with an empty list.
            AppUtils.dismissLoadingDialog();

            updateRecords(null);
        }
    }
}
