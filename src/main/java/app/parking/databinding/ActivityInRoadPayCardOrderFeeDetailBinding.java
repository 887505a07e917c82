/*
 * Holds typed references to the fee detail screen's views, found once by mapBindings and kept in
 * public final fields for the activity to fill in code. The constructor collects twelve slots,
 * with the root at index 0 and the ids at 1 to 11, and casts each slot to its field type. The
 * title row gets its own FeeDetailTitleLayoutBinding, built over the view found in slot 1. No
 * variables or observables are declared, so the rebind cycle that invalidateAll starts has nothing
 * to run here.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of activity_in_road_pay_card_order_fee_detail: the title and the rows of a pay card order.
 */
public class ActivityInRoadPayCardOrderFeeDetailBinding extends ViewDataBinding {

    /**
     * Maps each view id to the slot in the bindings array where mapBindings puts that view. The
     * slot numbers must match the casts in the private constructor, so adding a view means adding
     * an id here, a field and a cast, and raising the count of 12.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.amount_text, 2);
        sViewsWithIds.put(R.id.plate_number_text, 3);
        sViewsWithIds.put(R.id.order_type_text, 4);
        sViewsWithIds.put(R.id.recharge_amount_text, 5);
        sViewsWithIds.put(R.id.gift_amount_text, 6);
        sViewsWithIds.put(R.id.order_id_text, 7);
        sViewsWithIds.put(R.id.pay_type_text, 8);
        sViewsWithIds.put(R.id.pay_time_text, 9);
        sViewsWithIds.put(R.id.offline_tag_text, 10);
        sViewsWithIds.put(R.id.check_invoice_button, 11);
    }

    @NonNull
    public final FeeDetailTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView plateNumberText;

    @NonNull
    public final TextView orderTypeText;

    @NonNull
    public final TextView rechargeAmountText;

    @NonNull
    public final TextView giftAmountText;

    @NonNull
    public final TextView orderIdText;

    @NonNull
    public final TextView payTypeText;

    @NonNull
    public final TextView payTimeText;

    @NonNull
    public final TextView offlineTagText;

    @NonNull
    public final Button checkInvoiceButton;

    public ActivityInRoadPayCardOrderFeeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count: the root at 0 plus the eleven ids above at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityInRoadPayCardOrderFeeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The title is not an included layout here, so it is wrapped by hand and never registered
        // as a contained binding; invalidateAll and executeBindings below do not reach it.
        this.titleLayout = new FeeDetailTitleLayoutBinding(bindingComponent, (View) bindings[1]);
        this.amountText = (TextView) bindings[2];
        this.plateNumberText = (TextView) bindings[3];
        this.orderTypeText = (TextView) bindings[4];
        this.rechargeAmountText = (TextView) bindings[5];
        this.giftAmountText = (TextView) bindings[6];
        this.orderIdText = (TextView) bindings[7];
        this.payTypeText = (TextView) bindings[8];
        this.payTimeText = (TextView) bindings[9];
        this.offlineTagText = (TextView) bindings[10];
        this.checkInvoiceButton = (Button) bindings[11];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
