/*
 * Holds the search screen's back button, search input, history list, result list and empty view,
 * found by id on the root instead of through a slot array. Nothing is bound, so a rebind has no
 * work, and the binding never reports pending work.
 */
package app.parking.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltelin.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_search: back button, search input, history and result lists, empty view.
 */
public class ActivitySearchBinding extends ViewDataBinding {

    public final TextView backButton;
    public final EditText searchInput;
    public final ListView historyList;
    public final ListView resultList;
    public final TextView emptyView;

    public ActivitySearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null when the layout lacks an id, and the field then stays null
        // with no error here.
        backButton = root.findViewById(R.id.search_back_button);
        searchInput = root.findViewById(R.id.search_input);
        historyList = root.findViewById(R.id.search_history_list);
        resultList = root.findViewById(R.id.search_result_list);
        emptyView = root.findViewById(R.id.search_empty_view);
        // One slot with no includes or ids; the returned array is dropped, because the views were
        // already found above.
        mapBindings(bindingComponent, root, 1, null, null);
        // Clears the tag that marked the root for mapping before the binding is stored on the
        // root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a frame: executeBindings is empty and there are no flags to set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so executePendingBindings does nothing for this screen.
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
