/*
 * Error path of the car-list load on ParkingRecordsActivity. It closes the loading dialog opened
 * for the request and toasts the message derived from the throwable.
 */
package core.parking.ui;

import com.zaltelin.ui.ParkingRecordsActivity;

import core.parking.util.AppUtils;
import core.service.common.base.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * 停车记录页车辆列表加载失败：关闭加载框并提示原因
 */
public class CarListErrorConsumer implements Consumer<Throwable> {

    public final ParkingRecordsActivity activity;

    public CarListErrorConsumer(ParkingRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The dialog is dismissed first so it never stays up after the failure.
        AppUtils.dismissLoadingDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
