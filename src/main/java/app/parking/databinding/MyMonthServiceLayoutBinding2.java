/*
 * Gives typed access to a LinearLayout-rooted screen with an included title bar, two tab labels
 * each with an indicator view, a hint text and a ViewPager, and binds no data of its own. The tree
 * is walked once with both the include table and the id map. Each slot is then cast into a final
 * field, and the title bar's binding is adopted as a child, to which rebind, pending checks and
 * execution are all forwarded.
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
 * Binding of my_month_service_layout: the title bar, the month card / pay card tabs with their indicators,
 * the identity hint and the pager.
 */
public class MyMonthServiceLayoutBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table size of 8 equals the binding count: slot 0 is the root, slot 1 the included
        // title layout found under the root by its tag, and slots 2 to 7 the mapped ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.month_tab_text, 2);
        sViewsWithIds.put(R.id.month_indicator, 3);
        sViewsWithIds.put(R.id.pay_tab_text, 4);
        sViewsWithIds.put(R.id.pay_indicator, 5);
        sViewsWithIds.put(R.id.identity_hint_text, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final TextView monthTabText;

    @NonNull
    public final View monthIndicator;

    @NonNull
    public final TextView payTabText;

    @NonNull
    public final View payIndicator;

    @NonNull
    public final TextView identityHintText;

    @NonNull
    public final ViewPager viewPager;

    public MyMonthServiceLayoutBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MyMonthServiceLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Registering the title bar as contained routes its rebind requests through this binding,
        // so both are executed in one pass.
        setContainedBinding(this.titleBar);
        this.monthTabText = (TextView) bindings[2];
        this.monthIndicator = (View) bindings[3];
        this.payTabText = (TextView) bindings[4];
        this.payIndicator = (View) bindings[5];
        this.identityHintText = (TextView) bindings[6];
        this.viewPager = (ViewPager) bindings[7];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The child is invalidated first, so the pass queued below finds the child's work pending
        // when executeBindingsOn reaches it.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding has nothing of its own to bind, so there is pending work only when the
        // title bar has some.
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
