/*
 * Keeps the wheel's position as a current item index plus a pixel scrollOffset of at most half a
 * row either way. Touch drags feed scrollBy, which moves currentItem through setCurrentItem each
 * time the offset passes half a row, and so tells the changing listeners. On release, finishScroll
 * animates the remaining distance through scrollBy to a row boundary and then resets the offset.
 * onDraw places each row from currentItem and scrollOffset around the centre band. An adapter with
 * items must be set before touches do anything.
 */
package com.rallenex.widgets.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import app.sdk.widget.wheel.listener.OnWheelChangedListener;
import app.sdk.widget.wheel.listener.OnWheelScrollListener;
import d.q.o.a.d.WheelItemAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker: shows visibleItems rows of its adapter with the current item in the
 * middle over the centre drawable. Dragging scrolls the rows, releasing snaps to the nearest row
 * (a fling carries on a few rows). Every change of the current item is reported to
 * changingListeners, the end of a scroll to scrollingListeners.
 */
public class WheelView extends View {

    public List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    public List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();

    private WheelItemAdapter viewAdapter;
    /**
     * Index into the adapter; setViewAdapter and setCurrentItem keep it within range.
     */
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private Drawable centerDrawable;

    /** Drag offset of the rows in pixels, between -rowHeight/2 and rowHeight/2. */
    private float scrollOffset;
    /**
     * The y of the previous touch event, so that each move scrolls by the step since the last one.
     */
    private float lastY;
    /**
     * Set on touch down and cleared when the snap after it ends; the scroll listeners are told
     * only in that case.
     */
    private boolean scrolling;
    private VelocityTracker velocityTracker;
    /**
     * The running snap animation, which is cancelled when a new touch or an animated selection
     * starts.
     */
    private ValueAnimator scrollAnimator;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCenterDrawable(Drawable drawable) {
        centerDrawable = drawable;
        invalidate();
    }

