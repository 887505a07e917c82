/*
 * Makes the address field of the car-info confirm dialog editable when tapped. It hands
 * activity.dialogBinding.addressTv to OwnerEditClickListener.startEditing, so the owner and
 * address fields are enabled, focused and given the keyboard the same way.
 */
package core.parking.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

/**
 * 编辑住址：让住址一栏可输入并弹出键盘
 */
public class AddressEditClickListener implements View.OnClickListener {

    public final UploadCarIdentityPicActivity activity;

    public AddressEditClickListener(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OwnerEditClickListener.startEditing(activity, activity.dialogBinding.addressTv);
    }
}
