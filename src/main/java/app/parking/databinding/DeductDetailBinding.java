/*
 * Declares the view fields and the view model holder for the deduct order detail screen. A
 * concrete subclass passes each view and its local field count to the constructor and implements
 * setViewModel. The fields are final and set once in that constructor, so callers reach the views
 * directly, and getViewModel hands back whatever mViewModel holds.
 */
package app.parking.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaltelin.ui.preferences.DetailRefundLayout;
import core.parking.ui.viewmodel.OrderDetailViewModel;

/**
 * Binding of the deduct order detail (activity_deduct_detail): its views and the order view model.
 */
public abstract class DeductDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView offlineTag;

    @NonNull
    public final TextView orderNoText;

    @NonNull
    public final TextView parkNameText;

    @NonNull
    public final TextView contactText;

    @NonNull
    public final TextView callButton;

    @NonNull
    public final TextView startTimeText;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView payTimeText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView payText;

    @NonNull
    public final TextView orderIdText;

    @NonNull
    public final DetailRefundLayout refundLayout;

    @NonNull
    public final LinearLayout checkInvoiceLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * It is protected and never assigned here, so getViewModel returns null until code outside
     * this class stores a model.
     */
    protected OrderDetailViewModel mViewModel;

    /**
     * Arguments are stored one-to-one into the same-named fields in a fixed order. Swapping two
     * views of the same type raises no error.
     */
    protected DeductDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView statusImage, TextView offlineTag, TextView orderNoText, TextView parkNameText, TextView contactText, TextView callButton, TextView startTimeText, TextView endTimeText, TextView durationText, TextView payTimeText, TextView priceText, TextView payText, TextView orderIdText, DetailRefundLayout refundLayout, LinearLayout checkInvoiceLayout, LinearLayout bottomLayout) {
        // localFieldCount is passed through unchanged and sizes the observable slots the base
        // class can register.
        super(bindingComponent, root, localFieldCount);
        this.statusImage = statusImage;
        this.offlineTag = offlineTag;
        this.orderNoText = orderNoText;
        this.parkNameText = parkNameText;
        this.contactText = contactText;
        this.callButton = callButton;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.durationText = durationText;
        this.payTimeText = payTimeText;
        this.priceText = priceText;
        this.payText = payText;
        this.orderIdText = orderIdText;
        this.refundLayout = refundLayout;
        this.checkInvoiceLayout = checkInvoiceLayout;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Left to the concrete binding, which decides how the model's fields reach the views.
     */
    public abstract void setViewModel(OrderDetailViewModel viewModel);

    public OrderDetailViewModel getViewModel() {
        return mViewModel;
    }
}
