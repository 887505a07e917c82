/*
 * Lists the in-road month card categories and lets the user pick one before going on to the card
 * detail screen. onCreate sets up the list and asks CategoryPresenter to load categories for this
 * activity. refreshView shows selectedIndex in the adapter and in the bottom bar's price and name.
 * onNextClick passes the selected category plus any choices returned from the detail screen, and
 * onActivityResult stores those choices for the next launch.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.app.util.AppUtils;
import app.parking.databinding.ActivityInroadMonthCardCategoryBinding;
import core.app.ui.adapter.CategoryAdapter;
import core.app.ui.listener.CategoryBackListener;
import core.app.ui.listener.CategoryClickListener;
import core.app.ui.widget.dialog.InRoadDesDialog;
import core.biz.apollo.model.MonthCardCategory;
import core.biz.apollo.service.monthcard.CategoryPresenter;
import core.payment.common.support.util.CommonUtils;
import core.support.view.helper.MapBuilder;
import modules.format.text.number.PriceFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class InRoadMonthCardCategoryActivity extends BaseActivity {
    public ActivityInroadMonthCardCategoryBinding binding;

    public CategoryPresenter presenter;
    public CategoryAdapter categoryAdapter;
    /**
     * Starts as an empty list, so getSelectedItem returns null until categories are filled in.
     */
    public List<MonthCardCategory> categories = new ArrayList<>();
    public int selectedIndex = 0;
    public String selectDate;
    public int selectCount;
    public String selectCarNum;
    public int selectPlateColor;

    /**
     * Static helper that takes the activity: it reveals the bottom bar the first time and redraws
     * the list so the highlighted row follows selectedIndex.
     */
    public static void refreshView(InRoadMonthCardCategoryActivity activity) {
        if (activity.binding.layoutBottom.getVisibility() != View.VISIBLE) {
            activity.binding.layoutBottom.setVisibility(View.VISIBLE);
        }
        activity.categoryAdapter.selectedIndex = activity.selectedIndex;
        activity.categoryAdapter.notifyDataSetChanged();
        MonthCardCategory category = activity.getSelectedItem();
        if (category != null) {
            // Price is in cents, so 990 is formatted from 9.9 and shown after ¥.
            double price = category.price / 100.0;
            activity.binding.tvPrice.setText(MapBuilder.newBuilder("¥").append(PriceFormatter.format(price)).toString());
            activity.binding.tvCardName.setText(category.name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 matches the launch in onNextClick; the date, count, plate and colour
        // chosen on the detail screen are kept so the next onNextClick passes them back. The
        // colour defaults to -1 here, but onNextClick resets it to 0 after use.
        if (requestCode == 5 && data != null) {
            selectDate = data.getStringExtra("select_date");
            selectCount = data.getIntExtra("select_count", 0);
            selectCarNum = data.getStringExtra("select_car_num");
            selectPlateColor = data.getIntExtra("select_plate_color", -1);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_inroad_month_card_category);
        presenter = new CategoryPresenter();
        binding.titleBar.tvTitle.setText("沈阳路内包月卡");
        binding.titleBar.ivBack.setOnClickListener(new CategoryBackListener(this));
        binding.rvCategory.setLayoutManager(new LinearLayoutManager(this, 1, false));
        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.itemClickListener = new CategoryClickListener(this);
        binding.rvCategory.setAdapter(categoryAdapter);
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        Objects.requireNonNull(presenter);
        presenter.loadCategories(this);
    }

    public void onDesDetailClick(View v) {
        // Both dialog callbacks do nothing; the dialog is made non-cancelable and has no message
        // set.
        InRoadDesDialog dialog1 = new InRoadDesDialog(this, R.layout.dialog_inroad_month_card_des, new InRoadDesDialog.DialogListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        dialog1.setCancelable(false);
        dialog1.title = "路内停车包月卡说明";
        dialog1.message = null;
        dialog1.confirmText = "知道了";
        dialog1.show();
    }

    public void onNextClick(View v) {
        Intent intent = new Intent(this, InRoadMonthCardDetailActivity.class);
        // Each saved choice is forwarded only if it is set, and the plate colour is sent only
        // together with a plate number.
        if (CommonUtils.isNotEmpty(this.selectDate)) {
            intent.putExtra("select_date", this.selectDate);
        }
        if (this.selectCount > 0) {
            intent.putExtra("select_count", this.selectCount);
        }
        if (CommonUtils.isNotEmpty(this.selectCarNum)) {
            intent.putExtra("select_car_num", this.selectCarNum);
            intent.putExtra("select_plate_color", this.selectPlateColor);
        }
        // This is null when no category is loaded or selectedIndex is out of range.
        intent.putExtra("card_product_info", getSelectedItem());
        startActivityForResult(intent, 5);
        // Saved choices are cleared once the detail screen is launched, so each set of choices is
        // used for one launch unless the next result brings them back.
        this.selectDate = null;
        this.selectCount = 0;
        this.selectCarNum = null;
        this.selectPlateColor = 0;
    }

    public MonthCardCategory getSelectedItem() {
        // Returns null for a null list or for an index outside 0 to size minus 1; for example,
        // index 0 on an empty list gives null.
        return this.categories != null && this.selectedIndex >= 0 && this.selectedIndex < this.categories.size() ? this.categories.get(this.selectedIndex) : null;
    }

}
