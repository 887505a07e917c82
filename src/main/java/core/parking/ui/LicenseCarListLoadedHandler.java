/*
 * Result of the car-group request on AddCarLicenseActivity. The loading dialog always closes. A
 * 2xx status sets groupId from the returned groups; any other status toasts the server's message
 * and leaves groupId as it was.
 */
package core.parking.ui;

import com.rallenex.biz_apollo.bo.CarGroup;
import com.zaltelin.ui.AddCarLicenseActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

import java.util.List;

/**
 * The user's car groups arrived: new plates go to the default group.
 */
public class LicenseCarListLoadedHandler implements Consumer<Response<List<CarGroup>>> {

    public final AddCarLicenseActivity activity;

    public LicenseCarListLoadedHandler(AddCarLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<CarGroup>> response) {
        AppUtils.dismissLoadingDialog();
        if (response.isSuccessful()) {
            // Which group counts as the default is decided by CarGroup.defaultGroupId, which
            // receives the body exactly as received.
            activity.groupId = CarGroup.defaultGroupId(response.body());
        } else {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
        }
    }
}
