/*
 * Shows a message dialog whose views are filled in onCreate from fields set by the constructors. A
 * family of listener interfaces each route their own method name into onConfirm or onCancel
 * through default methods, so the dialog only ever calls those two. Title and cancelable are read
 * in onCreate, so they take effect only if set before the dialog is first shown.
 */
package core.parking.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaltelin.R;

/**
 * A message with two buttons. The confirm button runs the confirm listener, the cancel button
 * the cancel listener if one is given; both close the dialog.
 */
public class AgreementOverTimeDialog extends Dialog {

    /** Runs when the confirm button is pressed. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /** Runs when the cancel button is pressed. */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Implement onPositive; the default onConfirm forwards to it, so the dialog's single call
     * reaches it.
     */
    public interface OnPositiveListener extends OnConfirmListener {
        void onPositive();

        @Override
        default void onConfirm() {
            onPositive();
        }
    }

    /**
     * The same forwarding on the cancel side: onCancel runs onNegative.
     */
    public interface OnNegativeListener extends OnCancelListener {
        void onNegative();

        @Override
        default void onCancel() {
            onNegative();
        }
    }

    /** The confirm listener of the self-pay screen (onClick is its confirm). */
    public interface PositiveListener extends OnConfirmListener {
        void onClick();

        @Override
        default void onConfirm() {
            onClick();
        }
    }

    /** The cancel listener of the self-pay screen (onClick is its cancel). */
    public interface NegativeListener extends OnCancelListener {
        void onClick();

        @Override
        default void onCancel() {
            onClick();
        }
    }

    /** The confirm listener under the name some screens use. */
    public interface ConfirmListener extends OnConfirmListener {
    }

    /** The confirm listener under the name some screens use (onYes). */
    public interface OnYesListener extends OnConfirmListener {
        void onYes();

        @Override
        default void onConfirm() {
            onYes();
        }
    }

    /** The confirm listener under the name some screens use. */
    public interface OnActionListener extends OnConfirmListener {
        /** The confirm action under the name some screens override (onConfirm runs it). */
        default void onAction() {
        }

        /**
         * Nothing in OnActionListener is abstract, so it cannot be written as a lambda. An
         * implementer that overrides neither method gets a confirm that does nothing.
         */
        @Override
        default void onConfirm() {
            onAction();
        }
    }

    /** The confirm listener of the legacy month card purchase (onPositiveClick is its confirm). */
    public interface ActionListener extends OnConfirmListener {
        void onPositiveClick();

        @Override
        default void onConfirm() {
            onPositiveClick();
        }
    }

    /**
     * Copied into the views in onCreate; later changes to these fields do not reach them.
     */
    public final String message;
    public final String confirmText;
    public final String cancelText;
    public final OnConfirmListener confirmListener;
    public final OnCancelListener cancelListener;
    /** Back / outside touch close the dialog only when set. */
    public boolean cancelable = true;
    /**
     * Left null by the shorter constructors, in which case no title is set.
     */
    public String title;

    /** With a title; cancelable as given. */
    public AgreementOverTimeDialog(Context context, int themeResId, String title, String message, String confirmText,
                                   String cancelText, boolean cancelable, OnConfirmListener confirmListener,
                                   OnCancelListener cancelListener) {
        // Delegates first, then sets title and cancelable, which the other constructors leave as
        // null and true.
        this(context, themeResId, message, confirmText, cancelText, confirmListener, cancelListener);
        this.title = title;
        this.cancelable = cancelable;
    }

    public AgreementOverTimeDialog(Context context, int themeResId, String message, String confirmText,
                                   String cancelText, OnConfirmListener confirmListener) {
        // With no cancel listener, the cancel button only closes the dialog.
        this(context, themeResId, message, confirmText, cancelText, confirmListener, null);
    }

    public AgreementOverTimeDialog(Context context, int themeResId, String message, String confirmText,
                                   String cancelText, OnConfirmListener confirmListener,
                                   OnCancelListener cancelListener) {
        super(context, themeResId);
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_over_time);
        // Applied here rather than in the constructor, so a change to the cancelable field before
        // the first show still counts. Back closing a cancelable dialog never calls
        // cancelListener; only the cancel button does.
        setCancelable(cancelable);
        if (title != null) {
            setTitle(title);
        }
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        TextView confirmButton = findViewById(R.id.dialog_confirm);
        TextView cancelButton = findViewById(R.id.dialog_cancel);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it closes even when there
                // is no listener.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }
}
