/*
 * Retrofit interface for consultations: two GETs on the same path, the second adding a cursor
 * query for earlier pages, and a form POST that submits new content.
 */
package project.common.core.service.consult;

import java.util.List;

import io.reactivex.Observable;
import project.common.core.model.Consultation;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的咨询接口：最近的一页、按游标取更早的一页（每页按时间先后），提交一个新咨询
 */
public interface ConsultService {

    @GET("user/consultations")
    Observable<Response<List<Consultation>>> getConsultations();

    @GET("user/consultations")
    Observable<Response<List<Consultation>>> getMoreConsultations(@Query("cursor") String cursor);

    /**
     * Returns the created consultation itself, not a Response, so an HTTP error code arrives as an
     * Rx error.
     */
    @FormUrlEncoded
    @POST("user/consultations")
    Observable<Consultation> addConsultation(@Field("content") String content);
}
