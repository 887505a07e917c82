/*
 * Requests the category list for the session's current city on the io thread. On the main thread
 * it either replaces the activity's list and redraws it, or shows a toast. Each outcome closes the
 * progress dialog, and nothing here opens one, so the caller shows it beforehand. The subscription
 * is not kept.
 */
package core.biz.apollo.service.monthcard;

import com.zaltelin.ui.apollo.InRoadMonthCardCategoryActivity;

import java.util.List;

import common.biz.core.session.city.AppSession;
import core.app.util.AppUtils;
import core.biz.apollo.model.MonthCardCategory;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Loads the legacy in-road month card categories of the current city into the category screen.
 */
public class CategoryPresenter {

    public interface Api {
        @GET("month_card_categories")
        Observable<Response<List<MonthCardCategory>>> getCategories(@Query("city_code") String cityCode);
    }

    /**
     * The city is read when called; a change of city needs a new call.
     */
    public void loadCategories(final InRoadMonthCardCategoryActivity activity) {
        AppUtils.getRetrofit().create(Api.class).getCategories(AppSession.getInstance().currentCity.cityCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AppUtils.dismissProgressDialog();
                    if (!response.isSuccessful()) {
                        // errorBody().string() consumes the body once; the third argument is the
                        // fallback text when no server message can be parsed.
                        CommonUtils.showToast(activity, CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), "获取包月卡类别失败"));
                        return;
                    }
                    // Clearing before adding replaces the list, so repeated loads never duplicate
                    // categories.
                    activity.categories.clear();
                    activity.categories.addAll(response.body());
                    // The screen redraws only after the list is filled.
                    InRoadMonthCardCategoryActivity.refreshView(activity);
                }, throwable -> {
                    AppUtils.dismissProgressDialog();
                    // Reached on network or parse failures and on exceptions thrown in the success
                    // handler.
                    CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
                });
    }
}
