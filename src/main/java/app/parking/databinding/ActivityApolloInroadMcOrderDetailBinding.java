/*
 * Holds the views of the in-road month card order detail screen for other code to fill. A
 * twelve-slot table, built once in the static block, tells mapBindings where each view goes, and
 * the private constructor casts each slot to its field. The included title bar is the only child
 * binding. With no variables and no observed fields, invalidateAll, hasPendingBindings and
 * executeBindings only forward to the title bar, and setVariable refuses everything.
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

/** Binding of activity_apollo_inroad_mc_order_detail. */
public class ActivityApolloInroadMcOrderDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: 0 is the root, 1 the title bar include and 2 to 11 the detail views; the
        // count must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot its field is read from in the constructor. If a view's type in
        // the layout differs from the cast there, construction throws ClassCastException.
        sViewsWithIds.put(R.id.layout_detail, 2);
        sViewsWithIds.put(R.id.tv_service_name, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_duration, 5);
        sViewsWithIds.put(R.id.tv_order_time, 6);
        sViewsWithIds.put(R.id.tv_valid_period, 7);
        sViewsWithIds.put(R.id.tv_plate_number, 8);
        sViewsWithIds.put(R.id.iv_plate_color, 9);
        sViewsWithIds.put(R.id.tv_description, 10);
        sViewsWithIds.put(R.id.rv_parkings, 11);
    }

    public final TitleLayoutBinding titleBar;
    public final LinearLayout layoutDetail;
    public final TextView tvServiceName;
    public final TextView tvPrice;
    public final TextView tvDuration;
    public final TextView tvOrderTime;
    public final TextView tvValidPeriod;
    public final TextView tvPlateNumber;
    public final ImageView ivPlateColor;
    public final TextView tvDescription;
    public final RecyclerView rvParkings;

    public ActivityApolloInroadMcOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityApolloInroadMcOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Linking the title bar right after it is read makes its rebind requests go through this
        // binding.
        setContainedBinding(this.titleBar);
        this.layoutDetail = (LinearLayout) bindings[2];
        this.tvServiceName = (TextView) bindings[3];
        this.tvPrice = (TextView) bindings[4];
        this.tvDuration = (TextView) bindings[5];
        this.tvOrderTime = (TextView) bindings[6];
        this.tvValidPeriod = (TextView) bindings[7];
        this.tvPlateNumber = (TextView) bindings[8];
        this.ivPlateColor = (ImageView) bindings[9];
        this.tvDescription = (TextView) bindings[10];
        this.rvParkings = (RecyclerView) bindings[11];
        ((View) bindings[0]).setTag(null);
        // Tagging the root lets the binding be looked up again from its view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which binds only the title bar.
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
        // The title bar is the only part with bindings to run; the detail views are filled by
        // other code.
        executeBindingsOn(titleBar);
    }
}
