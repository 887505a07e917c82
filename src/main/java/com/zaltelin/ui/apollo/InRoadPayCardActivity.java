/*
 * Lists the in-road pay cards held for the user's cars in one city and links to buying more.
 * onCreate shows a progress dialog. It then either fetches cars through AddCarConsumer when the
 * caller asks to add a car, or calls loadCards directly. loadCards fetches the car list, turns it
 * into a JSON array of car_id and plate_color pairs, and queries pay cards for cityCode, with the
 * result going to consumers built with this activity. Network calls run on the io scheduler and
 * deliver on the main thread, where refreshCardView switches between the empty view and the card
 * list.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.Car;

import core.biz.apollo.model.PayCard;
import core.sdk.api.service.car.ArrearageService;
import core.base.parking.api.card.PayCardService;
import core.payment.common.support.util.CommonUtils;
import app.parking.databinding.ActivityInroadPayCardBinding;
import core.parking.ui.adapter.CardAdapter;
import core.parking.ui.listener.AddCarConsumer;
import core.parking.ui.listener.AddCarErrorConsumer;
import core.parking.ui.listener.PayCardBackListener;
import core.parking.ui.listener.PayCardListConsumer;
import core.parking.ui.listener.PayCardListErrorConsumer;
import core.parking.util.AppUtils;

import com.google.gson.GsonBuilder;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <b>功能描述：</b>路内支付卡页面<br>
 */
public class InRoadPayCardActivity extends BaseActivity {

    public ActivityInroadPayCardBinding binding;

    // 车辆列表
    public List<Car> carList;

    // 车牌对应的卡列表
    public List<PayCard> cardList;

    // 卡列表适配器
    public CardAdapter cardAdapter;

    // 支付卡服务
    public PayCardService cardService;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Starts at 3 (DEFAULT_VALUE plus 3).
     */
    private AtomicInteger errorCount = new AtomicInteger(DEFAULT_VALUE + 3);

    public String cityCode;

    // 用于查询车辆列表
    public ArrearageService cardApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inroad_pay_card);
        cardService = new PayCardService();
        cardApi = new ArrearageService();
        binding.titleBar.titleText.setText("沈阳路内支付卡");
        binding.titleBar.backButton.setOnClickListener(new PayCardBackListener(this));

        String carId = getIntent().getStringExtra("car_id");
        // plate_color defaults to 1 when absent; cityCode has no default and stays null if the
        // caller did not pass it.
        int color = getIntent().getIntExtra("plate_color", 1);
        cityCode = getIntent().getStringExtra("cityCode");
        boolean needAddCar = getIntent().getBooleanExtra("needAddCar", false);
        // The dialog opened here must be closed by whichever path runs next; loadCards closes it
        // itself on an empty car list, an error response and a thrown error.
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        // The add-car route runs only when needAddCar is true and carId is non-empty; it fetches
        // cars with the flag true and hands the result to AddCarConsumer together with the plate
        // and color, otherwise cards load straight away.
        if (needAddCar && CommonUtils.isStringNotEmpty(carId)) {
            cardApi.getCars(null, true)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new AddCarConsumer(this, carId, color), new AddCarErrorConsumer(this));
        } else {
            loadCards();
        }
    }

    /**
     * 刷新页面操作<br>
     */
    public static void refreshCardView(InRoadPayCardActivity activity) {
        // CommonUtils.isListNotEmpty picks the branch, so an empty cardList hides the recycler and
        // shows the empty view.
        if (!CommonUtils.isListNotEmpty(activity.cardList)) {
            activity.binding.emptyView.setVisibility(View.VISIBLE);
            activity.binding.cardRecyclerView.setVisibility(View.GONE);
        } else {
            activity.binding.emptyView.setVisibility(View.GONE);
            activity.binding.cardRecyclerView.setVisibility(View.VISIBLE);
            // The adapter and layout manager are built only on the first non-empty refresh; later
            // refreshes just notify the existing adapter.
            if (activity.cardAdapter == null) {
                activity.cardAdapter = new CardAdapter(activity, activity.cardList);
                activity.binding.cardRecyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                activity.binding.cardRecyclerView.setAdapter(activity.cardAdapter);
            } else {
                activity.cardAdapter.notifyDataSetChanged();// 刷新数据
            }
        }
    }

    /**
     * 加载车牌、支付卡的数据<br>
     */
    public final void loadCards() {
        // Fetches cars with the flag false; both consumers are raw types, so the Response and the
        // Throwable are cast by hand inside them.
        cardApi.getCars(null, false).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override public void accept(Object o) throws Exception {
                Response response = (Response) o;
                if (response.isSuccessful()) {
                    // 车辆列表为空时显示空页面
                    if (!CommonUtils.isListNotEmpty((List) response.body())) {
                        AppUtils.dismissProgressDialog();
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.cardRecyclerView.setVisibility(View.GONE);
                    } else {
                        carList = (List<Car>) response.body();
                        // Each car becomes a map with the keys car_id and plate_color; Gson turns
                        // the list into a JSON array with one such object per car, e.g. two cars
                        // give an array of two objects.
                        List<Map<String, Object>> carIds = new ArrayList<>();
                        if (CommonUtils.isListNotEmpty(carList)) {
                            // 构造出车辆列表参数用于查询支付卡列表
                            for (Car car : carList) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("car_id", car.getCarId());
                                map.put("plate_color", car.getPlateColor());
                                carIds.add(map);
                            }
                            // The card query result and its failure are handled by these two
                            // consumers, which receive this activity.
                            cardService.queryPayCards(cityCode, new GsonBuilder().create().toJson(carIds))
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new PayCardListConsumer(InRoadPayCardActivity.this), new PayCardListErrorConsumer(InRoadPayCardActivity.this));
                        } else {
                            AppUtils.dismissProgressDialog();
                            refreshCardView(InRoadPayCardActivity.this);
                        }
                    }
                } else {
                    // A non-successful response shows the message CommonUtils derives from the
                    // status code and the error body text, then closes the progress dialog.
                    try {
                        CommonUtils.showToast(InRoadPayCardActivity.this, CommonUtils.parseErrorMessage(response.code(),
                                response.errorBody().string(), null));
                        AppUtils.dismissProgressDialog();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Consumer() {
            @Override public void accept(Object o) throws Exception {
                // Errors thrown by the car request end here with a toast built from the throwable
                // and the dialog closed.
                Throwable e = (Throwable) o;
                CommonUtils.showToast(InRoadPayCardActivity.this, CommonUtils.getErrorMessage(e));
                AppUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * 购买卡<br>
     */
    public void onBuyClick(View view) {
        // Only cityCode is passed on, so the category screen opens for the same city this screen
        // was given.
        Intent in = new Intent(InRoadPayCardActivity.this, InRoadPayCardCategoryActivity.class);
        in.putExtra("cityCode", cityCode);
        startActivity(in);
    }
}
