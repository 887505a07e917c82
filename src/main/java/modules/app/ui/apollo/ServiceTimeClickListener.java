/*
 * Click listener that finishes the held month-card service detail activity; the clicked view is
 * ignored, so any view using it closes the screen.
 */
package modules.app.ui.apollo;

import android.view.View;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

/** The title's back button. */
public class ServiceTimeClickListener implements View.OnClickListener {
    public final MonthCardServiceDetailActivity activity;

    public ServiceTimeClickListener(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
