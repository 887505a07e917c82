/*
 * Wraps a ListView with a header and a footer StateView, both added as unselectable rows, and
 * drives two flags, refreshing and loadingMore, from touch, scroll and tap events. onTouchEvent
 * tracks a downward drag from the list top and, on release past the threshold, calls startRefresh;
 * onScroll (with LOAD_AUTO) and a footer tap call startLoadMore. Each start sets its flag, changes
 * the state text and calls the listener. The owner must later call stopLoading (or an alias),
 * which clears the flags and restores the texts. While refreshing is set, pull handling and
 * load-more are both ignored.
 */
package com.zaltelin.ui.widget.draglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-down refresh (a header) and load-more (a footer). Pulling the list down
 * at its top by more than PULL_DISTANCE_DP refreshes; load-more runs when the last row comes
 * into view (load type LOAD_AUTO) or when the footer is tapped (LOAD_CLICK). The owner ends
 * either with stopLoading (also named stopLoadMore / stopLoad).
 */
public class DragListView extends ListView implements AbsListView.OnScrollListener {

    /** Load more when the footer is tapped. */
    public static final int LOAD_CLICK = 0;
    /** Load more when the last row comes into view. */
    public static final int LOAD_AUTO = 1;

    /**
     * Threshold in dp; isPulledEnough multiplies it by the display density, so at density 3 a pull
     * must exceed 180 px of raw Y.
     */
    public static final int PULL_DISTANCE_DP = 60;

    /** Told when the user asks for a refresh or for more rows. */
    public interface DragListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The listener under the name some screens use. */
    public interface DragListener extends DragListViewListener {
    }

    /** The listener under the name some screens use. */
    public interface OnDragListViewListener extends DragListViewListener {
    }

    /** The header or the footer: a one-line state text that can be hidden. */
    public static class StateView extends LinearLayout {

        public final TextView textView;

        public StateView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // Converts 12 dp of vertical padding to pixels, e.g. 24 px at density 2, truncated by
            // the int cast.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            textView = new TextView(context);
            textView.setTextColor(0xFF9E9E9E);
            addView(textView);
        }

        public void setText(String text) {
            textView.setText(text);
        }

        public void show() {
            setVisibility(VISIBLE);
            textView.setVisibility(VISIBLE);
        }

        public void hide() {
            setVisibility(GONE);
            textView.setVisibility(GONE);
        }

        /** Back to hidden, before any page was loaded. */
        public void reset() {
            setText("");
            hide();
        }
    }

    public final StateView headerView;
    public final StateView footerView;

    public DragListViewListener listener;
    public int loadType = LOAD_CLICK;
    public boolean pullRefreshEnable = true;
    public boolean pullLoadEnable = true;
    public boolean refreshing;
    public boolean loadingMore;

    /**
     * Raw Y of the ACTION_DOWN that began the current gesture, or -1 when no gesture is tracked;
     * the -1 is checked before any pull is measured and is restored on UP or CANCEL.
     */
    private float downY = -1;

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new StateView(context);
        headerView.setText("下拉刷新");
        headerView.hide();
        // The header is added first, so it sits at position 0, which is why the pull logic tests
        // getFirstVisiblePosition() == 0.
        addHeaderView(headerView, null, false);
        footerView = new StateView(context);
        footerView.setText("点击加载更多");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer is added once and afterwards only hidden or shown, so it always counts in
        // getFooterViewsCount, which onScroll relies on.
        addFooterView(footerView, null, false);
        // The list listens to its own scroll events to drive auto load-more; a later
        // setOnScrollListener call on this list replaces it.
        setOnScrollListener(this);
    }

    public void setDragListViewListener(DragListViewListener listener) {
        this.listener = listener;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
        // The footer text is left alone during a load so the loading text stays; stopLoading
        // writes the text for the new type when the load ends.
        if (!loadingMore) {
            footerView.setText(loadType == LOAD_AUTO ? "上拉加载更多" : "点击加载更多");
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
        if (!enable) {
            // Disabling hides only the header; a running refresh keeps its flag until stopLoading.
            headerView.hide();
        }
    }

    /** With load-more off the footer goes away (no more rows to load). */
    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
        if (enable) {
            footerView.show();
            footerView.setText(loadType == LOAD_AUTO ? "上拉加载更多" : "点击加载更多");
        } else {
            footerView.hide();
        }
    }

    public void setFootViewBgColor(int color) {
        footerView.setBackgroundColor(color);
    }

    /** Ends a refresh or a load-more. */
    public void stopLoading() {
        // Each flag is cleared only if set, so a call when nothing runs changes nothing, and one
        // call can end both.
        if (refreshing) {
            refreshing = false;
            headerView.hide();
        }
        if (loadingMore) {
            loadingMore = false;
            // If load-more was turned off during the load, the footer stays hidden and its text is
            // not reset.
            if (pullLoadEnable) {
                footerView.setText(loadType == LOAD_AUTO ? "上拉加载更多" : "点击加载更多");
            }
        }
    }

    public void stopLoadMore() {
        stopLoading();
    }

    public void stopLoad() {
        stopLoading();
    }

    /** The owner's listener keeps a request from starting twice; this only asks. */
    private void startLoadMore() {
        // Refused while a refresh runs or with no listener; loadingMore is not checked, so every
        // call that gets past this test reaches onLoadMore.
        if (!pullLoadEnable || refreshing || listener == null) {
            return;
        }
        loadingMore = true;
        footerView.setText("正在加载...");
        listener.onLoadMore();
    }

    /**
     * Reached only from onTouchEvent after its listener != null test, so the listener is called
     * here without one.
     */
    private void startRefresh() {
        refreshing = true;
        headerView.show();
        headerView.setText("正在刷新...");
        listener.onRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pull tracking is skipped while refreshing, so no second refresh can start before
        // stopLoading; super still gets every event for scrolling.
        if (pullRefreshEnable && listener != null && !refreshing) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The header appears only for a downward move after a recorded down and with
                    // the list at its top; an upward move leaves the header as it was.
                    if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() - downY > 0) {
                        headerView.show();
                        headerView.setText(isPulledEnough(ev) ? "松开刷新" : "下拉刷新");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // ACTION_CANCEL always ends in hiding the header because of the extra UP test;
                    // UP uses the same threshold as the move texts.
                    if (downY >= 0 && getFirstVisiblePosition() == 0 && isPulledEnough(ev)
                            && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        headerView.hide();
                    }
                    downY = -1;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private boolean isPulledEnough(MotionEvent ev) {
        // Compares raw pixel distance with PULL_DISTANCE_DP scaled by density: at density 2, a
        // pull of 121 px refreshes and one of 120 px does not.
        return ev.getRawY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // the footer is the last item: in sight means the last row is too
        if (loadType == LOAD_AUTO && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && getAdapter() != null && getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            // The adapter count test requires at least one data row besides header and footer:
            // with one of each and a count of 2, an empty list never loads; every scroll callback
            // while the end is in sight calls again.
            startLoadMore();
        }
    }
}
