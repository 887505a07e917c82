package shared.biz.parking.service.invoice;

/**
 * The invoice service of the invoice form. The form makes its calls through InvoiceService on
 * the app's Retrofit; this object only marks that the form has its invoice service.
 */
public class InvoiceApi {
}
