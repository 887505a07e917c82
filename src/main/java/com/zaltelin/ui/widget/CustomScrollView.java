/*
 * A ScrollView whose interception of child touch events can be switched off for the current
 * gesture. setInterceptTouchable(false) makes onInterceptTouchEvent return false so children keep
 * the events, but each ACTION_DOWN resets the flag to true.
 */
package com.zaltelin.ui.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {


    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean interceptTouchable = true;


    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptTouchable(boolean interceptTouchable) {
        this.interceptTouchable = interceptTouchable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of this reset, the switch has to be set again in each gesture it should affect.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            interceptTouchable = true;
        }

        if (!interceptTouchable) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setUnTouchableRect(RectF rectF) {

    }
}
