/*
 * Exposes the month card product list screen: the product list, the bottom bar and its price and
 * product text views, with the included title bar as a contained binding. mapBindings fills six
 * slots. Each view is kept under two names, the current field and an alias for older callers, and
 * both hold the same object. Rebinding and pending checks pass straight to the title bar.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of activity_inroad_month_card_category: the product list and the bottom bar with the selected
 * product's price and name.
 */
public class ActivityInroadMonthCardCategoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: the root at 0, the title bar include at 1, and the four ids at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.bottom_layout, 3);
        sViewsWithIds.put(R.id.price_text, 4);
        sViewsWithIds.put(R.id.product_desc_text, 5);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView productDescText;

    /** The same views under the names the legacy category screen reads. */
    public final RecyclerView rvCategory;
    public final LinearLayout layoutBottom;
    public final TextView tvPrice;
    public final TextView tvCardName;

    public ActivityInroadMonthCardCategoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityInroadMonthCardCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.recyclerView = (RecyclerView) bindings[2];
        this.bottomLayout = (LinearLayout) bindings[3];
        this.priceText = (TextView) bindings[4];
        this.productDescText = (TextView) bindings[5];
        // The aliases must come after the casts above, since they copy the fields just set.
        // tvCardName points to the same view as productDescText, not to a separate name view.
        this.rvCategory = recyclerView;
        this.layoutBottom = bottomLayout;
        this.tvPrice = priceText;
        this.tvCardName = productDescText;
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
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is refused, and false tells the caller
        // it was not taken.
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
