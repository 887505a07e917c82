/*
 * Binds the balance detail screen. The constructor maps the inflated tree into an 8-slot array,
 * keeps the included title bar as a nested binding and the six text views as public fields, then
 * schedules a rebind. No variables are taken, so callers fill the text views themselves.
 * Rebinding, invalidation and the pending check all pass straight through to the title bar
 * binding.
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

/** Binding of balance_detail_layout: the title bar and one balance record. */
public class BalanceDetailLayoutBinding extends ViewDataBinding {

    /**
     * Size 8 matches the slots used below: 0 is the root, 1 the title bar include, and 2 to 7 the
     * text views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The include sits under root slot 0, is matched by its layout name "title_layout" and
        // lands in slot 1 as a TitleLayoutBinding.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.amount_label, 2);
        sViewsWithIds.put(R.id.amount_text, 3);
        sViewsWithIds.put(R.id.order_id_text, 4);
        sViewsWithIds.put(R.id.time_text, 5);
        sViewsWithIds.put(R.id.summary_text, 6);
        sViewsWithIds.put(R.id.note_text, 7);
    }

    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final TextView amountLabel;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView noteText;

    public BalanceDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BalanceDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleLayout = (TitleLayoutBinding) bindings[1];
        // Marks the title bar as contained, so its rebinds run as part of this binding's pass.
        setContainedBinding(this.titleLayout);
        this.amountLabel = (TextView) bindings[2];
        this.amountText = (TextView) bindings[3];
        this.orderIdText = (TextView) bindings[4];
        this.timeText = (TextView) bindings[5];
        this.summaryText = (TextView) bindings[6];
        this.noteText = (TextView) bindings[7];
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
        // Only the title bar can have pending work, because this layout binds nothing itself.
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
        // executeBindingsOn runs the title bar's pending bindings inside this pass.
        executeBindingsOn(titleLayout);
    }
}
