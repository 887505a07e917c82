/*
 * A two-button dialog whose texts are kept in public fields and applied in onCreate. Because
 * onCreate runs on the first show, changes made before then take effect, while later changes do
 * not. With a listener set, each button reports to it and the listener decides whether to dismiss;
 * without one, either button just dismisses the dialog.
 */
package lib.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaltelin.R;

/**
 * 车辆认证提示框：标题、内容、取消与确认两个按钮
 */
public class CarIdentityDialog extends Dialog {

    /**
     * 按钮点击回调
     */
    public interface OnButtonClickListener {
        void onCancel(CarIdentityDialog dialog);

        void onConfirm(CarIdentityDialog dialog);
    }

    public String title;
    public String cancelText;
    public String confirmText;
    public String content;
    public OnButtonClickListener listener;

    /**
     * @param cancelable whether back and a touch outside close the dialog
     */
    public CarIdentityDialog(Context context, int themeResId, String title, String cancelText, String confirmText,
                             String content, boolean cancelable, OnButtonClickListener listener) {
        super(context, themeResId);
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.content = content;
        this.listener = listener;
        // One flag drives both back-key and outside-touch closing, so the two always match.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the four ids below, or findViewById returns null and the setText
        // calls throw.
        setContentView(R.layout.dialog_title_message);
        TextView titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        TextView contentTv = (TextView) findViewById(R.id.dialog_message_tv);
        TextView cancelTv = (TextView) findViewById(R.id.dialog_cancel_tv);
        TextView confirmTv = (TextView) findViewById(R.id.dialog_confirm_tv);
        titleTv.setText(title);
        contentTv.setText(content);
        cancelTv.setText(cancelText);
        confirmTv.setText(confirmText);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set or changed after the dialog
                // is shown.
                if (listener != null) {
                    // The dialog is not dismissed here; onCancel must call dismiss itself if the
                    // dialog should close.
                    listener.onCancel(CarIdentityDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(CarIdentityDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }
}
