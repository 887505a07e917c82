/*
 * Holds typed references to every view of the month-card service detail screen, including the
 * nested binding of its included title bar, so callers fill and toggle the views directly. The
 * public constructor has mapBindings collect the root, the title binding and 26 id'd views into a
 * 28-slot array. The private constructor then casts each slot into a final field, registers the
 * title binding as a child, tags the root and schedules a first rebind. No variables or observed
 * fields exist, so setVariable and onFieldChange reject everything.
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
 * Binding of activity_month_card_service_detail: parking header, the service cards, the plate, dates, price and buy button.
 */
public class ActivityMonthCardServiceDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 28 is the size of the bindings array; it must stay above the largest slot used,
        // which is 27 for the keyboard container.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Declares that the root in slot 0 includes one title_layout whose binding goes into slot
        // 1, which is why the id map below starts at 2.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        // Slots 2 to 27 are taken in order; adding a view means giving it the next free slot and
        // raising the array size to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_content, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.parking_name_text, 4);
        sViewsWithIds.put(R.id.address_text, 5);
        sViewsWithIds.put(R.id.provider_text, 6);
        sViewsWithIds.put(R.id.price_reference_text, 7);
        sViewsWithIds.put(R.id.month_card_list, 8);
        sViewsWithIds.put(R.id.duration_text, 9);
        sViewsWithIds.put(R.id.free_time_layout, 10);
        sViewsWithIds.put(R.id.free_time_text, 11);
        sViewsWithIds.put(R.id.fixed_time_layout, 12);
        sViewsWithIds.put(R.id.fixed_time_text, 13);
        sViewsWithIds.put(R.id.parking_time_text, 14);
        sViewsWithIds.put(R.id.fixed_mode_layout, 15);
        sViewsWithIds.put(R.id.remark_layout, 16);
        sViewsWithIds.put(R.id.remark_text, 17);
        sViewsWithIds.put(R.id.car_input_container, 18);
        sViewsWithIds.put(R.id.plate_color_icon, 19);
        sViewsWithIds.put(R.id.start_time_text, 20);
        sViewsWithIds.put(R.id.end_time_text, 21);
        sViewsWithIds.put(R.id.bought_tip_text, 22);
        sViewsWithIds.put(R.id.total_amount_text, 23);
        sViewsWithIds.put(R.id.discount_text, 24);
        sViewsWithIds.put(R.id.buy_button, 25);
        sViewsWithIds.put(R.id.empty_layout, 26);
        sViewsWithIds.put(R.id.keyboard_container, 27);
    }

    public final TitleLayoutBinding titleBar;
    public final ScrollView scrollContent;
    public final LinearLayout contentLayout;
    public final TextView parkingNameText;
    public final TextView addressText;
    public final TextView providerText;
    public final TextView priceReferenceText;
    public final RecyclerView monthCardList;
    public final TextView durationText;
    public final LinearLayout freeTimeLayout;
    public final TextView freeTimeText;
    public final LinearLayout fixedTimeLayout;
    public final TextView fixedTimeText;
    public final TextView parkingTimeText;
    public final LinearLayout fixedModeLayout;
    public final LinearLayout remarkLayout;
    public final TextView remarkText;
    public final FrameLayout carInputContainer;
    public final ImageView plateColorIcon;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final TextView boughtTipText;
    public final TextView totalAmountText;
    public final TextView discountText;
    public final Button buyButton;
    public final LinearLayout emptyLayout;
    public final FrameLayout keyboardContainer;

    /**
     * Callers pass the inflated root; mapBindings looks up each id in sViewsWithIds and places the
     * matching view in its slot.
     */
    public ActivityMonthCardServiceDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityMonthCardServiceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 holds the included layout's binding object rather than a View, so it is cast to
        // TitleLayoutBinding.
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Marks the title binding as contained in this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.titleBar);
        // Each cast must match the widget type declared in the layout; a mismatch throws
        // ClassCastException when the binding is built.
        this.scrollContent = (ScrollView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        this.parkingNameText = (TextView) bindings[4];
        this.addressText = (TextView) bindings[5];
        this.providerText = (TextView) bindings[6];
        this.priceReferenceText = (TextView) bindings[7];
        this.monthCardList = (RecyclerView) bindings[8];
        this.durationText = (TextView) bindings[9];
        this.freeTimeLayout = (LinearLayout) bindings[10];
        this.freeTimeText = (TextView) bindings[11];
        this.fixedTimeLayout = (LinearLayout) bindings[12];
        this.fixedTimeText = (TextView) bindings[13];
        this.parkingTimeText = (TextView) bindings[14];
        this.fixedModeLayout = (LinearLayout) bindings[15];
        this.remarkLayout = (LinearLayout) bindings[16];
        this.remarkText = (TextView) bindings[17];
        this.carInputContainer = (FrameLayout) bindings[18];
        this.plateColorIcon = (ImageView) bindings[19];
        this.startTimeText = (TextView) bindings[20];
        this.endTimeText = (TextView) bindings[21];
        this.boughtTipText = (TextView) bindings[22];
        this.totalAmountText = (TextView) bindings[23];
        this.discountText = (TextView) bindings[24];
        this.buyButton = (Button) bindings[25];
        this.emptyLayout = (LinearLayout) bindings[26];
        this.keyboardContainer = (FrameLayout) bindings[27];
        ((LinearLayout) bindings[0]).setTag(null);
        // The root was cast to LinearLayout and its layout tag cleared on the line above; here the
        // binding is stored as the root's tag so it can be looked up from the view.
        setRootTag(root);
        // Schedules the first pass, so that a bind runs even though nothing is dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only requests a rebind; no flags are set, which is why hasPendingBindings below has
        // nothing to report.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because this binding keeps no dirty flags of its own.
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
