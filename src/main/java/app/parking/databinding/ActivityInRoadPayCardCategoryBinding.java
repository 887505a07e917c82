/*
 * Holds the views of the in-road pay card purchase screen. These are an included title bar, a
 * plate display row and a plate input row with their colour images, the card list with its empty
 * text, a keyboard container and the buy button. mapBindings fills thirteen slots, and the private
 * constructor casts each into a final field and adopts the title binding as a child. No data is
 * bound, so invalidation, pending checks and execution are only passed on to the title bar.
 * Nothing here chooses which plate row is shown.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of activity_in_road_pay_card_category: the plate (fixed for a recharge, typed for a new card),
 * the amount grid, the keyboard and the buy button.
 */
public class ActivityInRoadPayCardCategoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 13 slots: root 0, the title binding 1, and the eleven id views 2 to 12. This count and
        // the one given to mapBindings must agree.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include is tagged title_layout, but its binding is stored in the field titleBar.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plate_display_layout, 2);
        sViewsWithIds.put(R.id.plate_number_text, 3);
        sViewsWithIds.put(R.id.plate_color_image, 4);
        sViewsWithIds.put(R.id.plate_input_layout, 5);
        sViewsWithIds.put(R.id.plate_input_container, 6);
        sViewsWithIds.put(R.id.plate_color_icon, 7);
        sViewsWithIds.put(R.id.pay_card_layout, 8);
        sViewsWithIds.put(R.id.pay_card_recycler, 9);
        sViewsWithIds.put(R.id.empty_layout, 10);
        sViewsWithIds.put(R.id.keyboard_container, 11);
        sViewsWithIds.put(R.id.buy_button, 12);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final LinearLayout plateDisplayLayout;

    @NonNull
    public final TextView plateNumberText;

    @NonNull
    public final ImageView plateColorImage;

    @NonNull
    public final LinearLayout plateInputLayout;

    @NonNull
    public final FrameLayout plateInputContainer;

    @NonNull
    public final ImageView plateColorIcon;

    @NonNull
    public final LinearLayout payCardLayout;

    @NonNull
    public final RecyclerView payCardRecycler;

    /**
     * Despite its name, slot 10 is a TextView, and the cast below must match that.
     */
    @NonNull
    public final TextView emptyLayout;

    @NonNull
    public final FrameLayout keyboardContainer;

    @NonNull
    public final Button buyButton;

    public ActivityInRoadPayCardCategoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityInRoadPayCardCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Registers the title bar as a child binding, so this binding drives its rebinds.
        setContainedBinding(this.titleBar);
        this.plateDisplayLayout = (LinearLayout) bindings[2];
        this.plateNumberText = (TextView) bindings[3];
        this.plateColorImage = (ImageView) bindings[4];
        this.plateInputLayout = (LinearLayout) bindings[5];
        this.plateInputContainer = (FrameLayout) bindings[6];
        this.plateColorIcon = (ImageView) bindings[7];
        this.payCardLayout = (LinearLayout) bindings[8];
        this.payCardRecycler = (RecyclerView) bindings[9];
        this.emptyLayout = (TextView) bindings[10];
        this.keyboardContainer = (FrameLayout) bindings[11];
        this.buyButton = (Button) bindings[12];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the title bar dirty before scheduling, because this binding has no bits of its own
        // to set.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only when the title bar has work left.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the title bar's pending bindings as part of this pass.
        executeBindingsOn(titleBar);
    }
}
