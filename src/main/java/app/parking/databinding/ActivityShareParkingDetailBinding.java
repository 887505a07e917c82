/*
 * Gives the share-parking detail screen typed handles on its picture banner, parking and owner
 * texts, favourite row and route button, and drives the included title bar. mapBindings fills
 * eighteen slots: the root in slot 0, the title_layout binding in slot 1 and sixteen views with
 * ids in slots 2 to 17. The private constructor casts each slot to its field in that order, so
 * adding a view means a new table entry, a larger slot count and a matching cast. Nothing is bound
 * from data here; texts and images are set through the public fields, and rebinds only reach the
 * title bar.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;
import com.zaltelin.ui.widget.banner.Banner;

/**
 * Binding of activity_share_parking_detail: title bar, pictures, the parking and its owner, favourite and route buttons.
 */
public class ActivityShareParkingDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The include hangs off the root, slot 0, and its binding goes to slot 1.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.default_image, 3);
        sViewsWithIds.put(R.id.parking_name, 4);
        sViewsWithIds.put(R.id.parking_address, 5);
        sViewsWithIds.put(R.id.parking_distance, 6);
        sViewsWithIds.put(R.id.share_time, 7);
        sViewsWithIds.put(R.id.parking_duration, 8);
        sViewsWithIds.put(R.id.owner_name, 9);
        sViewsWithIds.put(R.id.owner_company, 10);
        sViewsWithIds.put(R.id.owner_remark, 11);
        sViewsWithIds.put(R.id.owner_phone_icon, 12);
        sViewsWithIds.put(R.id.owner_phone_label, 13);
        sViewsWithIds.put(R.id.collect_layout, 14);
        sViewsWithIds.put(R.id.collect_icon, 15);
        sViewsWithIds.put(R.id.collect_text, 16);
        sViewsWithIds.put(R.id.route_button, 17);
    }

    @NonNull
    public final TitleLayoutBinding titleLy;
    @NonNull
    public final Banner banner;
    @NonNull
    public final ImageView defaultImage;
    @NonNull
    public final TextView parkingName;
    @NonNull
    public final TextView parkingAddress;
    @NonNull
    public final TextView parkingDistance;
    @NonNull
    public final TextView shareTime;
    @NonNull
    public final TextView parkingDuration;
    @NonNull
    public final TextView ownerName;
    @NonNull
    public final TextView ownerCompany;
    @NonNull
    public final TextView ownerRemark;
    @NonNull
    public final ImageView ownerPhoneIcon;
    @NonNull
    public final TextView ownerPhoneLabel;
    @NonNull
    public final LinearLayout collectLayout;
    @NonNull
    public final ImageView collectIcon;
    @NonNull
    public final TextView collectText;
    @NonNull
    public final Button routeButton;

    public ActivityShareParkingDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen is the root plus the include plus the sixteen id'd views in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityShareParkingDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleLy = (TitleLayoutBinding) bindings[1];
        // Registers this binding as the title bar's container so rebind requests raised by the
        // title bar go through here.
        setContainedBinding(this.titleLy);
        this.banner = (Banner) bindings[2];
        this.defaultImage = (ImageView) bindings[3];
        this.parkingName = (TextView) bindings[4];
        this.parkingAddress = (TextView) bindings[5];
        this.parkingDistance = (TextView) bindings[6];
        this.shareTime = (TextView) bindings[7];
        this.parkingDuration = (TextView) bindings[8];
        this.ownerName = (TextView) bindings[9];
        this.ownerCompany = (TextView) bindings[10];
        this.ownerRemark = (TextView) bindings[11];
        this.ownerPhoneIcon = (ImageView) bindings[12];
        this.ownerPhoneLabel = (TextView) bindings[13];
        this.collectLayout = (LinearLayout) bindings[14];
        this.collectIcon = (ImageView) bindings[15];
        this.collectText = (TextView) bindings[16];
        this.routeButton = (Button) bindings[17];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a first pass in which the title bar runs its bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleLy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work only from the title bar; this binding holds no dirty state.
        return titleLy.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the title bar's bindings if it has any pending.
        executeBindingsOn(titleLy);
    }
}
