/*
 * Custom keyboard for identity-number input: a grid of twelve keys (digits 1–9, X, 0 and delete)
 * plus a separate cancel button. Key taps reach whatever OnKeyClickListener is set on the
 * KeyboardAdapter. The cancel button sends that same listener a synthetic key with code -3. show
 * and hide switch visibility and play a slide-in or slide-out animation from the bottom, each only
 * when the visibility actually changes.
 */
package com.zaltelin.ui.wallet.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zaltelin.R;

import d.j.m.m7.n6.KeyboardAdapter;

public class IdentityKeyBoard extends RelativeLayout {

    /**
     * Set by a field initializer, so the array exists before the constructor body runs and can be
     * passed to the adapter there.
     */
    public KeyEntity[] keyEntities = getKeyEntities();
    public KeyboardAdapter adapter;
    public ImageButton cancelButton;

    /**
     * One key: code is what listeners act on and label is its visible text; for the digit and X
     * keys the code is the character code of the label.
     */
    public static class KeyEntity {
        public int code;
        public String label;

        public KeyEntity(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    public IdentityKeyBoard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentityKeyBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.identity_keyboard, this, true);
        GridView keyboardGridView = (GridView) view.findViewById(R.id.keyboard_gridview);
        cancelButton = (ImageButton) view.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is created later in the constructor, but this handler runs only on a
                // click, by which time adapter is set; with no listener set, the tap is ignored.
                if (adapter.listener != null) {
                    adapter.listener.onKeyClick(new KeyEntity(-3, "cancel"));
                }
            }
        });

        adapter = new KeyboardAdapter(context, keyEntities);
        keyboardGridView.setAdapter(adapter);
    }

    private KeyEntity[] getKeyEntities() {
        // The order is the grid order, so with three columns the rows read 1-2-3, 4-5-6, 7-8-9 and
        // X-0-delete; delete has a negative code because it inserts no character.
        return new KeyEntity[]{new KeyEntity(49, "1"), new KeyEntity(50, "2"), new KeyEntity(51, "3"), new KeyEntity(52, "4"), new KeyEntity(53, "5"), new KeyEntity(54, "6"), new KeyEntity(55, "7"), new KeyEntity(56, "8"), new KeyEntity(57, "9"), new KeyEntity(88, "X"), new KeyEntity(48, "0"), new KeyEntity(-5, "delete")};
    }

    /**
     * Visibility goes to GONE before the slide-out starts; the listener is how callers learn when
     * the animation has finished.
     */
    public void hide(Animation.AnimationListener listener) {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_out_bottom);
            animation.setAnimationListener(listener);
            startAnimation(animation);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Runs only when the keyboard is GONE or INVISIBLE, so calling it while visible neither
     * restarts the animation nor calls the listener.
     */
    public void show(Animation.AnimationListener listener) {
        int visibility = getVisibility();
        if (visibility == GONE || visibility == INVISIBLE) {
            setVisibility(VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom);
            animation.setAnimationListener(listener);
            startAnimation(animation);
        }
    }

    /**
     * Stored on the adapter, so the key grid and the cancel button both report to the same
     * listener.
     */
    public void setKeyboardClickListener(KeyboardAdapter.OnKeyClickListener listener) {
        adapter.listener = listener;
    }
}
