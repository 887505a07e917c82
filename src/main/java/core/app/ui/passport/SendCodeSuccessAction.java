/*
 * Handles the SMS code answer on the login screen. A refusal is turned into text through
 * CaptchaErrorType and shown. A success stores the serial, disables the code button and starts a
 * background thread that ticks once a second. Each tick posts its label to the UI thread, and the
 * button is re-enabled at the end. Only one timer lives on the activity, and a new one interrupts
 * the old.
 */
package core.app.ui.passport;

import android.widget.Button;

import com.zaltelin.R;
import com.zaltelin.ui.passport.LoginActivity;

import core.app.ui.prototype.CaptchaErrorType;
import core.app.util.AppUtils;
import core.base.passport.model.CaptchaResult;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * Answer of the SMS-code request: keeps the code's serial number and counts the button down 60 s
 * (on activity.timerThread) before a new code may be asked for; a refusal shows its text.
 */
public class SendCodeSuccessAction implements Consumer<Response<CaptchaResult>> {

    public static final int COUNT_SECONDS = 60;

    public final LoginActivity activity;

    public SendCodeSuccessAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<CaptchaResult> response) {
        AppUtils.dismissProgressDialog();
        if (!response.isSuccessful() || response.body() == null) {
            CommonUtils.showToast(activity, ErrorMessages.parseError(response, new CaptchaErrorType(activity)));
            return;
        }
        activity.captchaSerial = response.body().getSerie();
        CommonUtils.showToast(activity, activity.getString(R.string.code_sent));
        final Button button = activity.getCodeButton;
        button.setEnabled(false);
        // Stops an earlier countdown so two threads do not write the same button; the interrupted
        // one returns without re-enabling it.
        if (activity.timerThread != null) {
            activity.timerThread.interrupt();
        }
        activity.timerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Counts 60 down to 1, so the label runs 60s to 1s and the button is free
                    // again about 60 seconds later.
                    for (int left = COUNT_SECONDS; left > 0; left--) {
                        // A final copy per tick, so each posted Runnable shows its own number
                        // rather than a later one.
                        final String text = left + "s";
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button.setText(text);
                            }
                        });
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    return; // the screen is gone
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        button.setText(R.string.get_code);
                        button.setEnabled(true);
                    }
                });
            }
        });
        activity.timerThread.start();
    }
}
