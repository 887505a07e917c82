/*
 * Supplies RowAdapter with the favourites list, its footer flag and the row binding. The manage
 * flag and the selected marks are set from outside, after which the listeners call
 * notifyDataSetChanged.
 */
package base.app.ui.adapter;

import android.content.Context;

import base.app.ui.CollectItemListener;
import base.module.core.model.ParkCollect;
import lib.client.ui.adapter.RowAdapter;

import java.util.List;

/** Rows of the favourite parkings; in manage mode each row shows whether it is selected. */
public class ParkCollectAdapter extends RowAdapter<ParkCollect> {

    public final Context context;
    public List<ParkCollect> items;
    public boolean noMoreData;
    public boolean manageMode;
    public CollectItemListener itemListener;

    public ParkCollectAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<ParkCollect> rows() {
        return items;
    }

    @Override
    protected boolean footer() {
        return noMoreData;
    }

    @Override
    protected void bind(Row row, ParkCollect item, int position) {
        // Example: in manage mode a selected item named A reads "☑ A"; outside manage mode the
        // name alone is shown.
        row.title.setText(manageMode ? (item.selected ? "☑ " : "☐ ") + item.parkingName : item.parkingName);
        row.text.setText(item.address);
        // Example: avail 3 and total 10 show "空位 3 / 10".
        row.info.setText("空位 " + item.avail + " / " + item.total);
    }

    @Override
    protected void onRowClick(int position) {
        // Without a listener, row taps do nothing.
        if (itemListener != null) {
            itemListener.onItemClick(items.get(position));
        }
    }
}
