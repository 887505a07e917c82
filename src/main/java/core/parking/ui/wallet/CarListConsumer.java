/*
 * Takes the user's car list response and stores it on the activity as the saved cars offered for
 * plate input.
 */
package core.parking.ui.wallet;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * 用户车辆列表加载完成：保存为历史车辆，供车牌输入的“历史车辆”选择
 */
public class CarListConsumer implements Consumer<Response<?>> {

    public final UploadCarIdentityPicActivity activity;

    public CarListConsumer(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Response<?> response) throws Exception {
        // 加载失败时保留已有列表；历史车辆只是输入的便利
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        // Copies the body into a new ArrayList, so the activity holds its own list. The cast is
        // unchecked: the body is taken to be a List of Car.
        activity.carList = new ArrayList<Car>((List<Car>) response.body());
    }
}
