/*
 * Gives typed access to sixteen identified views of the account screen, under a ScrollView root,
 * and binds no data to them. The public constructor walks the inflated tree once through
 * mapBindings. The private one then copies each array slot into a final field, clears the root's
 * tag and registers this binding on the root. The slot numbers in sViewsWithIds are what ties the
 * two steps together, so the map and the casts must change as a pair.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of me_layout: the account header, the entry rows and the logout button.
 */
public class MeLayoutBinding extends ViewDataBinding {

    /**
     * Slot 0 belongs to the root, so the mapped ids take slots 1 to 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar_area, 1);
        sViewsWithIds.put(R.id.avatar_view, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.common_place_item, 4);
        sViewsWithIds.put(R.id.car_item, 5);
        sViewsWithIds.put(R.id.records_item, 6);
        sViewsWithIds.put(R.id.fee_order_item, 7);
        sViewsWithIds.put(R.id.order_item, 8);
        sViewsWithIds.put(R.id.month_service_item, 9);
        sViewsWithIds.put(R.id.wallet_item, 10);
        sViewsWithIds.put(R.id.coupon_item, 11);
        sViewsWithIds.put(R.id.invoice_item, 12);
        sViewsWithIds.put(R.id.message_item, 13);
        sViewsWithIds.put(R.id.setting_item, 14);
        sViewsWithIds.put(R.id.logout_divider, 15);
        sViewsWithIds.put(R.id.logout_button, 16);
    }

    @NonNull
    public final RelativeLayout avatarArea;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout commonPlaceItem;
    @NonNull
    public final RelativeLayout carItem;
    @NonNull
    public final RelativeLayout recordsItem;
    @NonNull
    public final RelativeLayout feeOrderItem;
    @NonNull
    public final RelativeLayout orderItem;
    @NonNull
    public final RelativeLayout monthServiceItem;
    @NonNull
    public final RelativeLayout walletItem;
    @NonNull
    public final RelativeLayout couponItem;
    @NonNull
    public final RelativeLayout invoiceItem;
    @NonNull
    public final RelativeLayout messageItem;
    @NonNull
    public final RelativeLayout settingItem;
    @NonNull
    public final View logoutDivider;
    @NonNull
    public final Button logoutButton;

    public MeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The tree is walked inside the this(...) call because a constructor call must come first,
        // and the final fields can only be filled from an array that exists by then. The size 17
        // is sixteen mapped ids plus the root slot; a new row would take slot 17 and a size of 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private MeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast has to match the widget found at that id; a mismatch throws ClassCastException
        // while the binding is being built.
        this.avatarArea = (RelativeLayout) bindings[1];
        this.avatarView = (ImageView) bindings[2];
        this.nameText = (TextView) bindings[3];
        this.commonPlaceItem = (RelativeLayout) bindings[4];
        this.carItem = (RelativeLayout) bindings[5];
        this.recordsItem = (RelativeLayout) bindings[6];
        this.feeOrderItem = (RelativeLayout) bindings[7];
        this.orderItem = (RelativeLayout) bindings[8];
        this.monthServiceItem = (RelativeLayout) bindings[9];
        this.walletItem = (RelativeLayout) bindings[10];
        this.couponItem = (RelativeLayout) bindings[11];
        this.invoiceItem = (RelativeLayout) bindings[12];
        this.messageItem = (RelativeLayout) bindings[13];
        this.settingItem = (RelativeLayout) bindings[14];
        this.logoutDivider = (View) bindings[15];
        this.logoutButton = (Button) bindings[16];
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules one rebind pass, which changes nothing here because executeBindings is empty.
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
        // Returning false says no variable id is accepted, so any value passed through the generic
        // setter is ignored.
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
