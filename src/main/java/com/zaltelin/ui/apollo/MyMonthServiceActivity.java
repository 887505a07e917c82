package com.zaltelin.ui.apollo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import c.a0.a.a;
import c.k.f_2;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.MonthCardLayout;
import com.zaltelin.ui.preferences.PayCardLayout;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import core.biz.apollo.model.CarIdentityStatus;
import core.biz.apollo.service.car.PlateColorApi;
import core.biz.common.base.util.CommonUtils;
import core.biz.kit.net.error.ErrorMessages;
import core.parking.databinding.MyMonthServiceLayoutBinding;
import core.parking.ui.apollo.MyMonthServiceBackListener;
import core.parking.util.AppUtils;

import e.a.m.b_2;

import j.a0;

import java.util.regex.Pattern;

/**
 * Two pages: month cards at index 0 and pay cards at index 1. The tab colours, indicators and hint
 * text are kept in step with whichever page is current.
 */
public class MyMonthServiceActivity extends BaseActivity {

    public static final int MONTH_TAB_INDEX = 0;
    
    public MonthCardLayout monthCardLayout;
    public PayCardLayout payCardLayout;
    
    public MyMonthServiceLayoutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = f_2.d(this, R.layout.my_month_service_layout);
        binding.titleBar.backView.setOnClickListener(new MyMonthServiceBackListener(this));

        binding.titleBar.titleText.setText(getResources().getString(R.string.my_month_server));

        // Each page view is created only once. The adapter adds and removes these same two
        // instances, so a layout is never rebuilt when it scrolls out of view.
        monthCardLayout = new MonthCardLayout(this, null);
        payCardLayout = new PayCardLayout(this, null);
        
        //添加viewpager配置
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.b(pageChangeListener);
    }

    /**
     * The page count is fixed at 2, and any position other than 0 is treated as the pay-card page.
     * Adding a page means changing e, a and the listener together.
     */
    public a pagerAdapter = new a() {

        @Override
        public int b() {
            return 2;
        }

        @Override
        public boolean f(View view, Object object) {
            return view == object;
        }

        @Override
        public Object e(ViewGroup container, int position) {
            // The view is added to the pager itself, not to container. The view is also the object
            // returned, which is why f compares view and object by identity.
            if (position == 0) {
                binding.viewPager.addView(monthCardLayout);

                return monthCardLayout;
            } else {
                binding.viewPager.addView(payCardLayout);

                return payCardLayout;
            }
        }

        @Override
        public int c(Object object) {
            return -1;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            if (position == 0) {
                binding.viewPager.removeView(monthCardLayout);
            } else {
                binding.viewPager.removeView(payCardLayout);
            }
        }
    };

    public ViewPager.i_2 pageChangeListener = new ViewPager.i_2() {

        @Override
        public void b(int state) {

        }

        @Override
        public void a(int position, float offset, int offsetPixels) {

        }

        @Override
        public void c(int position) {
            // Data is reloaded on every selection, so switching tabs always refreshes that list.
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
        AppUtils.getRetrofit().b(PlateColorApi.class)
                .queryIdentityStatus()
                .e(e.a.p.a.b).b(e.a.j.a.a.a())
                .c(
                        new b_2<a0<CarIdentityStatus>>() {
                            @Override
                            public void a(a0<CarIdentityStatus> response)
                                    throws Exception {
                                // A verified result does nothing. Only an unverified one opens the
                                // upload screen.
                                if (response.a()) {
                                    if (!response.b.isVerified()) {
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
                        new b_2<Throwable>() {
                            @Override
                            public void a(Throwable throwable)
                                    throws Exception {
                                Pattern pattern = ErrorMessages.MESSAGE_PATTERN;
                                CommonUtils.showToast(
                                        MyMonthServiceActivity.this,
                                        CommonUtils.getThrowableMessage(throwable));
                            }
                        });
    }
    
    public void onMonthServiceClick(View view) {
        selectMonthCardTab();
        // Tab styling is set here directly instead of waiting for the listener. This way it still
        // updates when the pager is already on this page.
        binding.viewPager.setCurrentItem(MONTH_TAB_INDEX);
    }

    public void onPayCardClick(View view) {
        selectPayCardTab();
        binding.viewPager.setCurrentItem(1);
    }

    public final void selectMonthCardTab() {
        binding.monthTabText.setTextColor(c.h.c.a.b(this, R.color.theme_color));
        binding.monthIndicator.setVisibility(View.VISIBLE);
        binding.payTabText.setTextColor(c.h.c.a.b(this, R.color.black_text_color));
        binding.payIndicator.setVisibility(View.INVISIBLE);

        // The hint text follows the selected tab. The pay-card version below must stay worded to
        // match.
        binding.identityHintText.setText("认证之后，支持查看部分停车场线下月卡");
    }

    public final void selectPayCardTab() {
        binding.payTabText.setTextColor(c.h.c.a.b(this, R.color.theme_color));
        binding.payIndicator.setVisibility(View.VISIBLE);
        binding.monthTabText.setTextColor(c.h.c.a.b(this, R.color.black_text_color));
        binding.monthIndicator.setVisibility(View.INVISIBLE);

        binding.identityHintText.setText("认证之后，支持查看部分停车场线下支付卡");
    }

    /**
     * This is where the first page gets its first load, because onCreate loads nothing. Only the
     * visible page is reloaded on each return to this screen. The other page reloads when it is
     * selected.
     */
    @Override
    public void onResume() {
        super.onResume();
        
        if (binding.viewPager.getCurrentItem() == MONTH_TAB_INDEX) {
            monthCardLayout.loadCards(null);
        } else {
            payCardLayout.loadData(null);
        }
    }
}
