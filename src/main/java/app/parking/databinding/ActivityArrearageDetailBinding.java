/*
 * Binding of the arrears list screen: the title bar include, the identity layout and the list
 * view. Unlike the bindings that only forward, it keeps a dirty flag of its own under the object
 * lock. invalidateAll sets the flag, hasPendingBindings reports it, and executeBindings clears it
 * before binding the title bar, so a pass counts as pending until it has run.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaltelin.R;

/**
 * Binding of activity_arrearage_detail: the title bar, the car identity entry and the list of arrears orders with the payment footer.
 */
public class ActivityArrearageDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: 0 is the root, 1 the title bar include, 2 the identity layout and 3 the list
        // view; the count must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.identity_layout, 2);
        sViewsWithIds.put(R.id.list_view, 3);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final LinearLayout identityLayout;

    @NonNull
    public final ListView listView;

    /**
     * Starts with every bit set, so the binding counts as pending before the first pass even runs.
     */
    private long mDirtyFlags = -1;

    public ActivityArrearageDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityArrearageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        this.identityLayout = (LinearLayout) bindings[2];
        this.listView = (ListView) bindings[3];
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since no variable or field has a bit of its own.
            mDirtyFlags = 1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is due, whatever the title bar reports.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        long dirtyFlags;
        // The flags are read and cleared in one locked step, so an invalidateAll that lands after
        // the read sets them again and leads to another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
