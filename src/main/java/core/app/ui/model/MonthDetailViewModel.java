/*
 * Holds the month-card payment detail screen's values as observable strings for data binding, so
 * each set on a field updates whatever view is bound to it. Every value is kept as ready text, so
 * amounts and times must be formatted before they are set.
 */
package core.app.ui.model;

import androidx.databinding.ObservableField;

/**
 * Bound texts of the month-card payment detail screen.
 */
public class MonthDetailViewModel {

    public final ObservableField<String> carId = new ObservableField<>();

    public final ObservableField<String> orderId = new ObservableField<>();

    public final ObservableField<String> parkName = new ObservableField<>();

    public final ObservableField<String> price = new ObservableField<>();

    public final ObservableField<String> totalAmount = new ObservableField<>();

    public final ObservableField<String> paidAmount = new ObservableField<>();

    public final ObservableField<String> startTime = new ObservableField<>();

    public final ObservableField<String> endTime = new ObservableField<>();

    public final ObservableField<String> payTime = new ObservableField<>();

    public final ObservableField<String> duration = new ObservableField<>();
}
