/*
 * Finds the car list and confirm button and wraps the included title bar, forwarding the binding
 * lifecycle to it. Invalidation, the pending check and executeBindings all go to the title bar,
 * since this binding holds no variables of its own.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of activity_select_pay_car (built as ActivitySelectPayCarBinding).
 */
public class SelectPayCarBinding extends ViewDataBinding {

    /**
     * Four slots: root 0, car_list 1, confirm_button 2 and the title include 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{3}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.car_list, 1);
        sViewsWithIds.put(R.id.confirm_button, 2);
    }

    public final ListView carList;
    public final Button confirmButton;
    public final TitleLayoutBinding titleBar;

    public SelectPayCarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectPayCarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        carList = (ListView) bindings[1];
        confirmButton = (Button) bindings[2];
        titleBar = (TitleLayoutBinding) bindings[3];
        // Registers the title bar as contained in this binding, so its rebind requests go through
        // this one.
        setContainedBinding(titleBar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The title bar is invalidated first, so the rebind requested next also covers it.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the title bar can have pending work.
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
        // Runs the title bar's pending bindings; there is nothing else to set.
        executeBindingsOn(titleBar);
    }
}
