/*
 * Binds the car bar to its plate, track and map-tab texts. HomeLayoutBinding builds this binding
 * from the included bar view rather than through a mapper. No data is bound, so the binding only
 * exposes the three texts and every rebind hook stays empty.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaltelin.R;

/**
 * Binding of home_map_bar, the car bar included in home_layout as bottom_bar: plate, parking state, map tab.
 */
public class HomeMapBarBinding extends ViewDataBinding {

    /**
     * Slots 1 to 3. Slot 0 is the bar's root, so four slots are mapped.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.plate_text, 1);
        sViewsWithIds.put(R.id.track_text, 2);
        sViewsWithIds.put(R.id.map_tab, 3);
    }

    @NonNull
    public final TextView plateText;
    @NonNull
    public final TextView trackText;
    @NonNull
    public final TextView mapTab;

    public HomeMapBarBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped from the root handed in, which is the bar view that
        // HomeLayoutBinding found under bottom_bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * Only the three texts are kept. The root in slot 0 is neither stored nor touched beyond the
     * binding tag set below.
     */
    private HomeMapBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.plateText = (TextView) bindings[1];
        this.trackText = (TextView) bindings[2];
        this.mapTab = (TextView) bindings[3];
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
