/*
 * Keeps final references to the invoice settings form, its submit button and its more-info panel
 * and mask, so that screen code can show, hide and read them. mapBindings fills a 24-slot array:
 * the root FrameLayout in 0, the title bar in 1 and 22 id'd views in 2–23, and the private
 * constructor casts each slot into a field. There are no variables, so every rebind method just
 * passes on to the included title bar.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of activity_setting_invoice_info: the invoice form (company or personal title, tax number,
 * receiving e-mail, invoicing mode), the submit button and the sliding "more info" panel with its mask.
 */
public class ActivitySettingInvoiceInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 24 equals the root, the include and the 22 ids below, and it must equal the count given
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run in step with the field order. Adding an id means a new slot, a larger
        // array size in both places and a cast at that index.
        sViewsWithIds.put(R.id.type_group, 2);
        sViewsWithIds.put(R.id.company_radio, 3);
        sViewsWithIds.put(R.id.personal_radio, 4);
        sViewsWithIds.put(R.id.company_title_row, 5);
        sViewsWithIds.put(R.id.company_title_input, 6);
        sViewsWithIds.put(R.id.personal_title_row, 7);
        sViewsWithIds.put(R.id.personal_title_input, 8);
        sViewsWithIds.put(R.id.tax_num_row, 9);
        sViewsWithIds.put(R.id.tax_num_input, 10);
        sViewsWithIds.put(R.id.tax_num_divider, 11);
        sViewsWithIds.put(R.id.more_info_row, 12);
        sViewsWithIds.put(R.id.more_info_text, 13);
        sViewsWithIds.put(R.id.more_info_divider, 14);
        sViewsWithIds.put(R.id.company_email_row, 15);
        // address_input is stored in slot 16 and cast to EditText as addressInput.
        sViewsWithIds.put(R.id.address_input, 16);
        sViewsWithIds.put(R.id.personal_email_row, 17);
        sViewsWithIds.put(R.id.email_input, 18);
        sViewsWithIds.put(R.id.order_type_group, 19);
        sViewsWithIds.put(R.id.submit_button, 20);
        // mask_view and more_info_panel take slots 21 and 22; more_info_content in 23 is a
        // TextView, not an input.
        sViewsWithIds.put(R.id.mask_view, 21);
        sViewsWithIds.put(R.id.more_info_panel, 22);
        sViewsWithIds.put(R.id.more_info_content, 23);
    }

    @NonNull
    public final TitleLayoutBinding titleBar;

    @NonNull
    public final RadioGroup typeGroup;

    @NonNull
    public final RadioButton companyRadio;

    @NonNull
    public final RadioButton personalRadio;

    @NonNull
    public final LinearLayout companyTitleRow;

    @NonNull
    public final EditText companyTitleInput;

    @NonNull
    public final LinearLayout personalTitleRow;

    @NonNull
    public final EditText personalTitleInput;

    @NonNull
    public final LinearLayout taxNumRow;

    @NonNull
    public final EditText taxNumInput;

    @NonNull
    public final View taxNumDivider;

    @NonNull
    public final LinearLayout moreInfoRow;

    @NonNull
    public final EditText moreInfoText;

    @NonNull
    public final View moreInfoDivider;

    @NonNull
    public final LinearLayout companyEmailRow;

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final LinearLayout personalEmailRow;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final RadioGroup orderTypeGroup;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final View maskView;

    @NonNull
    public final LinearLayout moreInfoPanel;

    @NonNull
    public final TextView moreInfoContent;

    public ActivitySettingInvoiceInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivitySettingInvoiceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBar = (TitleLayoutBinding) bindings[1];
        // Registered right after the cast, so the title bar rebinds and follows the lifecycle
        // together with this binding.
        setContainedBinding(this.titleBar);
        this.typeGroup = (RadioGroup) bindings[2];
        this.companyRadio = (RadioButton) bindings[3];
        this.personalRadio = (RadioButton) bindings[4];
        this.companyTitleRow = (LinearLayout) bindings[5];
        this.companyTitleInput = (EditText) bindings[6];
        this.personalTitleRow = (LinearLayout) bindings[7];
        this.personalTitleInput = (EditText) bindings[8];
        this.taxNumRow = (LinearLayout) bindings[9];
        this.taxNumInput = (EditText) bindings[10];
        this.taxNumDivider = (View) bindings[11];
        this.moreInfoRow = (LinearLayout) bindings[12];
        this.moreInfoText = (EditText) bindings[13];
        this.moreInfoDivider = (View) bindings[14];
        this.companyEmailRow = (LinearLayout) bindings[15];
        this.addressInput = (EditText) bindings[16];
        this.personalEmailRow = (LinearLayout) bindings[17];
        this.emailInput = (EditText) bindings[18];
        this.orderTypeGroup = (RadioGroup) bindings[19];
        this.submitButton = (Button) bindings[20];
        this.maskView = (View) bindings[21];
        this.moreInfoPanel = (LinearLayout) bindings[22];
        this.moreInfoContent = (TextView) bindings[23];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleBar.invalidateAll();
        // This binding has no flags, so only the child's invalidation leads to bind work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending state comes only from the title bar.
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
        // Runs the title bar's bindings, the only ones this layout has.
        executeBindingsOn(titleBar);
    }
}
