/*
 * Decides which drawable sits in the right compound slot and reacts to taps on it. updateRightIcon
 * picks the fixed rightDrawable if one is set; otherwise it picks clearDrawable while the field is
 * focused and not empty. It reruns after every edit, every focus change and every setRightDrawable
 * call. onTouchEvent hit-tests the right icon when the finger lifts, and either calls
 * editTextListener or empties the field.
 */
package com.rallenex.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Input field with an icon at its right end. By default the icon is a clear button, shown while
 * the focused field holds text, that empties the field. With setRightDrawable the icon is fixed
 * (e.g. an instruction "i" or a camera) and a tap on it goes to the EditTextListener.
 */
public class ClearEditText extends EditText {

    /** Tap on the right icon set with setRightDrawable. */
    public interface EditTextListener {
        void onRightIconClick();
    }

    /** Tap on an instruction icon. */
    public interface OnInstructionClickListener extends EditTextListener {
    }

    public Drawable clearDrawable;
    public Drawable rightDrawable;
    public EditTextListener editTextListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Compound drawables need bounds to show; sizing to 1.2 times the text size gives, for 40
        // px text, a 48 px square.
        clearDrawable = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (getTextSize() * 1.2F);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRightIcon();
            }
        });
        // Sets the starting icon, which for an unfocused field is none.
        updateRightIcon();
    }

    /** Shows a fixed icon at the right end in place of the clear button. */
    public void setRightDrawable(Drawable drawable) {
        rightDrawable = drawable;
        // Bounds already set by the caller are kept; only an unsized drawable gets the square of
        // 1.2 times the text size.
        if (drawable != null && drawable.getBounds().isEmpty()) {
            int size = (int) (getTextSize() * 1.2F);
            drawable.setBounds(0, 0, size, size);
        }
        updateRightIcon();
    }

    public void setEditTextListener(EditTextListener listener) {
        editTextListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateRightIcon();
    }

    private void updateRightIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right;
        if (rightDrawable != null) {
            right = rightDrawable;
        } else {
            // The clear button needs both focus and text, so it hides when the field is emptied or
            // loses focus.
            right = isFocused() && getText() != null && getText().length() > 0 ? clearDrawable : null;
        }
        // Skips the call when the icon is unchanged; the other three slots are passed through as
        // they are.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area is the icon's width inside the right padding: with width 300, right
            // padding 10 and a 24 px icon, x must lie between 266 and 300.
            boolean onIcon = event.getX() > getWidth() - getPaddingRight() - right.getBounds().width()
                    && event.getX() < getWidth();
            if (onIcon) {
                // Identity tells the fixed icon apart from the clear button.
                if (right == rightDrawable) {
                    if (editTextListener != null) {
                        editTextListener.onRightIconClick();
                    }
                } else {
                    setText("");
                }
                // The tap is consumed, so it does not also reach EditText's own touch handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
