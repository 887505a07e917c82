/*
 * Shows the details of one arrears fee, requested by the "feeID" extra, in a list whose footer
 * view displays the fee. onCreate attaches the footer, starts loadFee and registers a local
 * broadcast receiver for Actions.REFRESH_ACTION, which onDestroy unregisters. When the fee
 * arrives, loadFee asks for the receipts of its order, hands the fee and the "order_source" extra
 * to the footer, and reports the order, with the report result going to handlers built on the
 * footer. On later resumes, refreshPlateState re-checks the car identity status whenever a plate
 * number is held, and the result decides whether the identity entry is visible.
 */
package com.zaltelin.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import modules.parking.constants.Actions;
import app.parking.databinding.ActivityArrearageDetailBinding;
import modules.parking.helper.AppHelper;
import modules.parking.ui.ArrearageDetailRefreshReceiver;
import modules.parking.ui.ReceiptsCallback;
import modules.parking.ui.adapter.ArrearageFeeAdapter;
import modules.parking.ui.arrearage.ArrearageDetailFooterView;
import modules.parking.ui.arrearage.FooterOrderErrorHandler;
import modules.parking.ui.arrearage.FooterOrderResultHandler;
import core.payment.common.support.util.CommonUtils;
import modules.sdk.data.api.car.CarService;
import modules.sdk.data.api.fee.FeeService;
import modules.sdk.data.api.order.OrderService;
import modules.sdk.data.model.CarIdentityInfo;
import modules.sdk.data.model.FeeInfo;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class ArrearageDetailActivity extends BaseActivity {

    public static final int zero = 0;

    public ActivityArrearageDetailBinding binding;

    /**
     * Read from the launching intent; orderSource is given to the footer and ends up in the order
     * report parameters.
     */
    public String orderSource;
    public String invoiceId;

    public String feeId;
    public ArrearageFeeAdapter detailView;

    /**
     * Lets onResume skip the status refresh on the resume that directly follows onCreate; every
     * onResume clears it at its end.
     */
    public boolean firstResume = true;

    /**
     * plateNumber and plateColor are sent as car_id and plate_color by refreshPlateState, and
     * onResume only refreshes while plateNumber is non-empty.
     */
    public String plateNumber;
    public int plateColor;

    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    public BroadcastReceiver receiver;
    public ArrearageDetailFooterView detailAdapter;

    /**
     * Body of the last successful getFee response; it stays unchanged when the response fails, and
     * a null body stops the follow-up requests.
     */
    public FeeInfo fee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityArrearageDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_arrearage_detail);
        feeId = getIntent().getStringExtra("feeID");
        orderSource = getIntent().getStringExtra("order_source");
        invoiceId = getIntent().getStringExtra("invoice_id");

        binding.titleBar.titleText.setText("缴费详情");
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrearageDetailActivity.this.finish();
            }
        });

        detailAdapter = new ArrearageDetailFooterView(this);
        // The footer is attached before the fee is requested, so it already exists when the
        // callback calls setData on it.
        binding.listView.addFooterView(detailAdapter);
        loadFee();

        // Registration here is paired with the unregistration in onDestroy; the receiver is
        // constructed with this activity.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        receiver = new ArrearageDetailRefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Actions.REFRESH_ACTION);
        broadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(receiver);
            // Clearing the field makes a repeated onDestroy skip the unregister call.
            receiver = null;
        }
    }

    /**
     * Requests the fee asynchronously through Retrofit's enqueue. Follow-up requests run only for
     * a successful response with a body. A non-success status shows the server error message as a
     * toast, and a transport failure shows the throwable's message.
     */
    public final void loadFee() {
        // reflash is the string "true", so the isNotEmpty check below always passes and every fee
        // request carries reflash=true.
        String reflash = String.valueOf(true);
        Callback<FeeInfo> callback = new Callback<FeeInfo>() {
            @Override
            public void onResponse(Call<FeeInfo> call, Response<FeeInfo> response) {
                if (response.isSuccessful()) {
                    fee = response.body();
                    if (fee != null) {
                        // 借用receipts接口，存储更多的订单信息。
                        String orderID = fee.getOrderId();
                        // page_limit is "50" and section is null, so the receipts query carries
                        // only page_limit=50; its result goes to ReceiptsCallback, not to this
                        // callback.
                        String page_limit = String.valueOf(50);
                        final String section = null;
                        ReceiptsCallback listener = new ReceiptsCallback(ArrearageDetailActivity.this);
                        Map<String, String> params = new HashMap<>();
                        if (!TextUtils.isEmpty(page_limit)) {
                            params.put("page_limit", page_limit);
                        }
                        if (!TextUtils.isEmpty(section)) {
                            params.put("section", section);
                        }
                        AppHelper.mainClient().create(FeeService.class)
                                .getReceipts(orderID, params)
                                .enqueue(listener);
                        detailAdapter.setData(fee);
                        // The order source is set on the footer first and then read back from the
                        // footer for the report parameters.
                        detailAdapter.setOrderSource(orderSource);
                        Map<String, String> orderParams = new HashMap<>();
                        orderParams.put("order_id", fee.getOrderId());
                        orderParams.put("order_source", detailAdapter.orderSource);
                        // Subscribed on an IO thread and observed on the main thread, so the
                        // footer handlers receive the result on the UI thread.
                        AppHelper.platformClient().create(OrderService.class).reportOrder(orderParams)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FooterOrderResultHandler(detailAdapter), new FooterOrderErrorHandler(detailAdapter));
                    }
                } else {
                    CommonUtils.showToast(ArrearageDetailActivity.this, ErrorMessages.fromResponse(response, null));
                }
            }

            @Override
            public void onFailure(Call<FeeInfo> call, Throwable t) {
                CommonUtils.showToast(ArrearageDetailActivity.this, CommonUtils.getErrorMessage(t));
            }
        };
        Map<String, String> params = new HashMap<>();
        if (CommonUtils.isNotEmpty(reflash)) {
            params.put("reflash", reflash);
        }
        AppHelper.mainClient().create(FeeService.class)
                .getFee(feeId, params)
                .enqueue(callback);
    }

    /**
     * Opens the identity upload screen with the current plate number; coming back from it runs
     * onResume, which refreshes the identity status.
     */
    public void onIdentityClick(View view) {
        Intent intent = new Intent(this, UploadCarIdentityPicActivity.class);
        intent.putExtra("car_identity_from", 9);
        intent.putExtra("carLicenses", plateNumber);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreate is skipped; later ones, such as returning from the
        // upload screen, refresh only when a plate number is known.
        if (CommonUtils.isNotEmpty(plateNumber) && !firstResume) {
            refreshPlateState();
        }
        firstResume = false;
    }

    /**
     * Queries the car identity for the stored plate number and colour, with the colour sent as its
     * decimal string, e.g. 2 becomes "2". The raw Response body is cast to CarIdentityInfo, and a
     * non-success response leaves the identity entry unchanged.
     */
    public final void refreshPlateState() {
        String carLicenses = plateNumber;
        int carLicenseType = plateColor;
        Map<String, String> params = new HashMap<>();
        params.put("car_id", carLicenses);
        params.put("plate_color", carLicenseType + "");
        AppHelper.platformClient().create(CarService.class).getCarIdentity(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        Response loginInfoApiResponse = (Response) result;
                        if (loginInfoApiResponse.isSuccessful()) {
                            int o = ((CarIdentityInfo) loginInfoApiResponse.body()).authStatus;
                            // 状态为 1 或 2 时隐藏车辆认证入口
                            if (o == 1 || o == 2) {
                                binding.identityLayout.setVisibility(View.GONE);
                            } else {
                                binding.identityLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                },
                        new Consumer() {
                            @Override
                            public void accept(Object error) throws Exception {
                                Throwable throwable = (Throwable) error;
                                // Request errors only show a toast; identityLayout keeps its
                                // current visibility.
                                CommonUtils.showToast(ArrearageDetailActivity.this, CommonUtils.getErrorMessage(throwable));
                            }
                        });
    }
}
