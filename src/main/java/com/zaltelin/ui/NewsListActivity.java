/*
 * Shows a paged news list fetched through the Retrofit NewsApi, with pull-to-refresh and load-more
 * on a refresh layout. requestNews chooses between a first-page query and a page-token query.
 * Every outcome, success, error or failure, passes through updateNewsList, which merges the data,
 * clears the refresh or load-more flag and creates the adapter once the list has items. The page
 * token from each successful response decides whether load-more stays enabled. onResume fetches
 * the detail of currentNews again and writes it back at selectedIndex.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityNewsListBinding;
import app.parking.ui.BackClickListener;
import lib.client.ui.LoadMoreListener;
import lib.client.ui.NewsItemClickListener;
import lib.client.ui.RefreshListener;
import lib.client.ui.adapter.NewsAdapter;
import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;
import lib.common.data.model.News;
import lib.common.data.remote.api.NewsApi;
import lib.common.data.remote.api.NewsService;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class NewsListActivity extends BaseActivity {
    /**
     * -1 means no item is selected. onResume uses the index only while it lies inside newsList.
     */
    public int selectedIndex = -1;
    public List<News> newsList = new ArrayList<>();
    public NewsAdapter newsAdapter;
    /**
     * These flags choose how updateNewsList merges results and which indicator it ends, and each
     * is cleared there after the response.
     */
    public boolean refreshing;
    public boolean loadingMore;
    /**
     * This holds the token from the last successful list response. An empty value means no more
     * pages, and load-more is then disabled.
     */
    public String nextPageToken;
    public NewsService newsService;
    public ActivityNewsListBinding binding;
    public News currentNews;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_list);

        newsService = new NewsService();
        binding.titleBar.titleText.setText("热点资讯");
        binding.titleBar.backButton.setOnClickListener(new BackClickListener(this));
        binding.refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response returns a non-empty page token.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        requestNews();
    }

    @Override public void onResume() {
        super.onResume();
        // The detail is fetched again only when an item is selected and the index is still valid.
        // The same check is repeated in the callback because the list can change while the request
        // is in flight.
        if (currentNews != null
                && newsAdapter != null
                && selectedIndex >= 0
                && selectedIndex < newsList.size()) {
            String title = getResources().getString(R.string.pleawse_wait);
            String message = getResources().getString(R.string.data_downloading);
            AppUtils.showProgressDialog(this, title, message, false, null);
            String newsId = currentNews.getId();
            Callback<News> callback = new Callback<News>() {
                @Override public void onResponse(Call<News> call, Response<News> response) {
                    AppUtils.dismissProgressDialog();
                    if (response.isSuccessful()) {
                        News news = response.body();
                        if (currentNews != null
                                && newsAdapter != null
                                && selectedIndex >= 0
                                && selectedIndex < newsList.size()) {
                            currentNews = news;
                            newsList.set(selectedIndex, currentNews);
                            newsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        try {
                            int code = response.raw().code();
                            // Reading the error body can throw IOException. It is only printed,
                            // and no message is shown.
                            String error = response.errorBody().string();
                            String errorMessage = CommonUtils.parseError(code, error, null);
                            CommonUtils.showMessage(NewsListActivity.this, errorMessage);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override public void onFailure(Call<News> call, Throwable t) {
                    AppUtils.dismissProgressDialog();
                    CommonUtils.showMessage(NewsListActivity.this, CommonUtils.errorMessage(t));
                }
            };
            // This only checks that newsService is not null. The request itself goes through
            // CommonUtils.getRetrofit.
            Objects.requireNonNull(newsService);
            CommonUtils.getRetrofit().create(NewsApi.class).getNewsDetail(newsId).enqueue(callback);
        }
    }

    public final void requestNews() {
        // The blocking progress dialog appears only for a plain load, when neither refreshing nor
        // loadingMore is set.
        if (!loadingMore && !refreshing) {
            String loading = getResources().getString(R.string.pleawse_wait);
            AppUtils.showProgressDialog(this, loading, getResources().getString(R.string.data_downloading), false, null);
        }
        // This local shadows the field. While loadingMore is set it is null, so the first-page
        // query runs. Otherwise the stored token, if any, requests the next page.
        String nextPageToken = !loadingMore ? this.nextPageToken : null;
        Objects.requireNonNull(AppConfig.getInstance());
        Callback<List<News>> callback = new Callback<List<News>>() {
            @Override public void onResponse(Call<List<News>> call, Response<List<News>> response) {
                AppUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // The token is taken from the response through ErrorMessages.getNextPageToken
                    // before the list is merged.
                    NewsListActivity.this.nextPageToken = ErrorMessages.getNextPageToken(response);
                    updateNewsList(NewsListActivity.this, response.body());
                    String nextPage = NewsListActivity.this.nextPageToken;
                    // A non-empty token enables load-more and clears the adapter's noMoreData. A
                    // missing token disables load-more and sets noMoreData.
                    if (CommonUtils.isNotEmpty(nextPage)) {
                        binding.refreshLayout.setEnableLoadMore(true);
                        if (newsAdapter != null) {
                            newsAdapter.noMoreData = false;
                        }
                    } else {
                        binding.refreshLayout.setEnableLoadMore(false);
                        if (newsAdapter != null) {
                            newsAdapter.noMoreData = true;
                        }
                    }
                    if (newsAdapter != null) {
                        newsAdapter.notifyDataSetChanged();
                    }
                } else {
                    AppUtils.dismissProgressDialog();
                    try {
                        int code = response.raw().code();
                        String error = response.errorBody().string();
                        String message = CommonUtils.parseError(code, error, null);
                        CommonUtils.showMessage(NewsListActivity.this, message);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // On an error or failure, updateNewsList still runs with null data, so the
                    // flags and indicators are reset while the list is left unchanged.
                    updateNewsList(NewsListActivity.this, null);
                }
            }

            @Override public void onFailure(Call<List<News>> call, Throwable t) {
                AppUtils.dismissProgressDialog();
                CommonUtils.showMessage(NewsListActivity.this, CommonUtils.errorMessage(t));
                updateNewsList(NewsListActivity.this, null);
            }
        };
        Objects.requireNonNull(newsService);
        NewsApi api = CommonUtils.getRetrofit().create(NewsApi.class);
        if (CommonUtils.isNotEmpty(nextPageToken)) {
            api.getNewsByPageToken(nextPageToken).enqueue(callback);
        } else {
            // Without a token, the request asks for page 1 with a page size of 20.
            HashMap<String, String> params = new HashMap<>();
            if (CommonUtils.isNotEmpty(null)) {
                params.put("platform_id", null);
            }
            if (CommonUtils.isNotEmpty("1")) {
                params.put("page_num", "1");
            }
            if (CommonUtils.isNotEmpty("20")) {
                params.put("page_size", "20");
            }
            api.getNewsList(params).enqueue(callback);
        }
    }

    /**
     * When data is present it replaces the list, or is appended when refreshing is set. For
     * example, with 20 items and refreshing set, 20 new items give 40; without the flag the list
     * becomes the 20 new ones. Null data leaves the list as it is. The flag that was set picks
     * which indicator ends; with neither set, refresh is enabled again.
     */
    public static void updateNewsList(NewsListActivity activity, List<News> data) {
        if (activity.newsList == null) {
            activity.newsList = new ArrayList<>();
        }
        if (data != null) {
            if (!activity.refreshing) {
                activity.newsList.clear();
            }
            activity.newsList.addAll(data);
        }

        if (activity.refreshing) {
            activity.binding.refreshLayout.finishLoadMore();
            activity.refreshing = false;
        } else if (activity.loadingMore) {
            activity.binding.refreshLayout.finishRefresh();
            activity.loadingMore = false;
        } else {
            activity.binding.refreshLayout.setEnableRefresh(true);
        }

        // An empty list hides the whole refresh layout. Otherwise the adapter is created once,
        // around the activity's own list object, and only notified afterwards.
        if (!CommonUtils.hasItems(activity.newsList)) {
            activity.binding.refreshLayout.setVisibility(View.GONE);
        } else {
            activity.binding.refreshLayout.setVisibility(View.VISIBLE);
            if (activity.newsAdapter == null) {
                activity.newsAdapter = new NewsAdapter(activity.newsList);
                activity.newsAdapter.itemClickListener = new NewsItemClickListener(activity);
                activity.binding.newsListView.setAdapter(activity.newsAdapter);
            } else {
                activity.newsAdapter.notifyDataSetChanged();
            }
        }
    }
}
