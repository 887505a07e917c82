/*
 * Retrofit endpoints for consume records: a filtered first page through a query map, later pages
 * through a full link passed as @Url, and one record by id. Each returns a Call that the caller
 * executes or enqueues.
 */
package core.biz.apollo.service.record;

import core.biz.apollo.model.ConsumeRecord;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Consume records of a pay card: the first page by filters, further pages by the next-page link.
 */
public interface RecordApi {

    @GET("consume_records")
    Call<List<ConsumeRecord>> getRecords(@QueryMap Map<String, String> query);

    /**
     * The link is used as given, so a full next-page URL replaces the base URL.
     */
    @GET
    Call<List<ConsumeRecord>> getRecordsByUrl(@Url String url);

    @GET("consume_records/{record_id}")
    Call<ConsumeRecord> getRecordDetail(@Path("record_id") String recordId);
}
