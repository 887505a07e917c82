/*
 * Shows a paged list of topics from TopicService in a RecyclerView. onCreate wires the binding,
 * adapter and load-more listener, then calls loadTopics for the first page. loadTopics sends fixed
 * query parameters when nextUrl is empty and otherwise follows nextUrl, and every outcome of the
 * request ends in applyTopics. applyTopics merges the returned items into topics, switches
 * load-more on or off from nextUrl and redraws the list. When isRefreshing is true, the progress
 * dialog is skipped and new items are appended instead of replacing the list.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.apollo.InRoadMonthCardCategoryActivity;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityTopicListBinding;
import core.app.service.data.DataManager;
import core.app.ui.adapter.TopicAdapter;
import core.app.util.AppUtils;
import core.common.data.model.Topic;
import lib.topic.data.remote.api.TopicRepository;
import lib.topic.data.remote.api.TopicService;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import d.j.m.TopicItemClickListener;
import d.j.m.TopicLoadMoreListener;
import d.j.m.TopicListBackClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicListActivity extends BaseActivity {

    public ActivityTopicListBinding binding;
    public TopicAdapter adapter;
    public TopicRepository repository;

    /**
     * True while a load-more is running: loadTopics then shows no progress dialog and applyTopics
     * appends instead of replacing, then resets it to false.
     */
    public boolean isRefreshing;

    /**
     * Next-page link from the last successful response; empty or null makes loadTopics request the
     * first page with parameters and makes applyTopics disable load-more.
     */
    public String nextUrl;
    /**
     * Backing list that applyTopics hands to the adapter as its items; it is cleared or extended
     * in place.
     */
    public List<Topic> topics = new ArrayList<>();

    public void onBuyClick(View view) {
        startActivity(new Intent(this, InRoadMonthCardCategoryActivity.class));
    }

    /**
     * Starts one asynchronous request. Every callback path dismisses the progress dialog and calls
     * applyTopics, passing null on any error so the load-more and refresh state is reset while the
     * list stays as it was.
     */
    public final void loadTopics() {
        if (!this.isRefreshing) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        }
        String url = nextUrl;
        DataManager.getInstance();
        Callback<List<Topic>> callback = new Callback<List<Topic>>() {
            @Override
            public void onResponse(Call<List<Topic>> call, Response<List<Topic>> response) {
                AppUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // A success always overwrites nextUrl, so a last page with no next link leaves
                    // it empty and load-more is turned off in applyTopics.
                    TopicListActivity.this.nextUrl = ErrorMessages.getNextPageUrl(response);
                    applyTopics(TopicListActivity.this, response.body());

                } else {
                    try {
                        // On an unsuccessful response, the parsed error body is shown as a toast;
                        // reading the body can throw IOException, which is only printed before
                        // applyTopics runs.
                        CommonUtils.showToast(TopicListActivity.this, CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    applyTopics(TopicListActivity.this, null);
                }
            }

            @Override
            public void onFailure(Call<List<Topic>> call, Throwable t) {
                AppUtils.dismissProgressDialog();
                CommonUtils.showToast(TopicListActivity.this, CommonUtils.getErrorMessage(t));
                applyTopics(TopicListActivity.this, null);
            }
        };
        Retrofit retrofit = CommonUtils.getRetrofit();
        // First page: category "PK", the with_viewpoints flag, page size 15 and page number 1 are
        // sent as a query map.
        if (TextUtils.isEmpty(url)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("category", "PK");
            params.put("with_viewpoints", Boolean.TRUE);
            params.put("page_size", 15);
            params.put("page_num", 1);
            if (CommonUtils.isNotEmpty(null)) {
                params.put("section", null);
            }
            retrofit.create(TopicService.class).getTopics(params).enqueue(callback);
        } else {
            // follow-up pages are loaded from the link returned by the previous response
            retrofit.create(TopicService.class).getTopicsByUrl(url).enqueue(callback);
        }
    }

    /**
     * Binds the layout, sets the title and back button, attaches the adapter with its item click
     * listener and a vertical layout manager, then starts the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTopicListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_topic_list);
        this.binding = binding;
        this.repository = new TopicRepository();
        binding.titleBar.titleText.setText("往期回顾");
        this.binding.titleBar.backButton.setOnClickListener(new TopicListBackClickListener(this));
        this.adapter = new TopicAdapter(this);
        this.adapter.onItemClickListener = new TopicItemClickListener(this);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.binding.recyclerView.setAdapter(this.adapter);
        // Pull-to-refresh starts disabled; applyTopics enables it after the first result that
        // arrives while no load-more is running.
        this.binding.refreshLayout.setEnableRefresh(false);
        this.binding.refreshLayout.setOnLoadMoreListener(new TopicLoadMoreListener(this));
        loadTopics();
    }

    /**
     * Example: with isRefreshing false and 15 items returned, topics is cleared and refilled with
     * those 15; with isRefreshing true and 15 more returned, it grows to 30. A null list leaves
     * topics unchanged, but the layout and adapter state are still updated.
     */
    public static void applyTopics(TopicListActivity activity, List list) {
        // Recreates topics if it was set to null, so the addAll below and the adapter always get a
        // list.
        if (activity.topics == null) {
            activity.topics = new ArrayList<>();
        }
        if (list != null) {
            if (!activity.isRefreshing) {
                activity.topics.clear();
            }
            activity.topics.addAll(list);
        }
        // Ends the load-more animation and clears the flag, so the next result replaces the list
        // unless a new load-more sets it again.
        if (activity.isRefreshing) {
            activity.binding.refreshLayout.finishLoadMore();
            activity.isRefreshing = false;

        } else {
            activity.binding.refreshLayout.setEnableRefresh(true);
        }
        // Load-more is offered only while a next-page link exists; otherwise the adapter is told
        // there is no more data.
        if (CommonUtils.isNotEmpty(activity.nextUrl)) {
            activity.binding.refreshLayout.setEnableLoadMore(true);
            activity.adapter.noMoreData = false;

        } else {
            activity.binding.refreshLayout.setEnableLoadMore(false);
            activity.adapter.noMoreData = true;
        }
        TopicAdapter adapter = activity.adapter;
        // The adapter receives the same list object as topics, so a full redraw shows the merged
        // list.
        adapter.items = activity.topics;
        adapter.notifyDataSetChanged();
    }
}
