/*
 * Handles a failed region update request on ModifyUserInfoActivity by toasting the throwable's
 * message; the screen stays open.
 */
package app.parking.ui;

import com.zaltelin.ui.ModifyUserInfoActivity;

import internal.core.service.common.utils.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * 区域更新请求失败：提示错误，页面保留以便重试
 */
public class ModifyErrorConsumer implements Consumer<Throwable> {

    public final ModifyUserInfoActivity activity;

    public ModifyErrorConsumer(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Only a toast is shown; no field changes, so the user can submit again.
        CommonUtils.showToast(activity, CommonUtils.getThrowableMessage(throwable));
    }
}
