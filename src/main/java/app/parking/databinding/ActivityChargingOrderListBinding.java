/*
 * Reuses the feedback list binding for the charging order list layout, so both screens share its
 * fields and its mapping.
 */
package app.parking.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_charging_order_list: the same views as the feedback list (title bar, refresh
 * layout with the list, empty hint).
 */
public class ActivityChargingOrderListBinding extends ActivityFeedbackListBinding {

    public ActivityChargingOrderListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
