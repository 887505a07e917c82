/*
 * Meant for a background thread. It reads and writes the activity's shared countdownSeconds field
 * and posts the button label to the UI thread on each tick.
 */
package core.app.ui.wallet;

import com.zaltelin.ui.wallet.WalletSettingFindPwdByMsgActivity;

/**
 * The resend countdown of the find-password SMS screen: the button shows the seconds left, once a
 * second, and is enabled again at 0.
 */
public class CountdownRunnable implements Runnable {
    private final WalletSettingFindPwdByMsgActivity activity;

    public CountdownRunnable(WalletSettingFindPwdByMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.isFinishing()) {
            // A snapshot, so the posted label and the check below see the same value: 3 shows 3秒,
            // then 2 and 1, and 0 shows 重新获取 and ends.
            final int seconds = activity.countdownSeconds;
            activity.runOnUiThread(() -> {
                activity.getCodeButton.setEnabled(seconds <= 0);
                activity.getCodeButton.setText(seconds <= 0 ? "重新获取" : seconds + "秒");
            });
            if (seconds <= 0) {
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            activity.countdownSeconds = seconds - 1;
        }
    }
}
