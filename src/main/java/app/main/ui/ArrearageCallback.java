/*
 * Retrofit callback that writes a car's arrears into the detail screen's arrearageText. It shows
 * an error text when the call fails or the body is missing, a count and a yuan total when there
 * are arrears, and otherwise a no-arrears text.
 */
package app.main.ui;

import com.zaltelin.ui.CarDetailActivity;

import java.util.Locale;

import core.payment.common.support.util.CommonUtils;
import core.sdk.api.model.ArrearageSummary;
import core.service.network.http.error.ErrorMessages;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The arrears of an authenticated car on its detail screen: how many parkings are unpaid and
 * what they come to.
 */
public class ArrearageCallback implements Callback<ArrearageSummary> {

    public final CarDetailActivity activity;

    public ArrearageCallback(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ArrearageSummary> call, Response<ArrearageSummary> response) {
        ArrearageSummary summary = response.body();
        // An unsuccessful status and a missing body both show the parsed error message instead of
        // numbers.
        if (!response.isSuccessful() || summary == null) {
            activity.binding.arrearageText.setText(ErrorMessages.getErrorMessage(response, null));
        } else if (summary.hasArrearage()) {
            // The amount is divided by 100 for yuan: a count of 3 with an amount of 2550 shows
            // 欠费：3笔，共¥25.50. Locale.CHINA fixes the decimal point.
            activity.binding.arrearageText.setText(String.format(Locale.CHINA, "欠费：%d笔，共¥%.2f",
                    summary.getCount(), summary.getAmount() / 100.0));
        } else {
            activity.binding.arrearageText.setText("欠费：无");
        }
    }

    @Override
    public void onFailure(Call<ArrearageSummary> call, Throwable t) {
        // A transport or conversion failure replaces the line with the exception's message text.
        activity.binding.arrearageText.setText(CommonUtils.getErrorMessage(t));
    }
}
