/*
 * Gives SelectPayCarBinding the activity_select_pay_car name and adds nothing to its behaviour.
 */
package app.parking.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_select_pay_car, as the mapper names it.
 */
public class ActivitySelectPayCarBinding extends SelectPayCarBinding {

    public ActivitySelectPayCarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
