/*
 * Lists the comments for one topic and lets a logged-in user post a comment after taking a side.
 * onCreate reads the topic and viewpoint ids from the intent and sets up the list and refresh
 * layout with listener objects that hold this activity. It then checks the user's side unless the
 * intent already reported it, and loads the first page. loadComments fetches from nextCursor, or
 * from the start while refreshing, and passes the result to showComments. showComments replaces or
 * appends according to the refreshing and loadingMore flags. checkQueueupStatus sets queuedUp and
 * queueupViewPointId, and onCommitCommentClick requires both before it posts.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import internal.core.base.app.info.DeviceInfo;
import lib.app.account.login.LoginNavigator;
import app.parking.databinding.ActivityTopicCommentListBinding;
import shared.app.ui.CommentBackClickListener;
import shared.app.ui.CommentPostCallback;
import shared.app.ui.LoadMoreListener;
import shared.app.ui.RefreshListener;
import shared.app.ui.adapter.CommentAdapter;
import core.app.util.AppUtils;
import core.sdk.auth.model.session.AccountSession;
import lib.topic.data.model.Comment;
import shared.biz.community.model.QueueupResponse;
import shared.biz.community.data.repository.CommentRepository;
import internal.core.service.common.utils.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题评论列表
 */

public class TopicCommentListActivity extends BaseActivity {

    public ActivityTopicCommentListBinding binding;


    public CommentRepository commentRepository;

    public String topicId;

    public String topicTitle;

    /**
     * The viewpoint the user sided with. It comes from the intent and is replaced by the server's
     * value when a side check succeeds with a non-blank id; posting requires it to be non-blank.
     */
    public String queueupViewPointId;

    /**
     * Becomes true when a side check completes (success or 404), or when the intent's
     * "queryUserQueueupSuccess" flag is set; once true, no further checks start.
     */
    public boolean queuedUp = false;

    /**
     * True while a side check is in flight, so onResume and the commit click do not start a second
     * one.
     */
    public boolean loadingStatus = false;

    public String posViewpointId;

    public String negViewpointId;

    /**
     * Paging cursor taken from the last successful response; a blank value means no further page.
     */
    public String nextCursor;

    public boolean refreshing;
    public boolean loadingMore;


    public List<Comment> comments = new ArrayList<>();


    public CommentAdapter commentAdapter;

