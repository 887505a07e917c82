/*
 * Inflates the notice layout, shows the listener's message and wires two buttons. Close only
 * dismisses, while the view button hands this dialog to NoticeActionListener.onView, which
 * dismisses it and opens the next screen.
 */
package lib.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaltelin.R;

import lib.app.ui.NoticeActionListener;

/**
 * The parking notice: the listener's text with "知道了" (close) and "查看" (the listener's action).
 */
public class NoticeDialog extends Dialog {

    public final NoticeActionListener listener;

    public NoticeDialog(Context context, NoticeActionListener listener) {
        super(context, R.style.Dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_dialog_layout);
        ((TextView) findViewById(R.id.notice_message)).setText(listener.message);
        findViewById(R.id.notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.notice_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog itself is passed, so the listener can dismiss it.
                listener.onView(NoticeDialog.this);
            }
        });
    }
}
