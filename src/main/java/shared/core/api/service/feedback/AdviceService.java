/*
 * Retrofit calls for the user's feedback: the list and its later pages share one path, while
 * detail and evaluation address one feedback by its id in the path.
 */
package shared.core.api.service.feedback;

import com.rallenex.biz_apollo.bo.ProblemFeedback;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 我的投诉/反馈接口：按游标分页的列表、一条详情、对处理结果的评价
 */
public interface AdviceService {

    @GET("user/feedbacks")
    Observable<Response<List<ProblemFeedback>>> getFeedbacks(@QueryMap Map<String, String> params);

    /**
     * Later pages carry only the cursor, without the first page's query map.
     */
    @GET("user/feedbacks")
    Observable<Response<List<ProblemFeedback>>> getFeedbacksByCursor(@Query("cursor") String cursor);

    /**
     * Returns the parsed body alone, so its headers can't be read, unlike the list calls.
     */
    @GET("user/feedbacks/{id}")
    Observable<ProblemFeedback> getFeedbackDetail(@Path("id") String feedbackId);

    /** Body {"evaluate_result_type": 1 满意 / 2 一般 / 3 不满意}. */
    @POST("user/feedbacks/{id}/evaluation")
    Observable<ResponseBody> evaluateFeedback(@Path("id") String feedbackId, @Body Map<String, Object> body);
}
