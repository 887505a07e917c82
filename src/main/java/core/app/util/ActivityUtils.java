/*
 * Adds alternative static names over AppUtils' inherited helpers, each forwarding straight to one
 * of them with the same arguments.
 */
package core.app.util;

/**
 * The names the bike screens call AppUtils' helpers by (page views, loading dialog, the retrofit,
 * the location permission and its dialog).
 */
public class ActivityUtils extends AppUtils {

    public static void recordPageView(android.content.Context context, String page) {
        trackPage(context, page);
    }

    public static void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    public static retrofit2.Retrofit getBikeRetrofit() {
        return getRetrofit();
    }

    public static void showPermissionDialog(android.app.Activity activity, String title, String message, boolean cancelable,
                                            core.app.ui.widget.dialog.ActionDialog.OnDialogClick click) {
        // The click handler is wrapped in an ActionDialog with the title and message. cancelable
        // is passed through, and the last argument is always false.
        showMessageDialog(activity, new core.app.ui.widget.dialog.ActionDialog(activity, title, message, click), cancelable, false);
    }

    public static boolean isLocationServiceEnabled(android.content.Context context) {
        return isLocationEnabled(context);
    }

    /** Plans the drive from the last fix to the named point in the route overview. */
    public static void openNavigation(android.app.Activity activity, double latitude, double longitude, String name) {
        startNavigation(activity, latitude, longitude, null);
        // The name is set on NaviSession's end after startNavigation returns, since that call was
        // given null for it. end must exist by then or this line throws.
        lib.client.navi.NaviSession.getInstance().end.name = name;
    }
}
