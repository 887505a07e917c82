/*
 * Wraps a PopupWindow around a date picker view supplied by the caller, at full width and content
 * height, shown at the bottom of a window. The various show and is-showing methods all end in
 * showPopup(View) and popupWindow.isShowing(), so a popup already up is not shown again.
 */
package lib.app.ui.dialog.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出的日期选择窗：内容为一个日期选择控件，铺满屏幕宽度。
 */
public class DatePopup {

    public final Activity activity;
    public final View contentView;
    public final PopupWindow popupWindow;

    public DatePopup(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
        // The final true makes the popup focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with setOutsideTouchable, the transparent background lets a tap outside dismiss
        // the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
    }

    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Shows the popup at the bottom of the activity's window.
     */
    public void showPopup(Activity activity) {
        // The decor view is only the anchor that ties the popup to the activity's window.
        showPopup(activity.getWindow().getDecorView());
    }

    /**
     * Shows the popup at the bottom of the window the anchor is in (e.g. over a dialog).
     */
    public void showPopup(View anchor) {
        if (!popupWindow.isShowing()) {
            // Bottom gravity with zero offsets places the popup flush against the bottom edge of
            // the anchor's window.
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public boolean isShowing() {
        return isPopupShowing();
    }

    public void show(Activity activity) {
        showPopup(activity);
    }

    public void showAt(Activity activity) {
        showPopup(activity);
    }

    public void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
