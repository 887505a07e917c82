/*
 * Holds the form's state only: each value is an ObservableField or ObservableBoolean, so bound
 * views redraw when its set method is called. The text fields start null and the flags start
 * false, false, true, so the form first shows a non-credit card with the identity rows visible and
 * editable.
 */
package mx.parking.ui.wallet.preferences;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Values of the bank card verification form (VerifyBankCardLayout). The text fields the user
 * types in (bank phone, owner, ID number) are kept in step with their inputs by the binding.
 */
public class VerifyBankCardViewModel {
    public final ObservableField<String> accountPhoneNumber = new ObservableField<>();
    public final ObservableField<String> bankPhoneNumber = new ObservableField<>();
    public final ObservableField<String> cardNum = new ObservableField<>();
    public final ObservableField<String> cardOwner = new ObservableField<>();
    public final ObservableField<String> identityCardNumber = new ObservableField<>();
    public final ObservableField<String> cardVendor = new ObservableField<>();
    public final ObservableField<String> creditCardValidityDate = new ObservableField<>();
    public final ObservableField<String> identityExpiryDate = new ObservableField<>();
    /** Credit card: the security code and validity rows are shown. */
    public final ObservableBoolean creditCard = new ObservableBoolean(false);
    /** The identity is already on file: the owner, ID and validity rows are hidden. */
    public final ObservableBoolean identitied = new ObservableBoolean(false);
    /** The owner and ID number may be edited. */
    public final ObservableBoolean identityEditable = new ObservableBoolean(true);
}
