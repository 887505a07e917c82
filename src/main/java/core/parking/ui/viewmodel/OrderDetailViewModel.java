/*
 * Holds the display strings that the paid-order detail layouts bind to. The deduct, prepaid and
 * offline screens share this one holder and call set() only on the fields their layout uses.
 * Neighbouring fields such as startTime/endTime, inTime/outTime and duration/parkDuration are
 * separate observables. A screen must set the exact field its layout binds, or that view gets
 * nothing. Fields are final and created once, so the bindings never need to be rebuilt.
 */
package core.parking.ui.viewmodel;

import androidx.databinding.ObservableField;

/**
 * Bound texts of the paid-order detail screens (deduct, prepaid and offline orders). Each screen fills the ones its layout shows.
 */
public class OrderDetailViewModel {

    /**
     * Like every field here, this starts with a null value until a screen sets it, and it is only
     * text: any formatting of fees or times happens before set().
     */
    public final ObservableField<String> orderNo = new ObservableField<>();

    public final ObservableField<String> plateNumber = new ObservableField<>();

    public final ObservableField<String> orderId = new ObservableField<>();

    public final ObservableField<String> parkName = new ObservableField<>();

    public final ObservableField<String> parkType = new ObservableField<>();

    public final ObservableField<String> contact = new ObservableField<>();

    public final ObservableField<String> startTime = new ObservableField<>();

    public final ObservableField<String> endTime = new ObservableField<>();

    public final ObservableField<String> inTime = new ObservableField<>();

    public final ObservableField<String> outTime = new ObservableField<>();

    public final ObservableField<String> duration = new ObservableField<>();

    public final ObservableField<String> parkDuration = new ObservableField<>();

    public final ObservableField<String> payTime = new ObservableField<>();

    public final ObservableField<String> payType = new ObservableField<>();

    public final ObservableField<String> priceText = new ObservableField<>();

    public final ObservableField<String> payText = new ObservableField<>();

    public final ObservableField<String> amount = new ObservableField<>();

    public final ObservableField<String> parkingFee = new ObservableField<>();

    public final ObservableField<String> discountFee = new ObservableField<>();

    public final ObservableField<String> priceName = new ObservableField<>();

    public final ObservableField<String> priceDescription = new ObservableField<>();

    public final ObservableField<String> totalFee = new ObservableField<>();
}
