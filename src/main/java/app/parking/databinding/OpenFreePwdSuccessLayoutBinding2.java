/*
 * Binds the LinearLayout root of the success screen and the title layout included in it, and
 * exposes nothing else. The constructor walks the tree once with an include table and an empty id
 * map, takes the child binding from slot 1 and makes it contained. Every later call forwards to
 * that child.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of open_free_pwd_success_layout: the title over the success text and the finish button.
 */
public class OpenFreePwdSuccessLayoutBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        // Empty, so apart from the root and the include no view gets a slot; the count of 2 covers
        // exactly those two.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    public final TitleLayoutBinding titleLayout;

    public OpenFreePwdSuccessLayoutBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OpenFreePwdSuccessLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleLayout = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleLayout);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the title binding's pending work as part of this binding's pass; there is nothing
        // else to execute.
        executeBindingsOn(titleLayout);
    }
}
