/*
 * A WebView that passes every scroll offset change to one optional listener after the base class
 * has handled it. The listener sits in a single field, so setting a new one replaces the old one
 * and passing null stops forwarding.
 */
package com.zaltelin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CommonWebview extends WebView {
    public ScrollChangeListener scrollListener;

    public CommonWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    public void setOnCustomScroolChangeListener(ScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollChangeListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }
}
