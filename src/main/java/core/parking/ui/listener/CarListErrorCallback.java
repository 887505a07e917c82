/*
 * Network-failure handler for the saved-car request. It toasts the error and still calls
 * countDownLoading, as CarListCallback does, so this request is counted once on every path.
 */
package core.parking.ui.listener;

import android.widget.Toast;

import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The saved cars could not be loaded: the user is told and the start load counts as done.
 */
public class CarListErrorCallback implements Consumer<Throwable> {

    public final OtherInRoadPayCardCategoryActivity activity;

    public CarListErrorCallback(OtherInRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
        OtherInRoadPayCardCategoryActivity.countDownLoading(activity);
    }
}
