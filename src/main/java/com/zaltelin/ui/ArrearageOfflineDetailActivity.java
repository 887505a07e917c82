/*
 * Shows an offline arrears order from a serialized OfflineFeeResult.Detail passed in the "detail"
 * extra, without requesting the fee itself. onCreate takes the telephone, plate number and plate
 * colour from the first item, lists all items through OfflineFeeAdapter, fills the footer view and
 * reports the order using the "feeID" extra as the order id. The car identity status is loaded
 * once from onCreate and again from onResume on later resumes, and decides whether the identity
 * entry is visible.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import app.parking.databinding.ActivityArrearageDetailBinding;
import modules.parking.helper.AppHelper;
import modules.parking.ui.adapter.OfflineFeeAdapter;
import modules.parking.ui.arrearage.ArrearageOfflineFooterView;
import modules.parking.ui.arrearage.OfflineFooterErrorHandler;
import modules.parking.ui.arrearage.OfflineFooterResultHandler;
import core.payment.common.support.util.CommonUtils;
import modules.sdk.data.api.car.CarService;
import modules.sdk.data.api.order.OrderService;
import modules.sdk.data.model.CarIdentityInfo;
import modules.sdk.data.model.OfflineFeeItem;
import modules.sdk.data.model.OfflineFeeResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 欠费详情界面
 */
public class ArrearageOfflineDetailActivity extends BaseActivity {

    public ActivityArrearageDetailBinding binding;

    /**
     * Added to the list with addFooterView; it receives the telephone, the detail and the order
     * source.
     */
    public ArrearageOfflineFooterView headerView;

    public OfflineFeeAdapter itemAdapter;

    public String plateNumber;
    public int plateColor;

    /**
     * Keeps the first onResume from repeating the status request that onCreate has just sent.
     */
    public boolean firstResume = true;

    /**
     * Copied onto the item adapter before the adapter is attached to the list.
     */
    public String invoiceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityArrearageDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_arrearage_detail);

        String orderSource = getIntent().getStringExtra("order_source");
        invoiceId = getIntent().getStringExtra("invoice_id");
        String feeId = getIntent().getStringExtra("feeID");

        binding.titleBar.titleText.setText("缴费详情");
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrearageOfflineDetailActivity.this.finish();
            }
        });

        headerView = new ArrearageOfflineFooterView(this);
        binding.listView.addFooterView(headerView);

        OfflineFeeResult.Detail detail
                = (OfflineFeeResult.Detail) getIntent()
                .getSerializableExtra("detail");
        List<OfflineFeeItem> items
                = detail.items;

        // parking orders detail
        if (items.get(0) != null
                && items.get(0).parkInfo != null) {
            headerView.setTelPhone(items.get(0).parkInfo.getTelephone());
        } else {
            headerView.setTelPhone(null);
        }

        // The first item's plate is used both for the identity status request and for the upload
        // screen.
        plateNumber = items.get(0).plateNumber;
        plateColor = items.get(0).plateColor;
        loadPlateStatus();

        // The adapter is given invoiceId before being attached, so the list is built with it.
        if (itemAdapter == null) {
            itemAdapter = new OfflineFeeAdapter(this, items);
            itemAdapter.invoiceId = invoiceId;
            binding.listView.setAdapter(itemAdapter);
        } else {
            itemAdapter.notifyDataSetChanged();
        }

        headerView.setData(detail);
        // The order source is set on the footer and then read back from it, so the report uses the
        // value the footer holds.
        headerView.setOrderSource(orderSource);
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("order_id", feeId);
        orderParams.put("order_source", headerView.orderSource);
        // The report runs on an IO thread, and its result or error is delivered on the main thread
        // to handlers built on the footer view.
        AppHelper.platformClient().create(OrderService.class).reportOrder(orderParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new OfflineFooterResultHandler(headerView), new OfflineFooterErrorHandler(headerView));
    }

    /**
     * Sends car_id and plate_color, with the colour as its decimal string, e.g. 2 becomes "2". A
     * successful response toggles identityLayout, and a non-success one leaves it unchanged.
     */
    public final void loadPlateStatus() {
        String carLicenses = plateNumber;
        int carLicenseType = plateColor;
        Map<String, String> params = new HashMap<>();
        params.put("car_id", carLicenses);
        params.put("plate_color", carLicenseType + "");
        AppHelper.platformClient().create(CarService.class).getCarIdentity(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object result)
                            throws Exception {
                        Response loginInfoApiResponse = (Response) result;
                        if (loginInfoApiResponse.isSuccessful()) {
                            int o
                                    = ((CarIdentityInfo) loginInfoApiResponse.body()).authStatus;
                            // 状态为 1 或 2 时隐藏车辆认证入口
                            if (o == 1 || o == 2) {
                                binding.identityLayout.setVisibility(View.GONE);
                            } else {
                                binding.identityLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object error) throws Exception {
                        // Errors only show a toast with the throwable's message; the identity
                        // entry is not changed.
                        Throwable throwable = (Throwable) error;
                        CommonUtils.showToast(ArrearageOfflineDetailActivity.this,
                                CommonUtils.getErrorMessage(throwable));
                    }
                });
    }

    /**
     * Starts the upload screen with car_identity_from 9 and the plate number; on return, onResume
     * refreshes the status.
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
        // Only resumes after the first one refresh, and only once a plate number has been read
        // from the items.
        if (CommonUtils.isNotEmpty(plateNumber) && !firstResume) {
            loadPlateStatus();
        }
        firstResume = false;
    }
}
