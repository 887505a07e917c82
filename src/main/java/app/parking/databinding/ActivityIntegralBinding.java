/*
 * Exposes the points screen's views: the title bar, two tabs each with a text and an indicator
 * view, and the pager under them. mapBindings fills seven slots from the two tables and the
 * constructor casts them. The tab indicators are kept as plain Views, so only general View methods
 * are available on them without a cast. The title binding is named titleLayout here and is the
 * only thing the rebind methods forward to.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zaltelin.R;

/**
 * Binding of activity_integral: the title bar, the two tabs with their indicators and the pager.
 */
public class ActivityIntegralBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root at 0, the title include at 1, the mall tab text and indicator at 2
        // and 3, the get tab text and indicator at 4 and 5, and the pager at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mall_tab_text, 2);
        sViewsWithIds.put(R.id.mall_tab_indicator, 3);
        sViewsWithIds.put(R.id.get_tab_text, 4);
        sViewsWithIds.put(R.id.get_tab_indicator, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final TextView mallTabText;
    @NonNull
    public final View mallTabIndicator;
    @NonNull
    public final TextView getTabText;
    @NonNull
    public final View getTabIndicator;
    @NonNull
    public final ViewPager viewPager;

    public ActivityIntegralBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityIntegralBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleLayout = (TitleLayoutBinding) bindings[1];
        // Registered as contained so the title's rebinds run inside this binding's
        // executeBindings.
        setContainedBinding(this.titleLayout);
        this.mallTabText = (TextView) bindings[2];
        this.mallTabIndicator = (View) bindings[3];
        this.getTabText = (TextView) bindings[4];
        this.getTabIndicator = (View) bindings[5];
        this.viewPager = (ViewPager) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change is never handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(titleLayout);
    }
}
