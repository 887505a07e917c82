/*
 * Builds a titled list dialog and shows it from the constructor, so creating one displays it at
 * once. Item 0 goes to callback.onScan and any other item to onCharge; cancel has no listener and
 * just closes the dialog.
 */
package lib.app.ui.prompt;

import android.app.AlertDialog;
import android.content.Context;

import lib.app.ui.map.ChargingActionCallback;

/**
 * The charge choices, shown as soon as it is made: scan the pile's code, or enter its number.
 */
public class ChargingActionDialog {

    public final AlertDialog dialog;

    public ChargingActionDialog(Context context, final ChargingActionCallback callback) {
        dialog = new AlertDialog.Builder(context).setTitle("充电")
                .setItems(new String[]{"扫码充电", "输入桩号充电"}, (d, which) -> {
                    // There are only two items, so every index other than 0 is the pile-number
                    // choice.
                    if (which == 0) {
                        callback.onScan();
                    } else {
                        callback.onCharge();
                    }
                }).setNegativeButton("取消", null).create();
        dialog.show();
    }
}
