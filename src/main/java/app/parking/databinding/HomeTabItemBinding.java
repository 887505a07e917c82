/*
 * Binds one home tab item to its title text. No data is bound, so whoever inflates the tab sets
 * the title through titleTv.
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

/**
 * Binding of home_tab_item: the title of a home tab.
 */
public class HomeTabItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // One id at slot 1; the root takes slot 0.
        sViewsWithIds.put(R.id.title_tv, 1);
    }

    @NonNull
    public final TextView titleTv;

    public HomeTabItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HomeTabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleTv = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's plain tag was cleared just above. That step needs the root to be a
        // LinearLayout, or the cast throws.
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
