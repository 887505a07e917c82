/*
 * Exposes the month card order detail screen's six text views (card name, plate, count, effective
 * date, amount and status), plus the included title bar. mapBindings fills eight slots, the
 * constructor casts them, and the title bar is registered as contained so rebinds reach it through
 * this binding.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaltelin.R;

/** Binding of activity_inroad_month_card_order_detail. */
public class ActivityInroadMonthCardOrderDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root at 0, the title include at 1, and the six text ids at 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_name_text, 2);
        sViewsWithIds.put(R.id.plate_text, 3);
        sViewsWithIds.put(R.id.count_text, 4);
        sViewsWithIds.put(R.id.effect_date_text, 5);
        sViewsWithIds.put(R.id.amount_text, 6);
        sViewsWithIds.put(R.id.status_text, 7);
    }

    public final TitleLayoutBinding titleBar;
    public final TextView cardNameText;
    public final TextView plateText;
    public final TextView countText;
    public final TextView effectDateText;
    public final TextView amountText;
    public final TextView statusText;

    public ActivityInroadMonthCardOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityInroadMonthCardOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // This call makes this binding the title bar's container, which is what lets
        // executeBindings below run the title bar's work.
        setContainedBinding(this.titleBar);
        this.cardNameText = (TextView) bindings[2];
        this.plateText = (TextView) bindings[3];
        this.countText = (TextView) bindings[4];
        this.effectDateText = (TextView) bindings[5];
        this.amountText = (TextView) bindings[6];
        this.statusText = (TextView) bindings[7];
        ((View) bindings[0]).setTag(null);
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
        // Reports true only when the title bar has work waiting; this screen's text views are not
        // filled by any binding expression here.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the title bar's pending bindings during this binding's pass.
        executeBindingsOn(titleBar);
    }
}
