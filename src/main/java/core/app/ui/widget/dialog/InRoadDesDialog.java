/*
 * Shows a dialog from a caller-supplied layout, filling the title, message and button texts from
 * public fields in onCreate. It reports which button closed it to a DialogListener.
 */
package core.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaltelin.R;

/**
 * The in-road month card notice: a title, the layout's text (or message when set), and the
 * confirm / cancel buttons (cancel only when it has a text). Either button closes it.
 */
public class InRoadDesDialog extends Dialog implements View.OnClickListener {

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    public final int layoutId;
    public final DialogListener listener;
    /**
     * These fields are read only in onCreate, which runs on the first show, so they must be set
     * before show; later changes aren't applied.
     */
    public String title;
    public String message;
    public String confirmText = "确定";
    public String cancelText;

    public InRoadDesDialog(Context context, int layoutId, DialogListener listener) {
        super(context, R.style.Dialog);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        ((TextView) findViewById(R.id.des_title)).setText(title);
        // With no message, the layout's own text in des_message stays.
        if (message != null) {
            ((TextView) findViewById(R.id.des_message)).setText(message);
        }
        TextView confirm = findViewById(R.id.des_confirm);
        confirm.setText(confirmText);
        confirm.setOnClickListener(this);
        TextView cancel = findViewById(R.id.des_cancel);
        cancel.setText(cancelText);
        // A null cancelText hides the cancel button. Confirm always shows, reading "确定" unless
        // changed.
        cancel.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, so the listener runs with the dialog already closing. Any
        // view other than confirm counts as cancel.
        dismiss();
        if (v.getId() == R.id.des_confirm) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
