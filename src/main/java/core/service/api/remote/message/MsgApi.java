package core.service.api.remote.message;

import java.util.List;
import java.util.Map;

import core.service.api.model.ParkingMessage;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 消息接口。分页：响应头 Link 给出下一页地址。
 */
public interface MsgApi {

    /**
     * 第一页，参数如 page_limit
     */
    @GET("messages")
    Call<List<ParkingMessage>> getMessages(@QueryMap Map<String, String> params);

    /**
     * 按服务端给出的下一页地址取消息
     */
    @GET
    Call<List<ParkingMessage>> getMessagesByUrl(@Url String url);
}
