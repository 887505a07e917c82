/*
 * Shows one debate topic with two opposing viewpoints: the topic text, each side's support share
 * and supporter avatars, up to five hot comments, and the signed-in user's chosen side. The user
 * can pick a side and post a comment. onCreate and onNewIntent start three requests in parallel:
 * topic detail, queue-up status and hot comments. Their results meet in shared fields such as
 * topicDetail, queueupViewPointId and hotComments. Each callback captures the topicId it was
 * started with and drops its result if the screen has since switched topics. updateSupportUi and
 * updateCommentsVisibility do nothing until topicDetail exists, so the topic-detail callback calls
 * both again to draw whatever arrived earlier. Taps that need a login set pendingLogin, and
 * onResume reloads the user-dependent data when the login screen returns.
 */
package com.zaltelin.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.base.BaseActivity;

import lib.core.account.login.LoginLauncher;
import lib.core.account.profile.UserProfile;
import app.parking.databinding.ActivityTopicDetailBinding;
import lib.core.ui.CommentPostCallback;
import lib.core.ui.NegSupporterCallback;
import lib.core.ui.PosSupporterCallback;
import lib.core.ui.TopicViewReportCallback;
import lib.core.ui.adapter.HotCommentAdapter;
import lib.core.ui.adapter.SupporterAdapter;
import lib.core.util.UiUtils;
import lib.topic.data.model.Comment;
import lib.topic.data.model.QueueStatus;
import lib.topic.data.model.TopicDetail;
import lib.topic.data.model.TopicItem;
import lib.topic.data.model.Viewpoint;
import lib.topic.data.remote.api.TopicRepository;
import lib.topic.data.remote.api.TopicService;
import lib.topic.data.remote.util.NetUtils;
import lib.topic.error.handler.api.ApiError;
import lib.topic.error.handler.api.ErrorHandler;
import internal.core.base.app.info.DeviceInfo;
import lib.topic.user.info.profile.UserInfo;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 话题详情
 */
