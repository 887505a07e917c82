/*
 * Binds a MonthCardViewModel's observables to the rows of an in-road month card order detail:
 * seven strings become texts, and one boolean shows or hides the invoice button. Field changes set
 * bits 0 to 7 of a dirty mask and setViewModel sets bit 8, each under the object lock and followed
 * by requestRebind. executeBindings takes and clears the mask, registers each observable at its
 * fixed id, and rewrites every row at once when any bit was set. The title row has its own
 * binding, made here from the view found by id.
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

import app.platform.api.service.monthcard.MonthCardViewModel;

/**
 * Binding of activity_in_road_month_card_fee_detail: the title and the rows of an in-road month
 * card order, bound to a MonthCardViewModel; the invoice button shows when the order has an
 * invoice.
 */
public class ActivityInRoadMonthCardFeeDetailBinding extends ViewDataBinding {

    /**
     * There are no includes: title_layout is matched by id like the other views, so slot 1 holds a
     * plain View that the constructor wraps itself.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.amount_text, 2);
        sViewsWithIds.put(R.id.plate_number_text, 3);
        sViewsWithIds.put(R.id.card_name_text, 4);
        sViewsWithIds.put(R.id.valid_period_text, 5);
        sViewsWithIds.put(R.id.order_id_text, 6);
        sViewsWithIds.put(R.id.pay_type_text, 7);
        sViewsWithIds.put(R.id.pay_time_text, 8);
        sViewsWithIds.put(R.id.check_invoice_button, 9);
    }

    @NonNull
    public final FeeDetailTitleLayoutBinding titleLayout;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView plateNumberText;
    @NonNull
    public final TextView cardNameText;
    @NonNull
    public final TextView validPeriodText;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView payTypeText;
    @NonNull
    public final TextView payTimeText;
    @NonNull
    public final Button checkInvoiceButton;

    /**
     * Null until setViewModel is called. While it is null, executeBindings clears all rows and
     * hides the invoice button.
     */
    @Nullable
    protected MonthCardViewModel mViewModel;

    /** Bits 0 to 7: the view model's fields; bit 8: the view model itself. */
    private long mDirtyFlags = -1;

    public ActivityInRoadMonthCardFeeDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityInRoadMonthCardFeeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 local observable ids, matching updateRegistration ids 0 to 7 and the range
        // onFieldChange accepts.
        super(bindingComponent, root, 8);
        // Built from the mapped view rather than taken as a binding from the array, and not set as
        // a contained binding. As a result, this binding's invalidateAll, hasPendingBindings and
        // executeBindings do not reach it.
        this.titleLayout = new FeeDetailTitleLayoutBinding(bindingComponent, (View) bindings[1]);
        this.amountText = (TextView) bindings[2];
        this.plateNumberText = (TextView) bindings[3];
        this.cardNameText = (TextView) bindings[4];
        this.validPeriodText = (TextView) bindings[5];
        this.orderIdText = (TextView) bindings[6];
        this.payTypeText = (TextView) bindings[7];
        this.payTimeText = (TextView) bindings[8];
        this.checkInvoiceButton = (Button) bindings[9];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1ff sets bits 0 to 8: all eight fields and the view model bit.
            mDirtyFlags = 0x1ffL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variableId is not checked; any MonthCardViewModel is accepted, and anything else is
        // refused with false.
        if (variable instanceof MonthCardViewModel) {
            setViewModel((MonthCardViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable MonthCardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x100 is bit 8. executeBindings only tests for a non-zero mask, so this causes the
            // same full rewrite as a field change.
            mDirtyFlags |= 0x100L;
        }
        requestRebind();
    }

    @Nullable
    public MonthCardViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, hasInvoice is registered at 7, so its change sets 1L << 7 = 0x80. An id of
        // 8 or more matches none of these and returns false, with no rebind.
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
            // Read and clear happen under one lock, so a change arriving mid-pass sets a new bit
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MonthCardViewModel model = mViewModel;
        String amountValue = null;
        String plateNumberValue = null;
        String cardNameValue = null;
        String validPeriodValue = null;
        String orderIdValue = null;
        String payTypeValue = null;
        String payTimeValue = null;
        // False is the fallback for a null model, which leaves the invoice button gone.
        boolean hasInvoiceValue = false;
        if (model != null) {
            // Each registration attaches a listener at its id in place of the previous model's
            // observable there, so only the current model's changes reach onFieldChange.
            updateRegistration(0, model.amount);
            amountValue = model.amount.get();
            updateRegistration(1, model.plateNumber);
            plateNumberValue = model.plateNumber.get();
            updateRegistration(2, model.cardName);
            cardNameValue = model.cardName.get();
            updateRegistration(3, model.validPeriod);
            validPeriodValue = model.validPeriod.get();
            updateRegistration(4, model.orderId);
            orderIdValue = model.orderId.get();
            updateRegistration(5, model.payType);
            payTypeValue = model.payType.get();
            updateRegistration(6, model.payTime);
            payTimeValue = model.payTime.get();
            updateRegistration(7, model.hasInvoice);
            hasInvoiceValue = model.hasInvoice.get();
        } else {
            // Unregisters ids 0 to 7, so no listener stays on a model that was dropped.
            for (int i = 0; i < 8; i++) {
                updateRegistration(i, (androidx.databinding.Observable) null);
            }
        }
        if (dirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.amountText, amountValue);
            TextViewBindingAdapter.setText(this.plateNumberText, plateNumberValue);
            TextViewBindingAdapter.setText(this.cardNameText, cardNameValue);
            TextViewBindingAdapter.setText(this.validPeriodText, validPeriodValue);
            TextViewBindingAdapter.setText(this.orderIdText, orderIdValue);
            TextViewBindingAdapter.setText(this.payTypeText, payTypeValue);
            TextViewBindingAdapter.setText(this.payTimeText, payTimeValue);
            // VISIBLE when hasInvoice is true, otherwise GONE, so the hidden button also takes no
            // space; for example, a null model gives false and therefore GONE.
            this.checkInvoiceButton.setVisibility(hasInvoiceValue ? View.VISIBLE : View.GONE);
        }
    }
}
