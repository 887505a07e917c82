/*
 * Reuses the month detail add-car check unchanged: the same plate comparison, confirm dialog and
 * add call.
 */
package core.app.ui;

import android.app.Activity;

/**
 * After a payment, on the payment records: offers to add the paid plate when the user does not
 * have it yet.
 */
public class PaymentRecordAddCarConsumer extends MonthDetailAddCarConsumer {

    public PaymentRecordAddCarConsumer(Activity activity, String carId, int plateColor) {
        super(activity, carId, plateColor);
    }
}
