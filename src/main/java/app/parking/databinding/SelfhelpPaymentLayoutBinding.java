/*
 * Adds nothing to SelfHelpPaymentBinding; it gives the same views under a second class name.
 */
package app.parking.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of selfhelp_payment_layout, as the mapper names it.
 */
public class SelfhelpPaymentLayoutBinding extends SelfHelpPaymentBinding {

    /**
     * Passes both arguments straight through, so the view lookup is the parent's.
     */
    public SelfhelpPaymentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
