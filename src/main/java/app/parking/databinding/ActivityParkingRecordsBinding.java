/*
 * Binds the parking records screen by mapping its tree into nine slots. It hands the title, month
 * and plate texts, refresh layout, list, empty layout, empty text and certify button to
 * ParkingRecordsBinding's constructor. A one-bit dirty flag tracks whether a bind is pending,
 * alongside whatever the included title reports.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltelin.R;

/**
 * Binding of activity_parking_records: title, month and plate pickers, the paged record list and the empty state with the certify button.
 */
public class ActivityParkingRecordsBinding extends ParkingRecordsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is the title include inside root slot 0; slots 2 to 8 below are passed to the
        // superclass in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.month_text, 2);
        sViewsWithIds.put(R.id.plate_text, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.record_recycler_view, 5);
        sViewsWithIds.put(R.id.empty_layout, 6);
        sViewsWithIds.put(R.id.empty_text, 7);
        sViewsWithIds.put(R.id.certify_button, 8);
    }

    /**
     * Starts with all bits set, so a fresh binding reports pending work before its first pass;
     * invalidateAll then narrows it to bit 0.
     */
    private long mDirtyFlags = -1;

    public ActivityParkingRecordsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityParkingRecordsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers above. The superclass stores them, titleBar
        // included, which is why the next line can read this.titleBar.
        super(bindingComponent, root, 0, (TitleLayoutBinding) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (SmartRefreshLayout) bindings[4], (RecyclerView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this layout uses.
            mDirtyFlags = 1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the same lock as the writers, so a concurrent invalidate is not missed.
        synchronized (this) {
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
        synchronized (this) {
            // Reads and clears the flags in one locked step, so an invalidate arriving during the
            // pass sets them again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
