/*
 * Binds the user's comments into RowAdapter rows: object title, content, and time with an image
 * count. A tap opens CommentDetailActivity with the comment id. dataList and noMoreData are set
 * from outside, and rows and footer read them back.
 */
package app.parking.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.CommentDetailActivity;

import java.util.List;

import lib.client.ui.adapter.RowAdapter;
import lib.topic.data.model.Comment;

/**
 * 我的评价：所评对象、内容、时间和图片数；点一条看详情
 */
public class CommentAdapter extends RowAdapter<Comment> {

    public final Context context;
    /**
     * Replaced from outside on each load; rows() returns whatever list is here.
     */
    public List<Comment> dataList;
    /**
     * When true, footer() asks RowAdapter for its end-of-list row.
     */
    public boolean noMoreData;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<Comment> rows() {
        return dataList;
    }

    @Override
    protected boolean footer() {
        return noMoreData;
    }

    @Override
    protected void bind(Row row, Comment comment, int position) {
        row.title.setText(comment.objectTitle);
        row.text.setText(comment.content);
        // The image count is the number of commas plus one, so "a,b,c" gives 2 commas and 3
        // images. A null string gives 0 and no image text.
        int images = comment.imageUrls == null ? 0 : comment.imageUrls.replaceAll("[^,]", "").length() + 1;
        // comment.time is multiplied by 1000 before formatting, so 1.5 becomes 1500. The image
        // note is appended only when the count is above zero.
        row.info.setText(core.payment.common.support.util.CommonUtils.formatTime((long) (comment.time * 1000))
                + (images > 0 ? "  图片" + images + "张" : ""));
    }

    @Override
    protected void onRowClick(int position) {
        // The row's position indexes dataList directly, so the list must not change between
        // binding and the tap.
        context.startActivity(new Intent(context, CommentDetailActivity.class).putExtra("commentId", dataList.get(position).id));
    }
}
