/*
 * Row of six password boxes built in code: each digit passed to appendDigit is stored in a list
 * and copied into the matching TextView. When the sixth digit arrives, the digits are joined and
 * passed to the completion listener. deleteLastDigit and clearDigits shrink the list and redraw.
 * The boxes show no input of their own; callers such as a number keyboard feed digits in one at a
 * time.
 */
package com.zaltelin.ui.wallet.preferences;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltelin.R;

import java.util.ArrayList;
import java.util.List;

public class PasswordLayout extends LinearLayout {

    public interface OnPasswordCompleteListener {
        void onPasswordComplete(String password);
    }

    public LinearLayout container;
    public List<TextView> digitViews = new ArrayList<TextView>();

    /**
     * Must stay declared before digits, whose initializer reads it as the initial capacity.
     */
    public int passwordLength = 6;
    public List<String> digits = new ArrayList<String>(passwordLength);
    public OnPasswordCompleteListener listener;

    public PasswordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.password_layout, this, true);
        container = (LinearLayout) view.findViewById(R.id.container);

        // Each box is a 47 dp square converted to pixels for the current display density; on a
        // density of 2.0 that is 94 px.
        int boxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47, getResources().getDisplayMetrics());
        int boxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47, getResources().getDisplayMetrics());

        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < passwordLength; i++) {
            TextView digitView = new TextView(context);
            digitView.setGravity(Gravity.CENTER);
            digitView.setTextColor(getResources().getColor(R.color.title_text_color));
            digitView.setBackgroundResource(R.drawable.password_textview_border_bg);
            digitView.setTextSize(30);
            digitView.setTypeface(Typeface.DEFAULT_BOLD);
            digitView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            LayoutParams layoutParams = new LayoutParams(boxWidth, boxHeight);
            // The 5 dp left margin applies to every box, the first included, so the row is inset
            // by one margin on the left.
            layoutParams.leftMargin = margin;
            digitView.setLayoutParams(layoutParams);
            container.addView(digitView);
            digitViews.add(digitView);
        }

    }

    public void setListener(OnPasswordCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Extra digits after the sixth are dropped by this early return, so the listener fires once
     * per filled sequence until digits are cleared or deleted.
     */
    public void appendDigit(String text) {
        if (digits.size() == passwordLength) return;

        if (digits.size() < passwordLength) {
            digits.add(text);
        }
        refreshDigits();

        // Example: after "1","2","3","4","5" are stored, appending "6" fills the row and the
        // listener receives "123456"; without a listener, the digits stay shown and nothing else
        // happens.
        if (digits.size() == passwordLength) {
            if (listener != null) {
                StringBuilder passwordBuilder = new StringBuilder();
                for (int i = 0; i < digits.size(); i++) {
                    passwordBuilder.append(digits.get(i));
                }
                listener.onPasswordComplete(passwordBuilder.toString());
            }

        }
    }

    public void clearDigits() {
        if (digits.size() > 0) {
            digits.clear();
            refreshDigits();
        }
    }

    /**
     * Clearing every box before filling the first digits.size() ones removes text left behind
     * after a delete or clear.
     */
    public void refreshDigits() {
        for (int i = 0; i < digitViews.size(); i++) {
            TextView digitView = digitViews.get(i);
            digitView.setText("");
        }

        for (int i = 0; i < digits.size(); i++) {
            TextView digitView = digitViews.get(i);
            digitView.setText(digits.get(i));
        }
    }

    /**
     * A call with no digits returns at once; otherwise only the last digit is removed and the
     * boxes are redrawn.
     */
    public void deleteLastDigit() {
        if (digits.size() == 0) return;
        if (digits.size() > 0) {
            digits.remove(digits.size() - 1);
            refreshDigits();
        }
    }
}
