/*
 * Consumes the response to the add-plate request of AddCarActivity. A 2xx response toasts success,
 * runs goBack and closes the screen; any other status shows the server's error text instead.
 */
package core.parking.ui;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.AddCarActivity;

import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The server's answer to an added plate: added, the screen closes; refused (a bad or duplicate
 * plate), the server's message shows and the pair may be sent again.
 */
public class AddCarSuccessHandler implements Consumer<Response<Car>> {

    public final AddCarActivity activity;
    /** plate + "-" + colour */
    public final String plateWithType;

    public AddCarSuccessHandler(AddCarActivity activity, String plateWithType) {
        this.activity = activity;
        this.plateWithType = plateWithType;
    }

    @Override
    public void accept(Response<Car> response) {
        // isSuccessful means an HTTP 2xx status; the returned Car body is never read.
        if (response.isSuccessful()) {
            CommonUtils.showToast(activity, "添加成功");
            activity.goBack();
            activity.finish();
        } else {
            // The pair is dropped from addedPlates so the same plate and colour can be sent again.
            // The screen stays open for the user to correct the input.
            activity.addedPlates.remove(plateWithType);
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
        }
    }
}
