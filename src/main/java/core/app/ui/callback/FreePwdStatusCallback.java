package core.app.ui.callback;

import com.zaltelin.ui.wallet.OpenFreePwdActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import core.money.format.util.MoneyUtils;

import java.util.Map;

/** Password-free payment's state on its open screen: on or not, its limit, and whether a card must be bound first. */
public class FreePwdStatusCallback extends SignedCallback<OpenFreePwdActivity> {

    public FreePwdStatusCallback(OpenFreePwdActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        boolean open = "1".equals(data.get("small_amount_open"));
        activity.payMode = Integer.parseInt(data.get("pay_mode"));
        String limit = MoneyUtils.formatCents(Long.parseLong(data.get("small_amount_limit")));
        activity.binding.statusText.setText(open ? "已开通，单笔" + limit + "元以内无需支付密码"
                : "开通后，单笔" + limit + "元以内无需支付密码");
        activity.binding.openButton.setEnabled(!open);
    }
}
