/*
 * Finds the input and keyboard containers and wraps the included title bar. Every lifecycle call
 * is passed on to the title bar, since no variables are held here. Its public constructor is also
 * the one a subclass reuses.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of selfhelp_payment_layout (built as SelfhelpPaymentLayoutBinding).
 */
public class SelfHelpPaymentBinding extends ViewDataBinding {

    /**
     * Four slots: root 0, input_container 1, keyboard_container 2, and the title include 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{3}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.input_container, 1);
        sViewsWithIds.put(R.id.keyboard_container, 2);
    }

    public final FrameLayout inputContainer;
    public final FrameLayout keyboardContainer;
    public final TitleLayoutBinding titleBar;

    public SelfHelpPaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelfHelpPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        inputContainer = (FrameLayout) bindings[1];
        keyboardContainer = (FrameLayout) bindings[2];
        titleBar = (TitleLayoutBinding) bindings[3];
        // Set as contained, so the title bar's rebind requests go through this binding instead of
        // scheduling their own.
        setContainedBinding(titleBar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Invalidating the title bar before requesting the rebind makes the next pass refresh
        // both.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports only the title bar, since this binding has nothing of its own to flush.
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
        // executeBindingsOn runs the title bar's bindings within this pass.
        executeBindingsOn(titleBar);
    }
}
