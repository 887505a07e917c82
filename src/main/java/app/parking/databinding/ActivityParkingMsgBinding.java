/*
 * Exposes the parking messages screen's drag list, empty layout and included title bar once the
 * inflated tree is mapped. Unlike the sibling bindings, the title include sits in the last slot,
 * 3, while the id-found views take slots 1 and 2. The constructor reads them in that order.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;
import com.zaltelin.ui.widget.draglist.DragListView;

/**
 * Binding of activity_parking_msg: the title bar, the paged message list and the empty view.
 */
public class ActivityParkingMsgBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Root slot 0 includes title_layout into slot 3.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{3}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.msg_list_view, 1);
        sViewsWithIds.put(R.id.empty_layout, 2);
    }

    @NonNull
    public final DragListView msgListView;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final TitleLayoutBinding titleBar;

    public ActivityParkingMsgBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, list, empty layout and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityParkingMsgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.msgListView = (DragListView) bindings[1];
        this.emptyLayout = (LinearLayout) bindings[2];
        this.titleBar = (TitleLayoutBinding) bindings[3];
        // Ties the title's rebinds to this binding.
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        // Makes this binding retrievable from root.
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
        // Only the title can be dirty, because this layout binds nothing itself.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so all ids are declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Lets the title binding execute within this pass.
        executeBindingsOn(titleBar);
    }
}
