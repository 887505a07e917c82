/*
 * Hosts three map pages, for parking, charging stations and shared bicycles, in a ViewPager driven
 * by a tab bar. The pages are built once in the constructor and the adapter always hands out those
 * same views, so each page keeps its state across swipes. Selecting any page after the first
 * without a logged-in account snaps back to the first page and starts login, and resetToFirstTab
 * applies the same rule when called. refresh and setParkingLayoutCallBack pass through to the
 * pages; the charging and bicycle pages are refreshed only for a logged-in account.
 */
package com.zaltelin.ui.preferences;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import lib.app.account.login.LoginNavigator;
import app.parking.databinding.HomeFindspotLayoutBinding;
import lib.app.ui.callback.ParkingLayoutCallback;
import lib.app.ui.map.ParkingMapLayout;

import java.util.ArrayList;

public class HomeFindSpotLayout extends RelativeLayout implements OnTabSelectListener {
    public Context context;
    public HomeFindspotLayoutBinding binding;
    public ParkingMapLayout parkingLayout;
    public ChargingStationMapLayout chargingLayout;
    public SharedBicycleMapLayout bicycleLayout;

    /**
     * Page order must match tabTitles: parking, charging, bicycle.
     */
    public ArrayList<View> pages = new ArrayList<>();
    public final String[] tabTitles = {"停车服务", "充电服务", "单车服务"};


    public HomeFindSpotLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            // The prebuilt view is added, not created, and destroyItem only detaches it, so the
            // same instance comes back on the next instantiation.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // -1 is PagerAdapter.POSITION_UNCHANGED, so a data-set change keeps every page at its
            // position.
            return -1;
        }
    };

    public HomeFindSpotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_findspot_layout, this, true);

        // The context must be an Activity, since the parking page takes one.
        parkingLayout = new ParkingMapLayout((Activity) context);
        chargingLayout = new ChargingStationMapLayout(context, null);
        bicycleLayout = new SharedBicycleMapLayout(context, null);

        pages.add(parkingLayout);
        pages.add(chargingLayout);
        pages.add(bicycleLayout);

        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabLayout.setViewPager(binding.viewPager, tabTitles);
        binding.tabLayout.setOnTabSelectListener(this);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        // The first page is selected through the tab bar, and onPageSelected is also sent to the
        // tab bar so it shows the first tab as selected from the start.
        binding.tabLayout.setCurrentTab(0);
        binding.tabLayout.onPageSelected(0);
    }

    public void resetToFirstTab(){
        // Only a later page with no logged-in account is sent back; the first page and logged-in
        // users are left where they are.
        if(binding.viewPager.getCurrentItem() > 0){
            if(!AccountManager.getInstance().isLoggedIn()) {
                binding.viewPager.setCurrentItem(0);
            }
        }
    }

    // Tabs other than the first one require a logged-in user
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // setCurrentItem(0) fires this listener again with position 0, which passes the check,
            // so no loop arises.
            if(position > 0){
                if(!AccountManager.getInstance().isLoggedIn()) {
                    binding.viewPager.setCurrentItem(0);
                    LoginNavigator.getInstance().startLogin(context);
                }
            }
        }
    };

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * The parking page is re-centered every time; the charging page also closes its card and the
     * bicycle page hides its rent bar before moving, but only when an account is logged in.
     */
    public void refresh(){
        parkingLayout.moveToDefaultLocation();

        if(AccountManager.getInstance().isLoggedIn() ) {
            chargingLayout.hideBottomCard();
            chargingLayout.moveToDefaultLocation();
            bicycleLayout.hideRentBar();
            bicycleLayout.moveToDefaultLocation();
        }
    }

    public void setParkingLayoutCallBack(ParkingLayoutCallback callback){
        // The one callback is shared by all three pages.
        parkingLayout.setParkingLayoutCallBack(callback);
        chargingLayout.setParkingLayoutCallBack(callback);
        bicycleLayout.setParkingLayoutCallBack(callback);
    }
}
