package core.app.ui.callback;

import android.content.Intent;

import com.google.gson.Gson;
import com.zaltelin.ui.wallet.OpenFreePwdActivity;
import com.zaltelin.ui.wallet.OpenFreePwdAuthenticationActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/** The open application is taken: the pay password screen gets its parameters. */
public class OpenFreePwdCallback extends SignedCallback<OpenFreePwdActivity> {

    public OpenFreePwdCallback(OpenFreePwdActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        Map<String, String> params = new HashMap<>();
        params.put("apply_no", data.get("apply_no"));
        params.put("biz_type", data.get("biz_type"));
        params.put("limit", data.get("limit"));
        Intent intent = new Intent(activity, OpenFreePwdAuthenticationActivity.class);
        intent.putExtra("params", new Gson().toJson(params));
        activity.startActivity(intent);
    }
}
