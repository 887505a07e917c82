/*
 * Display strings that the single arrears order detail screen binds through data binding. Each
 * ObservableField notifies its bound views when set. The fields hold finished text, so amounts and
 * times are formatted before set is called.
 */
package modules.parking.ui.model;

import androidx.databinding.ObservableField;

/**
 * Bound texts of the single arrears order detail screen.
 */
public class ArrearageDetailModel {

    public final ObservableField<String> plateNumber = new ObservableField<>();

    public final ObservableField<String> orderId = new ObservableField<>();

    public final ObservableField<String> couponName = new ObservableField<>();

    public final ObservableField<String> couponValue = new ObservableField<>();

    public final ObservableField<String> totalAmount = new ObservableField<>();

    public final ObservableField<String> payAmount = new ObservableField<>();

    public final ObservableField<String> inTime = new ObservableField<>();

    public final ObservableField<String> outTime = new ObservableField<>();

    public final ObservableField<String> duration = new ObservableField<>();

    public final ObservableField<String> payTime = new ObservableField<>();

    public final ObservableField<String> description = new ObservableField<>();

    public final ObservableField<String> discount = new ObservableField<>();
}
