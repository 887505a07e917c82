/*
 * Error path of the month-card request, paired with MonthCardQueryConsumer. Both dismiss the
 * dialog and call showParkingList, but here it gets null instead of a list, and then the
 * throwable's message is shown.
 */
package shared.app.ui.apollo;

import android.widget.Toast;

import com.zaltelin.ui.apollo.MonthCardServiceActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The month cards could not be asked for: the dialog and the refresh end with a message.
 */
public class MonthCardQueryErrorConsumer implements Consumer<Throwable> {

    public final MonthCardServiceActivity activity;

    public MonthCardQueryErrorConsumer(MonthCardServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppUtils.dismissProgressDialog();
        // Null is what this path passes, not an empty list.
        activity.showParkingList(null);
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
