/*
 * Binds fragment_location to its frame root and the image inside it. The tree is mapped directly
 * in the constructor, after super. Nothing is bound from data, so the binding only hands out the
 * two views.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of fragment_location: the location button (root) and its status image.
 */
public class FragmentLocationBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the image needs an id entry; the root reaches slot 0 through its own layout tag.
        sViewsWithIds.put(R.id.location_image, 1);
    }

    @NonNull
    public final FrameLayout locationButton;

    @NonNull
    public final ImageView locationImage;

    public FragmentLocationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 holds the root frame and slot 1 holds the image.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.locationButton = (FrameLayout) bindings[0];
        this.locationImage = (ImageView) bindings[1];
        // Clearing the plain tag removes the layout tag that mapBindings read, so that tag does
        // not stay on the view after mapping.
        this.locationButton.setTag(null);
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
