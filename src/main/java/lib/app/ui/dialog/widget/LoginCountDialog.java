/*
 * Builds a one-button tip dialog in code: a vertical white panel with a centred title, a grey
 * message and a full-width button. The title and listener come from the constructor, while the
 * message and button text come from the public fields. All of them are read in onCreate when the
 * dialog is first shown. The button dismisses the dialog before calling listener.onClick, whose
 * default forwards to onButtonClick.
 */
package lib.app.ui.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tip dialog with a title, a message and one button. The fields may be changed before show();
 * the button closes the dialog and tells the listener.
 */
public class LoginCountDialog extends Dialog {

    /**
     * Both methods have defaults, so an implementation may override onClick, onButtonClick or
     * neither; with no abstract method, it cannot be written as a lambda.
     */
    public interface OnButtonClickListener {
        /** The button was pressed (some screens override onButtonClick instead). */
        default void onClick() {
            onButtonClick();
        }

        default void onButtonClick() {
        }
    }

    public String title;
    public String message;
    public String confirmText = "确定";
    public OnButtonClickListener listener;

    /**
     * themeResId goes straight to Dialog, so the caller picks the window theme; the message has no
     * parameter and is set through its field.
     */
    public LoginCountDialog(Context context, int themeResId, String title, OnButtonClickListener listener) {
        super(context, themeResId);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, 0);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        // dp(12) above the message and dp(16) between it and the button.
        messageView.setPadding(0, dp(12), 0, dp(16));
        root.addView(messageView);

        TextView confirmView = new TextView(context);
        confirmView.setText(confirmText);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmView.setTextColor(Color.rgb(0xFF, 0x6A, 0x1A));
        confirmView.setGravity(Gravity.CENTER);
        // The button spans the panel's width at dp(48) tall; with no bottom padding on the panel,
        // it sits on the lower edge.
        root.addView(confirmView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        setContentView(root);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; a null listener makes the
                // button a plain close.
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    private int dp(float value) {
        // The cast truncates the float: 12 dp at a density of 2.75 gives 33 px, but 1 dp at 1.5
        // gives 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
