/*
 * Declares the reservation payment detail's views as final fields for a subclass to fill. It looks
 * up nothing itself and leaves variables and rebinding to that subclass.
 */
package app.parking.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the reservation payment detail (activity_reservation_payment): title and the reservation's rows.
 */
public abstract class ReservationPaymentBinding extends ViewDataBinding {

    /**
     * The included title bar, stored exactly as passed.
     */
    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final TextView parkNameText;

    @NonNull
    public final TextView plateNumberText;

    @NonNull
    public final TextView reserveTimeText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView payTimeText;

    @NonNull
    public final TextView payTypeText;

    @NonNull
    public final TextView orderIdText;

    /**
     * The two rows are kept as layouts, unlike the text fields above.
     */
    @NonNull
    public final LinearLayout invoiceLayout;

    @NonNull
    public final LinearLayout serviceTelLayout;

    protected ReservationPaymentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TitleLayoutBinding titleBar, TextView parkNameText, TextView plateNumberText, TextView reserveTimeText, TextView amountText, TextView payTimeText, TextView payTypeText, TextView orderIdText, LinearLayout invoiceLayout, LinearLayout serviceTelLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.parkNameText = parkNameText;
        this.plateNumberText = plateNumberText;
        this.reserveTimeText = reserveTimeText;
        this.amountText = amountText;
        this.payTimeText = payTimeText;
        this.payTypeText = payTypeText;
        this.orderIdText = orderIdText;
        this.invoiceLayout = invoiceLayout;
        this.serviceTelLayout = serviceTelLayout;
    }

}
