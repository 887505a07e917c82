/*
 * Backs the invoice order list, whose items mix month headers (itemType 1) and orders (itemType
 * 2). An order can be ticked only while it is neither invoiced nor refunded. Ticks live in
 * checkedItems and are copied onto each item's checked field, but reads go through the map. Every
 * tick change goes through setChecked or setAllChecked, which redraw the rows and report to the
 * listeners, so the activity's summary and select-all box follow.
 */
package modules.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltelin.R;

import java.util.ArrayList;
import java.util.HashMap;

import modules.app.ui.model.InvoiceListItem;

/**
 * Rows of the invoice order list: month headers and orders that can be ticked for an invoice.
 * Orders already invoiced or refunded are shown but cannot be ticked. The ticks are kept in
 * checkedItems by row position.
 */
public class InvoiceListAdapter extends BaseAdapter {

    /** A row was ticked or unticked by the user. */
    public interface CheckListener {
        /**
         * Hears only single-row changes from setChecked; setAllChecked never calls it.
         */
        void onCheckChanged(int position, boolean checked);
    }

    /** The set of ticked orders changed. */
    public interface SelectListener {
        /**
         * Called with a new list from getSelectedItems after any tick change and on every redraw
         * through notifyDataSetChanged.
         */
        void onSelectChanged(ArrayList<InvoiceListItem> selectedItems);
    }

    public final Context context;
    public ArrayList<InvoiceListItem> items;

    /** Ticks by row position; a missing entry is not ticked. */
    public HashMap<Integer, Boolean> checkedItems = new HashMap<>();

    public CheckListener onCheckChanged;
    public SelectListener onSelectChanged;

    public InvoiceListAdapter(Context context, ArrayList<InvoiceListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public InvoiceListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers get view type 0 and every other item gets type 1, so a recycled header row is
        // never handed to an order, and an order row never to a header.
        return getItem(position).itemType == 1 ? 0 : 1;
    }

    /** An order that has no invoice yet and was not refunded. */
    public boolean isSelectable(InvoiceListItem item) {
        // Headers, invoiced orders and refunded orders are never selectable, so ticks, select-all
        // and the selection all skip them.
        return item.itemType == 2 && !item.invoiced && !item.refunded;
    }

    public boolean isChecked(int position) {
        // A missing or null entry reads as unticked.
        return Boolean.TRUE.equals(checkedItems.get(position));
    }

    /** Ticks or unticks a row, then tells the listeners. */
    public void setChecked(int position, boolean checked) {
        InvoiceListItem item = getItem(position);
        if (!isSelectable(item)) {
            // Headers and orders that can't be ticked are ignored silently, and no listener is
            // told.
            return;
        }
        checkedItems.put(position, checked);
        item.checked = checked;
        // super is called so the overridden notifyDataSetChanged does not report the selection a
        // second time. It is reported once below, after the check listener.
        super.notifyDataSetChanged();
        if (onCheckChanged != null) {
            onCheckChanged.onCheckChanged(position, checked);
        }
        if (onSelectChanged != null) {
            onSelectChanged.onSelectChanged(getSelectedItems());
        }
    }

    /** Ticks or unticks every order that can be ticked. */
    public void setAllChecked(boolean checked) {
        for (int i = 0; i < getCount(); i++) {
            InvoiceListItem item = getItem(i);
            if (isSelectable(item)) {
                checkedItems.put(i, checked);
                item.checked = checked;
            }
        }
        // The overridden notify reports the new selection, but the check listener is not told, so
        // the caller syncs the select-all box itself.
        notifyDataSetChanged();
    }

    /** Whether there are orders to tick and all of them are ticked. */
    public boolean isAllChecked() {
        boolean any = false;
        for (int i = 0; i < getCount(); i++) {
            if (isSelectable(getItem(i))) {
                if (!isChecked(i)) {
                    return false;
                }
                any = true;
            }
        }
        // With no selectable orders the result is false. For example, a list of only invoiced
        // orders leaves select-all unticked.
        return any;
    }

    /** The ticked orders, in list order. */
    public ArrayList<InvoiceListItem> getSelectedItems() {
        ArrayList<InvoiceListItem> selected = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            InvoiceListItem item = getItem(i);
            if (isSelectable(item) && isChecked(i)) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** Redraws the rows; the selection listener hears the (maybe changed) ticked orders. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (onSelectChanged != null) {
            onSelectChanged.onSelectChanged(getSelectedItems());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InvoiceListItem item = getItem(position);
        if (item.itemType == 1) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_month, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.invoice_month_text)).setText(item.monthTitle);
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_order, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.invoice_order_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.invoice_order_amount)).setText("¥" + item.amount);
        ((TextView) convertView.findViewById(R.id.invoice_order_date)).setText(item.date);
        ((TextView) convertView.findViewById(R.id.invoice_order_place)).setText(placeText(item));
        ((TextView) convertView.findViewById(R.id.invoice_order_desc)).setText(descriptionText(item));
        TextView stateText = convertView.findViewById(R.id.invoice_order_state);
        if (item.invoiced) {
            stateText.setText("已开票");
            stateText.setVisibility(View.VISIBLE);
        } else if (item.refunded) {
            stateText.setText("已退款");
            stateText.setVisibility(View.VISIBLE);
        } else {
            stateText.setVisibility(View.GONE);
        }
        final boolean selectable = isSelectable(item);
        CheckBox checkBox = convertView.findViewById(R.id.invoice_order_check);
        checkBox.setEnabled(selectable);
        // The box is set from the map on every bind, so a recycled view never keeps another row's
        // tick.
        checkBox.setChecked(selectable && isChecked(position));
        // The listener captures this position and its selectability at bind time. Each bind
        // replaces it, so a recycled view always toggles its current row.
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectable) {
                    // The new state is read from the map, not from the box, so a click on the box
                    // and a click on the row flip the same stored tick.
                    setChecked(position, !isChecked(position));
                }
            }
        };
        checkBox.setOnClickListener(toggle);
        // A click anywhere on the row toggles it too. For rows that can't be ticked, the click
        // does nothing.
        convertView.setOnClickListener(toggle);
        return convertView;
    }

    /** Park name and plate, as far as the order has them. */
    private static String placeText(InvoiceListItem item) {
        String park = item.parkName == null ? "" : item.parkName;
        String plate = item.plateNumber == null ? "" : item.plateNumber;
        if (park.isEmpty()) {
            // For example, park "A" with plate "B" gives "A  B" with two spaces. Either one alone
            // is returned alone, and neither gives "".
            return plate;
        }
        return plate.isEmpty() ? park : park + "  " + plate;
    }

    /** A merged arrears order holds the number of its orders; a service order adds its service. */
    private static String descriptionText(InvoiceListItem item) {
        if ("merge_arrearage_order".equals(item.orderType)) {
            // For example, a merged order with description "3" reads "合并3笔订单", and an empty
            // description gives "".
            return item.description == null || item.description.isEmpty() ? "" : "合并" + item.description + "笔订单";
        }
        if ("service_order".equals(item.orderType) && item.serviceName != null && !item.serviceName.isEmpty()) {
            return item.serviceName;
        }
        // Any other order, or a service order without a service name, shows its description, or ""
        // when there is none.
        return item.description == null ? "" : item.description;
    }
}
