package modules.shared.api.service.invoice;

import java.util.List;

import io.reactivex.Observable;
import modules.shared.api.model.InvoiceApply;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * The signed-in user's invoice applications.
 */
public interface InvoiceApi {

    /**
     * A page of applications, newest first: user/invoice_applys?page_limit=N, then the next link
     * of the Link header.
     */
    @GET
    Observable<Response<List<InvoiceApply>>> getInvoiceApplies(@Url String url);

    /** One application with the invoices issued for it. */
    @GET("user/invoice_applys/{apply_id}")
    Observable<Response<InvoiceApply>> getInvoiceDetail(@Path("apply_id") String applyId);
}
