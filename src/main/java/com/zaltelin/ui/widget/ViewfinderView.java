/*
 * Draws a camera-scan overlay: a dimmed mask around a fixed scan rectangle, a frame line on each
 * side, corner bitmaps and an optional hint below the frame. The constructor sizes the rectangle
 * from the real screen width and fixed dp offsets. It also configures a repeating 6000 ms animator
 * whose values run from the rectangle's top to its bottom, with updates delivered to a
 * ScanLineUpdateListener that holds this view. The animator is not started in this class.
 */
package com.zaltelin.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.zaltelin.R;

import app.common.util.DisplayUtil;
import app.common.ui.widget.ScanLineUpdateListener;

public class ViewfinderView extends View {
    public Paint maskPaint;// 掩膜画笔。绘制扫描框外部的阴影背景
    public Paint framePaint;// 扫描框画笔。绘制扫描框边框
    public Paint cornerPaint;// 四角画笔。矩形扫描框的四个角画笔
    public Paint textPaint;

    public Rect scanRect;// 矩形扫描框

    public int screenWidth;
    public int viewHeight;

    public ValueAnimator scanAnimator;// 属性值动画（用于移动扫描线）

    public int cornerOffset;// 扫描框的四个角与扫描框的偏移量
    /**
     * This field is static, so every ViewfinderView shares one hint text. Calling setFrom on any
     * instance changes the text drawn by all of them.
     */
    public static String tipText = ""; // 扫描框下面的提示文字

    public Context context;

    public void setFrom(String fromPage) {
        // Only the exact value "charging" shows the hint; any other value, including null, clears
        // it.
        if ("charging".equals(fromPage)) {
            tipText = "扫码前请确认已插枪";
        } else {
            tipText = "";
        }
    }
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textPaint = new Paint();
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 14));
        textPaint.setFakeBoldText(true);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics includes the system bars, so screenWidth is the full physical width of
        // the display.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        viewHeight = DisplayUtil.getScreenHeight(context);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int builtInFrameColor = ContextCompat.getColor(context, R.color.whiteColor);
        framePaint.setColor(builtInFrameColor);
        // A zero offset places the corner bitmaps flush with the frame; a positive value would
        // push them outward.
        cornerOffset = DisplayUtil.dp2px(context, 0);

        maskPaint.setColor(ContextCompat.getColor(context, R.color.mask_bg_color));// 掩膜颜色（扫描框外部的阴影背景）
        // 计算扫描框矩形的 left top right bottom
        int scanRectMargin = DisplayUtil.dp2px(context, 57);// 扫描框左右边距
        scanRect = new Rect();
        scanRect.left = scanRectMargin;
        // The rectangle is inset by the same margin on both sides. For example, if the 57dp margin
        // converts to 171px on a 1080px-wide screen, left is 171 and right is 909.
        scanRect.right = screenWidth - scanRectMargin;
        scanRect.top = DisplayUtil.dp2px(context,150);//上边距
        // The frame spans 260dp vertically, starting 150dp from the top, regardless of screen
        // height.
        scanRect.bottom = scanRect.top + DisplayUtil.dp2px(getContext(), 260);
        int scanRectBorder = DisplayUtil.dp2px(context, 0);// 扫描线宽度
        int scanOffset = DisplayUtil.dp2px(context, 3);// 扫描线偏移量

        // 扫描线从上框到下框
        scanAnimator = ValueAnimator.ofInt(scanRect.top , scanRect.bottom);
        scanAnimator.addUpdateListener(new ScanLineUpdateListener(this));
        scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setDuration(6000);
    }


    /**
     * Returns the live Rect, not a copy, so a caller that changes it also changes what onDraw
     * paints.
     */
    public Rect getRect() {
        return scanRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // 绘制扫描框外部的蒙版背景
        canvas.drawRect(0, 0, width, scanRect.top, maskPaint); // 上框外的背景
        canvas.drawRect(0, scanRect.top, scanRect.left, scanRect.bottom, maskPaint); // 左框外的背景
        canvas.drawRect(scanRect.right, scanRect.top, width, scanRect.bottom, maskPaint); // 右框外的背景
        canvas.drawRect(0, scanRect.bottom, width, height, maskPaint); // 下框外的背景

        /// 绘制扫描框边框
        framePaint.setColor(ContextCompat.getColor(getContext(),R.color.theme_color));
        canvas.drawLine(scanRect.left, scanRect.top, scanRect.right, scanRect.top, framePaint); //上横线
        canvas.drawLine(scanRect.left, scanRect.bottom, scanRect.right, scanRect.bottom, framePaint);//下横线
        canvas.drawLine(scanRect.left, scanRect.top, scanRect.left, scanRect.bottom, framePaint); //左竖线
        canvas.drawLine(scanRect.right, scanRect.top, scanRect.right, scanRect.bottom, framePaint); //右竖线
        /// 绘制扫描框的四个角
        cornerPaint.setColor(0xffffffff);//设置四角颜色
        cornerPaint.setAlpha(0xff);//设置不透明
        Resources res = getResources();
        // The corner bitmaps are decoded again on each draw and recycled once drawn, so no bitmap
        // is kept between frames.
        Bitmap topLeft = BitmapFactory.decodeResource(res, R.mipmap.jdme_scan_corner_top_left);//左上角边框
        Bitmap topRight = BitmapFactory.decodeResource(res, R.mipmap.jdme_scan_corner_top_right);//右上角边框
        Bitmap bottomLeft = BitmapFactory.decodeResource(res, R.mipmap.jdme_scan_corner_bottom_left);//左下角边框
        Bitmap bottomRight = BitmapFactory.decodeResource(res, R.mipmap.jdme_scan_corner_bottom_right);//右下角边框
        canvas.drawBitmap(topLeft, scanRect.left - cornerOffset, scanRect.top - cornerOffset, cornerPaint);//左上
        // Subtracting the bitmap's width aligns its right edge with scanRect.right. The bottom
        // corners below subtract their height in the same way and are then shifted down 2px.
        canvas.drawBitmap(topRight, scanRect.right + cornerOffset - topRight.getWidth(), scanRect.top - cornerOffset, cornerPaint);//右上
        canvas.drawBitmap(bottomLeft, scanRect.left - cornerOffset, scanRect.bottom + cornerOffset - bottomLeft.getHeight() + 2, cornerPaint);//左下
        canvas.drawBitmap(bottomRight, scanRect.right + cornerOffset - bottomRight.getWidth(), scanRect.bottom + cornerOffset - bottomRight.getHeight() + 2, cornerPaint);//右下
        topLeft.recycle();
        topRight.recycle();
        bottomLeft.recycle();
        bottomRight.recycle();

        float tipTextWidth = textPaint.measureText(tipText);
        // Centres the hint horizontally: a 300px-wide text in a 1080px view starts at x = 390. The
        // baseline sits 30dp below the frame's bottom.
        float tipTextOffsetX = (float) (getWidth() - tipTextWidth) / 2;
        canvas.drawText(tipText, tipTextOffsetX, scanRect.bottom + DisplayUtil.dp2px(context,30), textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs and always sizes the view to the screen width and the
        // height from DisplayUtil.getScreenHeight.
        setMeasuredDimension(screenWidth, viewHeight);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
