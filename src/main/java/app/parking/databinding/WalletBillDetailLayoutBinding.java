/*
 * Holds references to the bill detail screen's views so a caller can fill them directly; the
 * binding itself binds no data. The constructor maps eleven ids into slots 1 to 11. It wraps the
 * title view in a TitleBar and exposes the rest as typed fields. All rebind hooks are empty, so
 * every text and visibility here must be set by the caller.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

import core.app.ui.widget.TitleBar;

/**
 * Binding of wallet_bill_detail_layout: the title bar, amount and state, and the rows of a bill
 * (time, payment method, order number, summary), with the refund section.
 */
public class WalletBillDetailLayoutBinding extends ViewDataBinding {

    /**
     * Slot numbers here must match the bindings indexes read in the constructor. A new view needs
     * a new id, a new slot and a larger count in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.amount_text, 2);
        sViewsWithIds.put(R.id.status_text, 3);
        sViewsWithIds.put(R.id.time_label, 4);
        sViewsWithIds.put(R.id.time_text, 5);
        sViewsWithIds.put(R.id.pay_type_label, 6);
        sViewsWithIds.put(R.id.pay_type_text, 7);
        sViewsWithIds.put(R.id.order_id_text, 8);
        sViewsWithIds.put(R.id.summary_text, 9);
        sViewsWithIds.put(R.id.refund_layout, 10);
        sViewsWithIds.put(R.id.refund_amount_text, 11);
    }

    @NonNull
    public final TitleBar titleLayout;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView payTypeLabel;
    @NonNull
    public final TextView payTypeText;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final LinearLayout refundLayout;
    @NonNull
    public final TextView refundAmountText;

    public WalletBillDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root at 0 plus the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private WalletBillDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The title view is wrapped rather than cast: titleLayout is a new TitleBar object built
        // around the mapped view, not the view itself.
        this.titleLayout = new TitleBar((View) bindings[1]);
        this.amountText = (TextView) bindings[2];
        this.statusText = (TextView) bindings[3];
        this.timeLabel = (TextView) bindings[4];
        this.timeText = (TextView) bindings[5];
        this.payTypeLabel = (TextView) bindings[6];
        this.payTypeText = (TextView) bindings[7];
        this.orderIdText = (TextView) bindings[8];
        this.summaryText = (TextView) bindings[9];
        this.refundLayout = (LinearLayout) bindings[10];
        this.refundAmountText = (TextView) bindings[11];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules one rebind; with an empty executeBindings it leaves the views untouched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: with no expressions there is never pending work, so executePendingBindings
        // does nothing.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
