/*
 * Shows one invoice: eight TextViews on the card follow eight observable fields of the screen's
 * InvoiceDetailViewModel. setViewModel, or a change in any of those fields, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then snapshots and clears the bits,
 * re-registers listeners on the current fields and writes all eight texts. Bits 0 to 7 stand for
 * the fields in the order status, title, taxNum, content, amount, time, invoiceNo, email, and bit
 * 8 for the view model itself. The mask is only touched under this object's lock because several
 * callbacks read and write it.
 */
package app.parking.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltelin.R;

import core.app.ui.viewmodel.InvoiceDetailViewModel;

/**
 * Binding of activity_view_invoice_detail: the invoice card, whose texts follow the screen's
 * InvoiceDetailViewModel, and the resend button.
 */
public class ActivityViewInvoiceDetailBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_layout, 1);
        sViewsWithIds.put(R.id.status_text, 2);
        sViewsWithIds.put(R.id.invoice_title_text, 3);
        sViewsWithIds.put(R.id.tax_num_text, 4);
        sViewsWithIds.put(R.id.content_text, 5);
        sViewsWithIds.put(R.id.amount_text, 6);
        sViewsWithIds.put(R.id.apply_time_text, 7);
        sViewsWithIds.put(R.id.invoice_no_text, 8);
        sViewsWithIds.put(R.id.email_text, 9);
        sViewsWithIds.put(R.id.resend_button, 10);
    }

    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView invoiceTitleText;

    @NonNull
    public final TextView taxNumText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView applyTimeText;

    @NonNull
    public final TextView invoiceNoText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final Button resendButton;

    @Nullable
    protected InvoiceDetailViewModel mViewModel;

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ActivityViewInvoiceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus ten id'd views; there are no includes, hence null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityViewInvoiceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local field slots, one per observed field registered in executeBindings.
        super(bindingComponent, root, 8);
        this.cardLayout = (LinearLayout) bindings[1];
        this.statusText = (TextView) bindings[2];
        this.invoiceTitleText = (TextView) bindings[3];
        this.taxNumText = (TextView) bindings[4];
        this.contentText = (TextView) bindings[5];
        this.amountText = (TextView) bindings[6];
        this.applyTimeText = (TextView) bindings[7];
        this.invoiceNoText = (TextView) bindings[8];
        this.emailText = (TextView) bindings[9];
        this.resendButton = (Button) bindings[10];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1ff sets bits 0 to 8, the eight fields plus the view model, so the next pass
            // rewrites every text.
            mDirtyFlags = 0x1ffL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any InvoiceDetailViewModel is accepted whatever the variable id; other values are
        // refused.
        if (variable instanceof InvoiceDetailViewModel) {
            setViewModel((InvoiceDetailViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable InvoiceDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 marks the view model itself as changed; the new value is already in the field
            // before the flag is raised, so the pass reads it.
            mDirtyFlags |= 0x100L;
        }
        requestRebind();
    }

    @Nullable
    public InvoiceDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only ids 0 to 7 are registered. Example: a change to amount arrives as id 4 and sets 1L
        // << 4 = 0x10, and returning true makes the base class schedule a rebind.
        if (localFieldId >= 0 && localFieldId < 8) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that lands after this point sets a
            // fresh bit and earns its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoiceDetailViewModel viewModel = mViewModel;
        String statusValue = null;
        String titleValue = null;
        String taxNumValue = null;
        String contentValue = null;
        String amountValue = null;
        String timeValue = null;
        String invoiceNoValue = null;
        String emailValue = null;
        if (viewModel != null) {
            // Each updateRegistration moves listener slot n onto the current model's field, so a
            // swapped view model stops reporting into the old fields.
            updateRegistration(0, viewModel.status);
            statusValue = viewModel.status.get();
            updateRegistration(1, viewModel.title);
            titleValue = viewModel.title.get();
            updateRegistration(2, viewModel.taxNum);
            taxNumValue = viewModel.taxNum.get();
            updateRegistration(3, viewModel.content);
            contentValue = viewModel.content.get();
            updateRegistration(4, viewModel.amount);
            amountValue = viewModel.amount.get();
            updateRegistration(5, viewModel.time);
            timeValue = viewModel.time.get();
            updateRegistration(6, viewModel.invoiceNo);
            invoiceNoValue = viewModel.invoiceNo.get();
            updateRegistration(7, viewModel.email);
            emailValue = viewModel.email.get();
        } else {
            // With no view model every listener is dropped and all texts below become null.
            updateRegistration(0, (androidx.databinding.Observable) null);
            updateRegistration(1, (androidx.databinding.Observable) null);
            updateRegistration(2, (androidx.databinding.Observable) null);
            updateRegistration(3, (androidx.databinding.Observable) null);
            updateRegistration(4, (androidx.databinding.Observable) null);
            updateRegistration(5, (androidx.databinding.Observable) null);
            updateRegistration(6, (androidx.databinding.Observable) null);
            updateRegistration(7, (androidx.databinding.Observable) null);
        }
        // Any set bit rewrites all eight texts; with the 0x10 example above, the status and title
        // are set again too, and TextViewBindingAdapter leaves unchanged texts alone.
        if (dirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusValue);
            TextViewBindingAdapter.setText(this.invoiceTitleText, titleValue);
            TextViewBindingAdapter.setText(this.taxNumText, taxNumValue);
            TextViewBindingAdapter.setText(this.contentText, contentValue);
            TextViewBindingAdapter.setText(this.amountText, amountValue);
            TextViewBindingAdapter.setText(this.applyTimeText, timeValue);
            TextViewBindingAdapter.setText(this.invoiceNoText, invoiceNoValue);
            TextViewBindingAdapter.setText(this.emailText, emailValue);
        }
    }
}