    public void setViewAdapter(WheelItemAdapter adapter) {
        viewAdapter = adapter;
        // Clamps the current item into the new adapter's range; for example, 12 with a 10-item
        // adapter becomes 9, and an empty adapter gives 0.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        // Any partial drag is dropped so that the rows line up with the new data.
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelItemAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item (wrapped on a cyclic wheel, ignored outside the range
     * otherwise) and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps the index into range: with 10 items, -1 becomes 9 and 23 becomes 3.
            index = ((index % count) + count) % count;
        }
        // Listeners hear only real changes, with the old and the new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onWheelChanged(this, old, index);
            }
        }
    }

    /**
     * Same as setCurrentItem(index), with animated true the rows scroll there.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        // Without animation, with no items, or with an out-of-range index on a non-cyclic wheel,
        // this is the plain setCurrentItem, which ignores or wraps the index.
        if (!animated || count == 0 || (!cyclic && (index < 0 || index >= count))) {
            setCurrentItem(index);
            return;
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // Cleared so the end of this programmatic scroll does not call the scroll listeners.
        scrolling = false;
        // The target is the offset that brings index to the middle: going from item 2 to 5 with
        // 100 px rows and no offset gives -300, and scrollBy advances the item once for each row
        // passed.
        finishScroll(scrollOffset + (currentItem - index) * (float) rowHeight());
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int rowHeight() {
        int height = viewAdapter == null ? 0 : viewAdapter.getItemHeight();
        if (height <= 0) {
            // Without an adapter height, rows default to 40 dp.
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    getResources().getDisplayMetrics());
        }
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height asks for exactly visibleItems rows plus padding; for example, 5 rows of 120
        // px with 20 px padding on each side gives 640. The width is taken from the spec.
        int desiredHeight = rowHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(desiredHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rowHeight = rowHeight();
        // Top of the middle row, which the centre drawable covers and around which all the rows
        // are laid out.
        int centerTop = (getHeight() - rowHeight) / 2;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, centerTop, getWidth(), centerTop + rowHeight);
            centerDrawable.draw(canvas);
        }
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, viewAdapter.textSize,
                getResources().getDisplayMetrics());
        textPaint.setTextSize(textSizePx);
        // One row beyond the visible ones is drawn on each side, so rows sliding in during a drag
        // already appear; 5 visible items give half = 3, and seven rows from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            // Row i sits i rows from the middle, shifted by the drag.
            float rowCenter = centerTop + rowHeight / 2F + i * rowHeight + scrollOffset;
            // rows fade out towards the edges; the current row is dark
            float distance = Math.abs(rowCenter - getHeight() / 2F) / Math.max(1F, getHeight() / 2F);
            // Alpha falls with distance from the middle but never drops below a quarter, 63 of
            // 255.
            int alpha = (int) (255 * Math.max(0.25F, 1F - distance));
            textPaint.setColor(i == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            textPaint.setAlpha(alpha);
            // ascent is negative, so this baseline centres the glyphs vertically on rowCenter.
            float baseline = rowCenter - (textPaint.descent() + textPaint.ascent()) / 2F;
            canvas.drawText(text.toString(), getWidth() / 2F, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel lets the touch pass on to other views.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                }
                lastY = event.getY();
                scrolling = true;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving down gives a positive dy, which raises scrollOffset and moves
                // towards earlier items.
                float dy = event.getY() - lastY;
                lastY = event.getY();
                scrollBy(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                // The tracker is released after each gesture, and a new one is obtained on the
                // next touch.
                velocityTracker.recycle();
                velocityTracker = null;
                // Counts as a click when the finger has not moved since the previous event and the
                // speed is under 50 px per second.
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(event.getY() - lastY) < 1 && Math.abs(velocity) < 50) {
                    performClick();
                }
                // a fling carries on about a tenth of a second of its speed, then snaps
                finishScroll(scrollOffset + velocity / 10F);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Moves the rows by dy pixels, changing the current item each time a row passes the middle.
     */
    private void scrollBy(float dy) {
        int rowHeight = rowHeight();
        int count = itemsCount();
        scrollOffset += dy;
        // Each time the offset passes half a row downwards, one row is handed to the previous
        // item: with 100 px rows, an offset of 60 becomes -40 and item 3 becomes 2.
        while (scrollOffset > rowHeight / 2F) {
            // A non-cyclic wheel stops at the first item, with the offset held at half a row.
            if (!cyclic && currentItem == 0) {
                scrollOffset = Math.min(scrollOffset, rowHeight / 2F);
                break;
            }
            scrollOffset -= rowHeight;
            // On a cyclic wheel, item 0 steps back to the last item.
            setCurrentItem(currentItem == 0 ? count - 1 : currentItem - 1);
        }
        // Mirror case for upward drags: the wheel moves to the next item, wrapping from the last
        // item to 0 when cyclic and stopping at the last item otherwise.
        while (scrollOffset < -rowHeight / 2F) {
            if (!cyclic && currentItem == count - 1) {
                scrollOffset = Math.max(scrollOffset, -rowHeight / 2F);
                break;
            }
            scrollOffset += rowHeight;
            setCurrentItem(currentItem == count - 1 ? 0 : currentItem + 1);
        }
        invalidate();
    }

    /** Animates to the row nearest to target, then reports the end of the scroll. */
    private void finishScroll(float target) {
        int rowHeight = rowHeight();
        // Snaps to the nearest whole row of the target and animates from the current offset: with
        // 100 px rows, offset 30 and velocity -1500, the target is -120, which rounds to -100, so
        // the distance is -130.
        final float distance = Math.round(target / rowHeight) * rowHeight - scrollOffset;
        scrollAnimator = ValueAnimator.ofFloat(0, distance);
        // The duration is 150 ms plus one per pixel, at most 600; the example above lasts 280 ms.
        scrollAnimator.setDuration(Math.min(600, 150 + (long) Math.abs(distance)));
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The distance applied so far; scrollBy gets only the new part of each frame, so rows
            // change just as in a drag.
            float done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                scrollBy(value - done);
                done = value;
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // Android calls onAnimationEnd after a cancel too; the flag keeps a cancelled snap
                // from zeroing the offset under a new drag.
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                // Clears the rounding left over once the rows sit on a boundary.
                scrollOffset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onWheelScrollFinished(WheelView.this, currentItem);
                    }
                }
            }
        });
        scrollAnimator.start();
    }
}
