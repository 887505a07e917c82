/*
 * Reuses the month detail car-load error handling unchanged: a toast showing the error text.
 */
package core.app.ui;

import android.app.Activity;

/**
 * The user's cars could not be loaded on the payment records: says why.
 */
public class PaymentRecordAddCarErrorConsumer extends MonthDetailAddCarErrorConsumer {

    public PaymentRecordAddCarErrorConsumer(Activity activity) {
        super(activity);
    }
}
