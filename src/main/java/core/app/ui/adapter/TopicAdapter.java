/*
 * Feeds RowAdapter the topic list and the noMoreData footer flag. It writes each topic's title and
 * its two viewpoints into a row and forwards row taps, by position, to an optional listener.
 */
package core.app.ui.adapter;

import android.content.Context;

import core.common.data.model.Topic;

import java.util.List;

import lib.client.ui.adapter.RowAdapter;
import lib.topic.data.model.Viewpoint;

/**
 * 往期话题：标题和两方立场的支持人数
 */
public class TopicAdapter extends RowAdapter<Topic> {

    /** Tap on a topic, by its position. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    public List<Topic> items;
    public boolean noMoreData;
    public OnItemClickListener onItemClickListener;

    public TopicAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<Topic> rows() {
        return items;
    }

    @Override
    protected boolean footer() {
        return noMoreData;
    }

    @Override
    protected void bind(Row row, Topic topic, int position) {
        row.title.setText(topic.title);
        Viewpoint pos = topic.getPosViewpoint();
        Viewpoint neg = topic.getNegViewpoint();
        // A missing side drops its part: both sides give e.g. "A 12人  VS  B 8人", only the negative
        // side gives "  VS  B 8人", and neither gives an empty line.
        row.text.setText((pos != null ? pos.title + " " + pos.supportCount + "人" : "")
                + (neg != null ? "  VS  " + neg.title + " " + neg.supportCount + "人" : ""));
    }

    @Override
    protected void onRowClick(int position) {
        // With no listener set, taps are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }
}
