/*
 * Gives the pay card order submit screen typed access to its amount, plate, pay way list and pay
 * button views, plus the included title bar's own binding. mapBindings fills an array of eight
 * slots using the include table and id table built in the static block, and the private
 * constructor casts each slot into a field. The title bar is registered as a contained binding, so
 * invalidation, pending state and execution are all passed to it; this binding has no variables of
 * its own.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of activity_in_road_pay_card_submit_order: the pay card amounts, the plate, the pay ways and the pay
 * button.
 */
public class ActivityInRoadPayCardSubmitOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table has one entry per slot (8). The entry for slot 0, the root, says the
        // title_layout include lands in slot 1 as its own binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount_text, 2);
        sViewsWithIds.put(R.id.gift_amount_text, 3);
        sViewsWithIds.put(R.id.total_amount_text, 4);
        sViewsWithIds.put(R.id.plate_number_text, 5);
        sViewsWithIds.put(R.id.pay_way_recycler, 6);
        sViewsWithIds.put(R.id.pay_button, 7);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView giftAmountText;

    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final TextView plateNumberText;

    @NonNull
    public final RecyclerView payWayRecycler;

    @NonNull
    public final Button payButton;

    public ActivityInRoadPayCardSubmitOrderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityInRoadPayCardSubmitOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Registering the title bar as contained lets its rebinds run through this binding's pass
        // rather than on their own.
        setContainedBinding(this.titleBar);
        this.amountText = (TextView) bindings[2];
        this.giftAmountText = (TextView) bindings[3];
        this.totalAmountText = (TextView) bindings[4];
        this.plateNumberText = (TextView) bindings[5];
        this.payWayRecycler = (RecyclerView) bindings[6];
        this.payButton = (Button) bindings[7];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the title bar can have pending work, since this binding declares no variables.
        return titleBar.hasPendingBindings();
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
        executeBindingsOn(titleBar);
    }
}
