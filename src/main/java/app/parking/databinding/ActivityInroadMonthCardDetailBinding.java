/*
 * Exposes the month card purchase form: the card title and description, the plate input container
 * and color image, the effective date, and the count stepper with its minus and plus buttons. It
 * also holds the card name, the price and the keyboard area. mapBindings fills fifteen slots and
 * the constructor casts them in slot order. The title bar is the only contained binding, so every
 * rebind method simply forwards to it.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaltelin.R;

/** Binding of activity_inroad_month_card_detail. */
public class ActivityInroadMonthCardDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots: the root at 0, the title include at 1, and the thirteen ids from 2 to 14.
        // The size given here and to mapBindings must equal the highest slot plus one.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.card_title_text, 3);
        sViewsWithIds.put(R.id.card_desc_text, 4);
        sViewsWithIds.put(R.id.plate_input_container, 5);
        sViewsWithIds.put(R.id.plate_color_image, 6);
        sViewsWithIds.put(R.id.effect_date_text, 7);
        sViewsWithIds.put(R.id.minus_button, 8);
        sViewsWithIds.put(R.id.count_text, 9);
        sViewsWithIds.put(R.id.plus_button, 10);
        sViewsWithIds.put(R.id.card_name_text, 11);
        sViewsWithIds.put(R.id.price_text, 12);
        sViewsWithIds.put(R.id.keyboard_layout, 13);
        sViewsWithIds.put(R.id.keyboard_container, 14);
    }

    public final TitleLayoutBinding titleBar;
    public final LinearLayout contentLayout;
    public final TextView cardTitleText;
    public final TextView cardDescText;
    public final FrameLayout plateInputContainer;
    public final ImageView plateColorImage;
    public final TextView effectDateText;
    public final Button minusButton;
    public final TextView countText;
    public final Button plusButton;
    public final TextView cardNameText;
    public final TextView priceText;
    public final LinearLayout keyboardLayout;
    public final FrameLayout keyboardContainer;

    public ActivityInroadMonthCardDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityInroadMonthCardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.contentLayout = (LinearLayout) bindings[2];
        this.cardTitleText = (TextView) bindings[3];
        this.cardDescText = (TextView) bindings[4];
        // plateInputContainer and keyboardContainer are cast to FrameLayout. The layout must
        // declare those ids on FrameLayouts, or the cast throws ClassCastException when the screen
        // is built.
        this.plateInputContainer = (FrameLayout) bindings[5];
        this.plateColorImage = (ImageView) bindings[6];
        this.effectDateText = (TextView) bindings[7];
        // The minus and plus buttons sit in slots 8 and 10, with the count text between them at 9,
        // matching the order of ids in the table.
        this.minusButton = (Button) bindings[8];
        this.countText = (TextView) bindings[9];
        this.plusButton = (Button) bindings[10];
        this.cardNameText = (TextView) bindings[11];
        this.priceText = (TextView) bindings[12];
        this.keyboardLayout = (LinearLayout) bindings[13];
        this.keyboardContainer = (FrameLayout) bindings[14];
        ((View) bindings[0]).setTag(null);
        // The root slot is cast only to View, so the root element's type can change without
        // touching this class. The root's layout tag has just been cleared, and the root then
        // carries this binding.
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
