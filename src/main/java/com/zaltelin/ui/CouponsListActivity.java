/*
 * Coupon list screen with three tabbed pages (unused, used, expired), each a CouponListView built
 * once in onCreate and handed to a ViewPager through an adapter that reuses the prebuilt views. A
 * page loads when it is first shown or selected and its needRefresh flag is set. One shared action
 * listener decides, from the coupon type string and three feature flags read from the intent,
 * whether a coupon is usable and which screen its use button opens. Parking coupons open
 * CouponParkingListActivity with their area type and parking ids.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.base.config.env.UrlConfig;
import com.common.biz.bo.Coupon;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import app.parking.databinding.ActivityCouponsListBinding;
import com.parking.ui.adapter.OnCouponActionListener;
import com.parking.ui.view.CouponListView;
import com.parking.ui.CouponsBackClickListener;

import java.util.ArrayList;

/**
 * description ：优惠券列表页
 */

public class CouponsListActivity extends BaseActivity implements OnTabSelectListener {
    public ActivityCouponsListBinding binding;
    public ArrayList<CouponListView> couponPages = new ArrayList<>();
    public final String[] tabTitles = new String[]{"未使用", "已使用", "已失效"};
    public boolean supportsCarInspect = false;//优惠券，支持车检
    public boolean supportsWashCar = false;//优惠券，支持洗车
    public boolean supportsStoreMaintain = false;//优惠券，支持商家养护

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupons_list);
        // Missing extras default to false, which makes the car-inspect, wash and maintenance
        // coupon types unsupported.
        supportsCarInspect = getIntent().getBooleanExtra("is_support_car_inspect", false);
        supportsWashCar = getIntent().getBooleanExtra("is_support_wash_car", false);
        supportsStoreMaintain = getIntent().getBooleanExtra("is_support_store_maintain", false);
        binding.titleLayout.titleText.setText("优惠券");
        binding.titleLayout.backButton.setOnClickListener(new CouponsBackClickListener(this));
        // Pages are added in the same order as tabTitles, so tab index and page index match.
        couponPages.add(new CouponListView(this, false, null, 1,
                true, true, couponClickListener));//未使用优惠券列表
        couponPages.add(new CouponListView(this, false, null, 2,
                false, false, couponClickListener));//已使用优惠券列表
        couponPages.add(new CouponListView(this, false, null, 3,
                false, false, couponClickListener));//已失效优惠券列表
        binding.viewPager.setAdapter(pagerAdapter);
        // The tab layout takes its titles from tabTitles, one per page in couponPages.
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles);
        binding.tabLayout.setOnTabSelectListener(this);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.tabLayout.setCurrentTab(0);
        binding.tabLayout.hideMsg(0);
        // Page 0 is already current, and onPageSelected reports changes of page, so the first tab
        // is loaded directly here.
        if (couponPages.get(0).needRefresh) {
            couponPages.get(0).refresh();
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onTabSelect(int position) {

    }

    public static final int NO_REQUEST = 0;
    /**
     * The page views live in couponPages, so instantiateItem only attaches an existing view and
     * destroyItem only detaches it; each page keeps its loaded state while off screen.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return couponPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself serves as the key returned by instantiateItem, so identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pagerView = couponPages.get(position);
            container.addView(pagerView);
            return pagerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reloads only pages whose needRefresh flag is set, so switching back to a tab does
            // not refetch it unless the page asks for it.
            if (couponPages.get(position).needRefresh) {
                couponPages.get(position).refresh();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    public OnCouponActionListener couponClickListener = new OnCouponActionListener() {
        @Override
        public void onItemClick(Coupon coupon) {

        }

        @Override
        public void onUseClick(Coupon coupon) {
            // A null coupon is ignored.
            if (coupon == null) {
                return;
            }
            // Each branch checks the type and its feature flag together; a type without a branch,
            // or with its flag off, does nothing.
            if ("1".equals(coupon.type)) {
                //优惠券，跳转到可以停车的停车场列表
                Intent intent = new Intent(CouponsListActivity.this, CouponParkingListActivity.class);
                intent.putExtra("couponId", coupon.id);
                // Area type 3 is not passed on, so the parking list query then has no area_type
                // filter.
                if (coupon.areaType != 3) {
                    intent.putExtra("areaType", String.valueOf(coupon.areaType));
                }
                intent.putExtra("parkingIds", coupon.parkingIds);
                startActivity(intent);
            } else if ("2".equals(coupon.type) && supportsCarInspect) {
                //优惠券，车检
                Intent intent = new Intent(CouponsListActivity.this, JsBridgeActivity.class);
                // Car-inspect and store-maintenance coupons open JsBridgeActivity, while wash
                // coupons open JSWebViewActivity, each with the matching URL from the current
                // configuration.
                intent.putExtra("loadUrl", UrlConfig.current.carInspectUrl);
                startActivity(intent);
            } else if ("9".equals(coupon.type) && supportsWashCar) {
                //优惠券，洗车
                Intent intent = new Intent(CouponsListActivity.this, JSWebViewActivity.class);
                intent.putExtra("loadUrl", UrlConfig.current.washCarUrl);
                startActivity(intent);
            } else if ("10".equals(coupon.type) && supportsStoreMaintain) {
                //优惠券，商家养护
                Intent intent = new Intent(CouponsListActivity.this, JsBridgeActivity.class);
                intent.putExtra("loadUrl", UrlConfig.current.storeMaintainUrl);
                startActivity(intent);
            }
        }

        @Override
        public boolean isSupported(Coupon coupon) {
            // Uses the same type-to-flag mapping as onUseClick, so every coupon reported as
            // supported has a matching action there; type "1" is supported in every case and
            // unknown types never are.
            if ("1".equals(coupon.type)) {
                return true;
            } else if ("2".equals(coupon.type)) {
                return supportsCarInspect;
            } else if ("9".equals(coupon.type)) {
                return supportsWashCar;
            } else if ("10".equals(coupon.type)) {
                return supportsStoreMaintain;
            }
            return false;
        }
    };

}
