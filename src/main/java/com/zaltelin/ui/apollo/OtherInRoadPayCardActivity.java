/*
 * Lists in-road pay cards for the user's cars in one city and offers a button that opens the
 * category screen for that city. onCreate reads the car and city extras, sets the title and shows
 * a progress dialog. It then either hands a car-list fetch to AddCarConsumer, when a car id is
 * passed together with needAddCar, or calls loadCards. loadCards fetches the cars, packs each
 * car's id and plate colour into JSON and queries the pay cards for cityCode, sending the result
 * to PayCardListConsumer. refreshCardList renders whatever cardList holds, switching between the
 * empty view and the list and reusing one adapter.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.Car;

import core.biz.apollo.model.PayCard;
import core.sdk.api.service.car.ArrearageService;
import core.base.parking.api.card.PayCardService;
import common.biz.core.session.city.AppSession;
import core.biz.common.base.util.CommonUtils;
import app.parking.databinding.ActivityOtherInroadPayCardBinding;
import core.parking.ui.adapter.OtherInRoadPayCardAdapter;
import core.parking.ui.apollo.AddCarConsumer;
import core.parking.ui.apollo.AddCarErrorConsumer;
import core.parking.ui.apollo.OtherInRoadPayCardBackListener;
import core.parking.ui.apollo.PayCardListConsumer;
import core.parking.ui.apollo.PayCardListErrorConsumer;
import core.parking.util.AppUtils;
import core.support.view.helper.MapBuilder;

import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class OtherInRoadPayCardActivity extends BaseActivity {
    /**
     * Both services are created in onCreate: cardLoader supplies the user's cars and cardService
     * queries pay cards for them.
     */
    public ArrearageService cardLoader;
    public PayCardService cardService;

    /**
     * cardList is read by refreshCardList and passed to the adapter, which receives the same list
     * reference on every refresh.
     */
    public List<PayCard> cardList;
    public List<Car> carList;

    /**
     * City code from the intent; it picks the city name for the title, scopes the pay-card query
     * and is passed on by onBuyClick.
     */
    public String cityCode;
    public static final int DEFAULT_INDEX = 0;

    public ActivityOtherInroadPayCardBinding binding;
    public OtherInRoadPayCardAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_inroad_pay_card);

        cardService = new PayCardService();
        cardLoader = new ArrearageService();

        String addCarId = getIntent().getStringExtra("car_id");
        // The plate colour defaults to 1 when the extra is absent.
        int addCarPlateColor = getIntent().getIntExtra("plate_color", 1);
        cityCode = getIntent().getStringExtra("cityCode");
        boolean needAddCar = getIntent().getBooleanExtra("needAddCar", false);
        
        // Title is the city name followed by the card type
        TextView titleView = binding.titleBar.titleText;
        MapBuilder.appendAndSetText(new StringBuilder(), AppSession.getInstance().getCity(cityCode).cityName,
                "路内支付卡", titleView);
        binding.titleBar.backView.setOnClickListener(new OtherInRoadPayCardBackListener(this));

        // loadCards closes this dialog itself when the car request fails or returns no cars; when
        // pay cards are queried, the dialog is still open as that request starts.
        AppUtils.showProgressDialog(this,
                getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);

        // The add-car branch needs both the needAddCar flag and a non-empty car id; otherwise the
        // plain card load runs. That branch requests cars with the second argument set to true and
        // gives the id and plate colour to AddCarConsumer.
        if (needAddCar && CommonUtils.hasText(addCarId)) {
            cardLoader.loadCars(null, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new AddCarConsumer(this, addCarId, addCarPlateColor), new AddCarErrorConsumer(this));
        } else {
            loadCards();
        }
    }

    /**
     * When hasElements reports no cards, only the empty view shows. Otherwise the list is shown:
     * the first call creates the adapter and sets up the RecyclerView, and later calls give the
     * existing adapter the current cardList and notify it.
     */
    public static void refreshCardList(
            OtherInRoadPayCardActivity activity) {
        if (!CommonUtils.hasElements(activity.cardList)) {
            activity.binding.emptyView.setVisibility(View.VISIBLE);
            activity.binding.cardRecyclerView.setVisibility(View.GONE);
        } else {
            activity.binding.emptyView.setVisibility(View.GONE);
            activity.binding.cardRecyclerView.setVisibility(View.VISIBLE);

            if (activity.adapter == null) {
                activity.adapter = new OtherInRoadPayCardAdapter(activity, activity.cardList);
                MapBuilder.setupLinearLayout(1,
                        false, activity.binding.cardRecyclerView);
                activity.binding.cardRecyclerView.setAdapter(activity.adapter);
            } else {
                // Swapping the list reference instead of recreating the adapter keeps the
                // RecyclerView setup made on the first call.
                activity.adapter.cardList = activity.cardList;
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
    
    public OtherInRoadPayCardActivity() {
        new AtomicInteger(3);
    }
    
    public final void loadCards() {
        // Runs the car request on an IO thread and every callback on the main thread, where the
        // views are changed.
        cardLoader.loadCars(null, false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Response<List<Car>>>() {
                            @Override
                            public void accept(Response<List<Car>> response) throws Exception {
                                if (response.isSuccessful()) {
                                    // A successful response with no cars ends the load: the dialog
                                    // closes and only the empty view shows, and no pay-card query
                                    // is made.
                                    if (!CommonUtils.hasElements(response.body())) {
                                        AppUtils.dismissProgressDialog();

                                        binding.emptyView.setVisibility(View.VISIBLE);
                                        binding.cardRecyclerView.setVisibility(View.GONE);
                                    } else {
                                        carList = response.body();
                                        
                                        // For example, two cars give a JSON array of two objects,
                                        // each holding a car_id and a plate_color entry.
                                        List<Map<String, Object>> carInfoList = new ArrayList<>();
                                        
                                        if (CommonUtils.hasElements(carList)) {
                                            for (Car car : carList) {
                                                Map<String, Object> carMap = new HashMap<>();
                                                
                                                carMap.put("car_id", car.getCarId());
                                                carMap.put("plate_color", car.getPlateColor());
                                                
                                                carInfoList.add(carMap);
                                            }
                                            
                                            // The pay-card query starts only after the car list
                                            // has arrived, because its request carries those cars;
                                            // the two consumers handle its result.
                                            cardService.queryPayCards(cityCode, new GsonBuilder().create().toJson(carInfoList))
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new PayCardListConsumer(OtherInRoadPayCardActivity.this), new PayCardListErrorConsumer(OtherInRoadPayCardActivity.this));

                                        } else {
                                            AppUtils.dismissProgressDialog();

                                            refreshCardList(OtherInRoadPayCardActivity.this);
                                        }
                                    }
                                } else {
                                    try {
                                        // For an unsuccessful HTTP status, parseErrorBody turns
                                        // the status code and error body into a message, which is
                                        // shown as a toast.
                                        String errorMsg =
                                                        CommonUtils.parseErrorBody(response.code(), response.errorBody().string(), null);

                                        CommonUtils.showToast(
                                                        OtherInRoadPayCardActivity.this,
                                                        errorMsg);

                                        AppUtils.dismissProgressDialog();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Network or parsing failures show the throwable's message as a
                                // toast and close the dialog, leaving the list views as they were.
                                CommonUtils.showToast(
                                                OtherInRoadPayCardActivity.this,
                                                CommonUtils.getThrowableMessage(throwable));

                                AppUtils.dismissProgressDialog();
                            }
                        });
    }

    public void onBuyClick(View view) {
        // Passes the same cityCode so the category screen works on this city.
        Intent intent = new Intent(this, OtherInRoadPayCardCategoryActivity.class);
        intent.putExtra("cityCode", cityCode);
        startActivity(intent);
    }
}
