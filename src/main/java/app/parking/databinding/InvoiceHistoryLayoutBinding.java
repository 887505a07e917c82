/*
 * Binds the history screen's root, an included title layout and two views found by id.
 * Invalidation, the pending-work check and rebinding are all routed to the included title binding,
 * because this layout has nothing of its own to bind.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;
import com.zaltelin.ui.widget.draglist.DragListView;

/**
 * Binding of invoice_history_layout: the title bar, the paged list of applications and the empty view.
 */
public class InvoiceHistoryLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 4 is the number of slots mapBindings fills: the root at 0, the include at 1 and the
        // two id views at 2 and 3. Under the view in slot 0, the include tagged title_layout goes
        // to slot 1 and is bound as R.layout.title_layout, so slot 1 already holds a
        // TitleLayoutBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invoice_list, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;
    @NonNull
    public final DragListView invoiceList;
    @NonNull
    public final TextView emptyView;

    public InvoiceHistoryLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private InvoiceHistoryLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Makes this binding the included binding's container, so the title's rebinds run through
        // this binding's executeBindings.
        setContainedBinding(this.titleBar);
        this.invoiceList = (DragListView) bindings[2];
        this.emptyView = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The title is invalidated first, so that the rebind requested next finds it dirty and
        // executeBindingsOn has work to do.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the title binding can have work queued; this layout has none of its own.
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
