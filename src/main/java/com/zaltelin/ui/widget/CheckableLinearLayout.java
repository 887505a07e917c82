/*
 * A LinearLayout implementing Checkable whose checked flag is published as state_checked in its
 * drawable state, so state-list drawables can react to it. setChecked and toggle change the flag
 * and request a drawable-state refresh, which comes back through onCreateDrawableState.
 */
package com.zaltelin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    public static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    public boolean checked = false;

    public CheckableLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for the single checked
        // state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
            mergeDrawableStates(drawableState, CHECKED_STATE);
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }

    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
