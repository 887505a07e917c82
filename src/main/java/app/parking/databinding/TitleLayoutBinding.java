/*
 * Finds the title bar's root, back button, title, right text and divider, and exposes them under
 * many field names. Each alias is assigned the same object as its main field, so a listener or
 * text set through one is seen through all. The bar has no variables, so rebinding never changes
 * it.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltelin.R;

/**
 * Binding of title_layout, the title bar that the screens include. The screens name its title,
 * back button and frame by several names; each name is the same view.
 */
public class TitleLayoutBinding extends ViewDataBinding {

    /**
     * The ids map to slots 1 to 4; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.right_text, 3);
        sViewsWithIds.put(R.id.line_view, 4);
    }

    /**
     * The root is cast to RelativeLayout, so the layout's root must be one.
     */
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView commonTitleBack;
    @NonNull
    public final ImageView leftView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView commonTitleName;
    @NonNull
    public final ImageView titleBack;
    @NonNull
    public final TextView titleName;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final TextView titleRight;
    @NonNull
    public final View lineView;

    public TitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root and the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TitleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleLayout = (RelativeLayout) bindings[0];
        this.backButton = (ImageView) bindings[1];
        // ivBack through leftView, and titleBack below, are the same ImageView as backButton, not
        // separate views.
        this.ivBack = backButton;
        this.backView = backButton;
        this.btnBack = backButton;
        this.commonTitleBack = backButton;
        this.leftView = backButton;
        this.titleText = (TextView) bindings[2];
        // tvTitle, title, commonTitleName and titleName all point to titleText.
        this.tvTitle = titleText;
        this.title = titleText;
        this.commonTitleName = titleText;
        this.titleBack = backButton;
        this.titleName = titleText;
        this.rightText = (TextView) bindings[3];
        // titleRight is rightText.
        this.titleRight = rightText;
        this.lineView = (View) bindings[4];
        // The root's tag is cleared before setRootTag, so the tag can hold the binding.
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Requests a rebind that sets nothing, since executeBindings is empty.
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
