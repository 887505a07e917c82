/*
 * Gives typed access to the order submission screen: the plate icon and number, the certify
 * button, and a fee block with a record list and expand toggle. It also covers the total, discount
 * and coupon rows, the pay way list, the amount and pay button, plus the title include. The
 * constructor maps seventeen slots once and assigns them in slot order. No variables or
 * observables are declared, so binding calls only pass through to the title.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of activity_parking_records_submit_order: the plate, certify button, fee rows, coupon, pay ways and pay button.
 */
public class ActivityParkingRecordsSubmitOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seventeen slots: root at 0, the title include at 1 and id-found views at 2 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        // Each index here is the one cast in the constructor; a mismatch would cast the wrong
        // view.
        sViewsWithIds.put(R.id.plate_icon, 2);
        sViewsWithIds.put(R.id.car_num_text, 3);
        sViewsWithIds.put(R.id.certify_button, 4);
        sViewsWithIds.put(R.id.fee_info_layout, 5);
        sViewsWithIds.put(R.id.record_list, 6);
        sViewsWithIds.put(R.id.expand_records_text, 7);
        sViewsWithIds.put(R.id.total_fee_text, 8);
        sViewsWithIds.put(R.id.discount_layout, 9);
        sViewsWithIds.put(R.id.discount_text, 10);
        sViewsWithIds.put(R.id.coupon_layout, 11);
        sViewsWithIds.put(R.id.coupon_text, 12);
        sViewsWithIds.put(R.id.coupon_count_text, 13);
        sViewsWithIds.put(R.id.pay_way_list, 14);
        sViewsWithIds.put(R.id.pay_amount_text, 15);
        sViewsWithIds.put(R.id.pay_button, 16);
    }

    /**
     * Assigned from slot 1 and linked as a contained binding, so its rebinds run through this
     * binding.
     */
    public final TitleLayoutBinding titleBar;
    public final ImageView plateIcon;
    public final TextView carNumText;
    public final Button certifyButton;
    public final LinearLayout feeInfoLayout;
    public final ListView recordList;
    public final TextView expandRecordsText;
    public final TextView totalFeeText;
    public final LinearLayout discountLayout;
    public final TextView discountText;
    public final LinearLayout couponLayout;
    public final TextView couponText;
    public final TextView couponCountText;
    public final RecyclerView payWayList;
    public final TextView payAmountText;
    public final Button payButton;

    public ActivityParkingRecordsSubmitOrderBinding(DataBindingComponent bindingComponent, View root) {
        // Walks root once to build the 17-entry slot array before delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityParkingRecordsSubmitOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Runs right after titleBar is assigned, so the link exists before invalidateAll.
        setContainedBinding(this.titleBar);
        this.plateIcon = (ImageView) bindings[2];
        this.carNumText = (TextView) bindings[3];
        this.certifyButton = (Button) bindings[4];
        this.feeInfoLayout = (LinearLayout) bindings[5];
        this.recordList = (ListView) bindings[6];
        this.expandRecordsText = (TextView) bindings[7];
        this.totalFeeText = (TextView) bindings[8];
        this.discountLayout = (LinearLayout) bindings[9];
        this.discountText = (TextView) bindings[10];
        this.couponLayout = (LinearLayout) bindings[11];
        this.couponText = (TextView) bindings[12];
        this.couponCountText = (TextView) bindings[13];
        this.payWayList = (RecyclerView) bindings[14];
        this.payAmountText = (TextView) bindings[15];
        this.payButton = (Button) bindings[16];
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on root so it can be looked up from the view.
        setRootTag(root);
        // Requests the first bind; the title runs through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the title can be pending, since this layout binds nothing itself.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so all ids are refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Executes pending title bindings as part of this pass.
        executeBindingsOn(titleBar);
    }
}
