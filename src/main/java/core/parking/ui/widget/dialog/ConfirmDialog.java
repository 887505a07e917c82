/*
 * Message dialog whose fields are copied from the constructor and applied to the layout in
 * onCreate. Title, message, confirmText, cancelText and singleButton therefore only take effect if
 * changed before the first show. The cancel button always just dismisses; the confirm button calls
 * the listener's onConfirm with the dialog, or dismisses when no listener is set. Every nested
 * interface is an OnConfirmListener, so any of them can be passed as the listener.
 */
package core.parking.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltelin.R;

/**
 * A message dialog with a confirm button and, unless singleButton is set, a cancel button. The
 * confirm button hands the dialog to the listener, which dismisses it; cancel dismisses it.
 */
public class ConfirmDialog extends Dialog {

    /** Called when the confirm button is pressed. */
    public interface OnConfirmListener {
        void onConfirm(ConfirmDialog dialog);
    }

    /**
     * ConfirmListener, ButtonListener, ConfirmCallback and Listener add nothing: each is
     * OnConfirmListener under another name and is called through onConfirm.
     */
    public interface ConfirmListener extends OnConfirmListener {
    }

    public interface ButtonListener extends OnConfirmListener {
    }

    public interface ConfirmCallback extends OnConfirmListener {
    }

    public interface Listener extends OnConfirmListener {
    }

    /** A confirm listener named after the button: onButtonClick is its confirm. */
    public interface ConfirmDialogListener extends OnConfirmListener {
        /**
         * As the only abstract method, it lets this interface be written as a lambda; onConfirm
         * forwards to it, so the dialog never needs to know the subtype.
         */
        void onButtonClick(ConfirmDialog dialog);

        @Override
        default void onConfirm(ConfirmDialog dialog) {
            onButtonClick(dialog);
        }
    }

    /** A confirm listener named after the click: onClick is its confirm. */
    public interface OnButtonClickListener extends OnConfirmListener {
        /**
         * Same forwarding as ConfirmDialogListener: onConfirm calls onClick with the dialog.
         */
        void onClick(ConfirmDialog dialog);

        @Override
        default void onConfirm(ConfirmDialog dialog) {
            onClick(dialog);
        }
    }

    public String title;
    public CharSequence message;
    public String confirmText;
    public String cancelText = "取消";
    /** Only the confirm button is shown. */
    public boolean singleButton;
    public OnConfirmListener listener;

    public ConfirmDialog(Context context, String title, CharSequence message, String confirmText,
                         OnConfirmListener listener) {
        // The short constructor uses the R.style.Dialog theme and makes the dialog cancelable by
        // the back key.
        this(context, R.style.Dialog, title, message, confirmText, true, listener);
    }

    public ConfirmDialog(Context context, int themeResId, String title, CharSequence message, String confirmText,
                         boolean cancelable, OnConfirmListener listener) {
        super(context, themeResId);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.listener = listener;
        // Applied in the constructor, before onCreate, so it is in force from the first show.
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog_layout);
        TextView titleView = findViewById(R.id.confirm_dialog_title);
        TextView messageView = findViewById(R.id.confirm_dialog_message);
        Button cancelButton = findViewById(R.id.confirm_dialog_cancel);
        Button confirmButton = findViewById(R.id.confirm_dialog_ok);

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView.setText(message);
        // Only a Spanned message can carry link spans; LinkMovementMethod is what routes taps to
        // them, and without it the links would render but not react.
        if (message instanceof Spanned) {
            // links in the message (e.g. an agreement) are clickable
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // A null or empty confirmText shows 确定 instead of a blank button.
        confirmButton.setText(TextUtils.isEmpty(confirmText) ? "确定" : confirmText);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(singleButton ? View.GONE : View.VISIBLE);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the dialog stays open until the listener dismisses it, so the
                // handler decides when it closes.
                if (listener != null) {
                    listener.onConfirm(ConfirmDialog.this);
                } else {
                    dismiss();
                }
            }
        });
    }
}
