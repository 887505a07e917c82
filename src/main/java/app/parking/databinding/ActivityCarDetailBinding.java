/*
 * Holds typed references to the car detail screen's views and to the binding of its included title
 * bar, without any data variables. mapBindings fills a 12-slot array in one pass over the tree,
 * and the private constructor casts each slot into a field and attaches the title bar as a
 * contained binding. Every rebind request is passed down to that child so it stays in step with
 * this one.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;
import com.zaltelin.ui.preferences.CarIdentityTipLayout;

/**
 * Binding of activity_car_detail: the plate with its colour and auth label, the identity entry and tip, the
 * current parking, the arrears and the parking records entry.
 */
public class ActivityCarDetailBinding extends ViewDataBinding {

    /**
     * Sized 12 to match the mapBindings array; the title_layout include inside the root (slot 0)
     * goes to slot 11, after the ten IDs in slots 1 to 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{11}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.plate_layout, 1);
        sViewsWithIds.put(R.id.plate_icon, 2);
        sViewsWithIds.put(R.id.plate_number_text, 3);
        sViewsWithIds.put(R.id.auth_status_text, 4);
        sViewsWithIds.put(R.id.identity_layout, 5);
        sViewsWithIds.put(R.id.identity_tip_layout, 6);
        sViewsWithIds.put(R.id.parking_text, 7);
        sViewsWithIds.put(R.id.arrearage_text, 8);
        sViewsWithIds.put(R.id.record_layout, 9);
        sViewsWithIds.put(R.id.record_tip_text, 10);
    }

    @NonNull
    public final LinearLayout plateLayout;
    @NonNull
    public final ImageView plateIcon;
    @NonNull
    public final TextView plateNumberText;
    @NonNull
    public final TextView authStatusText;
    @NonNull
    public final LinearLayout identityLayout;
    @NonNull
    public final CarIdentityTipLayout identityTipLayout;
    @NonNull
    public final TextView parkingText;
    @NonNull
    public final TextView arrearageText;
    @NonNull
    public final LinearLayout recordLayout;
    @NonNull
    public final TextView recordTipText;
    @NonNull
    public final TitleLayoutBinding titleBar;

    public ActivityCarDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityCarDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.plateLayout = (LinearLayout) bindings[1];
        this.plateIcon = (ImageView) bindings[2];
        this.plateNumberText = (TextView) bindings[3];
        this.authStatusText = (TextView) bindings[4];
        this.identityLayout = (LinearLayout) bindings[5];
        this.identityTipLayout = (CarIdentityTipLayout) bindings[6];
        this.parkingText = (TextView) bindings[7];
        this.arrearageText = (TextView) bindings[8];
        this.recordLayout = (LinearLayout) bindings[9];
        this.recordTipText = (TextView) bindings[10];
        this.titleBar = (TitleLayoutBinding) bindings[11];
        // Registers the title bar as a child binding so its rebinds run through this one; this
        // must follow the assignment above, since the field is read here.
        setContainedBinding(this.titleBar);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last because invalidateAll reads titleBar; calling it before the field is set would
        // throw a NullPointerException.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the included title bar dirty first, then schedules this binding's own rebind,
        // which runs the child's bindings through executeBindings.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This layout binds nothing itself, so only the title bar can have pending work.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is rejected with false.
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
