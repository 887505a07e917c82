/*
 * Title-and-message dialog whose public fields are applied to the dialog_title_message layout in
 * onCreate, so they must be set before the first show. The confirm button and the optional cancel
 * button go to the listener's onConfirm and onCancel, which must dismiss the dialog themselves.
 * Without a listener both buttons simply dismiss.
 */
package core.parking.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zaltelin.R;

/**
 * 消息提示框：标题、内容、确认按钮，可选的取消按钮。字段在 show() 之前设置。
 */
public class MessageDialog extends Dialog {

    /**
     * 按钮回调
     */
    public interface Listener {
        void onConfirm(MessageDialog dialog);

        void onCancel(MessageDialog dialog);
    }

    public String title;
    public String message;
    public String confirmText = "确定";
    public String cancelText;
    public boolean showCancel = true;
    public Listener listener;

    /**
     * @param cancelText text of the cancel button, null for "取消"
     */
    public MessageDialog(Context context, int themeResId, String cancelText, Listener listener) {
        super(context, themeResId);
        // The null check happens only here: assigning null to cancelText later leaves the button
        // blank rather than showing 取消.
        this.cancelText = cancelText == null ? "取消" : cancelText;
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
        View divider = findViewById(R.id.dialog_button_divider);

        // An empty or null title hides the title view entirely, so a message-only dialog has no
        // blank header row.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        messageTv.setText(message);
        confirmTv.setText(confirmText);
        cancelTv.setText(cancelText);
        cancelTv.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The divider between the buttons follows showCancel, so with the cancel button gone the
        // confirm button stands alone without a stray separator line.
        divider.setVisibility(showCancel ? View.VISIBLE : View.GONE);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(MessageDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(MessageDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }
}
