/*
 * Draws a row of page dots for a ViewPager, with the current page's dot painted over in the theme
 * color. setUpWithViewPager reads the page count from the adapter once and registers a listener.
 * Its onPageSelected calls setCurrentPosition, which stores the index and invalidates. onMeasure
 * caches the measured size that onDraw uses to space the dots.
 */
package com.zaltelin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zaltelin.R;

import core.app.util.AppUtils;

/**
 * viewPager下部的圆点指示器
 */
public class CircleIndicator extends View {
    public Paint dotPaint;
    public Paint selectedPaint;
    public int dotRadius = 15;
    public float selectedRadius;

    public int width;
    public int height;

    public int pageCount;
    public int currentPosition;

    public static final int DEFAULT_POSITION = 0;

    public CircleIndicator(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CircleIndicator(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(0xffefefef);

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(context.getResources().getColor(R.color.theme_color));
        // A 7dp diameter is converted to pixels and halved for the radius. The selected dot uses
        // the same radius.
        dotRadius = AppUtils.dpToPx(context, 7) / 2;
        selectedRadius = dotRadius;
    }

    public final void setCurrentPosition(int position) {
        this.currentPosition = position;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is split into pageCount + 1 equal gaps so the dots sit at the inner
        // boundaries. For example, width 400 and 3 pages give spacing 100 and dots at x = 100,
        // 200, 300.
        int dotSpace = width / (pageCount + 1);
        int dotX;
        for (int i = 0; i < pageCount; i++) {
            dotX = (i + 1) * dotSpace;
            canvas.drawCircle(dotX, height / 2, dotRadius, dotPaint);
        }

        int currentX;
        // Drawn after the gray dots, so it covers the one at index currentPosition.
        currentX = (currentPosition + 1) * dotSpace;
        canvas.drawCircle(currentX, height / 2, selectedRadius, selectedPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        height = getMeasuredHeight();
        width = getMeasuredWidth();
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        // The count is read only here, so pages added to the adapter later are not shown.
        pageCount = viewPager.getAdapter().getCount();

        // The selected dot follows the position passed to onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
