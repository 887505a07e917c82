/*
 * Shows one comment's text, submission time and images for the id passed in the "commentId" extra.
 * onCreate sets up a three-column image grid, shows a loading dialog and fetches the comment
 * detail on the IO scheduler. Results are delivered on the main thread to CommentSuccessConsumer
 * or CommentErrorConsumer. showComment renders a comment into the binding and the image adapter.
 * It accepts null, in which case the text, time and image list are emptied.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.biz.common.data.comment.CommentApi;
import shared.biz.community.data.repository.CommentRepository;
import core.service.common.base.util.CommonUtils;
import lib.topic.data.model.Comment;
import app.parking.databinding.ActivityCommentDetailBinding;
import shared.app.ui.CommentBackClickListener;
import app.main.ui.CommentErrorConsumer;
import app.main.ui.CommentItemClickListener;
import app.main.ui.CommentSuccessConsumer;
import app.main.ui.adapter.CommentImageAdapter;
import core.app.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseActivity {

    public ActivityCommentDetailBinding binding;

    public String commentId;

    public CommentRepository repository;

    public CommentImageAdapter adapter;

    /**
     * Reused between renders: showComment clears it before refilling it, and the adapter is
     * pointed at this same list.
     */
    public List<String> imageUrls = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityCommentDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_comment_detail);

        this.commentId = this.getIntent().getStringExtra("commentId");

        this.repository = new CommentRepository();

        this.binding.titleBar.titleText.setText("评价详情");
        this.binding.titleBar.backButton.setOnClickListener(new CommentBackClickListener(this));

        // The grid layout manager and the adapter are both given 3 columns.
        this.binding.imageList.setLayoutManager(new GridLayoutManager(this, 3));
        this.adapter = new CommentImageAdapter(this, 3);
        this.binding.imageList.setAdapter(this.adapter);
        this.adapter.listener = new CommentItemClickListener(this);

        AppUtils.showLoadingDialog(this,
                this.getResources().getString(R.string.pleawse_wait),
                this.getResources().getString(R.string.data_downloading),
                false,
                null);

        CommentApi api = CommonUtils.getServiceClient().create(CommentApi.class);
        api.getCommentDetail(this.commentId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommentSuccessConsumer(this), new CommentErrorConsumer(this));
    }

    public static void showComment(CommentDetailActivity activity, Comment comment) {
        activity.imageUrls.clear();

        if (comment != null) {
            String[] strArr = null;
            // Image URLs arrive as one comma-separated string. For example, "a.jpg,,b.jpg" splits
            // into three pieces, and the empty middle piece is skipped, leaving two URLs.
            if (CommonUtils.isNotEmpty(comment.imageUrls)) {
                strArr = comment.imageUrls.split(",");
            }

            if ((strArr != null) && (strArr.length > 0)) {
                for(String url : strArr) {
                    if (CommonUtils.isNotEmpty(url) && !url.equals(",")) {
                        activity.imageUrls.add(url);
                    }
                }
            }

        }

        // Starts empty, so a null comment leaves the text and its divider hidden.
        String commentText = "";
        if (comment != null) {
            commentText = comment.content;
        }

        activity.binding.contentText.setText(commentText);
        // Without text the divider is made INVISIBLE rather than GONE, so it still occupies its
        // space in the layout.
        if (CommonUtils.isNotEmpty(commentText)) {
            activity.binding.contentText.setVisibility(View.VISIBLE);
            activity.binding.contentLine.setVisibility(View.VISIBLE);
        } else {
            activity.binding.contentText.setVisibility(View.GONE);
            activity.binding.contentLine.setVisibility(View.INVISIBLE);
        }

        String str = "";
        if (comment != null) {
            // comment time is given in seconds
            long commentTime = (long) (comment.time * 1000.0D);
            str = CommonUtils.formatTime(commentTime, "yyyy/MM/dd HH:mm:ss") + "  提交";
        }

        activity.binding.timeText.setText(str);
        // The grid is hidden when no URLs remain after the split.
        activity.binding.imageList.setVisibility(CommonUtils.isNotEmptyList(activity.imageUrls) ? View.VISIBLE : View.GONE);
        activity.adapter.urls = activity.imageUrls;
        activity.adapter.notifyDataSetChanged();
    }
}
