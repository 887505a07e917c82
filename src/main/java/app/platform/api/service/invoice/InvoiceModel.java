package app.platform.api.service.invoice;

/**
 * The invoice detail screen's model object; its request goes through InvoiceApi on the app's Retrofit.
 */
public class InvoiceModel {
}
