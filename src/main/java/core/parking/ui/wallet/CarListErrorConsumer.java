/*
 * Shows the error message of a failed car list request as a toast. activity.carList is not
 * touched, so it keeps whatever it held before.
 */
package core.parking.ui.wallet;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import core.common.base.lib.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * 用户车辆列表加载失败：提示原因，历史车辆为空
 */
public class CarListErrorConsumer implements Consumer<Throwable> {

    public final UploadCarIdentityPicActivity activity;

    public CarListErrorConsumer(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
