/*
 * Declares the parking fee detail screen's views as public fields, together with the
 * FeeDetailViewModel they show. The views run from vehicle identity and order number through fees,
 * coupon and fee items to times, refunds and the invoice entry. The class is abstract: a subclass
 * locates the views, passes them all to the constructor and implements setViewModel. Callers read
 * the model back through getViewModel, which returns the protected field as it stands.
 */
package app.parking.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaltelin.ui.preferences.DetailRefundLayout;
import core.parking.ui.viewmodel.FeeDetailViewModel;
import core.parking.ui.widget.CouponInfoView;

/**
 * Binding of the parking fee detail (activity_payment_detail): its views and the fee view model.
 */
public abstract class PaymentDetailBinding extends ViewDataBinding {

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final LinearLayout identityLayout;

    @NonNull
    public final ImageView plateColorImage;

    @NonNull
    public final TextView carNumberText;

    @NonNull
    public final TextView offlineTag;

    @NonNull
    public final TextView orderIdText;

    @NonNull
    public final TextView parkNameText;

    @NonNull
    public final TextView parkAddressText;

    @NonNull
    public final TextView phoneButton;

    @NonNull
    public final TextView totalFeeText;

    @NonNull
    public final TextView paidFeeText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final LinearLayout couponLayout;

    @NonNull
    public final TextView couponAmountText;

    @NonNull
    public final CouponInfoView couponInfoView;

    @NonNull
    public final TextView feeItemTitle;

    @NonNull
    public final ListView feeItemList;

    @NonNull
    public final TextView entryTimeText;

    @NonNull
    public final TextView exitTimeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView payTimeText;

    @NonNull
    public final TextView payTypeText;

    @NonNull
    public final DetailRefundLayout refundLayout;

    @NonNull
    public final LinearLayout invoiceLayout;

    /**
     * Holds the last model a subclass stored; it is null until one is set, and getViewModel
     * returns it unchanged.
     */
    protected FeeDetailViewModel mViewModel;

    /**
     * Twenty-four views arrive in the order of the fields above, and each is stored as is. Many of
     * them are TextViews, so two passed in swapped positions would compile and fill each other's
     * roles without any error. localFieldCount is handed to ViewDataBinding as the number of
     * observable fields the subclass will register.
     */
    protected PaymentDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TitleLayoutBinding titleBar, LinearLayout identityLayout, ImageView plateColorImage, TextView carNumberText, TextView offlineTag, TextView orderIdText, TextView parkNameText, TextView parkAddressText, TextView phoneButton, TextView totalFeeText, TextView paidFeeText, TextView discountText, LinearLayout couponLayout, TextView couponAmountText, CouponInfoView couponInfoView, TextView feeItemTitle, ListView feeItemList, TextView entryTimeText, TextView exitTimeText, TextView durationText, TextView payTimeText, TextView payTypeText, DetailRefundLayout refundLayout, LinearLayout invoiceLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.identityLayout = identityLayout;
        this.plateColorImage = plateColorImage;
        this.carNumberText = carNumberText;
        this.offlineTag = offlineTag;
        this.orderIdText = orderIdText;
        this.parkNameText = parkNameText;
        this.parkAddressText = parkAddressText;
        this.phoneButton = phoneButton;
        this.totalFeeText = totalFeeText;
        this.paidFeeText = paidFeeText;
        this.discountText = discountText;
        this.couponLayout = couponLayout;
        this.couponAmountText = couponAmountText;
        this.couponInfoView = couponInfoView;
        this.feeItemTitle = feeItemTitle;
        this.feeItemList = feeItemList;
        this.entryTimeText = entryTimeText;
        this.exitTimeText = exitTimeText;
        this.durationText = durationText;
        this.payTimeText = payTimeText;
        this.payTypeText = payTypeText;
        this.refundLayout = refundLayout;
        this.invoiceLayout = invoiceLayout;
    }

    /**
     * getViewModel reads only mViewModel, so an implementation must store the model there for it
     * to be returned.
     */
    public abstract void setViewModel(FeeDetailViewModel viewModel);

    public FeeDetailViewModel getViewModel() {
        return mViewModel;
    }
}
