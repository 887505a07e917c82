/*
 * Exposes the shop RecyclerView of the car-wash tab for the caller to configure. The constructor
 * maps one id into slot 1 and casts it. No data is bound, so the adapter and layout manager come
 * from outside.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.R;

/**
 * Binding of wash_car_repair_shops_layout: the shop list of the home page's car-wash tab.
 */
public class WashCarRepairShopsLayoutBinding2 extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The shop list is read from slot 1 in the constructor.
        sViewsWithIds.put(R.id.shop_list, 1);
    }

    @NonNull
    public final RecyclerView shopList;

    public WashCarRepairShopsLayoutBinding2(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at 0 plus the shop list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private WashCarRepairShopsLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.shopList = (RecyclerView) bindings[1];
        // Here the root passed in is cleared directly, since it is the mapped slot 0.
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
