/*
 * When the car choice dialog closes, hides the plate keyboard container and clears the scroll
 * content's padding. The page's layout returns to its form without the keyboard, whichever way the
 * dialog was closed.
 */
package modules.app.ui.apollo;

import android.content.DialogInterface;
import android.view.View;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

/** The car choice closed: the plate keyboard stays hidden. */
public class CarSelectDismissListener implements DialogInterface.OnDismissListener {
    public final MonthCardServiceDetailActivity activity;

    public CarSelectDismissListener(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.binding.keyboardContainer.setVisibility(View.GONE);
        activity.binding.scrollContent.setPadding(0, 0, 0, 0);
    }
}
