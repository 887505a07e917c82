/*
 * Shows the current user's comments in a paged list with pull-to-refresh and load-more.
 * loadComments picks either the first page or the stored next-page link, and every outcome,
 * whether success, error status or failure, ends in updateComments, which merges results, resets
 * the refreshing and loadingMore flags, finishes the spinners and toggles the empty view. Both
 * flags are read by loadComments to choose the page and whether to show a dialog, and they are
 * cleared only in updateComments, so each load must reach that method for the next one to behave.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityMyCommentBinding;
import app.parking.ui.adapter.CommentAdapter;
import app.parking.ui.RefreshListener;
import app.parking.ui.LoadMoreListener;
import app.parking.ui.CommentsBackClickListener;
import core.app.util.AppUtils;
import lib.topic.data.model.Comment;
import app.sdk.base.core.comment.CommentService;
import app.sdk.base.core.comment.CommentStore;
import modules.shared.common.core.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCommentsActivity extends BaseActivity {

    public ActivityMyCommentBinding binding;
    public CommentAdapter adapter; // 评价列表适配器
    public CommentStore commentStore;

    /**
     * Next-page link taken from the last successful response; empty or null means no further
     * pages, which disables load-more.
     */
    public String nextPageUrl;
    public boolean refreshing; // 刷新中
    public boolean loadingMore; // 加载更多中
    /**
     * Shared with the adapter as its dataList, so clearing or appending here changes what the list
     * shows after the next notify.
     */
    public List<Comment> comments = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMyCommentBinding) DataBindingUtil.setContentView(this, R.layout.activity_my_comment);
        commentStore = new CommentStore();

        // 标题
        binding.title.commonTitleName.setText("我的评价");
        binding.title.commonTitleBack.setOnClickListener(new CommentsBackClickListener(this));

        // 评论列表
        adapter = new CommentAdapter(this);
        RecyclerView commentListView = binding.commentList;
        commentListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentListView.setAdapter(adapter);
        // 刷新/加载更多
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        // 加载评论
        loadComments();
    }

    // 获得评价列表
    public final void loadComments() {
        // The blocking progress dialog appears only for the initial load; refresh and load-more
        // rely on the refresh layout's own indicators.
        if (!refreshing && !loadingMore) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false,null);
        }

        // A refresh ignores the stored link and restarts from page 1; otherwise the stored link is
        // followed, and when none is stored yet the first page is requested too.
        String url = refreshing ? null : nextPageUrl;
        Retrofit retrofit = CommonUtils.createRetrofit();
        Observable<Response<List<Comment>>> call;
        if (TextUtils.isEmpty(url)) {
            HashMap<String, String> params = new HashMap<>();
            if (CommonUtils.isNotEmpty("null,null")) {
                params.put("work_ids", "null,null");
            }
            if (CommonUtils.isNotEmpty(null)) {
                params.put("object_id", null);
            }
            if (CommonUtils.isNotEmpty(null)) {
                params.put("order_id", null);
            }
            if (CommonUtils.isNotEmpty(null)) {
                params.put("standpoint", null);
            }
            // First page holds 15 items, with page numbering starting at 1.
            params.put("page_size", String.valueOf(15));
            params.put("page_num", String.valueOf(1));
            CommentService service = retrofit.create(CommentService.class);
            call = service.queryComments(null, params);
        } else {
            CommentService service = retrofit.create(CommentService.class);
            call = service.queryCommentsByUrl(url, null);
        }

        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                            Response response = (Response) t;
                            AppUtils.dismissProgressDialog();
                            if (response.isSuccessful()) {
                                // The link is updated before updateComments runs, because that
                                // method decides from it whether load-more stays enabled.
                                nextPageUrl = ErrorMessages.getNextPageUrl(response);
                                updateComments(MyCommentsActivity.this, (List) response.body());
                            } else {
                                try {
                                    // Reading the error body can throw IOException; it is printed
                                    // and the list is still updated with null so the flags and
                                    // spinners are reset.
                                    CommonUtils.showToast(MyCommentsActivity.this, CommonUtils.getErrorMessage(response.code(), response.errorBody().string(), null));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                updateComments(MyCommentsActivity.this, null);
                            }
                        },
                        e -> {
                            AppUtils.dismissProgressDialog();
                            CommonUtils.showToast(MyCommentsActivity.this, CommonUtils.getThrowableMessage((Throwable) e));
                            // Same reset as an error status: passing null keeps the current items
                            // but finishes the spinner and clears the flag.
                            updateComments(MyCommentsActivity.this, null);
                        });
    }

    // 更新评价列表
    public static void updateComments(final MyCommentsActivity activity, List comments) {

        if (activity.comments == null) {
            activity.comments = new ArrayList<Comment>();
        }

        // Null leaves the existing items untouched; a first load or refresh replaces the list,
        // while load-more appends, e.g. 15 items plus a load-more page of 15 gives 30.
        if (comments != null) {
            if (!activity.loadingMore) {
                activity.comments.clear();
            }
            activity.comments.addAll(comments);
        }

        // 刷新/加载更多
        if (CommonUtils.isNotEmpty(activity.nextPageUrl)) {
            activity.binding.refreshLayout.setEnableLoadMore(true);
            activity.adapter.noMoreData = false;
        } else {
            activity.binding.refreshLayout.setEnableLoadMore(false);
            activity.adapter.noMoreData = true;
        }

        // 缺省图
        if (CommonUtils.isNotEmptyList(activity.comments)) {
            activity.binding.refreshLayout.setVisibility(View.VISIBLE);
            activity.binding.emptyView.setVisibility(View.GONE);
        } else {
            activity.binding.refreshLayout.setVisibility(View.GONE);
            activity.binding.emptyView.setVisibility(View.VISIBLE);
        }

        boolean autoScrollToTop = true;
        // Only one branch runs, with load-more taking precedence; load-more keeps the scroll
        // position so appended items continue below, while refresh and first load jump to the top.
        if (activity.loadingMore) {
            activity.binding.refreshLayout.finishLoadMore();
            activity.loadingMore = false;
            autoScrollToTop = false;
        } else if (activity.refreshing) {
            activity.binding.refreshLayout.finishRefresh();
            activity.refreshing = false;
        } else {
            // Reached only on the first load, enabling the pull-to-refresh that onCreate left off.
            activity.binding.refreshLayout.setEnableRefresh(true);
        }

        if (activity.adapter != null) {
            activity.adapter.dataList = activity.comments;
            activity.adapter.notifyDataSetChanged();
            // 滚动至顶部
            if (autoScrollToTop) {
                activity.binding.commentList.scrollToPosition(0);
            }
        }

    }
}
