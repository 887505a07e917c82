package core.app.ui.dialog;

/** The card-check screen's handle on its progress dialog, which AppUtils shows and closes. */
public class LoadingHelper {
}
