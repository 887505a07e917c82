/*
 * Posted task that opens the province key page of AddCarActivity's plate keyboard once it can be
 * used.
 */
package core.parking.ui;

import com.zaltelin.ui.AddCarActivity;

/**
 * Run once the keyboard is attached: the province keys for the first cell.
 */
public class AddCarKeyboardInitTask implements Runnable {

    public final AddCarActivity activity;

    public AddCarKeyboardInitTask(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Index 1 stands for the first plate cell.
        activity.plateKeyboard.showProvinceKeyboard(1, false);
    }
}
