/*
 * Retrofit callback for one consume record. Both paths first close the progress dialog. A
 * successful, non-empty body then goes to the screen's adapter through setRecord, and anything
 * else becomes a toast.
 */
package core.app.ui.listener;

import com.zaltelin.ui.apollo.ConsumeRecordDetailActivity;

import core.app.util.AppUtils;
import core.biz.apollo.model.ConsumeRecord;
import core.service.common.base.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The consume record detail: shown in the screen's grid, or the server's message as a toast. */
public class RecordDetailCallback implements Callback<ConsumeRecord> {

    public final ConsumeRecordDetailActivity activity;

    public RecordDetailCallback(ConsumeRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ConsumeRecord> call, Response<ConsumeRecord> response) {
        AppUtils.dismissProgressDialog();
        // An HTTP success with an empty body is treated like an error, so setRecord never receives
        // null.
        if (response.isSuccessful() && response.body() != null) {
            activity.adapter.setRecord(response.body());
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), ErrorMessages.getErrorMessage(response, null));
        }
    }

    @Override
    public void onFailure(Call<ConsumeRecord> call, Throwable t) {
        AppUtils.dismissProgressDialog();
        // A transport failure has no response, so the text comes from the throwable rather than
        // from a response body.
        CommonUtils.showToast(activity.getApplicationContext(), CommonUtils.getErrorMessage(t));
    }
}
