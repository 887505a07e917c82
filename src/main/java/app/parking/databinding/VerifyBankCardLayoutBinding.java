/*
 * Keeps the bank-card verification form and a VerifyBankCardViewModel in step in both directions.
 * setViewModel registers eleven observable fields of the model under local ids 0 to 10. A change
 * to any of them marks the binding dirty and schedules executeBindings, which copies every field
 * into the views in one pass. Three InverseWatcher listeners added in the constructor push typed
 * owner, ID and bank-phone text back into the model. setIfChanged, together with the equality
 * check in afterTextChanged, stops that round trip from looping. Nothing is shown until a view
 * model is set.
 */
package app.parking.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.rallenex.widgets.ClearEditText;
import com.zaltelin.R;

import lib.app.text.PhoneMasker;
import mx.parking.ui.wallet.preferences.VerifyBankCardViewModel;

/**
 * Binding of verify_bank_card_layout: card and bank (from the view model), owner, ID number and
 * bank phone (two-way with the view model), the ID validity, the "use the account phone"
 * suggestion, and the credit card rows (shown by viewModel.creditCard). The identity rows are
 * hidden when viewModel.identitied, and read-only unless viewModel.identityEditable.
 */
public class VerifyBankCardLayoutBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns. The constructor reads
     * bindings[n] for the id registered with n, and slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_num_text, 1);
        sViewsWithIds.put(R.id.card_vendor_text, 2);
        sViewsWithIds.put(R.id.identity_layout, 3);
        sViewsWithIds.put(R.id.name_layout, 4);
        sViewsWithIds.put(R.id.et_card_owner, 5);
        sViewsWithIds.put(R.id.card_owner_tip, 6);
        sViewsWithIds.put(R.id.identity_number_layout, 7);
        sViewsWithIds.put(R.id.et_identity_card, 8);
        sViewsWithIds.put(R.id.identity_card_tip, 9);
        sViewsWithIds.put(R.id.identity_expiry_text, 10);
        sViewsWithIds.put(R.id.credit_card_layout, 11);
        sViewsWithIds.put(R.id.et_security_code, 12);
        sViewsWithIds.put(R.id.security_code_tip, 13);
        sViewsWithIds.put(R.id.validity_date_value, 14);
        sViewsWithIds.put(R.id.validity_date_tip, 15);
        sViewsWithIds.put(R.id.phone_layout, 16);
        sViewsWithIds.put(R.id.et_tele_phone, 17);
        sViewsWithIds.put(R.id.tele_phone_tip, 18);
        sViewsWithIds.put(R.id.account_phone_suggestion, 19);
        sViewsWithIds.put(R.id.account_phone_text, 20);
        sViewsWithIds.put(R.id.use_account_phone_button, 21);
    }

    @NonNull
    public final TextView cardNumText;
    @NonNull
    public final TextView cardVendorText;
    @NonNull
    public final LinearLayout identityLayout;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final ClearEditText etCardOwner;
    @NonNull
    public final TextView cardOwnerTip;
    @NonNull
    public final LinearLayout identityNumberLayout;
    @NonNull
    public final ClearEditText etIdentityCard;
    @NonNull
    public final TextView identityCardTip;
    @NonNull
    public final TextView identityExpiryText;
    @NonNull
    public final LinearLayout creditCardLayout;
    @NonNull
    public final EditText etSecurityCode;
    @NonNull
    public final View securityCodeTip;
    @NonNull
    public final TextView validityDateValue;
    @NonNull
    public final View validityDateTip;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final ClearEditText etTelePhone;
    @NonNull
    public final TextView telePhoneTip;
    @NonNull
    public final LinearLayout accountPhoneSuggestion;
    @NonNull
    public final TextView accountPhoneText;
    @NonNull
    public final TextView useAccountPhoneButton;

    /**
     * Read by executeBindings and by every InverseWatcher. While it is null, typed text is stored
     * nowhere and a rebind sets no view.
     */
    @Nullable
    private VerifyBankCardViewModel mViewModel;

    public VerifyBankCardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 22 slots: the root at 0 plus the 21 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private VerifyBankCardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves eleven local field slots, one per observable that setViewModel registers;
        // onFieldChange accepts exactly ids 0 to 10.
        super(bindingComponent, root, 11);
        this.cardNumText = (TextView) bindings[1];
        this.cardVendorText = (TextView) bindings[2];
        this.identityLayout = (LinearLayout) bindings[3];
        this.nameLayout = (LinearLayout) bindings[4];
        this.etCardOwner = (ClearEditText) bindings[5];
        this.cardOwnerTip = (TextView) bindings[6];
        this.identityNumberLayout = (LinearLayout) bindings[7];
        this.etIdentityCard = (ClearEditText) bindings[8];
        this.identityCardTip = (TextView) bindings[9];
        this.identityExpiryText = (TextView) bindings[10];
        this.creditCardLayout = (LinearLayout) bindings[11];
        this.etSecurityCode = (EditText) bindings[12];
        this.securityCodeTip = (View) bindings[13];
        this.validityDateValue = (TextView) bindings[14];
        this.validityDateTip = (View) bindings[15];
        this.phoneLayout = (LinearLayout) bindings[16];
        this.etTelePhone = (ClearEditText) bindings[17];
        this.telePhoneTip = (TextView) bindings[18];
        this.accountPhoneSuggestion = (LinearLayout) bindings[19];
        this.accountPhoneText = (TextView) bindings[20];
        this.useAccountPhoneButton = (TextView) bindings[21];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // typed text goes back into the view model
        etCardOwner.addTextChangedListener(new InverseWatcher() {
            @Override
            ObservableField<String> field(VerifyBankCardViewModel viewModel) {
                return viewModel.cardOwner;
            }
        });
        // The ID number input writes into identityCardNumber, the same field executeBindings later
        // shows in it.
        etIdentityCard.addTextChangedListener(new InverseWatcher() {
            @Override
            ObservableField<String> field(VerifyBankCardViewModel viewModel) {
                return viewModel.identityCardNumber;
            }
        });
        etTelePhone.addTextChangedListener(new InverseWatcher() {
            @Override
            ObservableField<String> field(VerifyBankCardViewModel viewModel) {
                return viewModel.bankPhoneNumber;
            }
        });
        // Marks the binding dirty before any view model exists; the first executeBindings
        // therefore returns at its null check.
        invalidateAll();
    }

    /** Writes the text of an input into its view-model field. */
    private abstract class InverseWatcher implements TextWatcher {

        /**
         * Each anonymous subclass names the one model field its input writes to. It is asked again
         * on every edit, so a view model swapped in later is picked up.
         */
        abstract ObservableField<String> field(VerifyBankCardViewModel viewModel);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Writes only when the text differs from the field. When executeBindings shows text
            // that already came from the field, this makes the watcher a no-op, so the set does
            // not come back as a field change.
            if (mViewModel != null && !TextUtils.equals(s, field(mViewModel).get())) {
                field(mViewModel).set(s.toString());
            }
        }
    }

    /**
     * updateRegistration replaces whatever observable was registered at a given id, so only the
     * latest model's fields drive rebinds.
     */
    public void setViewModel(@Nullable VerifyBankCardViewModel viewModel) {
        this.mViewModel = viewModel;
        if (viewModel != null) {
            // The array order fixes the local ids: accountPhoneNumber is 0, bankPhoneNumber 1, on
            // to identityEditable at 10. This is why the super constructor reserves 11 slots.
            Observable[] fields = {viewModel.accountPhoneNumber, viewModel.bankPhoneNumber, viewModel.cardNum,
                    viewModel.cardOwner, viewModel.identityCardNumber, viewModel.cardVendor,
                    viewModel.creditCardValidityDate, viewModel.identityExpiryDate, viewModel.creditCard,
                    viewModel.identitied, viewModel.identityEditable};
            for (int i = 0; i < fields.length; i++) {
                updateRegistration(i, fields[i]);
            }
        }
        // Marks the binding dirty and schedules a rebind, so the views take the new model's values
        // on the next pass.
        dirty = true;
        requestRebind();
    }

    @Nullable
    public VerifyBankCardViewModel getViewModel() {
        return mViewModel;
    }

    /** Values changed since the views were last set (executePendingBindings runs only then). */
    private boolean dirty;

    @Override
    public void invalidateAll() {
        // Both this and a field change set the same flag; hasPendingBindings reports it.
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any registered field change marks the binding dirty. Returning true for ids 0 to 10
        // makes the base class schedule a rebind, so several changes before the next pass end in
        // one executeBindings.
        dirty = true;
        return localFieldId >= 0 && localFieldId <= 10;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the views are set, so a field change raised during the pass marks the
        // binding dirty again rather than being lost.
        dirty = false;
        VerifyBankCardViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Card number and bank are plain display text and are overwritten on every pass.
        cardNumText.setText(viewModel.cardNum.get());
        cardVendorText.setText(viewModel.cardVendor.get());
        // Inputs go through setIfChanged so that a rebind after the user's own typing leaves text
        // and cursor alone. For example, typing "Li" stores "Li" in cardOwner; the rebind finds
        // "Li" already shown and skips setText.
        setIfChanged(etCardOwner, viewModel.cardOwner.get());
        setIfChanged(etIdentityCard, viewModel.identityCardNumber.get());
        setIfChanged(etTelePhone, viewModel.bankPhoneNumber.get());
        identityExpiryText.setText(viewModel.identityExpiryDate.get());
        validityDateValue.setText(viewModel.creditCardValidityDate.get());
        String accountPhone = viewModel.accountPhoneNumber.get();
        // An empty or null account phone clears the line. Otherwise a fixed label is followed by
        // the number as PhoneMasker.mask returns it.
        accountPhoneText.setText(TextUtils.isEmpty(accountPhone) ? "" : "账户手机号 " + PhoneMasker.mask(accountPhone));
        // The credit card rows show only when creditCard is true; the identity block shows only
        // while identitied is false.
        creditCardLayout.setVisibility(viewModel.creditCard.get() ? View.VISIBLE : View.GONE);
        identityLayout.setVisibility(viewModel.identitied.get() ? View.GONE : View.VISIBLE);
        // identityEditable gates the owner and ID inputs only; the bank phone input stays enabled.
        boolean editable = viewModel.identityEditable.get();
        etCardOwner.setEnabled(editable);
        etIdentityCard.setEnabled(editable);
    }

    /**
     * Skips setText when the shown text already equals the value, which keeps the cursor and
     * avoids a needless watcher call. A null value still differs from non-empty text and is set.
     */
    private static void setIfChanged(EditText editText, String value) {
        if (!TextUtils.equals(value, editText.getText())) {
            editText.setText(value);
        }
    }
}
