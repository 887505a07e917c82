/*
 * After a payment, checks the user's loaded cars and asks whether to add the paid plate when it is
 * missing. accept compares the list with carId and shows a confirm dialog. Confirming calls
 * addCar, which posts the plate and plateColor and toasts the outcome. A failed load or an empty
 * carId ends silently.
 */
package core.app.ui;

import android.app.Activity;
import android.widget.Toast;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.R;

import core.app.util.AppUtils;
import core.common.api.service.car.PlateColorApi;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import java.util.List;

/**
 * After a payment: when the paid plate is not among the user's cars, offers to add it.
 */
public class MonthDetailAddCarConsumer implements Consumer<Response<? extends List<? extends Car>>> {

    public final Activity activity;
    /**
     * The plate text, compared with each car's getPlateNumber and sent when adding.
     */
    public final String carId;
    /**
     * Sent unchanged with the plate to the add-car call.
     */
    public final int plateColor;

    public MonthDetailAddCarConsumer(Activity activity, String carId, int plateColor) {
        this.activity = activity;
        this.carId = carId;
        this.plateColor = plateColor;
    }

    @Override
    public void accept(Response<? extends List<? extends Car>> response) throws Exception {
        // With no usable list or no plate to compare, nothing is shown: no dialog and no message.
        if (!response.isSuccessful() || carId == null || carId.isEmpty()) {
            return;
        }
        // A null body counts as having no cars, so the dialog is still offered.
        List<? extends Car> cars = response.body();
        if (cars != null) {
            for (Car car : cars) {
                // The match is exact and case-sensitive. With carId "A12345" and a car plated
                // "A12345" the method ends here; when only other plates are listed it goes on to
                // ask.
                if (car != null && carId.equals(car.getPlateNumber())) {
                    return;
                }
            }
        }
        // The response may arrive after the screen has started closing; in that case no dialog is
        // shown on the finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        new AgreementOverTimeDialog(activity, R.style.Dialog, "是否将车辆" + carId + "添加到我的车辆？",
                "添加", "取消", new AgreementOverTimeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                addCar();
            }
        }).show();
    }

    /** Adds the paid plate to the user's cars and tells the user how it went. */
    public final void addCar() {
        AppUtils.getRetrofit().create(PlateColorApi.class).addCar(carId, plateColor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<Car>>() {
                    @Override
                    public void accept(Response<Car> response) throws Exception {
                        if (response.isSuccessful()) {
                            Toast.makeText(activity, "车辆已添加", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
