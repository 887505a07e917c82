/*
 * Gives typed access to a LinearLayout-rooted screen holding an included title layout, a status
 * text and a button, with no data bound. Construction walks the tree once, casts the slots into
 * final fields and adopts the title binding as a child. The invalidate, pending and execute calls
 * all pass through to that child.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of open_free_pwd_layout: the title, the state of password-free payment and the open button.
 */
public class OpenFreePwdLayoutBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the root at 0, the include tagged title_layout under the root at 1, and the
        // status text and button at 2 and 3 through the id map.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.open_free_pwd_status, 2);
        sViewsWithIds.put(R.id.open_free_pwd_button, 3);
    }

    @NonNull
    public final TitleLayoutBinding titleLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Button openButton;

    public OpenFreePwdLayoutBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OpenFreePwdLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleLayout = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleLayout);
        this.statusText = (TextView) bindings[2];
        this.openButton = (Button) bindings[3];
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
        // Only the title binding can have pending work, since this one has no variables or
        // observed fields.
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
        executeBindingsOn(titleLayout);
    }
}
