/*
 * Parking-screen helpers layered on core.app.util.AppUtils. The dialog methods build a
 * single-button confirm dialog and hand it to the inherited showMessageDialog with cancel flags.
 * The rest derive the user type from the login state, name the licence photo file and size a
 * ListView to its rows.
 */
package core.parking.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zaltelin.biz.account.AccountManager;

import core.parking.ui.widget.dialog.ConfirmDialog;

import java.io.File;

/**
 * The parking screens' helpers. Everything shared (progress dialog, Retrofit, units, settings) is
 * core.app.util.AppUtils; this class adds the dialogs with a button text of their own and a few
 * parking helpers.
 */
public class AppUtils extends core.app.util.AppUtils {

    /** A registered (logged-in) user. */
    public static final int USER_TYPE_MEMBER = 1;
    /** A visitor who has not logged in. */
    public static final int USER_TYPE_GUEST = 0;

    /**
     * One-button dialog with its own button text. dismissConfirmDialog closes it.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String buttonText,
                                         ConfirmDialog.OnConfirmListener callback) {
        // Fixed flags true and false are passed to showMessageDialog, in the same positions
        // showAlertDialog fills with cancelable and canceledOnTouchOutside.
        showMessageDialog(activity, singleButtonDialog(activity, title, message, buttonText, callback), true, false);
    }

    /** The same dialog for a listener that gets the legacy purchase screen's dialog type. */
    public static void showConfirmDialog(Activity activity, String title, String message, String buttonText,
                                         app.parking.ui.widget.dialog.ConfirmDialog.OnButtonClickListener callback) {
        showMessageDialog(activity, new app.parking.ui.widget.dialog.ConfirmDialog(activity, title, message, buttonText, callback), true, false);
    }

    public static void dismissConfirmDialog() {
        dismissDialog();
    }

    /** One-button message dialog with its own button text and cancel flags. */
    public static void showAlertDialog(Activity activity, String title, String message, String buttonText,
                                       boolean cancelable, boolean canceledOnTouchOutside,
                                       ConfirmDialog.OnConfirmListener listener) {
        showMessageDialog(activity, singleButtonDialog(activity, title, message, buttonText, listener),
                cancelable, canceledOnTouchOutside);
    }

    /** The user type under the name the Shenyang pay card screen reads it by (member or guest). */
    public static int getParkingType(Context context) {
        return getUserType(context);
    }

    /** Member when logged in, guest otherwise. */
    public static int getUserType(Context context) {
        // The login state is read on every call, so a login or logout shows up at the next call;
        // nothing is cached here.
        return AccountManager.getInstance().isLoggedIn() ? USER_TYPE_MEMBER : USER_TYPE_GUEST;
    }

    /** Where the camera writes the vehicle licence photo. */
    public static File getSaveFile(Context context) {
        // One fixed name under the app's private files directory, so each new photo replaces the
        // previous one; no file is created here.
        return new File(context.getFilesDir(), "vehicle_license_pic.jpg");
    }

    /**
     * Sizes a list inside a scroll view to show all its rows: the row count times the row height
     * plus the dividers.
     */
    public static void setListViewHeight(ListView listView, int itemHeight) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter there is nothing to count, so the height is left as it is. The list
        // must already have layout params, which it gets once it is added to a parent.
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Every row is assumed to be exactly itemHeight pixels; e.g. 3 rows of 100 with a divider
        // of 2 give 300 + 2 * 2 = 304. An empty adapter gives 0, because max keeps the divider
        // count from going to -1.
        params.height = itemHeight * count + listView.getDividerHeight() * Math.max(0, count - 1);
        listView.setLayoutParams(params);
    }
}
