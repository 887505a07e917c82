/*
 * Holds the views of the in-road month card submit-order screen: card name, price, description,
 * plate, colour icon, effective date and the pay-way list. The static block builds a nine-slot
 * table that mapBindings fills, and the private constructor casts each slot to its field. The
 * included title bar is the only child binding. With no variables and no observed fields, every
 * override either forwards to the title bar or refuses.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltelin.R;

/** Binding of activity_apollo_inroad_mc_submit_order. */
public class ActivityApolloInroadMcSubmitOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: 0 is the root, 1 the title bar include and 2 to 8 the views below; the count
        // must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot its field is read from in the constructor; a view whose layout
        // type differs from that cast makes construction throw ClassCastException.
        sViewsWithIds.put(R.id.tv_card_name, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_card_desc, 4);
        sViewsWithIds.put(R.id.tv_car_id, 5);
        sViewsWithIds.put(R.id.iv_plate_color, 6);
        sViewsWithIds.put(R.id.tv_effect_date, 7);
        sViewsWithIds.put(R.id.rv_pay_way, 8);
    }

    public final TitleLayoutBinding titleBar;
    public final TextView tvCardName;
    public final TextView tvPrice;
    public final TextView tvCardDesc;
    public final TextView tvCarId;
    public final ImageView ivPlateColor;
    public final TextView tvEffectDate;
    public final RecyclerView rvPayWay;

    public ActivityApolloInroadMcSubmitOrderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityApolloInroadMcSubmitOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Linking the title bar right after it is read makes its rebind requests go through this
        // binding.
        setContainedBinding(this.titleBar);
        this.tvCardName = (TextView) bindings[2];
        this.tvPrice = (TextView) bindings[3];
        this.tvCardDesc = (TextView) bindings[4];
        this.tvCarId = (TextView) bindings[5];
        this.ivPlateColor = (ImageView) bindings[6];
        this.tvEffectDate = (TextView) bindings[7];
        this.rvPayWay = (RecyclerView) bindings[8];
        ((View) bindings[0]).setTag(null);
        // Tagging the root lets the binding be looked up again from its view.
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
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The title bar is the only part with bindings to run.
        executeBindingsOn(titleBar);
    }
}
