/*
 * Wraps the parking record detail view: the record's text views and photo list are found by id,
 * and the title bar is bound through its own included binding. The public constructor maps the
 * views once and hands the array to a private constructor, which stores them. All rebind work is
 * passed on to the title bar, since this binding has no variables of its own.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of activity_parking_record_detail (built as ActivityParkingRecordDetailBinding): the record's texts and photo grid.
 */
public class ParkingRecordDetailBinding extends ViewDataBinding {

    /**
     * Size 8: slot 0 is the root, slots 1 to 6 are the views below, and slot 7 is the included
     * title bar.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title_layout include sits under the root (index 0) and gets slot 7, so bindings[7]
        // holds a TitleLayoutBinding rather than a plain View.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{7}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.park_name, 1);
        sViewsWithIds.put(R.id.plate_text, 2);
        sViewsWithIds.put(R.id.in_time_text, 3);
        sViewsWithIds.put(R.id.out_time_text, 4);
        sViewsWithIds.put(R.id.amount_text, 5);
        sViewsWithIds.put(R.id.pic_recycler_view, 6);
    }

    public final TextView parkName;
    public final TextView plateText;
    public final TextView inTimeText;
    public final TextView outTimeText;
    public final TextView amountText;
    public final RecyclerView picRecyclerView;
    public final TitleLayoutBinding titleBar;

    public ParkingRecordDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Mapping has to happen in this call, before the private constructor runs, because the
        // final fields are assigned from the array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ParkingRecordDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        parkName = (TextView) bindings[1];
        plateText = (TextView) bindings[2];
        inTimeText = (TextView) bindings[3];
        outTimeText = (TextView) bindings[4];
        amountText = (TextView) bindings[5];
        picRecyclerView = (RecyclerView) bindings[6];
        titleBar = (TitleLayoutBinding) bindings[7];
        // Makes this binding the title bar's container, so the title bar's rebind requests go
        // through this binding.
        setContainedBinding(titleBar);
        ((View) bindings[0]).setTag(null);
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
        // Nothing here is ever dirty, so pending work exists only if the title bar has some.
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
