/*
 * Declares the view fields of the offline order detail screen together with a slot for its order
 * view model, and leaves the binding logic to a subclass. A subclass passes every view, already
 * looked up, into the protected constructor and must implement setViewModel. getViewModel only
 * reads back the protected field.
 */
package app.parking.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import core.parking.ui.viewmodel.OrderDetailViewModel;

/**
 * Binding of the offline order detail (activity_offline_order_detail): its views and the order view model.
 */
public abstract class OfflineOrderDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView plateNumberText;

    @NonNull
    public final TextView parkNameText;

    @NonNull
    public final TextView parkTypeText;

    @NonNull
    public final TextView inTimeText;

    @NonNull
    public final TextView outTimeText;

    @NonNull
    public final TextView parkDurationText;

    @NonNull
    public final LinearLayout payInfoLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final ImageView channelIcon;

    @NonNull
    public final TextView payTypeText;

    @NonNull
    public final TextView payTimeText;

    @NonNull
    public final TextView orderIdText;

    @NonNull
    public final LinearLayout extraInfoLayout;

    @NonNull
    public final LinearLayout orderNoLayout;

    @NonNull
    public final TextView orderNoText;

    @NonNull
    public final LinearLayout parkPhoneLayout;

    @NonNull
    public final TextView parkPhoneText;

    @NonNull
    public final LinearLayout invoiceLayout;

    /**
     * Never assigned in this class, so it stays null until a subclass stores a model in it, and
     * getViewModel returns null until then.
     */
    protected OrderDetailViewModel mViewModel;

    /**
     * Views arrive in the same order as the fields they fill, and each is stored exactly as
     * passed. localFieldCount goes straight to the superclass, which sizes its table of observed
     * fields by it; a subclass must pass the count its own bindings use.
     */
    protected OfflineOrderDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView plateNumberText, TextView parkNameText, TextView parkTypeText, TextView inTimeText, TextView outTimeText, TextView parkDurationText, LinearLayout payInfoLayout, TextView amountText, ImageView channelIcon, TextView payTypeText, TextView payTimeText, TextView orderIdText, LinearLayout extraInfoLayout, LinearLayout orderNoLayout, TextView orderNoText, LinearLayout parkPhoneLayout, TextView parkPhoneText, LinearLayout invoiceLayout) {
        super(bindingComponent, root, localFieldCount);
        this.plateNumberText = plateNumberText;
        this.parkNameText = parkNameText;
        this.parkTypeText = parkTypeText;
        this.inTimeText = inTimeText;
        this.outTimeText = outTimeText;
        this.parkDurationText = parkDurationText;
        this.payInfoLayout = payInfoLayout;
        this.amountText = amountText;
        this.channelIcon = channelIcon;
        this.payTypeText = payTypeText;
        this.payTimeText = payTimeText;
        this.orderIdText = orderIdText;
        this.extraInfoLayout = extraInfoLayout;
        this.orderNoLayout = orderNoLayout;
        this.orderNoText = orderNoText;
        this.parkPhoneLayout = parkPhoneLayout;
        this.parkPhoneText = parkPhoneText;
        this.invoiceLayout = invoiceLayout;
    }

    /**
     * Each concrete binding supplies the body; getViewModel returns whatever that body leaves in
     * mViewModel.
     */
    public abstract void setViewModel(OrderDetailViewModel viewModel);

    public OrderDetailViewModel getViewModel() {
        return mViewModel;
    }
}
