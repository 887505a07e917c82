/*
 * Binds the bank card detail screen. A 6-slot map yields the root, the included title bar, the
 * BankcardLayout card view, text views for the bank phone and limits, and the action text, all
 * kept as public fields. No variables or observables are bound, so callers fill these views.
 * Invalidation, the pending check and the rebind pass forward only to the title bar.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zaltelin.R;
import com.zaltelin.ui.wallet.preferences.BankcardLayout;

/** Binding of bank_card_detail_layout: the title bar, the card face, the bank phone and limits, the unbind action. */
public class BankCardDetailLayoutBinding extends ViewDataBinding {

    /**
     * The slots are 0 for the root LinearLayout, 1 for the title bar, 2 for bankcard_layout, 3 for
     * mobile_text, 4 for limit_text and 5 for action_button.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds.put(R.id.bankcard_layout, 2);
        sViewsWithIds.put(R.id.mobile_text, 3);
        sViewsWithIds.put(R.id.limit_text, 4);
        sViewsWithIds.put(R.id.action_button, 5);
    }

    @NonNull
    public final TitleLayoutBinding titleLayout;
    @NonNull
    public final BankcardLayout bankcardLayout;
    @NonNull
    public final TextView mobileText;
    @NonNull
    public final TextView limitText;
    @NonNull
    public final TextView actionButton;

    public BankCardDetailLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BankCardDetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleLayout = (TitleLayoutBinding) bindings[1];
        setContainedBinding(this.titleLayout);
        // The card face is a BankcardLayout view, and this binding sets nothing on it.
        this.bankcardLayout = (BankcardLayout) bindings[2];
        this.mobileText = (TextView) bindings[3];
        this.limitText = (TextView) bindings[4];
        this.actionButton = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work only from the title bar, because this layout has nothing of its own
        // to bind.
        return titleLayout.hasPendingBindings();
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
        // Runs the title bar's bindings within this pass.
        executeBindingsOn(titleLayout);
    }
}
