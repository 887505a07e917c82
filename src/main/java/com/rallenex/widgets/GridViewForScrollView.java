/*
 * A GridView that measures to the full height of its content, so inside a ScrollView all rows are
 * laid out instead of the grid scrolling on its own.
 */
package com.rallenex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {
    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the height spec is replaced. Integer.MAX_VALUE >> 2 fits in the 30 size bits of a
     * MeasureSpec, leaving the top two bits free for the mode.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以很大的高度上限和AT_MOST模式测量，使GridView在ScrollView中完整展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
