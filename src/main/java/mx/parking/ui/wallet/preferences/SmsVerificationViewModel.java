/*
 * Holds one ObservableField, null until set, so a binding can show the code and be told when it
 * changes.
 */
package mx.parking.ui.wallet.preferences;

import androidx.databinding.ObservableField;

/** Values of the SMS-code form (SMSVerificationLayout): the code as typed. */
public class SmsVerificationViewModel {
    public final ObservableField<String> verificationCode = new ObservableField<>();
}
