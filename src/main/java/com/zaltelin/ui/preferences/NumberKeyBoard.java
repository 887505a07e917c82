/*
 * Builds a twelve-key numeric keypad. The constructor inflates its layout, reads a decimal flag
 * from XML attributes, fills a grid adapter with digit, optional decimal-point and delete keys,
 * and wires a separate cancel button. The caller installs a KeyClickListener on the adapter
 * through setKeyboardClickListener, and the cancel button reports through that same listener with
 * its own key code. show and hide change visibility and play a slide animation only when the
 * visibility actually changes.
 */
package com.zaltelin.ui.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zaltelin.R;

import core.app.ui.adapter.KeyboardAdapter;

public class NumberKeyBoard extends RelativeLayout {
    /**
     * Holds the listener used by the cancel button; it is created in the constructor, so
     * setKeyboardClickListener can be called right after construction.
     */
    public KeyboardAdapter keyAdapter;
    public ImageButton cancelButton;
    /**
     * Read once from the first NumberKeyBoard styleable attribute before the keys are built;
     * changing it later does not rebuild them.
     */
    public boolean decimalEnabled;

    public NumberKeyBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberKeyBoard(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View v1 = LayoutInflater.from(context).inflate(R.layout.number_keyboard, this, true);

        GridView keyboard = v1.findViewById(R.id.keyboard_gridview);
        cancelButton = v1.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may still be unset when cancel is tapped, so the press is dropped
                // instead of dispatched.
                if (keyAdapter.clickListener != null) {
                    keyAdapter.clickListener.onKeyClick(new KeyEntity(-3, "cancel"));
                }
            }
        });

        //根据自定义属性配置初始化
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.NumberKeyBoard);
        decimalEnabled = ta.getBoolean(0, false);

        // Must run after decimalEnabled is read, because getKeyEntities picks the tenth key from
        // it.
        KeyEntity[] keyEntities = getKeyEntities();

        //初始化适配器
        keyAdapter = new KeyboardAdapter(context, keyEntities);

        keyboard.setAdapter(keyAdapter);
        ta.recycle(); //释放 TypeArray
    }

    /**
     * The tenth slot becomes "." (code 46) only when decimals are enabled. Otherwise it is an
     * empty key with code -7.
     */
    private KeyEntity[] getKeyEntities() {
        // In order: 1 to 9, the tenth slot, 0, then delete with code -5; each digit code equals
        // the character code of its label, for example 49 for "1" and 48 for "0".
        KeyEntity[] keyEntities = {
                new KeyEntity(49, "1"),
                new KeyEntity(50, "2"),
                new KeyEntity(51, "3"),
                new KeyEntity(52, "4"),
                new KeyEntity(53, "5"),
                new KeyEntity(54, "6"),
                new KeyEntity(55, "7"),
                new KeyEntity(56, "8"),
                new KeyEntity(57, "9"),
                new KeyEntity(decimalEnabled ? 46 : -7,
                        decimalEnabled ? "." : ""),
                new KeyEntity(48, "0"),
                new KeyEntity(-5, "delete")
        };
        return keyEntities;
    }

    public void hide(Animation.AnimationListener animationListener) {
        // Only a visible keyboard is hidden; when it is already GONE or INVISIBLE, nothing happens
        // and the listener is never attached.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_out_bottom);
            startAnimation(animation);
            if (animationListener != null) {
                animation.setAnimationListener(animationListener);
            }
        }
    }

    public void show(Animation.AnimationListener animationListener) {
        int visibility = getVisibility();
        // Both GONE and INVISIBLE count as hidden, so show also works after a plain
        // setVisibility(INVISIBLE).
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom);
            startAnimation(animation);
            if (animationListener != null) {
                animation.setAnimationListener(animationListener);
            }
        }
    }

    public void setKeyboardClickListener(KeyboardAdapter.KeyClickListener clickListener) {
        // Replaces any earlier listener; passing null makes the cancel button ignore taps.
        keyAdapter.clickListener = clickListener;
    }

    /**
     * Pairs an integer key code with its display label; negative codes mark keys without a
     * character, such as cancel (-3), delete (-5) and the blank slot (-7).
     */
    public static class KeyEntity {
        public int code;
        public String label;

        public KeyEntity(int code, String label) {
            this.code = code;
            this.label = label;
        }

    }
}
