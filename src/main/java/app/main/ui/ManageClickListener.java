/*
 * Acts as both the title's right-hand button and the adapter's delete callback. A click flips the
 * adapter's manageMode, registers this object as deleteListener and relabels the title. A delete
 * click looks the car up by index, shows a loading dialog and sends the DELETE by plate and colour
 * on the io scheduler. The reply is handled on the main thread, where success reloads the list
 * through loadCars and every outcome dismisses the dialog.
 */
package app.main.ui;

import android.view.View;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.R;
import com.zaltelin.ui.CarInfoActivity;

import app.main.ui.adapter.CarAdapter;
import core.app.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import core.biz.common.base.util.CommonUtils;
import lib.common.network.response.parser.ApiErrors;
import retrofit2.Response;

/**
 * 车辆管理：“管理”切换到删除模式（每行出现删除按钮，标题变为“完成”），再点一次退出。
 * 删除成功后重新加载车辆列表。
 */
public class ManageClickListener implements View.OnClickListener, CarAdapter.OnDeleteClickListener {

    public final CarInfoActivity activity;

    public ManageClickListener(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CarAdapter adapter = activity.adapter;
        // 还没有车辆列表时无可管理
        if (adapter == null) {
            return;
        }
        // Each click toggles the mode; the same listener is assigned again on every click.
        adapter.manageMode = !adapter.manageMode;
        adapter.deleteListener = this;
        activity.binding.titleBar.rightText.setText(adapter.manageMode ? "完成" : "管理");
        // Redraws every row, so the delete buttons appear or disappear all at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick(int index) {
        // A stale index, such as 5 on a list that has shrunk to 3 after a reload, is dropped
        // instead of throwing.
        if (activity.cars == null || index < 0 || index >= activity.cars.size()) {
            return;
        }
        Car car = activity.cars.get(index);
        if (car == null) {
            return;
        }
        AppUtils.showLoadingDialog(activity,
                activity.getResources().getString(R.string.pleawse_wait),
                activity.getResources().getString(R.string.data_downloading),
                false, null);
        // The request is only built here; subscribe starts it, and the Disposable that subscribe
        // returns is not kept.
        AppUtils.getRetrofit().create(CarManageApi.class).deleteCar(car.getCarId(), car.getPlateColor())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<Void>>() {
                    @Override
                    public void accept(Response<Void> response) throws Exception {
                        AppUtils.dismissLoadingDialog();
                        // Only a 2xx status counts as deleted; any other status shows the parsed
                        // server message and leaves the list as it is.
                        if (response.isSuccessful()) {
                            CommonUtils.showToast(activity, "删除成功");
                            activity.loadCars();
                        } else {
                            CommonUtils.showToast(activity, ApiErrors.parseError(response, null));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures arrive here, so the dialog is closed on this path as
                        // well.
                        AppUtils.dismissLoadingDialog();
                        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
                    }
                });
    }
}
