/*
 * Fills one two-line ListView row per ResultItem. Line one is the name, followed by tags for
 * parks, with the first match of keyword tinted blue; line two is the subtitle. items and keyword
 * are public and not final, so a new search can swap them before notifyDataSetChanged.
 */
package d.j.m.e7;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import d.j.a.j.ResultItem;

/** The search results: name (the keyword highlighted) and subtitle; parks are tagged. */
public class ResultAdapter extends BaseAdapter {
    public final Context context;
    public List<ResultItem> items;
    /** The searched text, highlighted in the names. */
    public String keyword;

    public ResultAdapter(Context context, List<ResultItem> items, String keyword) {
        this.context = context;
        this.items = items;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ResultItem item = items.get(position);
        // Only parks get tags: road parks get " [路内]", other parks get " [停车场]", and parks with a
        // month service also get " [月卡]". Places show the bare name.
        String title = item.name + (item.isPark ? (item.isRoadPark ? " [路内]" : " [停车场]") + (item.hasMonthService ? " [月卡]" : "") : "");
        SpannableString text = new SpannableString(title);
        // The match is searched in name, which is the start of the title, so the index also fits
        // the title; a null or empty keyword means no highlight. Example: name "中心停车场" with
        // keyword "中心" gives at 0 and a span from 0 to 2. Only the first match is tinted, and the
        // match is case-sensitive.
        int at = keyword == null || keyword.isEmpty() ? -1 : item.name.indexOf(keyword);
        if (at >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#2D8CF0")), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) row.findViewById(android.R.id.text1)).setText(text);
        ((TextView) row.findViewById(android.R.id.text2)).setText(item.subtitle);
        return row;
    }
}
