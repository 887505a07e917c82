/*
 * Binding of the add-car-license layout with no variables of its own. It holds two view containers
 * and drives the included title bar binding. The static tables give mapBindings a four-slot
 * layout. The private constructor reads the fields from that array, links the title bar and
 * schedules a first pass. The overrides only forward to the title bar, and setVariable refuses
 * everything.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of activity_add_car_license: the title bar, the 8-position plate and the plate keyboard containers.
 */
public class ActivityAddCarLicenseBinding extends ViewDataBinding {

    /**
     * Four slots: 0 is the root, 1 the input layout, 2 the keyboard layout and 3 the title bar
     * include; the count must match the one passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include under the root (index 0) is stored at slot 3 and bound with title_layout.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{3}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.input_layout, 1);
        sViewsWithIds.put(R.id.keyboard_layout, 2);
    }

    @NonNull
    public final FrameLayout inputLayout;
    @NonNull
    public final FrameLayout keyboardLayout;
    @NonNull
    public final TitleLayoutBinding titleBar;

    public ActivityAddCarLicenseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAddCarLicenseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0);
        this.inputLayout = (FrameLayout) bindings[1];
        this.keyboardLayout = (FrameLayout) bindings[2];
        this.titleBar = (TitleLayoutBinding) bindings[3];
        // Linking the title bar makes its rebind requests go through this binding.
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root lets the binding be looked up again from its view.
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
        // No layout variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The title bar is the only part with bindings to run.
        executeBindingsOn(titleBar);
    }
}
