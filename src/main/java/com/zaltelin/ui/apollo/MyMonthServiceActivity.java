/*
 * Shows a two-page pager with month cards on page 0 and pay cards on page 1, and keeps the tab
 * headers in step with it. The pager, the tab clicks and onResume all lead to the same two steps:
 * restyle the tabs through selectMonthCardTab or selectPayCardTab, then reload the visible page
 * through loadCards or loadData. Both layouts are built once in onCreate and reused by the
 * adapter, so the adapter and listener depend on onCreate having run. A separate identity button
 * queries the verification status and opens the upload screen when the car is not yet verified.
 */
package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;


import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.MonthCardLayout;
import com.zaltelin.ui.preferences.PayCardLayout;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import core.biz.apollo.model.CarIdentityStatus;
import core.common.api.service.car.PlateColorApi;
import core.biz.common.base.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import app.parking.databinding.MyMonthServiceLayoutBinding2;
import core.parking.ui.apollo.MyMonthServiceBackListener;
import core.parking.util.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;


public class MyMonthServiceActivity extends BaseActivity {

    /**
     * Pager position of the month-card page; the pay-card page is hard-coded as 1 in the listener
     * and in onPayCardClick.
     */
    public static final int MONTH_TAB_INDEX = 0;
    
    /**
     * Each layout is created once per activity and shared by the adapter, the page listener and
     * onResume; the adapter adds and removes these same instances rather than building new ones.
     */
    public MonthCardLayout monthCardLayout;
    public PayCardLayout payCardLayout;
    
    public MyMonthServiceLayoutBinding2 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.my_month_service_layout);
        binding.titleBar.backView.setOnClickListener(new MyMonthServiceBackListener(this));

        binding.titleBar.titleText.setText(getResources().getString(R.string.my_month_server));

        // The layouts must exist before the adapter is set below, because the adapter returns
        // these fields as its pages.
        monthCardLayout = new MonthCardLayout(this, null);
        payCardLayout = new PayCardLayout(this, null);
        
        //添加viewpager配置
        binding.viewPager.setAdapter(pagerAdapter);
        // No data is loaded in onCreate; the first load comes from onResume, which runs after it.
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * The page count is fixed at 2, and any position other than 0 is treated as the pay-card page.
     * Adding a page means changing instantiateItem, destroyItem and the listener together.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is added to the pager itself, not to container. The view is also the object
            // returned, which is why isViewFromObject compares view and object by identity.
            if (position == 0) {
                binding.viewPager.addView(monthCardLayout);

                return monthCardLayout;
            } else {
                binding.viewPager.addView(payCardLayout);

                return payCardLayout;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // -1 is PagerAdapter.POSITION_UNCHANGED, so on notifyDataSetChanged the pager keeps
            // both pages where they are.
            return -1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (position == 0) {
                binding.viewPager.removeView(monthCardLayout);
            } else {
                binding.viewPager.removeView(payCardLayout);
            }
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swiping or setCurrentItem lands here: the tabs are restyled and the newly shown page
            // reloads, so each visit to a page fetches its data again.
            if (position == MONTH_TAB_INDEX) {
                selectMonthCardTab();
                monthCardLayout.loadCards(null);
            } else if (position == 1) {
                selectPayCardTab();
                payCardLayout.loadData(null);
            }
        }
    };

    public void onIdentityClick(View view) {
        // Fetches the identity status on an IO thread and handles it on the main thread. A
        // verified car gets no action; an unverified one opens UploadCarIdentityPicActivity with
        // car_identity_from set to 1. A failed HTTP response closes any progress dialog and shows
        // the server's message as a toast, and a thrown error shows its own message.
        AppUtils.getRetrofit().create(PlateColorApi.class)
                .queryIdentityStatus()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Response<CarIdentityStatus>>() {
                            @Override
                            public void accept(Response<CarIdentityStatus> response)
                                    throws Exception {
                                if (response.isSuccessful()) {
                                    if (!response.body().isVerified()) {
                                        Intent intent = new Intent(MyMonthServiceActivity.this, UploadCarIdentityPicActivity.class);
                                        intent.putExtra("car_identity_from", 1);
                                        startActivity(intent);
                                    }
                                } else {
                                    AppUtils.dismissProgressDialog();
                                    CommonUtils.showToast(
                                            MyMonthServiceActivity.this,
                                            ErrorMessages.fromResponse(
                                                    response, null));
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable)
                                    throws Exception {
                                CommonUtils.showToast(
                                        MyMonthServiceActivity.this,
                                        CommonUtils.getThrowableMessage(throwable));
                            }
                        });
    }
    
    public void onMonthServiceClick(View view) {
        // The tab styling is applied here as well as in onPageSelected, because the pager reports
        // no selection when the requested page is already current.
        selectMonthCardTab();
        binding.viewPager.setCurrentItem(MONTH_TAB_INDEX);
    }

    public void onPayCardClick(View view) {
        selectPayCardTab();
        binding.viewPager.setCurrentItem(1);
    }

    /**
     * Highlights the month tab in the theme colour, hides the pay indicator and sets the
     * month-card wording of the identity hint; selectPayCardTab mirrors it for the pay tab.
     */
    public final void selectMonthCardTab() {
        binding.monthTabText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        binding.monthIndicator.setVisibility(View.VISIBLE);
        binding.payTabText.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));
        binding.payIndicator.setVisibility(View.INVISIBLE);

        binding.identityHintText.setText("认证之后，支持查看部分停车场线下月卡");
    }

    public final void selectPayCardTab() {
        binding.payTabText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        binding.payIndicator.setVisibility(View.VISIBLE);
        binding.monthTabText.setTextColor(ContextCompat.getColor(this, R.color.black_text_color));
        binding.monthIndicator.setVisibility(View.INVISIBLE);

        binding.identityHintText.setText("认证之后，支持查看部分停车场线下支付卡");
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Any position other than MONTH_TAB_INDEX is treated as the pay page, matching the
        // adapter. Reloading here refreshes the visible page after the user returns from another
        // screen, such as the identity upload.
        if (binding.viewPager.getCurrentItem() == MONTH_TAB_INDEX) {
            monthCardLayout.loadCards(null);
        } else {
            payCardLayout.loadData(null);
        }
    }
}
