package app.sdk.widget.wheel.listener;

import com.rallenex.widgets.wheel.WheelView;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {

    /**
     * Called when the current item of the wheel changes.
     *
     * @param wheelView the wheel whose current item changed
     * @param oldIndex  the previous current item
     * @param newIndex  the new current item
     */
    void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex);
}
