/*
 * Fills RowAdapter rows from a list of news items, which is held by reference. Changes to that
 * list show only after the owner notifies the adapter. The noMoreData flag controls the end
 * footer, and taps go to an optional listener.
 */
package lib.client.ui.adapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.common.data.model.News;

/**
 * 资讯列表：标题、摘要、来源 · 日期 · 阅读数
 */
public class NewsAdapter extends RowAdapter<News> {

    /** Tap on a row, by its position. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final List<News> newsList;
    public OnItemClickListener itemClickListener;
    public boolean noMoreData;

    public NewsAdapter(List<News> newsList) {
        this.newsList = newsList;
    }

    @Override
    protected List<News> rows() {
        return newsList;
    }

    @Override
    protected boolean footer() {
        // RowAdapter adds the footer only when this is true and at least one row exists.
        return noMoreData;
    }

    @Override
    protected void bind(Row row, News news, int position) {
        row.title.setText(news.title);
        row.text.setText(news.summary);
        // Converts publishedAt from seconds to milliseconds; 1.5 s becomes 1500 ms. A new
        // formatter is made per bind, and the date is shown as year-month-day.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date((long) (news.publishedAt * 1000)));
        // For example, source "X", the formatted date and 120 reads give "X · <date> · 阅读 120".
        row.info.setText(news.source + " · " + date + " · 阅读 " + news.readCount);
    }

    @Override
    protected void onRowClick(int position) {
        // A tap with no listener set is ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }
}
