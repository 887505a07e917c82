/*
 * Builds its layout in code rather than from a resource: a white vertical column with the title,
 * the tip and a row of two equal-width buttons. onCreate reads the text fields, so changes to them
 * only take effect if made before the dialog is first shown. Each button dismisses first and only
 * then calls the listener, so a listener that opens another dialog does so with this one already
 * gone. With a null listener, a button just closes the dialog.
 */
package common.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation dialog with a title, a tip text and two buttons (cancel on the left, confirm on
 * the right). Either button closes the dialog and then tells the listener.
 */
public class ConfirmTipDialog extends Dialog {

    public interface OnTipDialogListener {
        void onConfirm();

        void onCancel();
    }

    public String title;
    public String cancelText;
    public String confirmText;
    public String tip;
    public OnTipDialogListener listener;

    public ConfirmTipDialog(Context context, int themeResId, String title, String cancelText, String confirmText,
                            String tip, boolean cancelable, OnTipDialogListener listener) {
        super(context, themeResId);
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.tip = tip;
        this.listener = listener;
        // onCancel is called only from the cancel button, never when back closes a cancelable
        // dialog.
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // No bottom padding, so the button row sits on the dialog's lower edge.
        root.setPadding(padding, padding, padding, 0);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        TextView tipView = new TextView(context);
        tipView.setText(tip);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        tipView.setPadding(0, dp(12), 0, dp(16));
        root.addView(tipView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelView = button(cancelText, Color.rgb(0x66, 0x66, 0x66));
        TextView confirmView = button(confirmText, Color.rgb(0xFF, 0x6A, 0x1A));
        // Width 0 with weight 1 for each button splits the row in half, whatever the lengths of
        // the texts.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        setContentView(root);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Shared styling of both buttons; only the text and the colour differ.
     */
    private TextView button(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Converts dp to pixels for the current screen and truncates: 20 dp at density 2.0 gives 40
     * px, and 48 dp at 1.5 gives 72 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
