/*
 * Shows points records in two swipeable pages, one an IntegralMallLayout and one an
 * IntegralGetlLayout, under a pair of tab headers. Both page views are created once in onCreate
 * and reused by the pager adapter. A tab tap recolors its header and moves the pager. A page
 * change fires onPageSelected, which recolors the headers and asks that page's layout to load its
 * data.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.IntegralGetlLayout;
import com.zaltelin.ui.preferences.IntegralMallLayout;

import app.parking.databinding.ActivityIntegralBinding;
import shared.app.ui.IntegralBackClickListener;
import core.app.util.AppUtils;

public class IntegralActivity extends BaseActivity {

    public ActivityIntegralBinding binding;
    public static final int DEFAULT_PAGE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_integral);
        binding.titleLayout.titleName.setText("积分记录");
        binding.titleLayout.titleBack.setOnClickListener(new IntegralBackClickListener(this));
        // Both layouts must exist before the adapter is set, since instantiateItem adds these same
        // instances instead of building new ones.
        mallLayout = new IntegralMallLayout(this, null);
        integralGetLayout = new IntegralGetlLayout(this, null);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        AppUtils.trackPage(this, "integral_mall_record_list");
    }

    public void onIntegralMallClick(View view){
        selectMallTab();
        // ViewPager only calls onPageSelected when the page actually changes, so tapping the tab
        // already shown just recolors the headers and loads nothing.
        binding.viewPager.setCurrentItem(0);
    }

    public void onIntegralGetClick(View view){
        selectGetTab();
        binding.viewPager.setCurrentItem(1);
    }

    public final void selectMallTab(){
        binding.mallTabText.setTextColor(ContextCompat.getColor(this,R.color.theme_color));
        binding.mallTabIndicator.setVisibility(View.VISIBLE);
        binding.getTabText.setTextColor(ContextCompat.getColor(this,R.color.black_text_color));
        binding.getTabIndicator.setVisibility(View.INVISIBLE);
    }

    public final void selectGetTab(){
        binding.getTabText.setTextColor(ContextCompat.getColor(this,R.color.theme_color));
        binding.getTabIndicator.setVisibility(View.VISIBLE);
        binding.mallTabText.setTextColor(ContextCompat.getColor(this,R.color.black_text_color));
        binding.mallTabIndicator.setVisibility(View.INVISIBLE);
    }

    public IntegralMallLayout mallLayout;
    public IntegralGetlLayout integralGetLayout;
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // Page 0 is the mall layout, and every other position is the earned-points layout.
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning -1 (POSITION_NONE) marks every page as changed, so a dataset change makes
            // the pager destroy and re-add both views.
            return -1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0){
                // Views are added directly to the binding's ViewPager, which is the same pager
                // passed in as container.
                binding.viewPager.addView(mallLayout);
                return mallLayout;
            } else {
                binding.viewPager.addView(integralGetLayout);
                return integralGetLayout;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the view itself as its
            // key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; the instance is kept for the next instantiateItem.
            if (position == 0){
                binding.viewPager.removeView(mallLayout);
            }else {
                binding.viewPager.removeView(integralGetLayout);
            }
        }
    };
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageSelected(int i) {
            switch (i){
                case 0:
                    selectMallTab();
                    // loadData gets null on each selection, so every switch to a page reloads it.
                    mallLayout.loadData(null);
                    break;
                case 1:
                    selectGetTab();
                    integralGetLayout.loadData(null);
                    break;
                default:
                    break;
            }
        }
    };
}
