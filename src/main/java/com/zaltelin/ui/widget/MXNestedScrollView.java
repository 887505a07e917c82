/*
 * Forwards each vertical scroll change of a NestedScrollView to one optional listener.
 */
package com.zaltelin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The home page's scroll container: a NestedScrollView that tells its listener each scroll
 * position.
 */
public class MXNestedScrollView extends NestedScrollView {

    /** Told after each scroll with the new and the previous position. */
    public interface OnScrollListener {
        void onScroll(MXNestedScrollView view, int scrollY, int oldScrollY);
    }

    public OnScrollListener onScrollListener;

    public MXNestedScrollView(Context context) {
        super(context);
    }

    public MXNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so its own scroll handling is done before the listener hears
        // of the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only the vertical positions t and oldt are passed on; horizontal changes are
            // dropped, and with no listener nothing is reported.
            onScrollListener.onScroll(this, t, oldt);
        }
    }
}
