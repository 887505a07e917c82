package core.common.account.remote.api;

import core.common.account.model.InvoiceDetail;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The issued invoices of the signed-in user.
 */
public interface InvoiceService {

    /** One invoice. */
    @GET("user/invoices/detail")
    Observable<Response<InvoiceDetail>> getInvoiceDetail(@Query("invoice_id") String invoiceId);

    /** Sends an invoice again, to the given e-mail address. */
    @FormUrlEncoded
    @POST("user/invoices/resend")
    Observable<Response<Void>> resendInvoice(@Field("invoice_id") String invoiceId, @Field("email") String email);
}
