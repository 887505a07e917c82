package modules.shared.api.service.invoice;

/**
 * The invoice history's service object; its requests go through InvoiceApi on the app's Retrofit.
 */
public class InvoiceService {
}
