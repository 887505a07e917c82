/*
 * Holds the views of the in-road month card purchase screen: the plate input container, the colour
 * icon, the date texts, the keyboard panel and the bottom bar. The static block builds an
 * eleven-slot table that mapBindings fills, and the private constructor casts each slot to its
 * field. The included title bar is the only child binding. With no variables and no observed
 * fields, every override either forwards to the title bar or refuses.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of activity_apollo_inroad_mc_product: plate input, colour icon, effective date, the keyboard panel
 * and the pay bar of the in-road month card purchase page.
 */
public class ActivityApolloInroadMcProductBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 is the root, 1 the title bar include and 2 to 10 the views below; the
        // count must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot its field is read from in the constructor. If a view's type in
        // the layout differs from the cast there, for example scroll_view not being a ScrollView,
        // construction throws ClassCastException.
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.car_input_container, 4);
        sViewsWithIds.put(R.id.plate_color_image, 5);
        sViewsWithIds.put(R.id.effective_date_text, 6);
        sViewsWithIds.put(R.id.date_hint_text, 7);
        sViewsWithIds.put(R.id.keyboard_panel, 8);
        sViewsWithIds.put(R.id.keyboard_container, 9);
        sViewsWithIds.put(R.id.bottom_bar, 10);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout carInputContainer;

    @NonNull
    public final ImageView plateColorImage;

    @NonNull
    public final TextView effectiveDateText;

    @NonNull
    public final TextView dateHintText;

    @NonNull
    public final LinearLayout keyboardPanel;

    @NonNull
    public final FrameLayout keyboardContainer;

    @NonNull
    public final LinearLayout bottomBar;

    public ActivityApolloInroadMcProductBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityApolloInroadMcProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Linking the title bar right after it is read makes its rebind requests go through this
        // binding.
        setContainedBinding(this.titleBar);
        this.scrollView = (ScrollView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        this.carInputContainer = (FrameLayout) bindings[4];
        this.plateColorImage = (ImageView) bindings[5];
        this.effectiveDateText = (TextView) bindings[6];
        this.dateHintText = (TextView) bindings[7];
        this.keyboardPanel = (LinearLayout) bindings[8];
        this.keyboardContainer = (FrameLayout) bindings[9];
        this.bottomBar = (LinearLayout) bindings[10];
        ((LinearLayout) bindings[0]).setTag(null);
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
        // The title bar is the only part with bindings to run; the other views are filled by other
        // code.
        executeBindingsOn(titleBar);
    }
}
