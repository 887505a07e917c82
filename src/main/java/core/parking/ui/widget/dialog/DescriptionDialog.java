/*
 * Confirmation dialog wrapping a caller-supplied view. onCreate, run on the first show, sets the
 * layout, moves contentView into its container and wires the two buttons. With a listener, each
 * button calls onConfirm or onCancel and leaves dismissing to the listener; with none, either
 * button just dismisses. title, confirmText and cancelText are public fields read only in
 * onCreate.
 */
package core.parking.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltelin.R;

/**
 * 说明框：标题、一块自定义内容、取消与确认按钮。标题与按钮文字在 show() 之前设置。
 */
public class DescriptionDialog extends Dialog {

    /**
     * 按钮回调
     */
    public interface Listener {
        void onConfirm(DescriptionDialog dialog);

        void onCancel(DescriptionDialog dialog);
    }

    public View contentView;
    public Listener listener;
    public String title;
    public String confirmText = "确定";
    public String cancelText = "取消";

    public DescriptionDialog(Context context, View contentView, Listener listener) {
        super(context, R.style.Dialog);
        this.contentView = contentView;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_description);
        TextView titleTv = (TextView) findViewById(R.id.description_title_tv);
        FrameLayout container = (FrameLayout) findViewById(R.id.description_content_fl);
        TextView cancelTv = (TextView) findViewById(R.id.description_cancel_tv);
        TextView confirmTv = (TextView) findViewById(R.id.description_confirm_tv);

        // A null title is shown as empty text; the title view is never hidden.
        titleTv.setText(title);
        // A view can have only one parent, and addView throws if it already has one, so
        // contentView is first detached from wherever it was; this also lets the same view be
        // handed to a new dialog.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        container.addView(contentView);
        cancelTv.setText(cancelText);
        confirmTv.setText(confirmText);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(DescriptionDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(DescriptionDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }
}
