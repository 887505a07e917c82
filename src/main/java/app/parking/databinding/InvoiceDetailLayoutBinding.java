/*
 * Finds four views of the invoice detail layout by id and passes them to the InvoiceDetailBinding
 * constructor, together with a title binding built on the first view. The binding declares no
 * variables and has nothing to rebind, so the overrides only request a rebind or report false.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.zaltelin.R;

/**
 * Binding of invoice_detail_layout: the title bar, the application's state, the retry button of a
 * failed application and its invoices.
 */
public class InvoiceDetailLayoutBinding extends InvoiceDetailBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the slots run from 1 to 4 and the array needs 5 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.status_text, 2);
        sViewsWithIds.put(R.id.failed_button, 3);
        sViewsWithIds.put(R.id.invoice_list, 4);
    }

    public InvoiceDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private InvoiceDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the view with id title_layout, wrapped here in its own
        // FeeDetailTitleLayoutBinding. The casts on slots 2 to 4, and the LinearLayout cast of the
        // root, throw ClassCastException if the layout's view types change.
        super(bindingComponent, root, new FeeDetailTitleLayoutBinding(bindingComponent, (View) bindings[1]),
                (TextView) bindings[2], (TextView) bindings[3], (ListView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This only asks for a rebind; executeBindings is empty, so no view changes.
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
