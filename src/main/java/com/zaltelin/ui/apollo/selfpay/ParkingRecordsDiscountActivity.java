/*
 * Screen that shows one car's parking records and arrearage records, lets the user tick
 * discountable records, sums their amounts and submits exit operations. loadParkingRecords and
 * loadArrearageRecords run in parallel; each completion sets its own loaded flag, and on refreshes
 * also its refreshed flag. updateListVisibility and tryFinishLoading only change the layout or end
 * the refresh spinner once both sides have reported. Each load response is checked against carKey,
 * which onCreate and onNewIntent rebuild from the intent, so late replies for a previous car are
 * ignored. Arrearage paging follows the next URL taken from the Link response header.
 */
package com.zaltelin.ui.apollo.selfpay;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.constant.BroadcastActions;
import app.parking.databinding.ActivityParkingRecordsDiscountBinding;
import modules.parking.util.PlateColorUtils;
import core.app.ui.apollo.selfpay.ArrearageDataCallback;
import core.app.ui.apollo.selfpay.AuthClickListener;
import core.app.ui.apollo.selfpay.AuthInfoClickListener;
import app.parking.ui.BackClickListener;
import core.app.ui.apollo.selfpay.CarInfoClickListener;
import core.app.ui.apollo.selfpay.ExitOperateConsumer;
import core.app.ui.apollo.selfpay.ExitOperateErrorConsumer;
import core.app.ui.apollo.selfpay.FreeChargeTipsListener;
import core.app.ui.apollo.selfpay.LoadMoreListener;
import core.app.ui.apollo.selfpay.MaintenanceDialogListener;
import core.app.ui.apollo.selfpay.RefreshListener;
import core.app.ui.apollo.selfpay.RefreshReceiver;
import core.app.ui.apollo.selfpay.SectionRecordsCallback;
import core.app.ui.apollo.selfpay.SelectAllCheckedListener;
import core.app.ui.apollo.selfpay.SubmitClickListener;
import core.app.ui.apollo.selfpay.adapter.ArrearageRecordAdapter;
import core.app.ui.apollo.selfpay.adapter.ParkingRecordAdapter;
import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import modules.sdk.data.api.car.CarService;
import core.common.data.api.parking.ParkingService;
import core.common.data.api.resource.DataCache;
import core.common.data.config.global.Global;
import core.common.data.model.ArrearageRecord;
import core.common.data.model.CarAuthInfo;
import core.common.data.model.DiscountItem;
import core.service.api.model.ParkingRecord;
import core.common.data.model.PushMessage;
import core.common.http.header.link.LinkHeaderParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Headers;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ParkingRecordsDiscountActivity extends BaseActivity {
    public static final String TAG = ParkingRecordsDiscountActivity.class.getSimpleName();
    public ActivityParkingRecordsDiscountBinding binding;
    /**
     * Created by DiscountRecordsCallback on the first non-empty parking response and reused
     * afterwards.
     */
    public ParkingRecordAdapter parkingAdapter;
    public ArrearageRecordAdapter discountAdapter;
    public RecyclerView parkingList; // 停车记录列表
    public RecyclerView discountList; // 可优惠离场记录列表
    public BroadcastReceiver refreshReceiver;

    /**
     * Identifies the shown car as carLicense + "-" + carColor, e.g. "ABC123-1"; load callbacks
     * compare the key they were started with against it and drop mismatches.
     */
    public String carKey;
    public List<ParkingRecord> parkingRecords = new ArrayList<>();
    public ArrayList<ArrearageRecord> arrearRecords = new ArrayList<>();
    public ArrayList<DiscountItem> discountItems = new ArrayList<>();
    public int carColor;
    /**
     * Next arrearage page as parsed from the Link header; null or empty means the next load builds
     * a first-page query.
     */
    public String nextPageUrl; // 下一页的url

    public DataCache dataCache;

    /**
     * Set by reload and cleared again by the arrearage completion branches in this file that don't
     * go through the data cache.
     */
    public boolean pendingReload = false; // 刷新标志

    public CarAuthInfo authInfo;

    // 停车记录和离场记录是否已加载的标志
    public boolean parkingRecordsLoaded = false;
    /**
     * Both are set by the load completions and reset together by updateListVisibility once both
     * are true, so each new pair of loads must both finish again.
     */
    public boolean discountRecordsLoaded = false;

    // 停车记录和离场记录是否已刷新
    public boolean parkingRefreshed = false;
    /**
     * Set only on refresh completions; tryFinishLoading ends the refresh spinner once both are
     * true.
     */
    public boolean discountRefreshed = false;

    public String carLicense; // 车牌号码

    /**
     * Null auth info shows an enabled "认证有礼" button with AuthClickListener. Otherwise the text
     * follows status: 1 gives a disabled "已认证", 2 a disabled "实名车辆", and any other value an
     * enabled "认证有礼".
     */
    public static void updateAuthButton(ParkingRecordsDiscountActivity activity, CarAuthInfo authInfo){
        if (authInfo == null) {
            activity.binding.authButton.setVisibility(View.VISIBLE);
            activity.binding.authButton.setText("认证有礼");
            activity.binding.authButton.setEnabled(true);
            activity.binding.authButton.setOnClickListener(new AuthClickListener(activity));
        } else {
            activity.binding.authButton.setVisibility(View.VISIBLE);
            if (1 == authInfo.status) {
                activity.binding.authButton.setText("已认证");
                activity.binding.authButton.setEnabled(false);
            } else if (2 == authInfo.status) {
                activity.binding.authButton.setText("实名车辆");
                activity.binding.authButton.setEnabled(false);
            } else if (0 == authInfo.status) {
                activity.binding.authButton.setText("认证有礼");
                activity.binding.authButton.setEnabled(true);
            } else {
                activity.binding.authButton.setText("认证有礼");
                activity.binding.authButton.setEnabled(true);
            }

            // 根据配置决定是否显示认证按钮
            boolean authEnabled = Global.getInstance().appConfig.authEnabled;
           if(authEnabled){
                activity.binding.authButton.setVisibility(View.VISIBLE);
            }else{
                activity.binding.authButton.setVisibility(View.GONE);
            }

            // 去认证
            activity.binding.authButton.setOnClickListener(new AuthInfoClickListener(activity, authInfo));
        }
    }

    // 加载停车记录
    public final void loadParkingRecords(String carIds, final boolean refresh){
        // City is sent only when configured; an empty value adds no parameter.
        String city = Global.getInstance().appConfig.city;

        Retrofit retrofit = AppUtils.getRetrofit();
        HashMap<String, String> params = new HashMap<>();
        params.put("car_ids", carIds);
        // The section filter "inf," and parameter_type "2" are sent as fixed values on every
        // parking request.
        params.put("exit_section", "inf,");
        if (!TextUtils.isEmpty(null)) {
            params.put("page_limit", null);
        }
        params.put("parameter_type", String.valueOf(2));
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }

        // The request runs on the IO scheduler and both consumers run on the main thread, so they
        // can touch views and the shared flags directly.
        retrofit.create(ParkingService.class)
                .getParkingRecords(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DiscountRecordsCallback(this, carIds, refresh), new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Network or parsing failures still mark the parking side as loaded, so
                        // the screen is not left waiting for the arrearage side alone.
                        Throwable throwable = (Throwable) o;
                        AppUtils.dismissProgressDialog();
                        String msg = CommonUtils.getErrorMessage(throwable);
                        CommonUtils.showToast(ParkingRecordsDiscountActivity.this, msg);
                        if (refresh) {
                            parkingRefreshed = true;
                            parkingRecordsLoaded = true;
                            tryFinishLoading(ParkingRecordsDiscountActivity.this, false);
                        } else {
                            parkingRecordsLoaded = true;
                            updateListVisibility(false);
                        }
                    }
                });
    }

    // getIntent()的值已经填入到carLicense，carKey，carColor的值：
    public final void loadFromIntent(boolean refresh){
        // A "pushMessage" extra takes priority over carKey: the car id comes from the JSON in its
        // content, or "" when the key is absent.
        final Serializable serializable = getIntent().getSerializableExtra("pushMessage");
        if (serializable != null && serializable instanceof PushMessage){
            final PushMessage pushMessage = (PushMessage) serializable;
            if (CommonUtils.isNotEmpty(pushMessage.content)){

                JSONObject jsonObject = null;
                try {
                    // If the content is not a JSON object, the exception is caught and jsonObject
                    // stays null.
                    jsonObject = (JSONObject) new JSONTokener(pushMessage.content).nextValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String carId = CommonUtils.optString(jsonObject, "car_id", "");
                AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
                // Parking records always load as a non-refresh here, while this method's refresh
                // argument becomes the arrearage load's async flag, which makes it replace rather
                // than append its lists.
                loadParkingRecords(carId, false);
                loadArrearageRecords(carId, refresh,false);
            }
        }else{
            // Without a push message nothing loads unless carKey is non-empty; onCreate and
            // onNewIntent set it before calling this.
            if (CommonUtils.isNotEmpty(carKey)) {
                AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
                loadParkingRecords(carKey, false);
                loadArrearageRecords(carKey, refresh, false);
            }
        }
    }

    // 自动勾选与第一条欠费记录同组且未禁用的记录，最多十条
    private static final int MAX_DISABLE_COUNT = 10;
    /**
     * Uses the group key of the first arrear record and walks discountItems in order, expecting
     * arrearRecords to hold at least as many entries at matching indexes. It ticks each enabled
     * item whose record shares that key and stops after ten. For example, with keys A, A, B, A and
     * item 1 disabled, items 0 and 3 are selected. Items already selected stay selected. The
     * totals are then recomputed and the adapter refreshed.
     */
    public static void selectMatchingDiscounts(ParkingRecordsDiscountActivity instance) {
        if(instance.discountItems!=null && instance.discountItems.size() >0) {

            if(instance.arrearRecords!= null && instance.arrearRecords.size() >0 ){
                String key = instance.arrearRecords.get(0).getGroupKey();
                int count = 0;
                int size = instance.discountItems.size();
                for (int i = 0; i < size && count < MAX_DISABLE_COUNT; i++) {
                    DiscountItem item = instance.discountItems.get(i);
                    if(key.equals(instance.arrearRecords.get(i).getGroupKey())) {
                        if (!item.disabled) {
                            instance.discountItems.get(i).selected = true;
                            count++;
                        }
                    }
                }

                instance.updateTotalAmounts();
            }
        }

        // The adapter is notified even when nothing was selected, as long as it exists.
        if(instance.discountAdapter!= null)
            instance.discountAdapter.notifyDataSetChanged();
    }

    public static void requestSectionRecords(ParkingRecordsDiscountActivity instance, String li){
        // The section value is the start and end from CommonUtils joined by a comma.
        String paramSection = CommonUtils.getSectionStart() + "," + CommonUtils.getSectionEnd();
        SectionRecordsCallback call = new SectionRecordsCallback(instance, li);

        HashMap<String, String> params = new HashMap<>();
        if(CommonUtils.isNotEmpty(paramSection))
            params.put("section", paramSection);

        params.put("page_limit", String.valueOf(3));

        // enqueue runs the Retrofit call asynchronously, and SectionRecordsCallback, built with
        // li, handles the result.
        AppUtils.getSectionRetrofit().create(ParkingService.class).getSectionRecords(params).enqueue(call);
    }


    /**
     * Receives each animated value from animateValue.
     */
    public interface FloatValueListener {
        void onValueChanged(Float value);
    }

    /**
     * Start and end values are both value, so over the 500 ms decelerating run every update hands
     * the listener that same number. Non-Float values and a null listener are skipped.
     */
    public final void animateValue(Float value, final FloatValueListener listener) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedValue() instanceof Float && listener != null) {
                    Float value = (Float) animation.getAnimatedValue();
                    listener.onValueChanged(value);
                }
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.setFloatValues(value, value);
        valueAnimator.start();
    }

    // 汇总已勾选记录的原价、实付金额和优惠金额：
    public final void updateTotalAmounts() {
        BigDecimal originTotalAmount = new BigDecimal("0");
        BigDecimal totalAmount = new BigDecimal("0");
        BigDecimal totalDiscountAmount = new BigDecimal("0");

        for (DiscountItem item : discountItems) {
            if (item.selected && item.getActualAmount() >= 0) {
                // Going through Double.toString keeps the decimal form, so 0.1 becomes exactly 0.1
                // rather than the long binary expansion new BigDecimal(0.1) would give.
                BigDecimal amt1 = new BigDecimal(Double.toString(item.getOriginalAmount()));
                final double actualAmt = item.getActualAmount();
                BigDecimal amt2 = new BigDecimal(Double.toString(actualAmt));
                originTotalAmount = originTotalAmount.add(amt1);
                totalAmount = totalAmount.add(amt2);
                // Example: items (original 5.0, actual 3.5) and (2.0, 2.0) give totalAmount 5.5
                // and totalDiscountAmount 1.5, so the texts become "¥5.5" and "¥1.5".
                totalDiscountAmount = totalDiscountAmount.add(amt1.subtract(amt2));
            }
        }

        animateValue(totalAmount.floatValue(), new FloatValueListener() {
            @Override
            public void onValueChanged(Float value) {
                binding.totalAmountText.setText("¥" + value + "");
            }
        });

        // A discount of zero or less hides the discount label, amount and hint as INVISIBLE, so
        // their layout space is kept.
        if(totalDiscountAmount.floatValue() > 0){
            binding.discountAmountText.setVisibility(View.VISIBLE);
            binding.discountLabel.setVisibility(View.VISIBLE);
            binding.discountHint.setVisibility(View.VISIBLE);
            // 优惠金额=原价-实付金额
            animateValue(totalDiscountAmount.floatValue(), new FloatValueListener() {
                @Override
                public void onValueChanged(Float value) {
                    binding.discountAmountText.setText("¥" + value + "");
                }
            });
        }else{
            binding.discountLabel.setVisibility(View.INVISIBLE);
            binding.discountAmountText.setVisibility(View.INVISIBLE);
            binding.discountHint.setVisibility(View.INVISIBLE);
        }
    }

    // 查询车辆认证信息：
    public final void loadCarAuthInfo(){
        String carLicense = this.carLicense;
        int carColor = this.carColor;

        HashMap<String, String> params = new HashMap<>(2);
        params.put("car_id", carLicense);
        params.put("plate_color", String.valueOf(carColor));

        AppUtils.getRetrofit()
                .create(CarService.class)
                .getAuthInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;

                        if (response.isSuccessful()) {
                            authInfo = (CarAuthInfo) response.body();
                            updateAuthButton(ParkingRecordsDiscountActivity.this, authInfo);
                        } else {
                            final int code = response.code();
                            // A 404 is treated as "no auth info": authInfo is cleared and the
                            // button falls back to the "认证有礼" state.
                            if (code == 404) {
                                authInfo = null;
                                updateAuthButton(ParkingRecordsDiscountActivity.this, null);
                            } else {
                                // Other error codes only show a toast and leave authInfo and the
                                // button unchanged.
                                String msg = null;
                                try {
                                    msg = CommonUtils.parseErrorMessage(code, response.errorBody().string(), null);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                CommonUtils.showToast(ParkingRecordsDiscountActivity.this, msg);
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable exception = (Throwable) o;
                        // On failure the button is redrawn from whatever authInfo currently holds;
                        // this is null after onNewIntent has reset it.
                        updateAuthButton(ParkingRecordsDiscountActivity.this, authInfo);
                        String msg = CommonUtils.getErrorMessage(exception);
                        CommonUtils.showToast(ParkingRecordsDiscountActivity.this, msg);
                    }
                });
    }

    // 提交离场操作
    public final void submitExitOperation(String id, final String typeExit) {
        // Nothing is sent unless both the record id and the exit type are non-empty.
        if (CommonUtils.isNotEmpty(id) && CommonUtils.isNotEmpty(typeExit)) {
            Retrofit retrofit = AppUtils.getRetrofit();
            HashMap<String, String> params = new HashMap<>();
            params.put("parking_record_id", id);
            params.put("exit_operate_type", typeExit);
            retrofit.create(ParkingService.class)
                    .exitOperate(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ExitOperateConsumer(this, typeExit), new ExitOperateErrorConsumer(this));
        }
    }

    // 当两个记录都加载完才刷新列表
    public final void updateListVisibility(boolean success) {
        // Does nothing to the layout until both loads have reported; only the finishLoadMore call
        // at the end runs on every call.
        if (parkingRecordsLoaded && discountRecordsLoaded) {
            if (parkingRecords != null && parkingRecords.size() == 0 &&
                    arrearRecords != null && arrearRecords.size() == 0 &&
                    discountItems != null && discountItems.size() == 0 && success) {
                binding.refreshLayout.setVisibility(View.GONE);
                binding.bottomBar.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.bottomBar.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                discountList.setVisibility(View.VISIBLE);
            }

            // Select-all is hidden only when there are neither arrear records nor discount items.
            if ((arrearRecords != null && arrearRecords.size() == 0) && (discountItems != null && discountItems.size() == 0)) {
                binding.selectAllCheckBox.setVisibility(View.GONE);
            } else {
                binding.selectAllCheckBox.setVisibility(View.VISIBLE);
            }

            // Resetting here makes the next call wait until both loads have completed again.
            parkingRecordsLoaded = false;
            discountRecordsLoaded = false;
        }

        // Ends any load-more animation, even when only one side has reported.
        binding.refreshLayout.finishLoadMore();
    }

    // 顶部汽车基本信息栏
    public final void bindCarHeader() {
        final String carId = this.carLicense;
        final int carColorInt = this.carColor;

        if (CommonUtils.isNotEmpty(carId)) {
            binding.plateNumberText.setText(carId);
        } else {
            binding.plateNumberText.setText("");
        }

        // PlateColorUtils maps the colour code to an icon; the default colour 1 from the intent is
        // used when none was passed.
        binding.plateColorImage.setImageResource(PlateColorUtils.getColorIcon(carColorInt));
    }

    public static void showFreeChargeTips(ParkingRecordsDiscountActivity instance) {
        String tips = instance.getResources().getString(R.string.free_charge_tips);
        // Shows a tips dialog with an empty title; FreeChargeTipsListener handles the user's
        // response.
        AppUtils.showTipsDialog(instance, "", tips, false, new FreeChargeTipsListener(instance));
    }

    public static void showMaintenanceDialog(ParkingRecordsDiscountActivity instance) {
        AppUtils.showAlertDialog(instance, "温馨提示",
                "系统维护中，您可以稍后再试，或直接联系现场工作人员协助您解决。",
                "知道了", false, true, new MaintenanceDialogListener(instance));
    }

    // activity入口
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_parking_records_discount);
        binding.titleBar.titleText.setText("自助缴费");
        binding.titleBar.backButton.setOnClickListener(new BackClickListener(this));

        parkingList = binding.parkingRecordsList;
        parkingList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is disabled on both lists, and scrollTo is called on binding.scrollView
        // when the car changes.
        parkingList.setNestedScrollingEnabled(false);
        parkingList.setHasFixedSize(true);

        discountList = binding.arrearageRecordsList;
        discountList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        discountList.setNestedScrollingEnabled(false);
        discountList.setHasFixedSize(true);

        binding.carInfoButton.setOnClickListener(new CarInfoClickListener(this));
        binding.carInfoButton.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams parkingListLayoutParams = (RelativeLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
        // Adds a 45 dp bottom margin below the refresh layout.
        parkingListLayoutParams.bottomMargin = AppUtils.dp2px(this, 45.0F);
        binding.refreshLayout.setLayoutParams(parkingListLayoutParams);
        binding.noticeBar.setVisibility(View.GONE);

        binding.submitButton.setOnClickListener(new SubmitClickListener(this));

        binding.selectAllCheckBox.setOnCheckedChangeListener(new SelectAllCheckedListener(this));

        binding.refreshLayout.setEnableRefresh(true);
        // Load-more starts disabled and is only turned on when an arrearage response carries a
        // next-page Link.
        binding.refreshLayout.setEnableLoadMore(false);

        binding.refreshLayout.setOnRefreshListener(new RefreshListener(this));

        binding.refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        // 第一次默认选中十条
        binding.selectLimitText.setText(String.valueOf(MAX_DISABLE_COUNT));

        dataCache = new DataCache();

        final Intent intent = getIntent();
        this.carLicense = intent.getStringExtra("carLicenses");
        // carKey must be built before the loads below start, because their callbacks compare
        // against it; a missing colour defaults to 1.
        this.carColor = intent.getIntExtra("carColor", 1);
        this.carKey = carLicense + "-" + carColor;

        loadCarAuthInfo();
        loadFromIntent(false);
        bindCarHeader();

        // RefreshReceiver listens for ACTION_REFRESH_RECORDS local broadcasts until onDestroy
        // unregisters it.
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        this.refreshReceiver = new RefreshReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.ACTION_REFRESH_RECORDS);

        localBroadcastManager.registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check and reset avoid unregistering the same receiver twice.
        if (refreshReceiver != null) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            localBroadcastManager.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 如果已选中进入勾选状态，取消选中
        if(binding.selectAllCheckBox.isChecked()) {
            binding.selectAllCheckBox.setChecked(false);
        }

        // Dropping nextPageUrl makes the arrearage load request page one for the new car.
        this.nextPageUrl = null;

        binding.scrollView.scrollTo(0, 0);

        this.carLicense = intent.getStringExtra("carLicenses");
        this.carColor = intent.getIntExtra("carColor", 1);
        // Changing carKey here makes the stale-response checks drop any replies still arriving for
        // the previous car.
        this.carKey = carLicense + "-" + carColor;
        this.authInfo = null;
        this.parkingRecordsLoaded = false;
        this.discountRecordsLoaded = false;
        this.arrearRecords.clear();
        this.discountItems.clear();
        // All three lists are emptied and the adapters notified so old rows disappear before the
        // new data arrives.
        this.parkingRecords.clear(); // 清除之前的停车记录
        if(discountAdapter!=null){
            discountAdapter.notifyDataSetChanged();
        }
        if(parkingAdapter!=null){
            parkingAdapter.refreshing = true;
            parkingAdapter.notifyDataSetChanged();
        }

        loadCarAuthInfo();
        // Passing true makes the arrearage reply replace its lists instead of appending to them.
        loadFromIntent(true);
        bindCarHeader();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 with result 4 reloads both lists as a refresh from page one. Result 3
        // reloads only when the returned "error" extra is 1 or 5.
        if (requestCode == 2){
            if (resultCode == 4) {
                if (binding.selectAllCheckBox.isChecked()) {
                    binding.selectAllCheckBox.setChecked(false);
                }

                this.nextPageUrl = null;
                binding.scrollView.scrollTo(0, 0);
                loadParkingRecords(carKey, true);
                loadArrearageRecords(carKey, false, true);
            } else if (resultCode == 3) {
                // data must be non-null for result 3, since the extra is read without a check.
                int error = data.getIntExtra("error", 0);
                if (error == 1) {
                    reload();
                } else if (error == 5) {
                    reload();
                }
            }
        } else if (requestCode == 4) {
            // Request code 4 reloads only on RESULT_OK and shows the progress dialog first, which
            // the load callbacks dismiss.
            if (RESULT_OK == resultCode) {
                AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
                this.nextPageUrl = null;
                loadParkingRecords(carKey, true);
                loadArrearageRecords(carKey, false,true);
            }
        }
    }

    /**
     * Reloads both lists from page one as refreshes and raises pendingReload for the duration of
     * the arrearage load.
     */
    public void reload() {
        this.nextPageUrl = null;
        this.pendingReload = true;

        loadParkingRecords(carKey, true);
        loadArrearageRecords(carKey, false, true);
    }

    // 加载离场记录
    public final void loadArrearageRecords(final String carIds, final boolean async, boolean refresh) {
        String url = this.nextPageUrl;
        String pageLimit = String.valueOf(10);
        String city = Global.getInstance().appConfig.city;

        ParkingService retrofit = AppUtils.getRetrofit().create(ParkingService.class);
        // With no stored next URL, builds the first-page relative URL: 10 per page, status "1,3",
        // parameter_type 2 and the city when set.
        if (TextUtils.isEmpty(url)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("car_ids", carIds);
            params.put("page_limit", pageLimit);
            params.put("status", "1,3");
            params.put("parameter_type", String.valueOf(2));

            if (!TextUtils.isEmpty(city)) {
                params.put("city", city);
            }

            url = "arrearage_records?" + CommonUtils.buildQuery(params);
        }

        final boolean completeRefresh = refresh;

        retrofit.getArrearageRecords(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        // Replies for a key other than the current carKey are ignored, so neither
                        // the lists nor the loaded flags change.
                        if (carIds != null && !carKey.equals(carIds))
                            return;

                        if (response.isSuccessful()) {
                            AppUtils.dismissProgressDialog();

                            Headers headers = response.headers();
                            if (headers != null) {
                                String linkHeader = headers.get("Link");
                                // The Link header decides whether load-more stays enabled; without
                                // a next URL or without headers, load-more is turned off.
                                nextPageUrl = LinkHeaderParser.parseNextUrl(linkHeader);
                                if(CommonUtils.isNotEmpty(nextPageUrl)){
                                    binding.refreshLayout.setEnableLoadMore(true);
                                } else{
                                    binding.refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false);
                            }

                            Log.e(TAG, "出场记录总数="+ ((List<ArrearageRecord>) response.body()).size());
                            if (CommonUtils.isNotEmptyList((List<ArrearageRecord>) response.body())) {
                                if (async || completeRefresh) {
                                    arrearRecords.clear();
                                    discountItems.clear();
                                }

                                // Records are appended here; on a first-page or refresh load the
                                // lists were cleared just above, so this replaces them.
                                arrearRecords.addAll((Collection<? extends ArrearageRecord>) response.body());

                                List<ArrearageRecord> array = (List<ArrearageRecord>) response.body();
                                StringBuilder key = new StringBuilder("");
                                // Joins the record ids with commas, with none after the last, e.g.
                                // ids 7, 9 and 12 give "7,9,12".
                                for (int i = 0; i < array.size(); i++) {
                                    ArrearageRecord arrearageRecord = array.get(i);
                                    key.append(arrearageRecord.getId());

                                    if (i < (array.size() - 1))
                                        key.append(",");
                                }

                                // On this path completion is left to ArrearageDataCallback, which
                                // receives the same flags and records; the loaded and refreshed
                                // flags are not set here.
                                dataCache.load(key.toString(), new ArrearageDataCallback(ParkingRecordsDiscountActivity.this, carIds, async, completeRefresh, array));
                            } else {
                                if (async || completeRefresh) {
                                    arrearRecords.clear();
                                    discountItems.clear();
                                }

                                // The discount list is hidden only when no records are left at
                                // all, so an empty later page keeps earlier pages visible.
                                if(!CommonUtils.isNotEmptyList(arrearRecords)){
                                    discountList.setVisibility(View.GONE);
                                }

                                // On a refresh both the refreshed and loaded flags are set so
                                // tryFinishLoading can close the spinner once the parking side has
                                // also refreshed.
                                if (completeRefresh) {
                                    discountRefreshed = true;
                                    discountRecordsLoaded = true;
                                    tryFinishLoading(ParkingRecordsDiscountActivity.this, true);
                                } else {
                                    discountRecordsLoaded = true;
                                    updateListVisibility(true);
                                }

                                if (pendingReload) {
                                    pendingReload = false;
                                }
                            }
                        } else {
                            // An HTTP error still clears the lists on a replacing load, so the
                            // previous car's or page's data is not left on screen.
                            if (async || completeRefresh) {
                                arrearRecords.clear();
                                discountItems.clear();
                            }

                            if(!CommonUtils.isNotEmptyList(arrearRecords)){
                                discountList.setVisibility(View.GONE);
                            }
                            AppUtils.dismissProgressDialog();
                            String msg = null;
                            try {
                                msg = CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            CommonUtils.showToast(ParkingRecordsDiscountActivity.this, msg);

                            if (completeRefresh) {
                                discountRefreshed = true;
                                discountRecordsLoaded = true;
                                tryFinishLoading(ParkingRecordsDiscountActivity.this, false);
                            } else {
                                discountRecordsLoaded = true;
                                updateListVisibility(false);
                            }

                            if (pendingReload) {
                                pendingReload = false;
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Throwable exception = (Throwable) o;
                        // The same stale-key check as the success path applies to network
                        // failures.
                        if (carIds != null && !carKey.equals(carIds))
                            return;

                        if (async || completeRefresh) {
                            arrearRecords.clear();
                            discountItems.clear();
                        }

                        if(!CommonUtils.isNotEmptyList(arrearRecords)){
                            discountList.setVisibility(View.GONE);
                        }
                        AppUtils.dismissProgressDialog();
                        String msg = CommonUtils.getErrorMessage(exception);
                        CommonUtils.showToast(ParkingRecordsDiscountActivity.this, msg);

                        // Failures still mark this side as loaded (and refreshed), so the parking
                        // side alone can complete the layout update.
                        if (completeRefresh) {
                            discountRefreshed = true;
                            discountRecordsLoaded = true;
                            tryFinishLoading(ParkingRecordsDiscountActivity.this, false);
                        } else {
                            discountRecordsLoaded = true;
                            updateListVisibility(false);
                        }

                        if (pendingReload) {
                            pendingReload = false;
                        }
                    }
                });
    }

    /**
     * Called by both load paths on refreshes: the spinner stops only after both sides have
     * refreshed, while updateListVisibility still runs on every call and applies its own
     * both-loaded check.
     */
    public static void tryFinishLoading(ParkingRecordsDiscountActivity activity, boolean success) {
        if (activity.parkingRefreshed && activity.discountRefreshed) {
            activity.binding.refreshLayout.finishRefresh();
        }

        activity.updateListVisibility(success);
    }
}
