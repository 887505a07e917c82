/*
 * Binds the boot screen's layout to typed fields for its pager and indicator, with no data
 * variables. The public constructor walks the inflated tree once through mapBindings. The private
 * one then casts the resulting slots into fields, tags the root with this binding and schedules a
 * first rebind.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zaltelin.R;
import com.zaltelin.ui.widget.CircleIndicator;

/**
 * Binding of activity_boot: the guide pager and its indicator.
 */
public class ActivityBootBinding extends ViewDataBinding {

    /**
     * Maps view IDs to slots in the array that mapBindings fills; slot 0 is the root, so
     * view_pager lands in 1 and indicator in 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
    }

    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final CircleIndicator indicator;

    public ActivityBootBinding(DataBindingComponent bindingComponent, View root) {
        // The size 3 covers the root plus the two mapped views; there are no included layouts,
        // hence the null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityBootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewPager = (ViewPager) bindings[1];
        this.indicator = (CircleIndicator) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
