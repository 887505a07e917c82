/*
 * Provides request handlers, each taking the clicked View, that send one request with fixed
 * parameters and then log or report the result. Parking records and car queries use the client
 * from AppUtils.getApolloRetrofit, and the park radius search uses the client from
 * getParkRetrofit. Each handler builds a parameter map, runs the call on the IO scheduler and
 * handles the response on the main thread. It logs the body on success and shows a toast
 * otherwise: non-2xx responses become text through ErrorMessages.parseError with an
 * endpoint-specific error type, and transport failures through getThrowableMessage.
 */
package com.zaltelin.ui.prototype;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.orhanobut.logger.Logger;

import core.app.ui.prototype.ParkingRecordsErrorType;
import core.app.ui.prototype.QueryCarsErrorType;
import core.app.ui.prototype.SearchParksErrorType;
import core.app.util.AppUtils;
import core.base.common.android.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import core.common.api.service.car.PlateColorApi;
import core.base.parking.api.park.ParkServiceApi;
import core.biz.data.remote.api.ArrearageApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.HashMap;

public class DemoApolloActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apollo);
    }

    public void onParkingRecordsClick(View view) {
        Retrofit retrofit = AppUtils.getApolloRetrofit();
        HashMap<String, String> params = new HashMap<>(4);
        params.put("car_ids", "辽A7NN05-1");
        params.put("exit_section", "inf,");
        if (!TextUtils.isEmpty(null)) {
            params.put("page_limit", null);
        }
        // parameter_type is sent as the string "2" because every map value must be a String.
        params.put("parameter_type", String.valueOf(2));
        if (!TextUtils.isEmpty(null)) {
            params.put("city", null);
        }
        retrofit.create(ArrearageApi.class)
                .getParkingRecords(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The consumer is typed on Object, so the emission is cast to a raw
                        // Response before its status is checked.
                        Response apiResponse = (Response) o;
                        // isSuccessful is true only for HTTP codes 200 to 299; any other status
                        // takes the error branch.
                        if (apiResponse.isSuccessful()) {
                            Logger.d(apiResponse.body());
                        } else {
                            // Each endpoint's error type maps its own error codes to messages.
                            String error = ErrorMessages.parseError(apiResponse, new ParkingRecordsErrorType(DemoApolloActivity.this));
                            CommonUtils.showToast(DemoApolloActivity.this, error);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached when the call fails without an HTTP response to inspect, such as
                        // a network error.
                        String error = CommonUtils.getThrowableMessage(throwable);
                        CommonUtils.showToast(DemoApolloActivity.this, error);
                    }
                });
    }

    public void onArrearageRecordsClick(View view) {
    }

    public void onQueryCarsClick(View view) {
        Retrofit retrofit = AppUtils.getApolloRetrofit();
        HashMap<String, String> params = new HashMap<>(2);
        if (!TextUtils.isEmpty(null)) {
            params.put("car_group_name", null);
        }
        // is_default is sent as the text "true".
        params.put("is_default", String.valueOf(true));
        retrofit.create(PlateColorApi.class)
                .queryCars(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        if (response.isSuccessful()) {
                            Logger.d(response.body());
                        } else {
                            String error = ErrorMessages.parseError(response, new QueryCarsErrorType(DemoApolloActivity.this));
                            CommonUtils.showToast(DemoApolloActivity.this, error);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String error = CommonUtils.getThrowableMessage(throwable);
                        CommonUtils.showToast(DemoApolloActivity.this, error);
                    }
                });
    }

    public void onsearchParksByRadiusClick(View view) {
        Retrofit retrofit = AppUtils.getParkRetrofit();
        HashMap<String, String> params = new HashMap<>(5);
        params.put("lon", "123.4476620000");
        params.put("lat", "41.7228620000");
        params.put("limit", "50");
        params.put("radius", "50000");
        if (!TextUtils.isEmpty(null)) {
            params.put("opening_type", null);
        }
        // Same request and handling pattern as the other handlers, but against the park client and
        // with SearchParksErrorType for error text.
        retrofit.create(ParkServiceApi.class)
                .searchParksByRadius(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        if (response.isSuccessful()) {
                            Logger.d(response.body());
                        } else {
                            String error = ErrorMessages.parseError(response, new SearchParksErrorType(DemoApolloActivity.this));
                            CommonUtils.showToast(DemoApolloActivity.this, error);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String error = CommonUtils.getThrowableMessage(throwable);
                        CommonUtils.showToast(DemoApolloActivity.this, error);
                    }
                });
    }

}