public class TopicDetailActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in onCreate from activity_topic_detail; every view is reached through it, so methods
     * that touch views must not run before onCreate.
     */
    public ActivityTopicDetailBinding binding;
    /**
     * Only cleared to null, together with rightViewpoints, when onNewIntent switches to another
     * topic.
     */
    public List<TopicItem> leftViewpoints;
    public List<TopicItem> rightViewpoints;
    /**
     * Bound to posAvatarList in onCreate; onNewIntent nulls its supporters and notifies it so the
     * previous topic's avatars disappear.
     */
    public SupporterAdapter posAdapter; // 左侧适配器
    public SupporterAdapter negAdapter; // 右侧适配器

    /**
     * Set true just before the queue-up request and back to false when that request answers for
     * the same topic; both support handlers return early while it is true, so repeated taps send
     * only one request.
     */
    public boolean supporting = false; // 是否正在站队
    /**
     * Becomes true when the status query succeeds or answers 404; onCommitCommentClick refuses to
     * post until it is true, and it is passed to the comment list as queryUserQueueupSuccess.
     */
    public boolean queuedUp = false; // 站队状态是否已查询成功
    /**
     * Null until the user has a side. updateSupportUi compares it with the two viewpoint ids to
     * label the buttons, and comments are posted under this id.
     */
    public String queueupViewPointId; // 已经站队的立场 ID

    /**
     * Read from the "topic_id" extra; each request callback compares this field with the copy it
     * captured, so results for an earlier topic are dropped.
     */
    public String topicId;
    /**
     * At most five comments from the first page; null before loading. updateCommentsVisibility
     * shows the empty view when NetUtils.hasItems reports none.
     */
    public List<Comment> hotComments;
    public HotCommentAdapter commentAdapter;
    /**
     * Null until loadTopicDetail succeeds and again after a topic switch; most handlers return
     * early while it is null.
     */
    public TopicDetail topicDetail;
    /**
     * Used for comments, queue-up status, supporters and posting; the other calls build
     * TopicService directly from NetUtils.getRetrofit().
     */
    public TopicRepository repository = new TopicRepository();
    /**
     * True while a status request is in flight, so onCommitCommentClick does not start a second
     * check.
     */
    public boolean checkingQueueup = false; // 是否正在获取站队状态
    /**
     * 等待登录完成后刷新数据
     */
    public boolean pendingLogin = false;
    /**
     * 是否是从评论界面返回的
     */
    public boolean returningFromComments = false;
    /**
     * The trimmed text of the last comment handed to postComment; the next post is skipped when
     * its trimmed text is equal.
     */
    public String lastCommentText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_topic_detail);
        topicId = getIntent().getStringExtra("topic_id");

        binding.navBar.titleText.setText("话题PK");
        binding.navBar.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopicHistoryClick(v);
            }
        });

        // 初始化左右立场头像列表
        posAdapter = new SupporterAdapter(this);
        negAdapter = new SupporterAdapter(this);
        binding.topicLayout.posAvatarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.topicLayout.posAvatarList.setAdapter(posAdapter);
        // reverseLayout is true, so the opposing side's avatars fill from the right edge and
        // mirror the left list.
        binding.topicLayout.negAvatarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        binding.topicLayout.negAvatarList.setAdapter(negAdapter);
        // 10 dp converted to pixels for this screen's density; it becomes the gap between avatars.
        int padding = UiUtils.dpToPx(this, 10.0F);
        binding.topicLayout.posAvatarList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The left list runs left to right, so the gap goes after each avatar on its right
                // side.
                outRect.right = padding;
            }
        });
        binding.topicLayout.negAvatarList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The right list is reversed, so the gap goes on the left side to sit between
                // neighbours.
                outRect.left = padding;
            }
        });

        // 热门评论
        commentAdapter = new HotCommentAdapter(this);
        binding.commentLayout.commentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.commentLayout.commentList.setAdapter(commentAdapter);

        loadTopicDetail();
        checkQueueupStatus();
        loadHotComments();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Reuses this screen for another topic. All per-topic state is reset first so that flags
        // such as supporting or queuedUp from the old topic cannot block the new one. Late answers
        // for the old topic are then dropped by the topicId checks.
        super.onNewIntent(intent);

        // 清理旧数据
        topicDetail = null;
        topicId = intent.getStringExtra("topic_id");
        binding.commentInput.setText(null);
        queueupViewPointId = null;
        leftViewpoints = null;
        rightViewpoints = null;
        queuedUp = false;
        supporting = false;
        checkingQueueup = false;
        if (posAdapter != null) {
            posAdapter.supporters = null;
            posAdapter.notifyDataSetChanged();
        }
        if (negAdapter != null) {
            negAdapter.supporters = null;
            negAdapter.notifyDataSetChanged();
        }

        // 重新获取数据
        loadTopicDetail();
        checkQueueupStatus();
        loadHotComments();
    }

    /**
     * 登录完成或从评论界面返回后刷新数据
     */
    @Override
    public void onResume() {
        // After a login, refresh only once the topic itself is loaded. Queue-up status, viewpoint
        // counts and comments all depend on the user. Both flags are cleared either way, because
        // the login branch already reloads the comments.
        super.onResume();

        if (pendingLogin) {
            if (topicDetail != null) { // 确保话题详情已经获取到
                checkQueueupStatus();
                loadViewpoints();
                loadHotComments();
            }
            pendingLogin = false;
            returningFromComments = false;
        } else if (returningFromComments) {
            loadHotComments();
            returningFromComments = false;
        }
    }

    /**
     * 点击了右侧立场的支持按钮
     */
    public void onSupportNegClick(View view) {
        if (topicDetail == null) { // 话题数据还没有加载到
            return;
        }

        if (!AccountManager.getInstance().isLoggedIn()) { // 还没有登录，请先登录
            pendingLogin = true;
            LoginLauncher.getInstance().launch(TopicDetailActivity.this);
            return;
        }

        if (supporting) { // 正在站队中
            return;
        }


        if (queueupViewPointId != null) {
            showAlreadySupported();
            return;
        }

        // 站队
        if (topicDetail != null) {
            supportViewpoint(topicDetail.getNegViewpoint());
        }
    }

    /**
     * 点击了左侧立场的支持按钮
     */
    public void onSupportPosClick(View view) {
        if (topicDetail == null) { // 话题数据还没有加载到
            return;
        }

        if (!AccountManager.getInstance().isLoggedIn()) { // 还没有登录，请先登录
            pendingLogin = true;
            LoginLauncher.getInstance().launch(TopicDetailActivity.this);
            return;
        }

        if (supporting) { // 正在站队中
            return;
        }

        if (queueupViewPointId != null) {
            showAlreadySupported();
            return;
        }

        // 站队
        if (topicDetail != null) {
            supportViewpoint(topicDetail.getPosViewpoint());
        }
    }

    /**
     * 点击了话题历史按钮
     */
    public void onTopicHistoryClick(View view) {
        startActivity(new Intent(this, TopicListActivity.class));
    }

    /**
     * 点击了评论发布按钮
     */
    public void onCommitCommentClick(View view) {
        if (topicDetail == null) { // 话题详情还没有加载到
            return;
        }

        if (!AccountManager.getInstance().isLoggedIn()) { // 还没有登录
            pendingLogin = true;
            LoginLauncher.getInstance().launch(this);
            return;
        }

        if (!queuedUp) {
            if (!checkingQueueup) { // 尝试重新获取一遍
                checkQueueupStatus();
            }
            return;
        }

        // The status is known but no side is recorded, for example after a 404 status answer, so
        // the user is asked to pick a side first.
        if (!NetUtils.isNotBlank(queueupViewPointId)) {
            NetUtils.showTip(this, "先去站队，才能发表评论哦");
            return;
        }

        // Trimmed so that whitespace-only input counts as empty and the duplicate check ignores
        // surrounding spaces.
        String comment = binding.commentInput.getText().toString().trim();
        if (!NetUtils.isNotBlank(comment)) { // 是空评论
            NetUtils.showTip(this, "发布内容不能为空");
            return;
        }

        if (lastCommentText != null && lastCommentText.equals(comment)) {
            return; // 防止重复发送一样的评论
        }

        lastCommentText = comment;
        // Hides the soft keyboard before sending; the service can be null, hence the check.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.commentInput.getWindowToken(), 0);
        }
        if (topicDetail != null) {
            // Captured so CommentPostCallback can tell whether its answer still belongs to the
            // topic on screen.
            final String topicId = this.topicId;
            repository.postComment(topicDetail.id, topicDetail.title, comment,
                    queueupViewPointId, UserInfo.getInstance().avatar,
                    UserProfile.getInstance().getNickname(),
                    new CommentPostCallback(this, topicId)
            );
        }
    }

    /**
     * 点击了查看更多评论
     */
    public void onMoreCommentClick(View view) {
        if (topicDetail == null) {
            return;
        }
        // Set before leaving so onResume reloads the hot comments when the user comes back from
        // the full list.
        returningFromComments = true;

        Intent intent = new Intent(this, TopicCommentListActivity.class);
        Viewpoint pos = topicDetail.getPosViewpoint();
        Viewpoint neg = topicDetail.getNegViewpoint();
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicTitle", topicDetail.title);
        // The comment list receives the chosen side and whether the status was known, so it can
        // apply the same posting rules.
        intent.putExtra("queueupViewPointId", queueupViewPointId);
        intent.putExtra("queryUserQueueupSuccess", queuedUp);

        // 传递左右立场 ID
        intent.putExtra("posViewpointId", pos != null? pos.id: null);
        intent.putExtra("negViewpointId", neg != null? neg.id: null);
        startActivity(intent);
    }

    /**
     * 加载热门评论
     */
    public final void loadHotComments() {
        final String topicId = this.topicId;
        // Requests page 1 with 5 items; the captured topicId lets the callbacks discard answers
        // for a topic that has since been replaced.
        repository.getComments(topicId, 1, 5, null, new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                if (TopicDetailActivity.this.topicId == null || !TopicDetailActivity.this.topicId.equals(topicId)) {
                    return;
                }

                // Closes the shared progress dialog that loadTopicDetail opens.
                UiUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    hotComments = response.body();
                    updateCommentsVisibility();
                } else {
                    try {
                        // Called on errors too, so the empty view replaces any stale list before
                        // the error message is shown.
                        updateCommentsVisibility();
                        NetUtils.showMessage(TopicDetailActivity.this, NetUtils.parseError(
                                response.code(),
                                response.errorBody().string(),
                                null));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                if (TopicDetailActivity.this.topicId == null || !TopicDetailActivity.this.topicId.equals(topicId)) {
                    return;
                }

                updateCommentsVisibility();
                NetUtils.showMessage(TopicDetailActivity.this, NetUtils.getErrorMessage(t));
            }
        });
    }

    /**
     * 加载话题详情
     */
    public final void loadTopicDetail() {
        // A non-cancelable progress dialog covers the screen until one of the callbacks dismisses
        // it.
        UiUtils.showProgressDialog(this,
                getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);

        final String topicId = this.topicId;
        Callback<TopicDetail> callback = new Callback<TopicDetail>() {
            @Override
            public void onResponse(Call<TopicDetail> call, Response<TopicDetail> response) {
                if (TopicDetailActivity.this.topicId == null || !TopicDetailActivity.this.topicId.equals(topicId)) {
                    return;
                }

                UiUtils.dismissProgressDialog();
                if (response.isSuccessful()) {
                    // A successful answer with no body is treated as a removed topic and closes
                    // the screen.
                    if (response.body() != null) {
                        topicDetail = response.body();
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.topicLayout.titleText.setText(topicDetail.title); // 话题
                        CharSequence content;
                        // From API 24 the flag-taking overload is used; older devices use the
                        // single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            content = Html.fromHtml(topicDetail.content, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            content = Html.fromHtml(topicDetail.content);
                        }
                        // 去掉末尾的空白字符
                        CharSequence trimmedContent;
                        if (content == null) {
                            trimmedContent = "";
                        } else {
                            int length = content.length();
                            // Walks back past trailing whitespace, such as line breaks left after
                            // block tags. For "Hi\n\n" (length 4), index 3 and index 2 are
                            // whitespace and index 1 is 'i', so the loop stops at 1. The increment
                            // makes it 2, and the result is "Hi". All-whitespace text ends at -1
                            // and becomes 0, giving an empty result.
                            while (--length >= 0 && Character.isWhitespace(content.charAt(length))) {}
                            length++;
                            trimmedContent = content.subSequence(0, length);
                        }
                        binding.topicLayout.descriptionText.setText(trimmedContent); // 简介
                        // These two calls also draw any status or comments that arrived before the
                        // topic did.
                        updateSupportUi(); // 更新立场展示状态
                        updateCommentsVisibility();

                        // Must follow the assignment of topicDetail, because loadViewpointAvatars
                        // reads it without a null check.
                        loadViewpointAvatars(TopicDetailActivity.this); // 获取头像

                        // Reports this view with the topic id and device id; its answer goes to
                        // TopicViewReportCallback.
                        String deviceId = DeviceInfo.getInstance().deviceId;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("topic_id", TopicDetailActivity.this.topicId);
                        params.put("device_id", deviceId);
                        NetUtils.getRetrofit().create(TopicService.class).reportVisit(params)
                                .enqueue(new TopicViewReportCallback(TopicDetailActivity.this));
                    } else { // 后台都已经删除了该话题
                        topicDetail = null;
                        finish();
                    }
                } else { // 服务器发起请求错误
                    try {
                        int code = response.code();
                        // A 404 is shown as "topic has ended". Any other error is parsed from the
                        // error body. Every non-successful answer closes the screen.
                        if (code == 404) {
                            NetUtils.showMessage(TopicDetailActivity.this, "感谢您的关注，当前话题已结束");
                        } else {
                            NetUtils.showMessage(TopicDetailActivity.this, NetUtils.parseError(
                                    code,
                                    response.errorBody().string(),
                                    null
                            ));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(Call<TopicDetail> call, Throwable t) {
                if (TopicDetailActivity.this.topicId == null || !TopicDetailActivity.this.topicId.equals(topicId)) {
                    return;
                }

                UiUtils.dismissProgressDialog();
                // Without topic data nothing else on the screen can work, so a network failure
                // also closes it.
                NetUtils.showMessage(TopicDetailActivity.this, NetUtils.getErrorMessage(t));
                finish();
            }
        };
        Retrofit retrofit = NetUtils.getRetrofit();
        HashMap<String, Object> params = new HashMap<>();
        params.put("with_viewpoints", Boolean.TRUE);
        // with_viewpoints asks for the viewpoints in the same answer; getPosViewpoint and
        // getNegViewpoint read them later.
        retrofit.create(TopicService.class).getTopic(topicId, params).enqueue(callback);
    }

    /**
     * 检查站队状态
     */
    public final void checkQueueupStatus() {
        // Signed-out users are not checked, so queuedUp stays false and commenting stays blocked
        // until a login triggers the check from onResume.
        if (!AccountManager.getInstance().isLoggedIn()) { // 还没有登录，不检查
            return;
        }

        final String topicId = this.topicId;
        checkingQueueup = true;
        repository.getQueueupStatus(topicId, new Callback<QueueStatus>() {
            @Override
            public void onResponse(Call<QueueStatus> call, Response<QueueStatus> response) {
                if (TopicDetailActivity.this.topicId == null || !TopicDetailActivity.this.topicId.equals(topicId)) {
                    return;
                }

                checkingQueueup = false;
                if (response.isSuccessful()) { // 请求正确
                    queuedUp = true;
                    QueueStatus data = response.body();
                    // The side is stored only when the answer names a non-blank viewpoint;
                    // otherwise queuedUp is true with no side, which means the user has not chosen
                    // yet.
                    if (NetUtils.isNotBlank(data.viewpointId)) { // 返回的站队立场不为空的话
                        queueupViewPointId = data.viewpointId;
                        updateSupportUi();
                    }
                } else {
                    try {
                        // Redraws with the current state before the error is handled, so the
                        // buttons still reflect known data.
                        updateSupportUi(); // 默认更新一下才行
                        int code = response.code();
                        // 404 means the user has no side yet; it counts as a known status, not as
                        // an error.
                        if (code == 404) { // 404，不算错误
                            queuedUp = true;
                        } else {
                            NetUtils.showMessage(TopicDetailActivity.this, NetUtils.parseError(
                                    code,
                                    response.errorBody().string(),
                                    null));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<QueueStatus> call, Throwable t) {
                if (TopicDetailActivity.this.topicId == null || !TopicDetailActivity.this.topicId.equals(topicId)) {
                    return;
                }

                checkingQueueup = false;
                updateSupportUi(); // 默认更新一下才行
                NetUtils.showMessage(TopicDetailActivity.this, NetUtils.getErrorMessage(t));
            }
        });
    }

    /**
     * 更新评论区状态展示
     */
    public final void updateCommentsVisibility() {
        // Before the topic loads, the viewpoint ids the adapter needs are unknown, so nothing is
        // drawn; loadTopicDetail calls this again later.
        if (topicDetail == null) { // 话题详情还没准备好
            return;
        }

        binding.commentLayout.commentList.scrollToPosition(0);

        Viewpoint pos = topicDetail.getPosViewpoint();
        Viewpoint neg = topicDetail.getNegViewpoint();
        if (commentAdapter != null) {
            // The adapter gets both viewpoint ids along with the comments so each comment can be
            // matched to a side.
            commentAdapter.comments = hotComments;
            commentAdapter.posViewpointId = pos != null? pos.id: null;
            commentAdapter.negViewpointId = neg != null? neg.id: null;
            commentAdapter.notifyDataSetChanged();
        }
        if (NetUtils.hasItems(hotComments)) {
            binding.commentLayout.emptyView.setVisibility(View.GONE);
            binding.commentLayout.commentList.setVisibility(View.VISIBLE);
            binding.commentLayout.moreButton.setVisibility(View.VISIBLE);
            binding.commentLayout.commentList.smoothScrollToPosition(0);
        } else {
            binding.commentLayout.emptyView.setVisibility(View.VISIBLE);
            binding.commentLayout.commentList.setVisibility(View.GONE);
            binding.commentLayout.moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * 更新立场界面
     */
    public final void updateSupportUi() {
        // Returns until the topic is loaded; the topic-detail callback calls it again, so an
        // earlier queueupViewPointId is still applied.
        if (topicDetail == null) {
            return;
        }

        Viewpoint pos = topicDetail.getPosViewpoint();
        Viewpoint neg = topicDetail.getNegViewpoint();
        int posSupportCount = pos != null? pos.supportCount: 0;
        int negSupportCount = neg != null? neg.supportCount: 0;
        int totalSupportCount = posSupportCount + negSupportCount;
        // With no supporters on either side, the rate texts, bars and versus mark are hidden and
        // the placeholder rate views are shown instead.
        binding.topicLayout.posRateText.setVisibility(totalSupportCount > 0 ? View.VISIBLE : View.GONE); // 支持率
        binding.topicLayout.posProgress.setVisibility(totalSupportCount > 0 ? View.VISIBLE : View.GONE); // 支持率度条
        binding.topicLayout.posRateEmpty.setVisibility(totalSupportCount > 0 ? View.GONE : View.VISIBLE); // 刚开始的默认支持率
        binding.topicLayout.negRateText.setVisibility(totalSupportCount > 0 ? View.VISIBLE : View.GONE); // 支持率
        binding.topicLayout.negProgress.setVisibility(totalSupportCount > 0 ? View.VISIBLE : View.GONE); // 支持率度条
        binding.topicLayout.negRateEmpty.setVisibility(totalSupportCount > 0 ? View.GONE : View.VISIBLE); // 刚开始的默认支持率
        binding.topicLayout.versusView.setVisibility(totalSupportCount > 0 ? View.VISIBLE : View.GONE); // VERSUS

        // The left share is rounded and the right share is 100 minus it, so the two always add to
        // 100. For 3 left and 1 right: round(75.0) = 75 and 25. For 1 and 2: round(33.33) = 33 and
        // 67. With a total of zero, both are 0 and no division happens.
        int leftSupportRate = totalSupportCount > 0 ? Math.round(posSupportCount * 100.0f / totalSupportCount) : 0;
        int rightSupportRate = totalSupportCount > 0 ? 100 - leftSupportRate : 0;
        // A side with no supporters keeps its title but blanks its count, shows 0%, hides its
        // avatars and labels its button as unsupported.
        if (posSupportCount > 0) {
            binding.topicLayout.posTitleText.setText(pos.title);
            binding.topicLayout.posCountText.setText(getResources().getString(R.string.topic_viewpoint_support_count2,
                    "" + pos.supportCount,
                    pos.title));

            // 已站队的立场显示为已支持
            if (this.queueupViewPointId != null && this.queueupViewPointId.equals(pos.id)) {
                binding.topicLayout.posSupportButton.setText(getResources().getString(R.string.topic_supported));
            } else {
                binding.topicLayout.posSupportButton.setText(getResources().getString(R.string.topic_unsupported));
            }

            binding.topicLayout.posRateText.setText(getResources().getString(R.string.topic_support_rate, leftSupportRate + "%"));
            binding.topicLayout.posProgress.setProgress(leftSupportRate);
            binding.topicLayout.posAvatarLayout.setVisibility(View.VISIBLE);
        } else {
            binding.topicLayout.posTitleText.setText(pos != null? pos.title: "");
            binding.topicLayout.posCountText.setText(null);
            binding.topicLayout.posProgress.setProgress(0);
            binding.topicLayout.posRateText.setText(getResources().getString(R.string.topic_support_rate, "" + 0 + "%"));
            binding.topicLayout.posAvatarLayout.setVisibility(View.GONE);
            binding.topicLayout.posSupportButton.setText(getResources().getString(R.string.topic_unsupported));
        }

        if (negSupportCount > 0) {
            binding.topicLayout.negTitleText.setText(neg.title);
            binding.topicLayout.negCountText.setText(getResources().getString(R.string.topic_viewpoint_support_count2,
                    "" + neg.supportCount,
                    neg.title));

            if (this.queueupViewPointId != null && this.queueupViewPointId.equals(neg.id)) {
                binding.topicLayout.negSupportButton.setText(getResources().getString(R.string.topic_supported));
            } else {
                binding.topicLayout.negSupportButton.setText(getResources().getString(R.string.topic_unsupported));
            }

            binding.topicLayout.negProgress.setProgress(rightSupportRate);
            binding.topicLayout.negRateText.setText(getResources().getString(R.string.topic_support_rate, rightSupportRate + "%"));

            binding.topicLayout.negAvatarLayout.setVisibility(View.VISIBLE);
        } else {
            binding.topicLayout.negTitleText.setText(neg != null? neg.title: "");
            binding.topicLayout.negCountText.setText(null);
            binding.topicLayout.negProgress.setProgress(0);
            binding.topicLayout.negRateText.setText(getResources().getString(R.string.topic_support_rate, "" + 0 + "%"));
            binding.topicLayout.negAvatarLayout.setVisibility(View.GONE);
            binding.topicLayout.negSupportButton.setText(getResources().getString(R.string.topic_unsupported));
        }
    }

    /**
     * 加载立场头像
     */
    public static void loadViewpointAvatars(TopicDetailActivity activity) {
        String topicId = activity.topicId;

        Viewpoint leftViewpoint = activity.topicDetail.getPosViewpoint();
        Viewpoint rightViewpoint = activity.topicDetail.getNegViewpoint();

        if (leftViewpoint != null && leftViewpoint.supportCount > 0) {
            // 加载左边立场头像
            activity.repository.getSupporters(leftViewpoint.id, 5, new PosSupporterCallback(activity, topicId));
        }

        if (rightViewpoint != null && rightViewpoint.supportCount > 0) {
            // 加载右边立场头像
            activity.repository.getSupporters(rightViewpoint.id, 5, new NegSupporterCallback(activity, topicId));
        }
    }

    /**
     * 站队
     */
    public final void supportViewpoint(final Viewpoint viewpoint) {
        // A missing viewpoint sends nothing and leaves supporting false.
        if (viewpoint == null) {
            return;
        }

        final String topicId = this.topicId;
        supporting = true;
        String avatar = UserInfo.getInstance().avatar;
        String nickname = UserProfile.getInstance().getNickname();
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (TopicDetailActivity.this.topicId == null || !TopicDetailActivity.this.topicId.equals(topicId)) {
                    return;
                }

                supporting = false;
                if (response.isSuccessful()) { // 站队成功
                    // 重新获取立场数据
                    loadViewpoints();

                    // Shadows the field of the same name; the field is assigned explicitly below.
                    final String queueupViewPointId = viewpoint.id;
                    if (NetUtils.isNotBlank(queueupViewPointId)) { // 站队不能为空
                        // 立即更新界面显示
                        TopicDetailActivity.this.queueupViewPointId = queueupViewPointId;
                        updateSupportUi();
                        if (topicDetail != null) {
                            Viewpoint pos = topicDetail.getPosViewpoint();
                            Viewpoint neg = topicDetail.getNegViewpoint();
                            // Plays the rising animation only on the side that was chosen.
                            if (queueupViewPointId != null && pos != null
                                    && queueupViewPointId.equals(pos.id)) { // 站队立场是左方
                                View avatarView = binding.topicLayout.posSupportAnim;
                                blinkView(avatarView);
                            } else if (queueupViewPointId != null && neg != null
                                    && queueupViewPointId.equals(neg.id)) { // 站队立场是右方
                                View avatarView = binding.topicLayout.negSupportAnim;
                                blinkView(avatarView);
                            }
                        }
                    }
                } else { // 站队失败
                    try {
                        NetUtils.showMessage(TopicDetailActivity.this, NetUtils.parseError(
                                response.code(),
                                response.errorBody().string(), new ErrorHandler() {
                                    @Override
                                    public String handle(ApiError.Detail error) {
                                        // The server says the user already has a side, so the
                                        // status is fetched again to learn it and the tip is
                                        // shown. Any other error detail becomes the text "站队失败".
                                        if ("already_existed".equals(error.code)) {
                                            checkQueueupStatus();
                                            showAlreadySupported();
                                            return null;
                                        }
                                        return "站队失败";
                                    }
                                }));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (TopicDetailActivity.this.topicId == null || !TopicDetailActivity.this.topicId.equals(topicId)) {
                    return;
                }

                supporting = false;
                NetUtils.showMessage(TopicDetailActivity.this, NetUtils.getErrorMessage(t));
            }
        };
        Retrofit retrofit = NetUtils.getRetrofit();
        HashMap<String, String> params = new HashMap<>();
        // Avatar and nickname are sent only when non-blank; the request goes out without them
        // otherwise.
        if (NetUtils.isNotBlank(avatar)) {
            params.put("gravatar", avatar);
        }
        if (NetUtils.isNotBlank(nickname)) {
            params.put("nickname", nickname);
        }
        // Sent to the topic and viewpoint ids; the callback's captured topicId guards against a
        // topic switch in between.
        retrofit.create(TopicService.class).queueup(topicId, viewpoint.id, params).enqueue(callback);
    }

    /**
     * 加载话题所有立场数据
     */
    public final void loadViewpoints() {
        // Does nothing before the topic loads. The request uses topicDetail.id, while the
        // staleness check uses the captured topicId.
        final String topicId = this.topicId;

        if (topicDetail != null) {
            String detailId = topicDetail.id;
            Callback<List<Viewpoint>> callback = new Callback<List<Viewpoint>>() {
                @Override
                public void onResponse(Call<List<Viewpoint>> call, Response<List<Viewpoint>> response) {
                    if (TopicDetailActivity.this.topicId == null || !TopicDetailActivity.this.topicId.equals(topicId)) {
                        return;
                    }

                    if (response.isSuccessful()) { // 请求成功
                        // The stored viewpoints are replaced only by a non-empty list, so an empty
                        // answer keeps the current sides. Avatars are then reloaded for the new
                        // counts.
                        if (response.body() != null && response.body().size() > 0) {
                            topicDetail.viewpoints = response.body();
                            updateSupportUi();
                            // 重新获取头像
                            loadViewpointAvatars(TopicDetailActivity.this);
                        }
                    } else {
                        try {
                            NetUtils.showMessage(TopicDetailActivity.this, NetUtils.parseError(
                                    response.code(),
                                    response.errorBody().string(), null
                            ));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<Viewpoint>> call, Throwable t) {
                    if (TopicDetailActivity.this.topicId == null || !TopicDetailActivity.this.topicId.equals(topicId)) {
                        return;
                    }

                    NetUtils.showMessage(TopicDetailActivity.this, NetUtils.getErrorMessage(t));
                }
            };
            NetUtils.getRetrofit().create(TopicService.class).getViewpoints(detailId).enqueue(callback);
        }
    }

    /**
     * 显示已经站队过，不能再站队的提示
     */
    public final void showAlreadySupported() {
        // Used when a side was already chosen locally or when the server answers already_existed.
        NetUtils.showTip(this, getResources().getString(R.string.topic_already_supported));
    }

    /**
     * 上移并隐藏的动画
     * @param target 添加动画的子View
     */
    public final void blinkView(final View target) {
        // Moves vertically from 0.3 of the parent's height down to the view's own place. For a 200
        // px parent, it starts 60 px lower and slides up over 600 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.3f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        animation.setDuration(600);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden when the slide ends, so the view is seen only while it rises.
                target.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Clearing any running animation first lets a repeated call restart the slide from the
        // bottom; the view is made visible before it starts.
        target.clearAnimation();
        target.setVisibility(View.VISIBLE);
        target.startAnimation(animation);
    }
}
