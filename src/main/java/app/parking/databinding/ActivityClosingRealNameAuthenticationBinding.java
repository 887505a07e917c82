/*
 * Binds the closing real-name authentication screen: an included title bar, a LoadingView, a
 * status text and a next button, with no data variables. mapBindings fills five slots, and the
 * constructor registers the title bar as a contained binding right after casting it. Invalidation,
 * pending checks and execution are all passed to that child.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

import app.parking.ui.widget.loading.LoadingView;

/**
 * Binding of activity_closing_real_name_authentication: title bar, progress mark, status text and the next button.
 */
public class ActivityClosingRealNameAuthenticationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: root at 0, the title_layout include at 1, then loading_view, status_text and
        // next_button at 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.status_text, 3);
        sViewsWithIds.put(R.id.next_button, 4);
    }

    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Button nextButton;

    public ActivityClosingRealNameAuthenticationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityClosingRealNameAuthenticationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleLayout = (TitleLayoutBinding) bindings[1];
        // Registered as soon as it is assigned, so the child is linked before invalidateAll below
        // reaches it.
        setContainedBinding(this.titleLayout);
        this.loadingView = (LoadingView) bindings[2];
        this.statusText = (TextView) bindings[3];
        this.nextButton = (Button) bindings[4];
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
        // No variables exist in this layout, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only binding work is the title bar's; this layout has no expressions.
        executeBindingsOn(titleLayout);
    }
}
