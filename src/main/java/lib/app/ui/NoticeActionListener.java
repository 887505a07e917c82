/*
 * Holds the notice text that NoticeDialog displays, and the action behind its view button. That
 * action dismisses the dialog it is given, then starts the parking messages screen from the main
 * activity.
 */
package lib.app.ui;

import android.content.Intent;

import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ParkingMsgActivity;

import lib.app.ui.dialog.NoticeDialog;

/**
 * The parking notice shown on the main screen: its text, and "查看", which closes the notice and
 * opens the user's parking messages.
 */
public class NoticeActionListener {

    public final MainActivity activity;
    public final String message;

    public NoticeActionListener(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * The dialog is passed in rather than kept, so one listener works for whichever NoticeDialog
     * calls it.
     */
    public void onView(NoticeDialog dialog) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, ParkingMsgActivity.class));
    }
}
