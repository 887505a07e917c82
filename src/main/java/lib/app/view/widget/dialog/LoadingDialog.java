/*
 * Builds its content in code in onCreate: a centered vertical layout with a progress spinner above
 * a text line.
 */
package lib.app.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinning progress indicator and "加载中…", shown while something runs.
 */
public class LoadingDialog extends Dialog {

    /**
     * The text is read once in onCreate, so a new value must be set before the first show.
     */
    public String text = "加载中…";

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Outside touches never close this dialog; the back key is not blocked here.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16dp is converted to pixels by density and truncated; for example, 16 × 2.625 = 42.0
        // gives 42.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        setContentView(layout);
    }
}
