/*
 * Hosts three order list pages in a ViewPager driven by a tab strip, each page a prebuilt
 * OrderPageView with its own filter arguments and one shared callback. A page reloads whenever it
 * is selected, and the current page reloads on resume when needsRefresh is set. Payment results
 * arrive through onNewIntent; on success the activity finishes the closeable activities and opens
 * the result URL in one of two web activities chosen by order type.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import com.flyco.tablayout.listener.OnTabSelectListener;

import app.parking.databinding.ActivityMyOrderListBinding;
import app.parking.ui.adapter.OrderListAdapter;
import app.parking.ui.view.OrderPageView;
import app.parking.ui.OrderListBackClickListener;
import app.parking.common.pay.PayUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderListActivity extends BaseActivity implements OnTabSelectListener {

    public ActivityMyOrderListBinding binding;
    /**
     * Built once in onCreate and indexed by tab position, so its order must match tabTitles.
     */
    public ArrayList<OrderPageView> orderPages = new ArrayList();
    public boolean needsRefresh = false; // 显示刷新

    /**
     * Clears the flag first, then reloads the page under the currently selected tab.
     */
    public void refreshCurrentTab() {
        needsRefresh = false;
        orderPages.get(binding.tabLayout.getCurrentTab())
                .refresh(null);
    }

    // 页面标题
    public final String[] tabTitles = {"全部", "待支付", "待评价"};

    // 适配器
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public int getCount() {
            return orderPages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are never recreated: the same instance from orderPages is added back each
            // time, and destroyItem only detaches it from the container.
            OrderPageView orderPageView = orderPages.get(position);
            container.addView(orderPageView);
            return orderPageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    };

    // 页面切换
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every page selection calls refresh(null) on the newly selected page.
            orderPages.get(position)
                    .refresh(null);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    // 回调接口
    public OrderListAdapter.OrderCallback orderCallback = new OrderListAdapter.OrderCallback() {
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMyOrderListBinding) DataBindingUtil.setContentView(this, R.layout.activity_my_order_list);

        // 标题
        binding.title.commonTitleName.setText("我的订单");
        binding.title.commonTitleBack.setOnClickListener(new OrderListBackClickListener(this));

        // 全部订单
        OrderPageView v1 = new OrderPageView(this, "1,2,3,11,12", null, null, orderCallback);
        orderPages.add(v1);
        // 待支付
        OrderPageView v2 = new OrderPageView(this, "1,2,3,11,12", "3", null, orderCallback);
        orderPages.add(v2);
        // 待评价
        OrderPageView v3 = new OrderPageView(this, "2,11", null, "1", orderCallback);
        orderPages.add(v3);

        // 页签控件
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles);
        binding.tabLayout.setOnTabSelectListener(this);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        // These calls only update the tab strip; the ViewPager does not report its initial page to
        // pageChangeListener, so page 0 is refreshed explicitly right after.
        binding.tabLayout.setCurrentTab(0);
        binding.tabLayout.onPageSelected(0);
        // 当第一个显示出来的时候执行刷新操作
        orderPages.get(0).refresh(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying payErrCode are treated as payment results; any other intent does
        // nothing beyond super.
        String payErrCode = intent.getStringExtra("payErrCode");
        if (payErrCode != null) {
            String payExtData = intent.getStringExtra("payExtData");
            if (payExtData != null) {
                String orderId = "";
                String payFor = "";
                int orderType = 0;
                String resultUrl = null;
                // If payExtData is not valid JSON the defaults stay, orderType 0 and resultUrl
                // null, so a successful payment still opens JSWebViewActivity with a null loadUrl;
                // missing keys give "" from optString and 0 from optInt.
                try {
                    JSONObject jsonObject = new JSONObject(payExtData);
                    orderId = jsonObject.optString("order_id");
                    payFor = jsonObject.optString("pay_for");
                    orderType = jsonObject.optInt("order_type");
                    resultUrl = jsonObject.optString("result_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String payType = intent.getStringExtra("payType");
                // PayUtils decides success from the pay type and error code; a failed payment
                // leaves this screen as it is.
                boolean isSuccess = PayUtils.isPaySuccess(payType,payErrCode);
                // 支付成功
                if (isSuccess) {
                    Intent resultUrlIntent = new Intent();
                    // order_type 12 opens JsBridgeActivity; any other value, including a missing
                    // one, opens JSWebViewActivity.
                    if (12 == orderType) {
                        resultUrlIntent.setClass(this, JsBridgeActivity.class);
                    } else {
                        resultUrlIntent.setClass(this, JSWebViewActivity.class);
                    }
                    resultUrlIntent.putExtra("loadUrl", resultUrl);
                    // Closeable activities are finished before the result page starts, so it opens
                    // on top of whatever remains in the stack.
                    this.finishCloseableActivities();
                    startActivity(resultUrlIntent);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when needsRefresh was set while the activity was away; refreshCurrentTab
        // clears it again.
        if (needsRefresh) {
            refreshCurrentTab();
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
