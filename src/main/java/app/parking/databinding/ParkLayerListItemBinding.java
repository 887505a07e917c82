/*
 * Holds the views of one parking list entry, found by id when the binding is built, so an adapter
 * can fill the name, address, distance, type, status and free spaces and wire the buttons
 * directly. The binding keeps no variables or observed fields, so its rebinds change nothing, and
 * callers set every text and listener themselves.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of park_layer_list_item: a parking bubble's name, address, distance, type, free spaces and buttons.
 */
public class ParkLayerListItemBinding extends ViewDataBinding {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * ids start at 1, and the largest slot, 10, gives the array size of 11 passed below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_info, 1);
        sViewsWithIds.put(R.id.tv_park_name, 2);
        sViewsWithIds.put(R.id.tv_address, 3);
        sViewsWithIds.put(R.id.tv_distance, 4);
        sViewsWithIds.put(R.id.tv_park_type, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.tv_available, 7);
        sViewsWithIds.put(R.id.tv_available_unit, 8);
        sViewsWithIds.put(R.id.btn_detail, 9);
        sViewsWithIds.put(R.id.btn_navigate, 10);
    }

    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final TextView tvParkName;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvParkType;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvAvailable;
    @NonNull
    public final TextView tvAvailableUnit;
    @NonNull
    public final Button btnDetail;
    @NonNull
    public final Button btnNavigate;

    public ParkLayerListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type at that id in the layout. For example, slot 9 is
        // btn_detail, so that view must be a Button or the constructor throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 11, null, sViewsWithIds);
        layoutInfo = (LinearLayout) bindings[1];
        tvParkName = (TextView) bindings[2];
        tvAddress = (TextView) bindings[3];
        tvDistance = (TextView) bindings[4];
        tvParkType = (TextView) bindings[5];
        tvStatus = (TextView) bindings[6];
        tvAvailable = (TextView) bindings[7];
        tvAvailableUnit = (TextView) bindings[8];
        btnDetail = (Button) bindings[9];
        btnNavigate = (Button) bindings[10];
        // The root's own tag is cleared before setRootTag stores this binding on it, so
        // DataBindingUtil can find the binding from the root view later.
        root.setTag(null);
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
