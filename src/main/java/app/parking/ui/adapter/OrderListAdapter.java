/*
 * Shows the user's orders in a ListView. Each row has title, creation time, amount and a state
 * with an optional action. Pay state is checked before comment state. The action button first
 * opens the order through opener and then tells callback which action was chosen. orders is filled
 * from outside, and getCount and getView read it directly.
 */
package app.parking.ui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltelin.R;

import app.parking.common.model.UserOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of "我的订单": title, time, amount and state; an unpaid order offers "去支付", a paid one
 * waiting for a comment "去评价".
 */
public class OrderListAdapter extends BaseAdapter {

    /**
     * Hooks for the screen around the list; each does nothing unless the screen overrides it.
     */
    public interface OrderCallback {

        /** The user chose to pay the order; its page is opened by the list. */
        default void onPay(UserOrder order) {
        }

        /** The user chose to comment on the order; its page is opened by the list. */
        default void onComment(UserOrder order) {
        }
    }

    /** Opens an order's page. */
    public interface OrderOpener {
        void open(UserOrder order);
    }

    public final Context context;
    /**
     * Final, so callers change its contents rather than replace it, and then notify the adapter.
     */
    public final List<UserOrder> orders = new ArrayList<>();
    /**
     * May be null; the action buttons then only open the order.
     */
    public final OrderCallback callback;
    public final OrderOpener opener;

    public OrderListAdapter(Context context, OrderCallback callback, OrderOpener opener) {
        this.context = context;
        this.callback = callback;
        this.opener = opener;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public UserOrder getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Rows are reused, so every field below is set on each call, including clearing the
        // action.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_user_order, parent, false);
        }
        final UserOrder order = getItem(position);
        ((TextView) view.findViewById(R.id.order_title)).setText(order.title == null ? "" : order.title);
        ((TextView) view.findViewById(R.id.order_time)).setText(
                DateFormat.format("yyyy-MM-dd HH:mm", (long) (order.createTime * 1000)));
        ((TextView) view.findViewById(R.id.order_amount)).setText("¥" + (order.amount == null ? "0.00" : order.amount));
        TextView state = view.findViewById(R.id.order_state);
        TextView action = view.findViewById(R.id.order_action);
        // payState 3 wins over commentState, so an order with payState 3 and commentState 1 shows
        // "去支付", not "去评价". The time is createTime times 1000, and a null amount shows "¥0.00".
        if (order.payState == 3) {
            state.setText("待支付");
            action.setText("去支付");
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // opener runs before callback, so the page is already opening when the screen
                    // is told.
                    opener.open(order);
                    if (callback != null) {
                        callback.onPay(order);
                    }
                }
            });
        } else if (order.commentState == 1) {
            // Reached only when payState is not 3 and commentState is 1.
            state.setText("待评价");
            action.setText("去评价");
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    opener.open(order);
                    if (callback != null) {
                        callback.onComment(order);
                    }
                }
            });
        } else {
            state.setText("已完成");
            action.setVisibility(View.GONE);
            // The listener is cleared as well as hidden, so a reused row cannot keep the click
            // action of its previous order.
            action.setOnClickListener(null);
        }
        return view;
    }
}
