/*
 * Holds typed references to the order-confirmation screen for a month card: parking, car, card,
 * dates, fees and the pay-way list. mapBindings collects the root, the included title bar's
 * binding and twelve id'd text and list views into a 14-slot array. The private constructor casts
 * each slot to its field, registers the title binding as a child, tags the root and requests a
 * first rebind. The screen has no variables or observed fields, so callers set the texts
 * themselves.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of activity_month_card_service_submit_order: the parking, car, card, dates, amounts and pay ways.
 */
public class ActivityMonthCardServiceSubmitOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 14 slots are the root (0), the title binding (1) and views 2 to 13; the size must
        // exceed the largest slot used.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Tells mapBindings that the root includes title_layout and that its binding belongs in
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        // The ids start at slot 2 because slots 0 and 1 are taken by the root and the included
        // title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parking_name, 2);
        sViewsWithIds.put(R.id.parking_address, 3);
        sViewsWithIds.put(R.id.parking_category, 4);
        sViewsWithIds.put(R.id.car_num, 5);
        sViewsWithIds.put(R.id.month_card_name, 6);
        sViewsWithIds.put(R.id.month_card_amount, 7);
        sViewsWithIds.put(R.id.start_time, 8);
        sViewsWithIds.put(R.id.end_time, 9);
        sViewsWithIds.put(R.id.service_fee, 10);
        sViewsWithIds.put(R.id.total_amount, 11);
        sViewsWithIds.put(R.id.pay_amount, 12);
        sViewsWithIds.put(R.id.pay_way_list, 13);
    }

    public final TitleLayoutBinding titleBar;
    public final TextView parkingName;
    public final TextView parkingAddress;
    public final TextView parkingCategory;
    public final TextView carNum;
    public final TextView monthCardName;
    public final TextView monthCardAmount;
    public final TextView startTime;
    public final TextView endTime;
    public final TextView serviceFee;
    public final TextView totalAmount;
    public final TextView payAmount;
    public final RecyclerView payWayList;

    public ActivityMonthCardServiceSubmitOrderBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the array from the inflated root before the private constructor reads
        // any slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityMonthCardServiceSubmitOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 holds a binding object, not a View, because title_layout is an included layout.
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Makes the title binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.titleBar);
        this.parkingName = (TextView) bindings[2];
        this.parkingAddress = (TextView) bindings[3];
        this.parkingCategory = (TextView) bindings[4];
        this.carNum = (TextView) bindings[5];
        this.monthCardName = (TextView) bindings[6];
        this.monthCardAmount = (TextView) bindings[7];
        this.startTime = (TextView) bindings[8];
        this.endTime = (TextView) bindings[9];
        this.serviceFee = (TextView) bindings[10];
        this.totalAmount = (TextView) bindings[11];
        this.payAmount = (TextView) bindings[12];
        // The pay-way list is the last slot, 13, one below the array size.
        this.payWayList = (RecyclerView) bindings[13];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first rebind; executeBindings below is empty, so it binds nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks no flags, so hasPendingBindings stays false even right after this call.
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
