/*
 * Drives the invoice list's paging from the drag list's gestures. It shares the activity's loading
 * flag and nextLink with loadOrders.
 */
package modules.app.ui;

import com.zaltelin.ui.InvoiceListActivity;
import com.zaltelin.ui.widget.draglist.DragListView;

/**
 * Paging of the invoice order list: loading more asks for the server's next page (one request at
 * a time); a refresh loads the first page again.
 */
public class OrderListDragListener implements DragListView.DragListViewListener {

    public final InvoiceListActivity activity;

    public OrderListDragListener(InvoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // While loading is set, both gestures are dropped, so a refresh and a load-more never
        // overlap. The flag stays set until something else clears it.
        if (activity.loading) {
            return;
        }
        activity.loading = true;
        // An empty link asks loadOrders for the first page.
        activity.loadOrders("");
    }

    @Override
    public void onLoadMore() {
        if (activity.loading) {
            return;
        }
        if (activity.nextLink == null || activity.nextLink.isEmpty()) {
            // the last page is shown already
            activity.binding.orderList.stopLoad();
            return;
        }
        activity.loading = true;
        activity.loadOrders(activity.nextLink);
    }
}
