/*
 * Handles the finished region update on ModifyUserInfoActivity. On an HTTP success it copies
 * nicknameInput's text into AccountSession, saves it, toasts and finishes the screen. On a
 * non-success code it toasts a message built from the code and error body and keeps the screen.
 */
package app.parking.ui;

import com.zaltelin.ui.ModifyUserInfoActivity;

import internal.core.service.common.utils.CommonUtils;
import core.sdk.auth.model.session.AccountSession;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * 区域更新完成：成功则记下新昵称、提示并关闭页面，否则提示服务端错误
 */
public class ModifySuccessConsumer implements Consumer<Response<Void>> {

    public final ModifyUserInfoActivity activity;

    public ModifySuccessConsumer(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<Void> response) throws Exception {
        // isSuccessful covers only 2xx codes; a 4xx or 5xx reply still lands here as a value, not
        // in the error consumer.
        if (response.isSuccessful()) {
            // the saved nickname is the user's from now on (Me shows it, auth_info keeps it)
            AccountSession.getInstance().nickname = activity.nicknameInput.getText().toString();
            // save() runs after the field is set, so the stored copy holds the new nickname.
            AccountSession.getInstance().save();
            CommonUtils.showToast(activity, "修改成功");
            // The screen closes only on success.
            activity.finish();
        } else {
            // The message is built from the status code and the error body, so a 400 with a body
            // shows the server's text where one exists.
            CommonUtils.showToast(activity, CommonUtils.getErrorMessage(response.code(), ErrorMessages.getErrorBody(response), null));
        }
    }
}
