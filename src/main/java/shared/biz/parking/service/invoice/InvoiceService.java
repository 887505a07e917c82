package shared.biz.parking.service.invoice;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import shared.biz.parking.model.InvoiceInfo;
import shared.biz.parking.model.InvoiceSubmitRequest;

/**
 * Invoice titles and invoice applications of the signed-in user.
 */
public interface InvoiceService {

    /** The saved invoice titles, newest first. Query: type, title, limit (empty: any). */
    @GET("user/invoice_titles")
    Observable<Response<List<InvoiceInfo>>> queryInvoiceTitle(@QueryMap Map<String, String> params);

    /**
     * Saves an invoice title. Fields: type, title, tax_num, address, safemobile, email,
     * bank_account. Answers the saved title.
     */
    @FormUrlEncoded
    @POST("user/invoice_titles")
    Observable<Response<InvoiceInfo>> saveInvoiceTitle(@FieldMap Map<String, String> fields);

    /** Applies for an invoice over the given orders. */
    @POST("user/invoice_applys")
    Observable<Response<Void>> applyInvoice(@Body InvoiceSubmitRequest request);
}
