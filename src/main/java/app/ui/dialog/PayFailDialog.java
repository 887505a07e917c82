/*
 * Shows a failed-payment dialog whose texts and icon come from public fields. onCreate reads these
 * fields once, so the caller must set them after construction and before the dialog is first
 * shown. The single button only dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltelin.R;

/** A failed payment: icon, title, message and one button that closes it. */
public class PayFailDialog extends Dialog {
    public String title, message, buttonText;
    /**
     * The icon size is used directly as layout params width and height; with the default of 0 the
     * icon gets no size.
     */
    public int iconResId, iconWidth, iconHeight;

    public PayFailDialog(Context context, String title) {
        super(context, R.style.Dialog);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_fail);
        ImageView icon = findViewById(R.id.pay_fail_icon);
        icon.setImageResource(iconResId);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));
        ((TextView) findViewById(R.id.pay_fail_title)).setText(title);
        ((TextView) findViewById(R.id.pay_fail_message)).setText(message);
        TextView button = findViewById(R.id.pay_fail_button);
        button.setText(buttonText);
        button.setOnClickListener(v -> dismiss());
    }
}
