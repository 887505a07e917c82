/*
 * Sends a tap on the recommended article to the server asynchronously, through a RecommendApi
 * built from the app's Retrofit.
 */
package internal.core.service.common.recommend;

import core.app.util.AppUtils;

import retrofit2.Callback;

/**
 * Reports taps on the recommended article to the server.
 */
public class RecommendRepository {

    /**
     * A new API proxy is created on every call, and the outcome goes to callback through enqueue.
     */
    public void reportClick(String id, String phoneId, Callback<Void> callback) {
        AppUtils.getRetrofit().create(RecommendApi.class).reportClick(id, phoneId).enqueue(callback);
    }
}
