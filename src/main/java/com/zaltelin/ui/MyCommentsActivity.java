package com.zaltelin.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.k.f_2;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityMyCommentBinding;
import app.parking.ui.adapter.CommentAdapter;
import app.parking.ui.RefreshListener;
import app.parking.ui.LoadMoreListener;
import app.parking.ui.CommentsBackClickListener;
import app.parking.util.AppUtils;
import app.sdk.base.model.Comment;
import app.sdk.base.core.comment.CommentService;
import app.sdk.base.core.comment.CommentStore;
import app.sdk.base.core.util.CommonUtils;
import app.sdk.network.http.response.ErrorMessages;

import e.a.d_2;

import j.a0;
import j.b0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCommentsActivity extends BaseActivity {

    public ActivityMyCommentBinding binding;
    public CommentAdapter adapter; // 评价列表适配器
    public CommentStore commentStore;

    public String nextPageUrl;
    public boolean refreshing; // 刷新中
    public boolean loadingMore; // 加载更多中
    public List<Comment> comments = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMyCommentBinding) f_2.d(this, R.layout.activity_my_comment);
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
        binding.refreshLayout.B = false;
        binding.refreshLayout.W = new RefreshListener(this);
        binding.refreshLayout.y(new LoadMoreListener(this));

        // 加载评论
        loadComments();
    }

    // 获得评价列表
    public final void loadComments() {
        if (!refreshing && !loadingMore) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false,null);
        }

        String url = refreshing ? null : nextPageUrl;
        b0 retrofit = CommonUtils.createRetrofit();
        d_2<a0<List<Comment>>> call;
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
            params.put("page_size", String.valueOf(15));
            params.put("page_num", String.valueOf(1));
            CommentService service = retrofit.b(CommentService.class);
            call = service.queryComments(null, params);
        } else {
            CommentService service = retrofit.b(CommentService.class);
            call = service.queryCommentsByUrl(url, null);
        }

        call.e(e.a.p.a.b).b(e.a.j.a.a.a())
                .c(t -> {
                            a0 response = (a0) t;
                            AppUtils.dismissProgressDialog();
                            if (response.a()) {
                                nextPageUrl = ErrorMessages.getNextPageUrl(response);
                                updateComments(MyCommentsActivity.this, (List) response.b);
                            } else {
                                try {
                                    CommonUtils.showToast(MyCommentsActivity.this, CommonUtils.getErrorMessage(response.a.c, response.c.o(), null));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                updateComments(MyCommentsActivity.this, null);
                            }
                        },
                        e -> {
                            AppUtils.dismissProgressDialog();
                            CommonUtils.showToast(MyCommentsActivity.this, CommonUtils.getThrowableMessage((Throwable) e));
                        });
    }

    // 更新评价列表
    public static void updateComments(final MyCommentsActivity activity, List comments) {

        if (activity.comments == null) {
            activity.comments = new ArrayList<Comment>();
        }

        if (comments != null) {
            if (!activity.loadingMore) {
                activity.comments.clear();
            }
            activity.comments.addAll(comments);
        }

        // 刷新/加载更多
        if (CommonUtils.isNotEmpty(activity.nextPageUrl)) {
            activity.binding.refreshLayout.w(true);
            activity.adapter.noMoreData = false;
        } else {
            activity.binding.refreshLayout.w(false);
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
        if (activity.loadingMore) {
            activity.binding.refreshLayout.g();
            activity.loadingMore = false;
            autoScrollToTop = false;
        } else if (activity.refreshing) {
            activity.binding.refreshLayout.k();
            activity.refreshing = false;
        } else {
            activity.binding.refreshLayout.B = true;
        }

        if (activity.adapter != null) {
            activity.adapter.dataList = activity.comments;
            activity.adapter.a_4.b();
            // 滚动至顶部
            if (autoScrollToTop) {
                activity.binding.commentList.scrollToPosition(0);
            }
        }

    }
}
