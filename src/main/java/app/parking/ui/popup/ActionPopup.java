/*
 * Builds and shows an AlertDialog with a single scan item and a cancel button. Tapping the item
 * calls the listener's onScan; cancel only dismisses the dialog.
 */
package app.parking.ui.popup;

import android.app.AlertDialog;
import android.content.Context;

import app.parking.ui.listener.ActionPopupListener;

/**
 * The bike map's scan menu, shown as soon as it is made.
 */
public class ActionPopup {

    public final AlertDialog dialog;

    public ActionPopup(Context context, final ActionPopupListener listener) {
        dialog = new AlertDialog.Builder(context).setItems(new String[]{"扫码用车"}, (d, which) -> listener.onScan())
                .setNegativeButton("取消", null).create();
        dialog.show();
    }
}
