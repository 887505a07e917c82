/*
 * Binds the car list screen. A 4-slot map yields the ListView of cars, the add-car TextView and
 * the included title bar, which are exposed as public fields for callers to fill. Rebinding,
 * invalidation and the pending check forward to the title bar binding, the only part with anything
 * to bind.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of car_info_layout: the title bar, the car list and the add-car button.
 */
public class CarInfoLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Here the include takes slot 3, after the two id views in slots 1 and 2. The
        // constructor's casts follow this order, so changing one requires changing the other.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{3}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.car_list_view, 1);
        sViewsWithIds.put(R.id.add_car_view, 2);
    }

    @NonNull
    public final ListView carListView;
    @NonNull
    public final TextView addCarView;
    @NonNull
    public final TitleLayoutBinding titleBar;

    public CarInfoLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CarInfoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.carListView = (ListView) bindings[1];
        this.addCarView = (TextView) bindings[2];
        this.titleBar = (TitleLayoutBinding) bindings[3];
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Invalidating the title bar as well keeps both bindings dirty for the same pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        if (titleBar.hasPendingBindings()) {
            return true;
        }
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
        // Executes the title bar's pending bindings inside this binding's pass.
        executeBindingsOn(titleBar);
    }
}
