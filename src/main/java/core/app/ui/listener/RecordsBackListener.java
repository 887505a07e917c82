/*
 * Click listener for the back control of the consume records screen; it only finishes the activity
 * it was built with, and sets no result.
 */
package core.app.ui.listener;

import android.view.View;

import com.zaltelin.ui.apollo.ConsumeRecordsActivity;

/** Back on the consume records screen: closes it. */
public class RecordsBackListener implements View.OnClickListener {

    public final ConsumeRecordsActivity activity;

    public RecordsBackListener(ConsumeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
