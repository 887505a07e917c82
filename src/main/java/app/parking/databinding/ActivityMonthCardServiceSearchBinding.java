/*
 * Holds typed references to the search field, result list and empty view of a LinearLayout-rooted
 * search screen. mapBindings fills a four-slot array, the private constructor casts slots 1 to 3
 * into final fields and tags the root. Because nothing is bound, a rebind does no work and
 * setVariable accepts no variable.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of activity_month_card_service_search: the search field, the result list and the empty view.
 */
public class ActivityMonthCardServiceSearchBinding extends ViewDataBinding {

    /**
     * Id-to-slot map; slot 0 is reserved for the root, so the three ids use 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_edit, 1);
        sViewsWithIds.put(R.id.result_list, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
    }

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ListView resultList;

    @NonNull
    public final LinearLayout emptyLayout;

    public ActivityMonthCardServiceSearchBinding(DataBindingComponent bindingComponent, View root) {
        // The size 4 covers the root plus three views; it must grow with any slot added to
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMonthCardServiceSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.searchEdit = (EditText) bindings[1];
        this.resultList = (ListView) bindings[2];
        this.emptyLayout = (LinearLayout) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests the first rebind; executeBindings is empty, so this only marks the binding as
        // bound.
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
