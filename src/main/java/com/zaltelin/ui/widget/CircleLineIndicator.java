/*
 * Draws gray dots with a theme-colored rounded bar over the current position, all sized from the
 * measured height. onMeasure caches the size and derives the radius and gap from the height.
 * onDraw lays the dots out at a fixed pitch from a computed start x.
 */
package com.zaltelin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zaltelin.R;

/**
 * viewPager下部的圆点指示器
 */
public class CircleLineIndicator extends View {
    public Paint dotPaint;
    public Paint selectedPaint;
    public int radius = 15;
    public int spacing = 15;

    public int width;
    public int height;

    public int pageCount;
    public int currentPosition;

    public RectF selectedRect = new RectF();

    public CircleLineIndicator(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CircleLineIndicator(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(0xffe6e6e6);

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(context.getResources().getColor(R.color.theme_color));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startX = (width - (pageCount + 1) * radius - pageCount * spacing) / 2;
        for (int i = 0; i <= pageCount; i++) {
            // Dots repeat every 2*radius + spacing. With height 20, the radius is 10, the spacing
            // 20 and the pitch 40. The loop runs pageCount + 1 times.
            canvas.drawCircle(startX + (radius * 2 + spacing) * i, height / 2, radius, dotPaint);
        }

        // The bar runs from one radius left of dot currentPosition to one radius right of dot
        // currentPosition + 1 over the full height, so it covers two adjacent dots as a pill.
        selectedRect.set(startX + (radius * 2 + spacing) * currentPosition - radius, 0,
                         startX + (radius * 2 + spacing) * (currentPosition + 1) + radius, height);
        canvas.drawRoundRect(selectedRect, radius, radius, selectedPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        height = getMeasuredHeight();
        width = getMeasuredWidth();

        radius = height / 2;
        spacing = height;
    }
}
