/*
 * Holds typed references to the screen for buying or recharging a roadside pay card: a fixed plate
 * display, a plate input with its color icon, a card list with an empty view, a keyboard host and
 * a buy button. mapBindings fills a 13-slot array that holds the root, the included title bar's
 * binding and eleven id'd views. The private constructor casts each slot into a final field,
 * registers the title binding as a child and tags the root. All binding work passes through to the
 * title binding.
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
 * Binding of activity_other_in_road_pay_card_category: the plate (fixed for a recharge, typed for a new card),
 * the amount grid, the keyboard and the buy button.
 */
public class ActivityOtherInRoadPayCardCategoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots: root 0, title binding 1 and views 2 to 12; the size must exceed the
        // highest slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The root includes title_layout, and its binding goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        // Ids start at 2 because the root and the include take slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plate_info_layout, 2);
        sViewsWithIds.put(R.id.plate_number_text, 3);
        sViewsWithIds.put(R.id.plate_color_image, 4);
        sViewsWithIds.put(R.id.car_input_layout, 5);
        sViewsWithIds.put(R.id.car_input_container, 6);
        sViewsWithIds.put(R.id.input_plate_color_image, 7);
        sViewsWithIds.put(R.id.pay_card_layout, 8);
        sViewsWithIds.put(R.id.pay_card_list, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
        sViewsWithIds.put(R.id.keyboard_container, 11);
        sViewsWithIds.put(R.id.buy_button, 12);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final LinearLayout plateInfoLayout;

    @NonNull
    public final TextView plateNumberText;

    @NonNull
    public final ImageView plateColorImage;

    @NonNull
    public final LinearLayout carInputLayout;

    @NonNull
    public final FrameLayout carInputContainer;

    @NonNull
    public final ImageView inputPlateColorImage;

    @NonNull
    public final LinearLayout payCardLayout;

    @NonNull
    public final RecyclerView payCardList;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final FrameLayout keyboardContainer;

    @NonNull
    public final Button buyButton;

    public ActivityOtherInRoadPayCardCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings must finish filling the array before the private constructor reads any slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityOtherInRoadPayCardCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 holds the included layout's binding, not a View, so it is cast to
        // TitleLayoutBinding.
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Registers the title binding as a child, so its rebind requests go through this binding.
        setContainedBinding(this.titleBar);
        this.plateInfoLayout = (LinearLayout) bindings[2];
        this.plateNumberText = (TextView) bindings[3];
        this.plateColorImage = (ImageView) bindings[4];
        this.carInputLayout = (LinearLayout) bindings[5];
        this.carInputContainer = (FrameLayout) bindings[6];
        this.inputPlateColorImage = (ImageView) bindings[7];
        this.payCardLayout = (LinearLayout) bindings[8];
        this.payCardList = (RecyclerView) bindings[9];
        this.emptyView = (TextView) bindings[10];
        this.keyboardContainer = (FrameLayout) bindings[11];
        this.buyButton = (Button) bindings[12];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only runs the title binding's work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Invalidates the title first so the requested rebind refreshes it too.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No own state exists, so only the title binding can have pending work.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id and value is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Executes the title binding's pending bindings during this binding's pass.
        executeBindingsOn(titleBar);
    }
}
