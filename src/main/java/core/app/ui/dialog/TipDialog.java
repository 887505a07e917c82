package core.app.ui.dialog;

import android.app.Activity;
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
 * Dialog showing information to confirm (title, content) with a tip below it, and cancel /
 * confirm buttons. Confirm closes the dialog and tells the listener.
 */
public class TipDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(TipDialog dialog);
    }

    public String title;
    public String content;
    public String tip;
    public OnConfirmListener listener;

    public TipDialog(Activity activity, OnConfirmListener listener) {
        super(activity, R.style.Dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        contentView.setPadding(0, dp(14), 0, dp(10));
        root.addView(contentView);

        TextView tipView = new TextView(context);
        tipView.setText(tip);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        tipView.setPadding(0, 0, 0, dp(16));
        root.addView(tipView);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancelView = button("取消", Color.rgb(0x66, 0x66, 0x66));
        TextView confirmView = button("确定", Color.rgb(0xFF, 0x6A, 0x1A));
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
                dismiss();
                if (listener != null) {
                    listener.onConfirm(TipDialog.this);
                }
            }
        });
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