    /**
     * Trimmed text of the last posted comment; an identical text is not sent again.
     */
    public String lastCommentText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_topic_comment_list);

        commentRepository = new CommentRepository();

        topicId = getIntent().getStringExtra("topicId");
        topicTitle = getIntent().getStringExtra("topicTitle");
        queueupViewPointId = getIntent().getStringExtra("queueupViewPointId");
        queuedUp = getIntent().getBooleanExtra("queryUserQueueupSuccess", false);
        posViewpointId = getIntent().getStringExtra("posViewpointId");
        negViewpointId = getIntent().getStringExtra("negViewpointId");

        binding.titleBar.titleText.setText("全部评论");

        binding.titleBar.backButton.setOnClickListener(new CommentBackClickListener(this));
        commentAdapter = new CommentAdapter(this);
        // The value 1 is LinearLayoutManager's vertical orientation, and false means the order is
        // not reversed.
        binding.commentList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        binding.commentList.setAdapter(commentAdapter);


        // Pull-to-refresh starts disabled. showComments enables it after the first load that is
        // neither a refresh nor a load-more.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshListener(new RefreshListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        if (!queuedUp) {
            checkQueueupStatus();
        }
        loadComments();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate. If onCreate already started a check,
        // loadingStatus prevents a duplicate; if the user was not logged in then, the check
        // returned early and is retried on each resume.
        if (!queuedUp && !loadingStatus) {
            checkQueueupStatus();
        }

    }

    public void onCommitCommentClick(View view) {

        // The guards run in order: topic id present, user logged in (otherwise the login screen
        // opens), side check done (otherwise one starts and the tap ends), side chosen, non-empty
        // text, and text different from the last post.
        if (topicId == null) {
            return;
        }

        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginNavigator.getInstance().navigateToLogin(this);
            return;
        }

        if (!queuedUp) {
            if (!loadingStatus) {
                checkQueueupStatus();
            }
            return;
        }

        if (!CommonUtils.isNotBlank(queueupViewPointId)) {
            CommonUtils.showWarning(this, "先去站队，才能发表评论哦");
            return;
        }


        String comment = binding.commentInput.getText().toString().trim();

        if (!CommonUtils.isNotBlank(comment)) {
            CommonUtils.showWarning(this, "发布内容不能为空");
            return;
        }


        // ignore a repeated submission of the same text
        if (lastCommentText != null && lastCommentText.equals(comment)) {
            return;
        }

        lastCommentText = comment;

        View input = binding.commentInput;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }


        // The topic id is captured here and passed to the post callback together with this
        // activity.
        String requestTopicId = topicId;

        // Besides the topic, title, text and chosen viewpoint, the post carries the session's user
        // id and the device id.
        commentRepository.postComment(requestTopicId, topicTitle, comment, queueupViewPointId, AccountSession.getInstance().userId, DeviceInfo.getInstance().getDeviceId(), new CommentPostCallback(this, requestTopicId));


    }


    public final void loadComments() {

        // A refresh restarts from the first page by passing a null cursor; otherwise the saved
        // cursor continues after the last page.
        String cursor = refreshing ? null : nextCursor;

        // Requests with 1 and 20 as the page arguments. Every outcome hides the loading dialog and
        // calls showComments, passing null on errors so the refresh and load-more indicators still
        // finish.
        commentRepository.fetchComments(topicId, 1, 20, cursor, new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                AppUtils.hideLoading();

                if (response.isSuccessful()) {
                    // nextCursor changes only on a successful response; after an error the old
                    // cursor stays for the next attempt.
                    nextCursor = ErrorMessages.getNextCursor(response);
                    showComments(TopicCommentListActivity.this, response.body());
                } else {
                    try {
                        String errorMessage = CommonUtils.getErrorMessage(response.raw().code(), response.errorBody().string(), null);
                        CommonUtils.showToast(TopicCommentListActivity.this, errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    showComments(TopicCommentListActivity.this, null);
                }
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                AppUtils.hideLoading();

                CommonUtils.showToast(TopicCommentListActivity.this, CommonUtils.getThrowableMessage(t));

                showComments(TopicCommentListActivity.this, null);
            }
        });


    }

    public final void checkQueueupStatus() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }

        loadingStatus = true;

        // Captures the topic id so the callbacks can detect whether topicId changed while the
        // request was in flight.
        final String requestTopicId = topicId;

        commentRepository.queryQueueup(requestTopicId, new Callback<QueueupResponse>() {
            @Override
            public void onResponse(Call<QueueupResponse> call, Response<QueueupResponse> response) {
                // drop responses that belong to another topic
                if (topicId == null || !topicId.equals(requestTopicId)) {
                    return;
                }
                loadingStatus = false;

                if (response.isSuccessful()) {
                    queuedUp = true;
                    QueueupResponse checkResponse = response.body();
                    if (CommonUtils.isNotBlank(checkResponse.viewPointId)) {
                        queueupViewPointId = checkResponse.viewPointId;
                    }
                } else {
                    try {
                        int statusCode = response.raw().code();
                        // A 404 counts as a completed check. queuedUp becomes true without a
                        // viewpoint id, so unless the intent supplied one, the commit click then
                        // warns the user to pick a side first.
                        if (statusCode == 404) {
                            queuedUp = true;
                        } else {
                            String errorMessage = CommonUtils.getErrorMessage(statusCode, response.errorBody().string(), null);
                            CommonUtils.showToast(TopicCommentListActivity.this, errorMessage);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<QueueupResponse> call, Throwable t) {
                if (topicId == null || !topicId.equals(requestTopicId)) {
                    return;
                }
                loadingStatus = false;

                CommonUtils.showToast(TopicCommentListActivity.this, CommonUtils.getThrowableMessage(t));
            }
        });
    }

    /**
     * With null comments the list is left unchanged, but paging and the indicators are still
     * updated. Otherwise a load-more appends and any other load replaces the list. Example: a
     * first load of 20 followed by a load-more of 20 shows 40 items and does not scroll to the
     * top.
     */
    public static void showComments(TopicCommentListActivity activity, List<Comment> comments) {
        if (activity.comments == null) {
            activity.comments = new ArrayList<>();
        }

        if (comments != null) {
            if (!activity.loadingMore) {
                activity.comments.clear();
            }

            activity.comments.addAll(comments);
        }


        // a next cursor means more pages can be loaded
        if (CommonUtils.isNotBlank(activity.nextCursor)) {
            activity.binding.refreshLayout.setEnableLoadMore(true);
            activity.commentAdapter.noMoreData = false;

        } else {
            activity.binding.refreshLayout.setEnableLoadMore(false);
            activity.commentAdapter.noMoreData = true;
        }

        boolean scrollToTop = true;

        // Exactly one branch runs: a load-more finishes its indicator and keeps the scroll
        // position, a refresh finishes its indicator, and a plain load enables pull-to-refresh.
        if (activity.loadingMore) {
            activity.binding.refreshLayout.finishLoadMore();
            activity.loadingMore = false;
            scrollToTop = false;
        } else if (activity.refreshing) {
            activity.binding.refreshLayout.finishRefresh();
            activity.refreshing = false;
        } else {
            activity.binding.refreshLayout.setEnableRefresh(true);
        }


        if (activity.commentAdapter != null) {
            // The adapter receives the activity's own list instance and both viewpoint ids before
            // notifyDataSetChanged redraws every row.
            activity.commentAdapter.comments = activity.comments;
            activity.commentAdapter.posViewpointId = activity.posViewpointId;
            activity.commentAdapter.negViewpointId = activity.negViewpointId;
            activity.commentAdapter.notifyDataSetChanged();

            if (scrollToTop) {
                activity.binding.commentList.scrollToPosition(0);
            }
        }
    }
}
