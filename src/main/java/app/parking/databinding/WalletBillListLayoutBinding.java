/*
 * Exposes the bill list screen's views so the caller can fill them directly. The constructor maps
 * three ids into slots 1 to 3, wraps the title view in a TitleBar, and casts the list and its
 * empty view. No data is bound, so the caller sets list contents and empty-view visibility itself.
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

import core.app.ui.widget.TitleBar;

/**
 * Binding of wallet_bill_list_layout: the title bar, the bill list and its empty view.
 */
public class WalletBillListLayoutBinding extends ViewDataBinding {

    /**
     * Each slot number here is the index the constructor reads from the mapped array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.trade_list, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }

    @NonNull
    public final TitleBar titleLayout;
    @NonNull
    public final DragListView tradeList;
    @NonNull
    public final TextView emptyView;

    public WalletBillListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0 plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private WalletBillListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // titleLayout is a new TitleBar built around the mapped view, not the view itself.
        this.titleLayout = new TitleBar((View) bindings[1]);
        this.tradeList = (DragListView) bindings[2];
        this.emptyView = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
