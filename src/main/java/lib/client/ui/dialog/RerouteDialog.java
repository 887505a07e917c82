/*
 * A dialog that cannot be cancelled and shows a text message. The message field must be set before
 * the dialog is first shown, because onCreate copies it into the view once.
 */
package lib.client.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zaltelin.R;

/**
 * "Rerouting" wait dialog of the navigation screen; message is shown once the view exists.
 */
public class RerouteDialog extends Dialog {

    public final Context context;

    public TextView messageView;

    public String message;

    public RerouteDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // The back key and outside taps do not dismiss it, so the navigation screen must dismiss
        // it itself.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reroute_dialog);
        messageView = findViewById(R.id.reroute_message);
        // Later changes to message are not shown; update messageView directly after creation.
        messageView.setText(message);
    }
}
