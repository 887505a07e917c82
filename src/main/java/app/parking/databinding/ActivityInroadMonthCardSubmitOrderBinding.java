/*
 * Exposes the month card order confirmation screen: the card and city names, the plate number and
 * color image, the start time, the count, the pay way list and the price, with the title bar
 * included as a contained binding. mapBindings fills ten slots from the two tables and the
 * constructor casts them in slot order. Every rebind method only forwards to the title bar.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltelin.R;

/** Binding of activity_inroad_month_card_submit_order. */
public class ActivityInroadMonthCardSubmitOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: the root at 0, the title include at 1 and the eight ids at 2 to 9. Adding a
        // view means raising this size and the count passed to mapBindings together.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_name_text, 2);
        sViewsWithIds.put(R.id.city_name_text, 3);
        sViewsWithIds.put(R.id.plate_number_text, 4);
        sViewsWithIds.put(R.id.plate_color_image, 5);
        sViewsWithIds.put(R.id.start_time_text, 6);
        sViewsWithIds.put(R.id.count_text, 7);
        sViewsWithIds.put(R.id.pay_way_recycler_view, 8);
        sViewsWithIds.put(R.id.price_text, 9);
    }

    public final TitleLayoutBinding titleBar;
    public final TextView cardNameText;
    public final TextView cityNameText;
    public final TextView plateNumberText;
    public final ImageView plateColorImage;
    public final TextView startTimeText;
    public final TextView countText;
    public final RecyclerView payWayRecyclerView;
    public final TextView priceText;

    public ActivityInroadMonthCardSubmitOrderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityInroadMonthCardSubmitOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.cardNameText = (TextView) bindings[2];
        this.cityNameText = (TextView) bindings[3];
        this.plateNumberText = (TextView) bindings[4];
        // The plate color is an ImageView, so the layout must use an image view under
        // plate_color_image, or this cast throws when the binding is built.
        this.plateColorImage = (ImageView) bindings[5];
        this.startTimeText = (TextView) bindings[6];
        this.countText = (TextView) bindings[7];
        this.payWayRecyclerView = (RecyclerView) bindings[8];
        this.priceText = (TextView) bindings[9];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleBar.invalidateAll();
        // Marks the title bar dirty before asking for a rebind, so the frame that runs this
        // binding also runs the title bar's bindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
