/*
 * Observable strings bound to the invoice detail screen. Every value, the amount and time
 * included, is set as ready text, and each field holds null until it is set.
 */
package core.app.ui.viewmodel;

import androidx.databinding.ObservableField;

/**
 * What the invoice detail screen shows, as text.
 */
public class InvoiceDetailViewModel {

    public final ObservableField<String> status = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> taxNum = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<String> amount = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> invoiceNo = new ObservableField<>();
    public final ObservableField<String> email = new ObservableField<>();
}
