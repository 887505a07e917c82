/*
 * Lists the arrears orders of a merged payment, one row per OfflineFeeItem showing the park name,
 * the entry-to-exit time span and the amount. The adapter keeps its own ArrayList: the constructor
 * fills it, and setItems replaces its contents and then notifies the view. getView reuses a
 * recycled row when it is given one. It always ends with the bindExtra hook, which hides the
 * invoice link here and which OfflineFeeAdapter overrides to show it.
 */
package modules.parking.ui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.R;

import modules.sdk.data.model.OfflineFeeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The arrears orders of a merged payment: park, parking time and amount of each.
 */
public class ArrearageFeeAdapter extends BaseAdapter {

    /**
     * Used to inflate rows; subclasses also start activities with it.
     */
    public final Context context;
    public final List<OfflineFeeItem> items = new ArrayList<>();

    public ArrearageFeeAdapter(Context context, List<OfflineFeeItem> items) {
        this.context = context;
        // A null list leaves the adapter empty rather than failing. The elements are copied into
        // the adapter's own list, so later changes to the caller's list are not seen until
        // setItems is called.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /** Replaces the rows, e.g. after the payment was reloaded. */
    public void setItems(List<OfflineFeeItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Without this call the list view keeps drawing the old row count and the old rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OfflineFeeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A null convertView means there is no row to recycle. A recycled row keeps its old texts
        // until the three texts below are set and bindExtra resets the link.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_arrearage_fee, parent, false);
        }
        OfflineFeeItem item = getItem(position);
        // A missing park or park name shows an empty text, and a missing amount shows "¥0.00".
        String parkName = item.parkInfo == null ? null : item.parkInfo.getName();
        ((TextView) view.findViewById(R.id.item_park_name)).setText(parkName == null ? "" : parkName);
        ((TextView) view.findViewById(R.id.item_park_time)).setText(
                formatTime(item.inTime) + " 至 " + formatTime(item.outTime));
        ((TextView) view.findViewById(R.id.item_amount)).setText("¥" + (item.amount == null ? "0.00" : item.amount));
        // Runs on every bind, recycled rows included, so an override must set the link's state
        // each time, not only when it shows the link.
        bindExtra(view, item);
        return view;
    }

    /** Lets a subclass add to a row; this list shows nothing more. */
    protected void bindExtra(View view, OfflineFeeItem item) {
        view.findViewById(R.id.item_invoice_link).setVisibility(View.GONE);
    }

    /** A time in seconds as "yyyy-MM-dd HH:mm". */
    protected static String formatTime(double seconds) {
        // Seconds are scaled to milliseconds and truncated to whole milliseconds; for example,
        // 1.5e9 seconds becomes 1500000000000 ms. The text is in the device's time zone.
        return DateFormat.format("yyyy-MM-dd HH:mm", (long) (seconds * 1000)).toString();
    }
}
