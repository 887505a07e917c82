/*
 * Binds the parking-spots panel to three state blocks: a loading block with its image, an empty
 * block with a locate button, and the spots list. The binding only hands these views out. Nothing
 * here switches between the states, and all rebind hooks are empty.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltelin.R;

/**
 * Binding of home_parking_spots_layout: loading, empty (with the locate button) and list states.
 */
public class HomeParkingSpotsLayoutBinding extends ViewDataBinding {

    /**
     * Slots 1 to 5 for the five ids. Slot 0 is the root, which makes six slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.loading_image, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.locate_button, 4);
        sViewsWithIds.put(R.id.spots_list, 5);
    }

    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final Button locateButton;
    @NonNull
    public final RecyclerView spotsList;

    public HomeParkingSpotsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five ids. The private constructor then casts each one into its
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private HomeParkingSpotsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The casts, including the cast of the root in slot 0 to RelativeLayout, must match the
        // layout, or construction throws ClassCastException.
        this.loadingLayout = (LinearLayout) bindings[1];
        this.loadingImage = (ImageView) bindings[2];
        this.emptyLayout = (LinearLayout) bindings[3];
        this.locateButton = (Button) bindings[4];
        this.spotsList = (RecyclerView) bindings[5];
        ((RelativeLayout) bindings[0]).setTag(null);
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
