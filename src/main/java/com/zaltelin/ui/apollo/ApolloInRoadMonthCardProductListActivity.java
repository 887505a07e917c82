/*
 * Lists the month card products for a parking id, lets the user pick one, and opens the purchase
 * screen for it. Products are requested with the filter "0,1" on an IO thread, and the result
 * callbacks receive this activity. selectedIndex into monthCards drives both the adapter's
 * highlight and the price summary through refreshSummary. A date, plate and plate colour handed
 * back from the purchase screen arrive through onCreate or onNewIntent. They are held until
 * onNextClick forwards them once and then clears them.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.JSWebViewActivity;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.biz_apollo.bo.MonthCardInfo;

import common.app.config.web.Constants;
import app.parking.databinding.ActivityInroadMonthCardCategoryBinding;
import common.app.ui.adapter.MonthCardCategoryAdapter;
import common.app.ui.apollo.CategoryChangeListener;
import common.app.ui.apollo.ListBackClickListener;
import common.app.ui.apollo.MonthCardListError;
import common.app.ui.apollo.MonthCardListSuccess;
import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;
import common.biz.core.api.product.ProductApi;
import common.biz.core.model.CityConfig;
import common.biz.core.session.city.AppSession;
import core.service.common.base.util.CommonUtils;
import common.format.core.number.NumberFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

// 路内包月卡 - 选择商品
public class ApolloInRoadMonthCardProductListActivity extends BaseActivity {

    public ActivityInroadMonthCardCategoryBinding binding;
    /**
     * Starts empty rather than null, so getSelectedMonthCard returns null until products are
     * added.
     */
    public List<MonthCardInfo> monthCards = new ArrayList<>();
    public int selectedIndex = 0;
    public MonthCardCategoryAdapter adapter;

    public ProductApi
            monthCardService;

    public String parkingId;
    public String cityCode;
    public String selectedDate;
    public String selectedCarNum;
    /**
     * -1 when read from an Intent without a value, and reset to 0 after forwarding; it is
     * forwarded only together with a plate.
     */
    public int selectedPlateColor;

    /**
     * Shows the bottom bar, copies the index into the adapter, and redraws every row before
     * updating the price and name.
     */
    public static void refreshSummary(ApolloInRoadMonthCardProductListActivity activity) {
        if (activity.binding.bottomLayout.getVisibility() != View.VISIBLE) {
            activity.binding.bottomLayout.setVisibility(View.VISIBLE);
        }

        activity.adapter.selectedIndex = activity.selectedIndex;
        activity.adapter.notifyDataSetChanged();

        MonthCardInfo selectedCategory = activity.getSelectedMonthCard();
        if (selectedCategory != null) {
            // The price is divided by 100 before formatting, so 2500 is formatted as 25.0 behind a
            // ¥ sign.
            activity.binding.priceText.setText("¥" + NumberFormatter.formatAmount(selectedCategory.getPrice() / 100.0));
            activity.binding.productDescText.setText(selectedCategory.getProductName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inroad_month_card_category);
        monthCardService = new ProductApi();

        parkingId = getIntent().getStringExtra("parking_id");
        cityCode = getIntent().getStringExtra("city_code");

        // Only an Intent from the purchase screen's change action carries a saved date, plate and
        // colour.
        boolean fromCate = getIntent().getBooleanExtra("from_change_catagory", false);
        if (fromCate) {
            selectedDate = getIntent().getStringExtra("select_date");
            selectedCarNum = getIntent().getStringExtra("select_car_num");
            selectedPlateColor = getIntent().getIntExtra("select_plate_color", -1);
            parkingId = getIntent().getStringExtra("parking_id");
        }

        binding.titleBar.title.setText(AppSession.getInstance().getCityConfig(cityCode).cityName + "路内包月卡");
        binding.titleBar.backButton.setOnClickListener(new ListBackClickListener(this));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MonthCardCategoryAdapter(this);
        adapter.onItemChangeListener = new CategoryChangeListener(this);
        binding.recyclerView.setAdapter(adapter);

        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

        monthCardService.getProducts(parkingId, "0,1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MonthCardListSuccess(this), new MonthCardListError(this));

    }

    //展示包月卡说明
    public void onDesDetailClick(View v) {
        Intent intent = new Intent(this, JSWebViewActivity.class);

        // Without month card order info, the description URL ends with an empty region id;
        // AppConfig is reloaded only when the info exists.
        CityConfig.MonthCardOrderInfo monthCardOrderInfo =  AppSession.getInstance().getCityConfig(cityCode).monthCardOrderInfo;
        String regionId = "";
        if (monthCardOrderInfo == null) {
            regionId = "";
        } else {
            regionId = monthCardOrderInfo.regionId;
            AppConfig.getInstance().load();
        }
        intent.putExtra("loadUrl", Constants.MONTH_CARD_DESC_URL + regionId);
        startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reached when the purchase screen brings this existing instance forward, and it replaces
        // the held selection with the new extras.
        boolean fromCate = intent.getBooleanExtra("from_change_catagory", false);
        if (fromCate) {
            selectedDate = intent.getStringExtra("select_date");
            selectedCarNum = intent.getStringExtra("select_car_num");
            selectedPlateColor = intent.getIntExtra("select_plate_color", -1);
            parkingId = intent.getStringExtra("parking_id");
            cityCode = getIntent().getStringExtra("city_code");
        }
    }

    //商品下一步，进入发起包月界面，选择生效时间，车牌等信息
    public void onNextClick(View v) {
        MonthCardInfo selectedCategory = getSelectedMonthCard();
        if (selectedCategory == null) {
            return;
        }

        Intent intent = new Intent(this, ApolloInRoadMonthCardProductActivity.class);

         // Empty values are not put into the Intent, so the purchase screen falls back to its own
         // defaults.
         if(CommonUtils.isNotEmpty(selectedDate)) {
             intent.putExtra("select_date", selectedDate);
         }

         if(CommonUtils.isNotEmpty(selectedCarNum)) {
             intent.putExtra("select_car_num", selectedCarNum);
             intent.putExtra("select_plate_color", selectedPlateColor);
         }


        intent.putExtra("parking_id", parkingId);
        intent.putExtra("city_code", cityCode);
        intent.putExtra("service_product_id", selectedCategory.getServiceProductId());
        startActivity(intent);

        // Cleared after launching, so a later tap does not send the old date and plate again.
        selectedDate = null;
        selectedCarNum = null;
        selectedPlateColor = 0;
     }

    public MonthCardInfo getSelectedMonthCard() {
        // Returns null for a null list or an out-of-range index, and callers stop on null.
        if (monthCards != null && selectedIndex >= 0 && selectedIndex < monthCards.size()) {
            return monthCards.get(selectedIndex);
        }
        return null;
    }

}
