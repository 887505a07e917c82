package com.zaltelin.ui.preferences;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import c.a0.a.a;
import c.k.f_2;

import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;

import d.e.a.e.b_2;
import lib.app.account.login.LoginNavigator;
import lib.app.databinding.HomeFindspotLayoutBinding;
import lib.app.ui.callback.ParkingLayoutCallback;
import lib.app.ui.map.ParkingMapLayout;

import java.util.ArrayList;

/**
 * Hosts the parking, charging and bicycle map pages in a ViewPager. Only the first page is open
 * without login.
 */
public class HomeFindSpotLayout extends RelativeLayout implements b_2 {
    public Context context;
    public HomeFindspotLayoutBinding binding;
    public ParkingMapLayout parkingLayout;
    public ChargingStationMapLayout chargingLayout;
    public SharedBicycleMapLayout bicycleLayout;

    public ArrayList<View> pages = new ArrayList<>();
    public final String[] tabTitles = {"停车服务", "充电服务", "单车服务"};


    public HomeFindSpotLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Pages are fixed views kept in the pages list. Instantiating a page adds that same view to
     * the container, so the view itself is the page key.
     */
    public a pagerAdapter = new a() {
        @Override
        public int b() {
            return pages.size();
        }

        @Override
        public boolean f(View view, Object object) {
            return view == object;
        }

        @Override
        public Object e(ViewGroup container, int position) {
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int c(Object object) {
            return -1;
        }
    };

    public HomeFindSpotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        binding = f_2.c(LayoutInflater.from(context), R.layout.home_findspot_layout, this, true);

        // The context must be an Activity, because it is cast here.
        parkingLayout = new ParkingMapLayout((Activity) context);
        chargingLayout = new ChargingStationMapLayout(context, null);
        bicycleLayout = new SharedBicycleMapLayout(context, null);

        pages.add(parkingLayout);
        pages.add(chargingLayout);
        pages.add(bicycleLayout);

        binding.viewPager.setAdapter(pagerAdapter);

        // Tab titles must stay in the same order as the views in pages.
        binding.tabLayout.h(binding.viewPager, tabTitles);
        binding.tabLayout.setOnTabSelectListener(this);
        binding.viewPager.b(pageChangeListener);

        binding.tabLayout.setCurrentTab(0);
        binding.tabLayout.j(0);
    }

    /**
     * Returns to the parking page only for a logged-out user. Logged-in users keep their current
     * page.
     */
    public void resetToFirstTab(){
        if(binding.viewPager.getCurrentItem() > 0){
            if(!AccountManager.getInstance().isLoggedIn()) {
                binding.viewPager.setCurrentItem(0);
            }
        }
    }

    // Tabs other than the first one require a logged-in user
    public ViewPager.i_2 pageChangeListener = new ViewPager.i_2() {
        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void b(int state) {

        }

        @Override
        public void c(int position) {
            // Switches back to page 0 before starting login, so the protected page is never left
            // showing.
            if(position > 0){
                if(!AccountManager.getInstance().isLoggedIn()) {
                    binding.viewPager.setCurrentItem(0);
                    LoginNavigator.getInstance().startLogin(context);
                }
            }
        }
    };

    @Override
    public void g(int position) {

    }

    @Override
    public void j(int position) {

    }

    /**
     * The parking page is always reset. The charging and bicycle pages are reset only for a
     * logged-in user.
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

    /**
     * The same callback is shared by all three pages.
     */
    public void setParkingLayoutCallBack(ParkingLayoutCallback callback){
        parkingLayout.setParkingLayoutCallBack(callback);
        chargingLayout.setParkingLayoutCallBack(callback);
        bicycleLayout.setParkingLayoutCallBack(callback);
    }
}
