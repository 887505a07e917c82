/*
 * A ViewPager that shows popup pages through a PopupPagerAdapter and sizes its height to the
 * tallest page. Field initializers create pagerAdapter and touchListener after the ViewPager super
 * constructor and before the constructor body uses them. selectPage either notifies the page
 * listener again for the page already shown, or records the index and scrolls to it.
 */
package com.zaltelin.ui.adapter.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.main.ui.adapter.popup.MultiPagePopupAdapter;
import app.main.ui.adapter.popup.PageCallback;
import app.main.ui.adapter.popup.PopupAdapter;
import app.main.ui.adapter.popup.PopupPagerAdapter;

/**
 * ViewPager for popup pages; its height follows the tallest page.
 */
public class PopupView extends ViewPager {
    
    public int currentIndex;

    public PopupAdapter popupAdapter;

    public PopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps up to two pages attached on each side of the current one, so onMeasure also sees
        // their heights.
        setOffscreenPageLimit(2);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setOnPageChangeListener(pagerAdapter.pageChangeListener);
        setOnTouchListener(touchListener);
        setAdapter(pagerAdapter);
    }
    
    public PageCallback pageCallback = new PageCallback() {

    };

    public PopupPagerAdapter pagerAdapter = new PopupPagerAdapter();

    public OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touches caught by this listener are handed to the pager's own onTouchEvent, and its
            // result is returned.
            return PopupView.this.onTouchEvent(event);
        }
    };
    
    public void selectPage(int index, boolean smoothScroll) {
        // Selecting the page already shown would not trigger ViewPager's page-change callback, so
        // the listener is notified directly.
        if (getCurrentItem() == index) {
            pagerAdapter.pageChangeListener.notifyPageSelected(index);
        } else {
            currentIndex = index;
            setCurrentItem(index, smoothScroll);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxItemHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an unspecified height to get its natural height, and the
            // largest becomes an exact height for the pager, e.g. children of 120 and 200 px give
            // a 200 px pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childHeight = child.getMeasuredHeight();
            if (childHeight > maxItemHeight) maxItemHeight = childHeight;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxItemHeight, MeasureSpec.EXACTLY));
    }
    
    public void setCurrentPopup(int index) {
        selectPage(index, true);
    }
    
    public void setPopupAdapter(PopupAdapter adapter) {
        pagerAdapter.selectedPosition = -1;
        boolean isMultiPage = adapter instanceof MultiPagePopupAdapter;
        popupAdapter = adapter;
        throw null;
    }
}
