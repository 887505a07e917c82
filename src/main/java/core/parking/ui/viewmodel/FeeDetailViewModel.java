/*
 * Holds the texts that a data-bound fee detail layout observes. Each field is a final
 * ObservableField, so a screen changes what is shown by calling set() on it, and the bound views
 * update. The field objects themselves are never replaced, so bindings made once stay valid.
 */
package core.parking.ui.viewmodel;

import androidx.databinding.ObservableField;

/**
 * Bound texts of the parking fee detail screen.
 */
public class FeeDetailViewModel {

    /**
     * Every field starts with a null value and stays null until the screen sets it.
     */
    public final ObservableField<String> carNumber = new ObservableField<>();

    public final ObservableField<String> orderId = new ObservableField<>();

    public final ObservableField<String> parkName = new ObservableField<>();

    public final ObservableField<String> parkAddress = new ObservableField<>();

    public final ObservableField<String> totalFee = new ObservableField<>();

    public final ObservableField<String> paidFee = new ObservableField<>();

    public final ObservableField<String> entryTime = new ObservableField<>();

    public final ObservableField<String> exitTime = new ObservableField<>();

    public final ObservableField<String> duration = new ObservableField<>();

    public final ObservableField<String> payTime = new ObservableField<>();

    public final ObservableField<String> payType = new ObservableField<>();

    public final ObservableField<String> discountText = new ObservableField<>();
}
