/*
 * Extends AppUtils so its static helpers stay callable through this class, and adds a one-button
 * alert built on CommonDialog.
 */
package shared.app.util;

import android.app.Activity;

import core.app.util.AppUtils;
import shared.app.ui.dialog.common.CommonDialog;

/** The app's dialogs (AppUtils) and the one-button notice with a CommonDialog listener. */
public class DialogUtils extends AppUtils {

    public static void showAlertDialog(Activity activity, String title, String message, boolean cancelable,
                                       CommonDialog.OnButtonClickListener listener) {
        // The button text is fixed. The dialog is built here and passed to the inherited
        // showMessageDialog.
        showMessageDialog(activity, new CommonDialog(activity, title, message, "知道了", listener), cancelable, false);
    }
}
