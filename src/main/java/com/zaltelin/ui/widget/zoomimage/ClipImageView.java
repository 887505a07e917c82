/*
 * Shows a drawable under one Matrix that the user can drag with one finger and pinch-scale,
 * keeping the image over a centred crop frame. fitToFrame sets the starting matrix (cover scale,
 * centred) whenever the bitmap, frame size or layout changes. onTouchEvent pans and onScale zooms,
 * each followed by keepFrameCovered and setImageMatrix. The scale is held between minScale and
 * MAX_SCALE times minScale. clip() replays the same matrix into a bitmap the size of the frame.
 */
package com.zaltelin.ui.widget.zoomimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的图片，居中有一个 widthLength x heithLength 的裁剪框。图片始终铺满裁剪框，
 * clip() 取出框内的图像。
 */
public class ClipImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /** 最大放大倍数（相对铺满裁剪框的大小） */
    public static final float MAX_SCALE = 4.0F;

    /** 裁剪框宽 */
    public int widthLength;
    /** 裁剪框高 */
    public int heithLength;

    /**
     * Edited in place and handed to setImageMatrix after each change; clip() draws with it too, so
     * it must match what is on screen.
     */
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    /**
     * Cover scale from fitToFrame: the lower zoom limit and the base of the upper one.
     */
    private float minScale = 1.0F;
    private float lastX;
    private float lastY;
    private boolean dragging;
    /**
     * False until fitToFrame succeeds; the setters clear it so the next onLayout refits even when
     * the bounds did not change.
     */
    private boolean initialized;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setHeithLength(int heithLength) {
        this.heithLength = heithLength;
        // A new frame size makes the cover scale stale, so a refit is forced at the next layout.
        initialized = false;
        requestLayout();
    }

    public void setWidthlength(int widthLength) {
        this.widthLength = widthLength;
        initialized = false;
        requestLayout();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initialized = false;
        // fitToFrame returns early if the view has no size yet; the cleared flag then lets
        // onLayout refit.
        fitToFrame();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || !initialized) {
            fitToFrame();
        }
    }

    /**
     * The crop frame in view coordinates, centred.
     */
    public RectF getFrame() {
        float frameWidth = widthLength > 0 ? widthLength : getWidth();
        // With no frame height the frame is square, and with no width it spans the view: a
        // 1080x1920 view with width 800 and height 0 gives an 800x800 frame at left 140, top 560.
        float frameHeight = heithLength > 0 ? heithLength : frameWidth;
        float left = (getWidth() - frameWidth) / 2.0F;
        float top = (getHeight() - frameHeight) / 2.0F;
        return new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    /**
     * Scales the image so that it just covers the crop frame and centres it.
     */
    private void fitToFrame() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        RectF frame = getFrame();
        // The larger ratio makes the image cover both frame sides: a 400x200 image and an 800x600
        // frame give max(2, 3) = 3, so the image becomes 1200x600.
        minScale = Math.max(frame.width() / dw, frame.height() / dh);
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Centres on the view, which is also the frame centre since getFrame centres the frame.
        matrix.postTranslate((getWidth() - dw * minScale) / 2.0F, (getHeight() - dh * minScale) / 2.0F);
        setImageMatrix(matrix);
        initialized = true;
    }

    private float currentScale() {
        matrix.getValues(values);
        // Only equal x and y factors are ever applied, so MSCALE_X stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the image back so that it still covers the whole crop frame.
     */
    private void keepFrameCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the drawable bounds through the matrix to get its on-screen rectangle.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        RectF frame = getFrame();
        float dx = 0;
        float dy = 0;
        // Each axis gets at most one shift: a gap at the left edge moves the image left, otherwise
        // a gap at the right moves it right; the same holds for top and bottom.
        if (rect.left > frame.left) {
            dx = frame.left - rect.left;
        } else if (rect.right < frame.right) {
            dx = frame.right - rect.right;
        }
        if (rect.top > frame.top) {
            dy = frame.top - rect.top;
        } else if (rect.bottom < frame.bottom) {
            dy = frame.bottom - rect.bottom;
        }
        // Only the matrix changes here; callers must call setImageMatrix afterwards.
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable the touch is not consumed, so the view gets no further events of that
        // gesture.
        if (getDrawable() == null) {
            return false;
        }
        // The detector sees every event first so it can track a pinch; a second finger turns
        // dragging off until the next ACTION_DOWN, so lifting one finger of a pinch does not
        // resume panning.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                    setImageMatrix(matrix);
                }
                // Updated on every move, even ignored ones, so a later drag step never jumps by
                // the distance moved during a pinch.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = currentScale();
        float factor = detector.getScaleFactor();
        float target = scale * factor;
        // The factor is clamped so the result lands exactly on a limit: with minScale 2, scale 7.5
        // and factor 1.2 the target 9 exceeds 8, so the factor becomes 8 / 7.5.
        if (target < minScale) {
            factor = minScale / scale;
        } else if (target > minScale * MAX_SCALE) {
            factor = minScale * MAX_SCALE / scale;
        }
        // Scaling about the focus point keeps the spot between the fingers still before
        // keepFrameCovered shifts the image.
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepFrameCovered();
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true accepts every pinch, so onScale is called for it.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * The image inside the crop frame, at the size the frame has on screen.
     */
    public Bitmap clip() {
        RectF frame = getFrame();
        int frameWidth = Math.round(frame.width());
        int frameHeight = Math.round(frame.height());
        Bitmap result = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting by the frame's top-left puts the frame's first pixel at the bitmap origin; the
        // rounded bitmap size may differ from the float frame by a pixel.
        canvas.translate(-frame.left, -frame.top);
        Drawable drawable = getDrawable();
        // With no drawable the result is a blank, transparent bitmap of frame size.
        if (drawable != null) {
            canvas.concat(matrix);
            drawable.draw(canvas);
        }
        return result;
    }
}
