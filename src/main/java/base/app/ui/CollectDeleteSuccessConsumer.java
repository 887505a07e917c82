/*
 * Handles the server's answer to a delete. The loading indicator is hidden in every case. A
 * non-success status shows the server's message, with a fixed fallback text. Success shows a fixed
 * message and reloads the list.
 */
package base.app.ui;

import com.zaltelin.ui.ParkCollectListActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/** The server's answer to a delete: deleted -> the list reloads from page one; refused -> its message. */
public class CollectDeleteSuccessConsumer implements Consumer<Response<Void>> {

    public final ParkCollectListActivity activity;

    public CollectDeleteSuccessConsumer(ParkCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<Void> response) {
        AppUtils.hideLoading();
        if (!response.isSuccessful()) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, "删除失败"));
            return;
        }
        CommonUtils.showToast(activity, "删除成功");
        // Unchecks select-all and resets paging, with no load-more and no cursor, so loadCollects
        // fetches the first page and not the next one.
        activity.binding.selectAllCheckBox.setChecked(false);
        activity.loadingMore = false;
        activity.nextCursor = null;
        activity.loadCollects();
    }
}
