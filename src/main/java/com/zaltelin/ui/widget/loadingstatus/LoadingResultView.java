/*
 * Draws a circular loading indicator that can turn into a success tick or a failure cross, as a
 * custom View driven by ValueAnimators. init computes the size and builds the paints, paths and
 * four ring animators. showLoading, showSuccess and showFailure set the status; the last two also
 * stop and rebuild the animators before starting resultStartAnimator. Listener objects built with
 * this view are attached to each animator, and onDraw reads the public progress fields to cut each
 * path into a partial segment.
 */
package com.zaltelin.ui.widget.loadingstatus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import c.h.c.a;

import com.zaltelin.R;

import app.common.util.AppUtils;
import app.common.ui.widget.loading.LoadingStatus;
import app.common.ui.widget.loading.failureFirstEndListener;
import app.common.ui.widget.loading.failureFirstUpdateListener;
import app.common.ui.widget.loading.failureSecondEndUpdateListener;
import app.common.ui.widget.loading.failureSecondUpdateListener;
import app.common.ui.widget.loading.failureStrokeUpdateListener;
import app.common.ui.widget.loading.loadingRingEndListener;
import app.common.ui.widget.loading.loadingRingReverseEndListener;
import app.common.ui.widget.loading.loadingRingReverseUpdateListener;
import app.common.ui.widget.loading.loadingRingUpdateListener;
import app.common.ui.widget.loading.loadingRunnable;
import app.common.ui.widget.loading.resultEndEndListener;
import app.common.ui.widget.loading.resultEndUpdateListener;
import app.common.ui.widget.loading.resultStartEndListener;
import app.common.ui.widget.loading.resultStartUpdateListener;
import app.common.ui.widget.loading.successRingUpdateListener;
import app.common.ui.widget.loading.successTickUpdateListener;

/**
 * Loading，成功，失败的等待view
 */
public class LoadingResultView extends View {

    /**
     * Selects which branch of onDraw runs; any other value, including null before a show method is
     * called, draws nothing beyond the superclass.
     */
    public LoadingStatus status;//当前状态
    public int primaryColor; //主题颜色
    public int textColor; //普通文字颜色
    public int strokeWidth; //线宽
    public int radius; //圆环的半径

    public Paint primaryPaint;//主题色画笔
    public Paint textPaint; //文字色画笔
    public PathMeasure pathMeasure;//路径测量工具
    /**
     * onDraw multiplies each of these by a path's length, so 0 draws nothing and 1 draws the whole
     * path.
     */
    public float ringStartProgress, ringEndProgress;//两段圆弧的进度
    /**
     * Kept only by the Loading branch of onDraw to tell whether each ring progress rose or fell
     * since the previous frame.
     */
    public float lastRingStartProgress, lastRingEndProgress;//前一次的两段圆弧的进度
    public float crossFirstLeftProgress, crossSecondLeftProgress;//失败状态叉第一段、第二段（底层）的进度
    public float crossFirstRightProgress, crossSecondRightProgress;//失败状态叉第一段、第二段（上层）的进度
    public float tickLeftProgress, tickRightProgress;//成功状态勾（底层、上层）的进度


    /**
     * Each Path here is a target that PathMeasure.getSegment writes into, or a full outline that a
     * segment is cut from.
     */
    public Path circlePath;//最外层圆环的路径
    public Path ringSecondArcPath, ringFirstArcPath;//圆弧的路径
    public Path failureCrossPath, failureCrossSecondPath;//失败的第一段和第二段交叉的路径
    public Path failureFirstPath, failureFirstStrokePath;//失败状态第一段的路径
    public Path failureSecondPath, failureSecondStrokePath;//失败状态第二段的路径
    public Path successCheckPath;//成功状态勾的路径
    public Path successTickLeftPath;//成功状态勾的路径（底层）
    public Path successTickRightPath;//成功状态勾的路径（上层）
    /**
     * The four animators declared before the failure ones are built in initializeAnimator; the
     * success and failure ones are built only inside showSuccess and showFailure.
     */
    public ValueAnimator loadingRingAnimator;//加载状态动画（0到1）
    public ValueAnimator loadingRingReverseAnimator; //加载状态动画（1到0）
    public ValueAnimator resultEndAnimator;//结果状态动画（1到0）
    public ValueAnimator resultStartAnimator;//结果状态动画（0到1）
    public ValueAnimator failureStrokeAnimator, failureFirstAnimator, failureSecondAnimator, failureSecondEndAnimator;//失败状态动画
    public ValueAnimator successRingAnimator, successTickAnimator;//成功状态动画

