/*
 * Two-button dialog sharing the dialog_title_message layout. The constructor stores the title,
 * texts and listener, and onCreate, run on the first show, copies them into the views. Cancel and
 * confirm go to the listener's onCancel and onConfirm, which must dismiss the dialog themselves;
 * without a listener both buttons just dismiss.
 */
package core.parking.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaltelin.R;

/**
 * 两个按钮的提示框：标题、内容、取消与确认
 */
public class TwoButtonDialog extends Dialog {

    /**
     * 按钮回调
     */
    public interface Listener {
        void onCancel(TwoButtonDialog dialog);

        void onConfirm(TwoButtonDialog dialog);
    }

    public String title;
    public String cancelText;
    public String confirmText;
    public String message;
    public Listener listener;

    public TwoButtonDialog(Context context, int themeResId, String title, String cancelText, String confirmText,
                           String message, Listener listener) {
        super(context, themeResId);
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_title_message);
        TextView titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        TextView messageTv = (TextView) findViewById(R.id.dialog_message_tv);
        TextView cancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        TextView confirmTv = (TextView) findViewById(R.id.dialog_confirm_tv);
        // Unlike MessageDialog, which hides an empty title and can hide the cancel button, every
        // value is set as given: a null title or text shows as an empty view, and both buttons
        // stay visible.
        titleTv.setText(title);
        messageTv.setText(message);
        cancelTv.setText(cancelText);
        confirmTv.setText(confirmText);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(TwoButtonDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(TwoButtonDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }
}
