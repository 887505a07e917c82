/*
 * Only a constructor: the plate, its colour and activity::showLoading are handed to
 * AddCarConsumer, and the method reference keeps the list activity reachable until the consumer
 * runs.
 */
package app.parking.ui.apollo;

import com.zaltelin.ui.apollo.InRoadMonthCardOrderListActivity;

import core.parking.ui.apollo.AddCarConsumer;

/** After a purchase: adds the card's car when the user lacks it, then loads the orders. */
public class OrderLoadSuccessListener extends AddCarConsumer {
    public OrderLoadSuccessListener(InRoadMonthCardOrderListActivity activity, String carNum, int plateColor) {
        super(carNum, plateColor, activity::showLoading);
    }
}
