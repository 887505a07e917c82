/*
 * Result of the car-group request on AddCarActivity. The loading dialog always closes. A 2xx
 * response sets groupId from the group list; any other status only toasts the server's message.
 */
package core.parking.ui;

import com.rallenex.biz_apollo.bo.CarGroup;
import com.zaltelin.ui.AddCarActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

import java.util.List;

/**
 * The user's car groups arrived: new plates go to the default group.
 */
public class CarListLoadedHandler implements Consumer<Response<List<CarGroup>>> {

    public final AddCarActivity activity;

    public CarListLoadedHandler(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<CarGroup>> response) {
        AppUtils.dismissLoadingDialog();
        if (response.isSuccessful()) {
            // Which group counts as the default is decided by CarGroup.defaultGroupId. The
            // response body is passed to it exactly as received.
            activity.groupId = CarGroup.defaultGroupId(response.body());
        } else {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
        }
    }
}
