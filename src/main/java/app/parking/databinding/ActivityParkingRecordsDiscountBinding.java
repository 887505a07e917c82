/*
 * Maps the discount records screen into twenty slots. These hold the plate colour and number, the
 * auth and car info buttons, the notice bar, a refresh layout around a scroll view with the
 * parking and arrearage lists, and the empty view. A bottom bar holds select-all, limit, total,
 * discount and submit, and the title is included. Fields are filled once from the slot array; the
 * layout has no variables, so binding work only forwards to the title.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of activity_parking_records_discount.
 */
public class ActivityParkingRecordsDiscountBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Root slot 0 includes title_layout into slot 19, the last one, after all the id-found
        // views.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{19}, new int[]{R.layout.title_layout});
        // Slots 1 to 18 are views found by id, and each index is the one cast in the constructor.
        // Adding a view means a new slot here, a larger count in both places and a matching cast.
        sViewsWithIds.put(R.id.plate_color_image, 1);
        sViewsWithIds.put(R.id.plate_number_text, 2);
        sViewsWithIds.put(R.id.auth_button, 3);
        sViewsWithIds.put(R.id.car_info_button, 4);
        sViewsWithIds.put(R.id.notice_bar, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.parking_records_list, 8);
        sViewsWithIds.put(R.id.arrearage_records_list, 9);
        sViewsWithIds.put(R.id.empty_view, 10);
        sViewsWithIds.put(R.id.bottom_bar, 11);
        sViewsWithIds.put(R.id.select_all_check_box, 12);
        sViewsWithIds.put(R.id.select_limit_text, 13);
        sViewsWithIds.put(R.id.total_amount_text, 14);
        sViewsWithIds.put(R.id.discount_label, 15);
        sViewsWithIds.put(R.id.discount_amount_text, 16);
        sViewsWithIds.put(R.id.discount_hint, 17);
        sViewsWithIds.put(R.id.submit_button, 18);
    }

    public final ImageView plateColorImage;
    public final TextView plateNumberText;
    public final Button authButton;
    public final TextView carInfoButton;
    public final TextView noticeBar;
    public final SmartRefreshLayout refreshLayout;
    public final NestedScrollView scrollView;
    public final RecyclerView parkingRecordsList;
    public final RecyclerView arrearageRecordsList;
    public final TextView emptyView;
    public final LinearLayout bottomBar;
    public final CheckBox selectAllCheckBox;
    public final TextView selectLimitText;
    public final TextView totalAmountText;
    public final TextView discountLabel;
    public final TextView discountAmountText;
    public final TextView discountHint;
    public final Button submitButton;
    public final TitleLayoutBinding titleBar;

    public ActivityParkingRecordsDiscountBinding(DataBindingComponent bindingComponent, View root) {
        // One tree walk fills a 20-entry array: index 0 for root and 1 to 19 for the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityParkingRecordsDiscountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        plateColorImage = (ImageView) bindings[1];
        plateNumberText = (TextView) bindings[2];
        authButton = (Button) bindings[3];
        carInfoButton = (TextView) bindings[4];
        noticeBar = (TextView) bindings[5];
        refreshLayout = (SmartRefreshLayout) bindings[6];
        scrollView = (NestedScrollView) bindings[7];
        parkingRecordsList = (RecyclerView) bindings[8];
        arrearageRecordsList = (RecyclerView) bindings[9];
        emptyView = (TextView) bindings[10];
        bottomBar = (LinearLayout) bindings[11];
        selectAllCheckBox = (CheckBox) bindings[12];
        selectLimitText = (TextView) bindings[13];
        totalAmountText = (TextView) bindings[14];
        discountLabel = (TextView) bindings[15];
        discountAmountText = (TextView) bindings[16];
        discountHint = (TextView) bindings[17];
        submitButton = (Button) bindings[18];
        titleBar = (TitleLayoutBinding) bindings[19];
        // Must run after titleBar is set, because it links the title's rebinds to this binding.
        setContainedBinding(titleBar);
        ((View) bindings[0]).setTag(null);
        // Root slot 0 is cast to View rather than to a layout class, so its tag is cleared
        // whatever the root's type. Storing this binding on root makes it retrievable from the
        // view.
        setRootTag(root);
        // Queues the first bind, which reaches the title through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no expressions of its own, so pending state comes only from the title.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Executes the title's pending bindings during this pass.
        executeBindingsOn(titleBar);
    }
}
