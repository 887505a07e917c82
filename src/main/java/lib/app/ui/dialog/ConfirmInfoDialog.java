/*
 * Builds a confirm dialog entirely in code. onCreate lays out a vertical white panel with a
 * centred title, the message and a row of two equal-width buttons. The public texts are read only
 * in onCreate, which runs when the dialog is first shown, so changes made after that are not seen.
 * Cancel only dismisses; confirm dismisses and then calls the listener when one is set.
 */
package lib.app.ui.dialog;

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

import com.zaltelin.R;

/**
 * Dialog asking to confirm entered information: a title, the information, a cancel button
 * (closes the dialog) and a confirm button (closes it and tells the listener). The texts are set
 * through the fields before show().
 */
public class ConfirmInfoDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public String title;
    public String message;
    public String cancelText = "取消";
    public String confirmText = "确定";
    public OnConfirmListener listener;

    public ConfirmInfoDialog(Context context, OnConfirmListener listener) {
        super(context, R.style.Dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar so only the built panel shows; it comes before setContentView, as
        // Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // For example, on a density of 2.0 the 20 dp padding becomes 40 px.
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The panel has no bottom padding, so the button row sits on its lower edge.
        root.setPadding(padding, padding, padding, 0);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        // Adds dp(4) of extra space between lines, with the spacing multiplier left at 1.
        messageView.setLineSpacing(dp(4), 1F);
        messageView.setPadding(0, dp(14), 0, dp(16));
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancelView = button(cancelText, Color.rgb(0x66, 0x66, 0x66));
        TextView confirmView = button(confirmText, Color.rgb(0xFF, 0x6A, 0x1A));
        // Width 0 with a weight of 1 each splits the row evenly between the two buttons, each
        // dp(48) tall.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);
        setContentView(root);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener acts with this
                // dialog already closing; a null listener makes confirm a plain close.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Shared look of both buttons; only the text and colour differ.
     */
    private TextView button(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        // applyDimension returns a float and the cast truncates: 4 dp at a density of 1.5 gives 6,
        // but 1 dp at 1.5 gives 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
