/*
 * Draws its image clipped to a circle and strokes a light gray ring of 1dp on top. onLayout
 * records the view size, and onDraw uses it for the circle's center and for a radius of half the
 * width. Before the first layout the size is zero and the clip is skipped.
 */
package com.zaltelin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import core.app.util.AppUtils;

/**
 * 圆形图片
 */
public class CircleImageView extends AppCompatImageView {

    public Path clipPath = new Path();
    public Paint borderPaint = new Paint();

    public float viewWidth;
    public float viewHeight;
    public int borderWidth = 1;

    public CircleImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);

        initPaint(context);
    }

    public CircleImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);


        initPaint(context);
    }


    public final void initPaint(Context context) {
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xffe0e0e0);

        // The 1dp stroke is converted to pixels, so the ring keeps the same look across screen
        // densities.
        borderWidth = AppUtils.dpToPx(context, 1);
        borderPaint.setStrokeWidth(borderWidth);
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The clip is applied before super.onDraw so the image itself is cut. The radius is always
        // width/2, so a 100x60 view gets radius 50.
        if (viewWidth>0&&viewHeight>0) {
            clipPath.reset();
            clipPath.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, Path.Direction.CCW);
            canvas.clipPath(clipPath);
        }

        super.onDraw(canvas);

        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, borderPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