    /**
     * Zero, used as the start or end of the animator ranges, as the reset value of every progress
     * and as the start distance of every segment.
     */
    public final static int INITIAL_VALUE = 0;

    public LoadingResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void setStatus(LoadingStatus status) {
        this.status = status;
    }


    /**
     * Rebuilds the sizes, paints, paths and the four ring animators; the show methods call it
     * again after cancelAnimators has set those animators to null.
     */
    public final void init(Context context) {
        primaryColor = a.b(context, R.color.theme_color);
        textColor= a.b(context, R.color.common_text_color);
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.0 the stroke is
        // (int) 10.5 = 10 px and the radius (int) 84.5 = 84 px.
        strokeWidth = (int) (5 * density + 0.5f);
        radius = (int) (42 * density + 0.5f);
        // Order matters: the paints read primaryColor, textColor and strokeWidth, which must
        // already be set above.
        initializePaint();
        initializePath();
        initializeAnimator();
    }

    /**
     * 初始化画笔
     */
    private void initializePaint() {
        /*初始化主题色画笔*/
        primaryPaint = new Paint();
        // Both paints are strokes with round caps, so segment ends look rounded; the primary paint
        // is drawn over the text paint in every onDraw branch.
        primaryPaint.setColor(primaryColor);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setDither(true);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setStrokeWidth(strokeWidth);
        primaryPaint.setStrokeCap(Paint.Cap.ROUND);
        /*初始化文字色画笔*/
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 初始化路线
     */
    private void initializePath() {
        // Each call replaces every path, so segments added earlier are dropped when init runs
        // again.
        circlePath = new Path();
        pathMeasure = new PathMeasure();
        ringSecondArcPath = new Path();
        ringFirstArcPath = new Path();
        successCheckPath = new Path();
        failureCrossPath = new Path();
        failureCrossSecondPath = new Path();
        successTickLeftPath = new Path();
        successTickRightPath = new Path();
        failureFirstPath = new Path();
        failureFirstStrokePath = new Path();
        failureSecondStrokePath = new Path();
        failureSecondPath = new Path();
    }


    /**
     * 初始化动画
     */
    private void initializeAnimator() {
        /*初始化 加载状态动画（0到1）*/
        loadingRingAnimator = ValueAnimator.ofFloat(INITIAL_VALUE, 1.0f);
        // Each ring animator gets an update listener and an end listener built with this view;
        // what they do to the view lies in those classes.
        loadingRingAnimator.addUpdateListener(new loadingRingUpdateListener(this));
        // 2 * 500 gives each of the four ring animators a 1000 ms run.
        loadingRingAnimator.setDuration(2 * 500);
        loadingRingAnimator.addListener(new loadingRingEndListener(this));

        /*初始化 加载状态动画（1到0）*/
        loadingRingReverseAnimator = ValueAnimator.ofFloat(1.0f, INITIAL_VALUE);
        loadingRingReverseAnimator.addUpdateListener(new loadingRingReverseUpdateListener(this));
        loadingRingReverseAnimator.setDuration(2 * 500);
        loadingRingReverseAnimator.addListener(new loadingRingReverseEndListener(this));

        /*初始化 结果状态动画（0到1）*/
        resultStartAnimator = ValueAnimator.ofFloat(INITIAL_VALUE, 1.0f);
        resultStartAnimator.addUpdateListener(new resultStartUpdateListener(this));
        resultStartAnimator.setDuration(2 * 500);
        resultStartAnimator.addListener(new resultStartEndListener(this));


        /*初始化 结果状态动画（1到0）*/
        resultEndAnimator = ValueAnimator.ofFloat(1.0f, INITIAL_VALUE);
        resultEndAnimator.addUpdateListener(new resultEndUpdateListener(this));
        resultEndAnimator.setDuration(2 * 500);
        resultEndAnimator.addListener(new resultEndEndListener(this));

    }


    /**
     * Unlike showSuccess and showFailure, this neither cancels animators nor resets progress.
     */
    public void showLoading() {
        setStatus(LoadingStatus.Loading);
        // post queues the runnable on the view's message queue, so it runs on the UI thread after
        // the current work rather than inside this call.
        this.post(new loadingRunnable(this));
    }

    /**
     * Shows the success state: status, then stop and clear, then rebuild, then start the first
     * result animation.
     */
    public void showSuccess() {
        setStatus(LoadingStatus.LoadSuccess);
        // cancelAnimators sets resultStartAnimator to null, so init must run before
        // resultStartAnimator.start() below or that call would throw NullPointerException.
        cancelAnimators();
        // Zeroing progress here makes the ring and tick start empty instead of at the values left
        // by the loading animation.
        resetProgress();
        init(getContext());
        //success ring animator
        successRingAnimator = ValueAnimator.ofFloat(INITIAL_VALUE, 1.0f);
        successRingAnimator.addUpdateListener(new successRingUpdateListener(this));
        // The success ring and tick animators run 500 ms each, half the length of the ring
        // animators.
        successRingAnimator.setDuration(500);
        //success tick animator
        successTickAnimator = ValueAnimator.ofFloat(INITIAL_VALUE, 1.0f);
        successTickAnimator.addUpdateListener(new successTickUpdateListener(this));
        successTickAnimator.setDuration(500);
        // Only resultStartAnimator is started here; the two success animators are created but not
        // started in this method.
        resultStartAnimator.start();
    }

    /**
     * Follows the same cancel, reset and init order as showSuccess, then builds four 500 ms
     * failure animators.
     */
    public void showFailure() {
        setStatus(LoadingStatus.LoadFailure);
        cancelAnimators();
        resetProgress();
        init(getContext());
        /*failure stroke animator*/
        failureStrokeAnimator = ValueAnimator.ofFloat(INITIAL_VALUE, 1.0f);
        failureStrokeAnimator.addUpdateListener(new failureStrokeUpdateListener(this));
        failureStrokeAnimator.setDuration(500);

        /*failure first animator*/
        failureFirstAnimator = ValueAnimator.ofFloat(INITIAL_VALUE, 1.0f);
        failureFirstAnimator.addUpdateListener(new failureFirstUpdateListener(this));
        // Of the failure animators, only failureFirstAnimator gets an end listener in addition to
        // its update listener.
        failureFirstAnimator.addListener(new failureFirstEndListener(this));
        failureFirstAnimator.setDuration(500);

        /*failure second animator*/
        failureSecondAnimator = ValueAnimator.ofFloat(INITIAL_VALUE, 1.0f);
        failureSecondAnimator.addUpdateListener(new failureSecondUpdateListener(this));
        failureSecondAnimator.setDuration(500);

        /*failure second end animator*/
        failureSecondEndAnimator = ValueAnimator.ofFloat(INITIAL_VALUE, 1.0f);
        failureSecondEndAnimator.addUpdateListener(new failureSecondEndUpdateListener(this));
        failureSecondEndAnimator.setDuration(500);
        // As in showSuccess, only the 0 to 1 result animation starts here.
        resultStartAnimator.start();
    }

    /**
     * 移除所有动画
     */
    public final void cancelAnimators() {
        // Every animator gets the same three steps and is then set to null, so any later use needs
        // init or a show method to rebuild it.
        if (loadingRingAnimator != null) {
            loadingRingAnimator.cancel();
            // Listeners are removed after cancel, so ValueAnimator still delivers its cancel and
            // end callbacks to the end listeners during cancel.
            loadingRingAnimator.removeAllListeners();
            loadingRingAnimator.removeAllUpdateListeners();
            loadingRingAnimator = null;
        }
        if (resultStartAnimator != null) {
            resultStartAnimator.cancel();
            resultStartAnimator.removeAllListeners();
            resultStartAnimator.removeAllUpdateListeners();
            resultStartAnimator = null;
        }
        if (resultEndAnimator != null) {
            resultEndAnimator.cancel();
            resultEndAnimator.removeAllListeners();
            resultEndAnimator.removeAllUpdateListeners();
            resultEndAnimator = null;
        }
        if (loadingRingReverseAnimator != null) {
            loadingRingReverseAnimator.cancel();
            loadingRingReverseAnimator.removeAllListeners();
            loadingRingReverseAnimator.removeAllUpdateListeners();
            loadingRingReverseAnimator = null;
        }
        if (successRingAnimator != null) {
            successRingAnimator.cancel();
            successRingAnimator.removeAllListeners();
            successRingAnimator.removeAllUpdateListeners();
            successRingAnimator = null;
        }
        if (successTickAnimator != null) {
            successTickAnimator.cancel();
            successTickAnimator.removeAllListeners();
            successTickAnimator.removeAllUpdateListeners();
            successTickAnimator = null;
        }
        if (failureStrokeAnimator != null) {
            failureStrokeAnimator.cancel();
            failureStrokeAnimator.removeAllListeners();
            failureStrokeAnimator.removeAllUpdateListeners();
            failureStrokeAnimator = null;
        }
        if (failureSecondAnimator != null) {
            failureSecondAnimator.cancel();
            failureSecondAnimator.removeAllListeners();
            failureSecondAnimator.removeAllUpdateListeners();
            failureSecondAnimator = null;
        }
        if (failureFirstAnimator != null) {
            failureFirstAnimator.cancel();
            failureFirstAnimator.removeAllListeners();
            failureFirstAnimator.removeAllUpdateListeners();
            failureFirstAnimator = null;
        }
        if (failureSecondEndAnimator != null) {
            failureSecondEndAnimator.cancel();
            failureSecondEndAnimator.removeAllListeners();
            failureSecondEndAnimator.removeAllUpdateListeners();
            failureSecondEndAnimator = null;
        }
    }


    /**
     * 重置进度
     */
    public final void resetProgress() {
        // All ten progress values go back to 0, including the last-frame values, so the next
        // Loading frame compares against 0.
        ringStartProgress = ringEndProgress = crossFirstLeftProgress =
                crossFirstRightProgress = crossSecondLeftProgress = crossSecondRightProgress =
                        lastRingStartProgress = lastRingEndProgress = tickLeftProgress =
                                tickRightProgress = INITIAL_VALUE;
        // Clearing the segment paths makes the next onDraw start from empty segments rather than
        // building on the previous frames.
        ringSecondArcPath.reset();
        ringFirstArcPath.reset();
        circlePath.reset();
        successTickLeftPath.reset();
        successTickLeftPath.reset();
        successTickRightPath.reset();
        failureFirstPath.reset();
        failureFirstStrokePath.reset();
        failureSecondStrokePath.reset();
        failureSecondPath.reset();
    }

    public LoadingStatus getmStatus() {
        return status;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shifts the origin past the left and top padding, plus one stroke width at the top.
        canvas.translate(getPaddingLeft(), getPaddingTop() + strokeWidth);
        // Turns the canvas a quarter turn counterclockwise about (radius, radius), which moves
        // where the measured ring segments begin on screen.
        canvas.rotate(-90f, radius, radius);
        // In every state the ring is drawn as two segments of the same circle: one in the text
        // colour, then one in the primary colour over it.
        if (status == LoadingStatus.Loading) {
            //1. add circle to circlePath
            circlePath.addCircle(getWidth() / 2, getWidth() / 2, radius, Path.Direction.CW);
            //2. let pathMeasure calculate circlePath
            pathMeasure.setPath(circlePath, false);
            //3. calculate first and second arc path
            if (lastRingStartProgress > ringStartProgress) {
                // When the progress has fallen since the last frame, the segment is cut from the
                // end of the circle instead of its start: at progress 0.25 it spans 0.75 to 1.0 of
                // the length.
                pathMeasure.getSegment(pathMeasure.getLength() * (1 - ringStartProgress), pathMeasure.getLength(), ringFirstArcPath, true);
            } else {
                // Rising or unchanged progress cuts from the start: at 0.25 the segment spans 0 to
                // 0.25 of the length.
                pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * ringStartProgress, ringFirstArcPath, true);

            }
            if (lastRingEndProgress > ringEndProgress) {
                pathMeasure.getSegment(pathMeasure.getLength() * (1 - ringEndProgress), pathMeasure.getLength(), ringSecondArcPath, true);
            } else {
                pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * ringEndProgress, ringSecondArcPath, true);

            }
            canvas.drawPath(ringFirstArcPath, textPaint);
            canvas.drawPath(ringSecondArcPath, primaryPaint);
            // Saved after drawing so the next frame can compare the new progress against this one.
            lastRingEndProgress = ringEndProgress;
            lastRingStartProgress = ringStartProgress;
        } else if (status == LoadingStatus.LoadSuccess) {
            // Success and failure always cut the ring from its start, with no direction check.
            circlePath.addCircle(getWidth() / 2, getWidth() / 2, radius, Path.Direction.CW);
            pathMeasure.setPath(circlePath, false);
            pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * ringStartProgress, ringFirstArcPath, true);
            pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * ringEndProgress, ringSecondArcPath, true);
            canvas.drawPath(ringFirstArcPath, textPaint);
            canvas.drawPath(ringSecondArcPath, primaryPaint);
            // The tick is drawn only once ringEndProgress is exactly 1, so it appears after the
            // primary ring is complete.
            if (ringEndProgress == 1) {
                // Integer division happens before multiplication: for width 178 the tick runs from
                // (66, 75) down to (89, 100) and up to (132, 50).
                successCheckPath.moveTo(getWidth() / 8 * 3, getWidth() / 7 * 3);
                successCheckPath.lineTo(getWidth() / 2, getWidth() / 7 * 4);
                successCheckPath.lineTo(getWidth() / 4 * 3, getWidth() / 7 * 2);
                pathMeasure.nextContour();
                // setPath points the measure at the tick, so getLength now returns the tick's
                // length rather than the circle's.
                pathMeasure.setPath(successCheckPath, false);
                pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * tickLeftProgress,
                        successTickLeftPath, true);
                pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * tickRightProgress,
                        successTickRightPath, true);
                // Undoes the -90 degree rotation so the tick is drawn in unrotated coordinates.
                canvas.rotate(90f, radius, radius);
                // Rounds the joint at the bottom of the tick; the effect stays on both paints
                // until init rebuilds them.
                textPaint.setPathEffect(new CornerPathEffect(AppUtils.dp2px(getContext(), 5)));
                primaryPaint.setPathEffect(new CornerPathEffect(AppUtils.dp2px(getContext(), 5)));
                // Text colour is the lower layer and primary colour the upper layer, so
                // tickRightProgress shows over tickLeftProgress where they overlap.
                canvas.drawPath(successTickLeftPath, textPaint);
                canvas.drawPath(successTickRightPath, primaryPaint);
            }
        } else if (LoadingStatus.LoadFailure == status) {
            // The canvas stays rotated here, unlike the success branch.
            circlePath.addCircle(getWidth() / 2, getWidth() / 2, radius, Path.Direction.CW);
            pathMeasure.setPath(circlePath, false);
            pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * ringStartProgress, ringFirstArcPath, true);
            pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * ringEndProgress, ringSecondArcPath, true);
            canvas.drawPath(ringFirstArcPath, textPaint);
            canvas.drawPath(ringSecondArcPath, primaryPaint);
            // As with the tick, the cross appears only once the primary ring reaches exactly 1.
            if (ringEndProgress == 1) {
                // First stroke of the cross: for width 178, from (118, 59) to (59, 118), since 178
                // / 3 = 59.
                failureCrossPath.moveTo(getWidth() / 3 * 2, getWidth() / 3);
                failureCrossPath.lineTo(getWidth() / 3, getWidth() / 3 * 2);
                pathMeasure.nextContour();
                pathMeasure.setPath(failureCrossPath, false);
                // Each stroke has a lower segment in the text colour and an upper one in the
                // primary colour, each with its own progress.
                pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * crossFirstLeftProgress,
                        failureFirstPath, true);
                pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * crossFirstRightProgress,
                        failureFirstStrokePath, true);
                canvas.drawPath(failureFirstPath, textPaint);
                canvas.drawPath(failureFirstStrokePath, primaryPaint);

                // Second stroke crosses the first: for width 178, from (59, 59) to (118, 118).
                failureCrossSecondPath.moveTo(getWidth() / 3, getWidth() / 3);
                failureCrossSecondPath.lineTo(getWidth() / 3 * 2, getWidth() / 3 * 2);
                pathMeasure.nextContour();
                pathMeasure.setPath(failureCrossSecondPath, false);
                pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * crossSecondLeftProgress,
                        failureSecondPath, true);
                pathMeasure.getSegment(INITIAL_VALUE, pathMeasure.getLength() * crossSecondRightProgress,
                        failureSecondStrokePath, true);
                canvas.drawPath(failureSecondPath, textPaint);
                canvas.drawPath(failureSecondStrokePath, primaryPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;
        // Width and height are handled the same way: an EXACTLY spec keeps its size, any other
        // mode uses the content size.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int finalWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // The ring's diameter plus one stroke width, since the stroke reaches half a width
            // past the radius on each side: at density 2.0 with no padding, 168 + 10 = 178.
            finalWidth = getPaddingLeft() + 2 * radius + strokeWidth + getPaddingRight();
        }
        widthSize = finalWidth;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int finalHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Same rule as the width, using top and bottom padding.
        if (heightMode != MeasureSpec.EXACTLY) {
            finalHeight = getPaddingTop() + 2 * radius + strokeWidth + getPaddingBottom();
        }
        heightSize = finalHeight;
        setMeasuredDimension(widthSize, heightSize);
    }





}
