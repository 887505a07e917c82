/*
 * Exposes the invoice order list screen: the apply and history actions, the arrears notice, and
 * the draggable order list with its empty view. It also holds a bottom bar with select all, the
 * selected summary and the next step button. mapBindings fills twelve slots from the include and
 * id tables and the constructor casts each into its field. The included title bar is the only
 * contained binding that the rebind methods forward to.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;
import com.zaltelin.ui.widget.draglist.DragListView;

/**
 * Binding of activity_invoice_list: the invoiceable orders with month headers, the arrears notice,
 * "select all" and the next step.
 */
public class ActivityInvoiceListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: the root at 0, the title include at 1, and the ten ids from 2 to 11, in
        // the order the constructor reads them.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apply_button, 2);
        sViewsWithIds.put(R.id.history_button, 3);
        sViewsWithIds.put(R.id.arrearage_tip_text, 4);
        sViewsWithIds.put(R.id.order_list, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.select_all_check_box, 8);
        sViewsWithIds.put(R.id.selected_info_text, 9);
        sViewsWithIds.put(R.id.next_step_layout, 10);
        sViewsWithIds.put(R.id.next_step_button, 11);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    /**
     * apply_button and history_button are held as TextView, so the layout may declare them as any
     * TextView subclass.
     */
    @NonNull
    public final TextView applyButton;

    @NonNull
    public final TextView historyButton;

    @NonNull
    public final TextView arrearageTipText;

    @NonNull
    public final DragListView orderList;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final CheckBox selectAllCheckBox;

    @NonNull
    public final TextView selectedInfoText;

    @NonNull
    public final LinearLayout nextStepLayout;

    @NonNull
    public final Button nextStepButton;

    public ActivityInvoiceListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityInvoiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.applyButton = (TextView) bindings[2];
        this.historyButton = (TextView) bindings[3];
        this.arrearageTipText = (TextView) bindings[4];
        // The order list is a DragListView, so the layout must declare order_list as that type, or
        // the cast throws.
        this.orderList = (DragListView) bindings[5];
        // emptyView here is a TextView, unlike the LinearLayout empty views of the other list
        // screens.
        this.emptyView = (TextView) bindings[6];
        this.bottomLayout = (LinearLayout) bindings[7];
        // The check box and the summary text sit in the bottom bar at slots 8 and 9, with the next
        // step container and its button at 10 and 11.
        this.selectAllCheckBox = (CheckBox) bindings[8];
        this.selectedInfoText = (TextView) bindings[9];
        this.nextStepLayout = (LinearLayout) bindings[10];
        this.nextStepButton = (Button) bindings[11];
        ((LinearLayout) bindings[0]).setTag(null);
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
