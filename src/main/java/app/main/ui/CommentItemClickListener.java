/*
 * Opens a tapped comment image full-screen in a plain Dialog that holds one ImageView. Glide loads
 * the image from the activity's URL list, and tapping the image closes the dialog.
 */
package app.main.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltelin.ui.CommentDetailActivity;

import app.main.ui.adapter.CommentImageAdapter;

/**
 * 点评价里的一张图：整屏看大图，点一下关闭
 */
public class CommentItemClickListener implements CommentImageAdapter.OnItemClickListener {

    public final CommentDetailActivity activity;

    public CommentItemClickListener(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // The black, no-title, full-screen theme makes the dialog cover the whole screen.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        // position indexes activity.imageUrls and must lie within the list, because get throws
        // otherwise.
        image.setContentDescription(activity.imageUrls.get(position));
        // dialog is final so that this anonymous listener can capture it.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(image);
        // Glide.with(activity) ties the load to the activity's lifecycle; loading starts after the
        // view is set as content.
        Glide.with(activity).load(activity.imageUrls.get(position)).into(image);
        dialog.show();
    }
}
