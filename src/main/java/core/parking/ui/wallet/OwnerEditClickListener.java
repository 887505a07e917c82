/*
 * Makes the owner field of the car-info confirm dialog editable on tap. Its static startEditing
 * helper is shared with AddressEditClickListener, so both fields are enabled, focused and given
 * the keyboard in the same order.
 */
package core.parking.ui.wallet;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

/**
 * 编辑所有人：让所有人一栏可输入并弹出键盘
 */
public class OwnerEditClickListener implements View.OnClickListener {

    public final UploadCarIdentityPicActivity activity;

    public OwnerEditClickListener(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        startEditing(activity, activity.dialogBinding.ownerTv);
    }

    /**
     * Enables the field, puts the cursor at its end and shows the keyboard.
     */
    public static void startEditing(UploadCarIdentityPicActivity activity, EditText field) {
        // The field is enabled before requestFocus, because a disabled view cannot take focus.
        field.setEnabled(true);
        field.requestFocus();
        // Puts the cursor after the existing text, so typing appends to what OCR filled in.
        field.setSelection(field.getText().length());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; in that case the field is still editable, just without
        // the keyboard popping up.
        if (imm != null) {
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
