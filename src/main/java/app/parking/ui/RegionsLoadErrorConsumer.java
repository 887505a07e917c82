/*
 * Handles a failed region list load on ModifyUserInfoActivity by toasting the error; the
 * activity's existing region list is left as it is.
 */
package app.parking.ui;

import com.zaltelin.ui.ModifyUserInfoActivity;

import internal.core.service.common.utils.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * 区域列表加载失败：提示错误，继续使用本地区域
 */
public class RegionsLoadErrorConsumer implements Consumer<Throwable> {

    public final ModifyUserInfoActivity activity;

    public RegionsLoadErrorConsumer(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // No field is touched, so the wheel keeps its current regions.
        CommonUtils.showToast(activity, CommonUtils.getThrowableMessage(throwable));
    }
}
