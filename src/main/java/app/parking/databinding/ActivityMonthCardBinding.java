/*
 * Binds the month card screen's layout, which declares no view ids, so the only field is the
 * included title bar's binding. mapBindings fills two slots, the root and the title include, and
 * every rebind method forwards to the title binding.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaltelin.R;

/** Binding of activity_month_card. */
public class ActivityMonthCardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        // Left empty because no view in this layout needs a field; mapBindings then only places
        // the root and the include.
        sViewsWithIds = new SparseIntArray();
    }

    public final TitleLayoutBinding title;

    public ActivityMonthCardBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the title include at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityMonthCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.title);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no views of its own bound, pending work can only be the title's.
        return title.hasPendingBindings();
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
        executeBindingsOn(title);
    }
}
