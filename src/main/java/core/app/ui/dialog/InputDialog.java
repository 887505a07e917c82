package core.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltelin.R;

/**
 * A dialog with a title, one text field and two buttons. The field starts with defaultText; the
 * left button (e.g. "取消") and the right one (e.g. "发送") are handed to the listener.
 */
public class InputDialog extends Dialog {

    /** What the two buttons do. The left one closes the dialog unless the listener says more. */
    public interface OnButtonClickListener {

        /** The right button, with the text typed (trimmed). */
        void onConfirm(InputDialog dialog, String text);

        /** The left button. */
        default void onCancel(InputDialog dialog) {
            dialog.dismiss();
        }
    }

    public final String leftText;
    public final String rightText;
    /** Text the field starts with; set it before show(). */
    public String defaultText;
    public final OnButtonClickListener listener;

    private CharSequence title;
    private TextView titleView;
    private EditText inputView;

    public InputDialog(Context context, int themeResId, String leftText, String rightText,
                       String defaultText, OnButtonClickListener listener) {
        super(context, themeResId);
        this.leftText = leftText;
        this.rightText = rightText;
        this.defaultText = defaultText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        titleView = findViewById(R.id.input_dialog_title);
        inputView = findViewById(R.id.input_dialog_edit);
        TextView leftButton = findViewById(R.id.input_dialog_left);
        TextView rightButton = findViewById(R.id.input_dialog_right);
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        if (defaultText != null) {
            inputView.setText(defaultText);
            inputView.setSelection(defaultText.length());
        }
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(InputDialog.this);
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(InputDialog.this, inputView.getText().toString().trim());
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
