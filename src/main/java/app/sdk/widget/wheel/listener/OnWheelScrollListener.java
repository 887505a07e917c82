package app.sdk.widget.wheel.listener;

import com.rallenex.widgets.wheel.WheelView;

/**
 * 滚轮滚动结束的监听
 */
public interface OnWheelScrollListener {

    /**
     * Called when the wheel stops scrolling.
     *
     * @param wheelView the wheel that stopped
     * @param index     the item the wheel came to rest on
     */
    void onWheelScrollFinished(WheelView wheelView, int index);
}
