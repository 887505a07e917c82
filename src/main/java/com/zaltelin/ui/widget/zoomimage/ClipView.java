/*
 * Draws a dim overlay around a rectangular window and a white outline on the window edge, leaving
 * the inside untouched. It only draws and holds no link to ClipImageView, so the window matches
 * that view's crop frame only when the caller gives both the same sizes.
 */
package com.zaltelin.ui.widget.zoomimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框遮罩：框外半透明，框为白色边线。框左右离边 borderDistance，高宽比 218:354
 * （调用方的裁剪尺寸都按这个比例），垂直居中。
 */
public class ClipView extends View {

    /** 框左右两边到控件边缘的距离 */
    public int borderDistance;

    /** 框的高宽比 */
    public float heightRatio = 218.0F / 354.0F;

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(Color.parseColor("#99000000"));
        maskPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2.0F);
    }

    public void setBorderDistance(int borderDistance) {
        this.borderDistance = borderDistance;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The window is the width less borderDistance on each side, its height set by heightRatio:
        // width 1080 and borderDistance 40 give 1000 wide and (int)(1000 * 218 / 354) = 615 high,
        // centred vertically.
        int frameWidth = width - borderDistance * 2;
        int frameHeight = (int) (frameWidth * heightRatio);
        int left = borderDistance;
        int top = (height - frameHeight) / 2;
        int right = left + frameWidth;
        int bottom = top + frameHeight;
        // 框外四块遮罩
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
        // The side strips run only from top to bottom, so they do not overlap the full-width
        // strips and the translucent colour stays even.
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        // Drawn with the stroke paint, so the 2 px line is centred on the window edge and half of
        // it lies over the mask.
        canvas.drawRect(left, top, right, bottom, borderPaint);
    }
}
