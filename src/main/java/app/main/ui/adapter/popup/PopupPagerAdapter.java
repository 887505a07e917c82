/*
 * A ViewPager adapter over a list of ready-made page views. instantiateItem adds the stored view
 * to the container, destroyItem removes it, and the view itself serves as the page key.
 * pageChangeListener must be attached to the ViewPager for selectedPosition to follow page
 * changes.
 */
package app.main.ui.adapter.popup;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a PopupView (views) and the page selected last (-1: none).
 */
public class PopupPagerAdapter extends PagerAdapter {

    /**
     * Fill the list before attaching the adapter; after changing it, call notifyDataSetChanged so
     * getCount matches.
     */
    public final List<View> pages = new ArrayList<>();

    /**
     * Stays -1 until the listener reports a page.
     */
    public int selectedPosition = -1;

    public PageChangeListener pageChangeListener = new PageChangeListener();

    /** Keeps the selected page; notifyPageSelected also reports a page selected again. */
    public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            notifyPageSelected(position);
        }

        public void notifyPageSelected(int position) {
            selectedPosition = position;
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
