/*
 * Declares the prepaid order detail screen's views as public fields, together with the
 * OrderDetailViewModel shown in them. The views run from the park logo and plate through price,
 * paid fee, discount, duration and total to pay time, order number and the invoice entry. The
 * class is abstract: a subclass finds the views, passes them to the constructor and implements
 * setModel. getModel then returns whatever that setter left in mModel.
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
 * Binding of the prepaid order detail (activity_prepay_order_detail): its views and the order view model.
 */
public abstract class PrepayOrderDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView plateColorImage;

    @NonNull
    public final TextView plateNumberText;

    @NonNull
    public final TextView parkNameText;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final TextView priceNameText;

    @NonNull
    public final TextView priceDescriptionText;

    @NonNull
    public final TextView paidFeeLabel;

    @NonNull
    public final TextView paidFeeText;

    @NonNull
    public final TextView discountLabel;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView durationLabel;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView totalFeeText;

    @NonNull
    public final TextView payTimeText;

    @NonNull
    public final TextView orderIdText;

    @NonNull
    public final LinearLayout invoiceLayout;

    /**
     * Null until a subclass stores a model; getModel returns this field as it stands.
     */
    protected OrderDetailViewModel mModel;

    /**
     * Seventeen views are stored in argument order. Several are label-and-value pairs of
     * TextViews, so swapping two of them compiles and shows text in the wrong place.
     * localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
     */
    protected PrepayOrderDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView logoImage, ImageView plateColorImage, TextView plateNumberText, TextView parkNameText, LinearLayout detailLayout, TextView priceNameText, TextView priceDescriptionText, TextView paidFeeLabel, TextView paidFeeText, TextView discountLabel, TextView discountText, TextView durationLabel, TextView durationText, TextView totalFeeText, TextView payTimeText, TextView orderIdText, LinearLayout invoiceLayout) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.plateColorImage = plateColorImage;
        this.plateNumberText = plateNumberText;
        this.parkNameText = parkNameText;
        this.detailLayout = detailLayout;
        this.priceNameText = priceNameText;
        this.priceDescriptionText = priceDescriptionText;
        this.paidFeeLabel = paidFeeLabel;
        this.paidFeeText = paidFeeText;
        this.discountLabel = discountLabel;
        this.discountText = discountText;
        this.durationLabel = durationLabel;
        this.durationText = durationText;
        this.totalFeeText = totalFeeText;
        this.payTimeText = payTimeText;
        this.orderIdText = orderIdText;
        this.invoiceLayout = invoiceLayout;
    }

    /**
     * getModel reads only mModel, so an implementation must store the model there for it to be
     * returned.
     */
    public abstract void setModel(OrderDetailViewModel model);

    public OrderDetailViewModel getModel() {
        return mModel;
    }
}
