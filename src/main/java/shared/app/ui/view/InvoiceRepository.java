package shared.app.ui.view;

/**
 * Holder of the invoice form's data source. The form keeps a field of this type but loads and
 * saves through InvoiceService itself.
 */
public class InvoiceRepository {
}
