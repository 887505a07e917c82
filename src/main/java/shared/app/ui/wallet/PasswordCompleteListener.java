/*
 * Checks the first pay-password entry once the layout reports it complete. A rejected entry clears
 * the boxes with a toast. An accepted one starts the confirm screen, which is looked up by class
 * name, and carries the flow's extras over from this screen's intent.
 */
package shared.app.ui.wallet;

import android.content.Intent;
import android.widget.Toast;

import com.zaltelin.ui.wallet.SetPayPwdActivity;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

/**
 * First entry of a new pay password. Six equal digits or six consecutive digits are refused;
 * otherwise the second-entry screen opens with the password and the flow's "source", "isOpen"
 * and "bankCardID".
 */
public class PasswordCompleteListener implements PasswordLayout.OnPasswordCompleteListener {

    public SetPayPwdActivity activity;

    public PasswordCompleteListener(SetPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        if (!isAcceptable(password)) {
            Toast.makeText(activity, "支付密码不能是相同或连续的数字", Toast.LENGTH_SHORT).show();
            // The boxes are emptied so the user types all six digits again.
            activity.passwordLayout.clearDigits();
            return;
        }
        Intent source = activity.getIntent();
        Intent intent = new Intent();
        intent.setClassName(activity, "com.zaltelin.ui.wallet.ConfirmPayPwdActivity");
        intent.putExtra("password", password);
        // Extras that are missing are passed on as -1, false and null.
        intent.putExtra("source", source.getIntExtra("source", -1));
        intent.putExtra("isOpen", source.getBooleanExtra("isOpen", false));
        intent.putExtra("bankCardID", source.getStringExtra("bankCardID"));
        activity.startActivity(intent);
    }

    /** Six digits, not all equal and not a run going up or down by one. */
    public static boolean isAcceptable(String password) {
        // matches needs the whole string to fit, so five or seven digits, or any letter, are
        // refused.
        if (password == null || !password.matches("\\d{6}")) {
            return false;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        // Five differences are checked. For example, 123456 keeps up true and is refused, while
        // 112233 clears all three flags and is accepted.
        for (int i = 1; i < password.length(); i++) {
            int diff = password.charAt(i) - password.charAt(i - 1);
            same &= diff == 0;
            up &= diff == 1;
            down &= diff == -1;
        }
        return !(same || up || down);
    }
}
