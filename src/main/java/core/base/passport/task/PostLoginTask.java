/*
 * Runnable that fetches the signed-in user's profile once and, on success, copies it into the
 * AccountSession and saves it. It blocks on the network, so it must run on a background thread
 * after login has set session.userId.
 */
package core.base.passport.task;

import android.util.Log;

import core.app.util.AppUtils;
import core.sdk.auth.model.session.AccountSession;

import java.util.HashMap;

import lib.common.account.data.config.ApolloConfig;
import lib.common.user.model.UserInfo;
import lib.common.user.net.api.UserInfoApi;

import retrofit2.Response;

/**
 * Work after a login, off the main thread: loads the user's profile (nickname, sex, avatar) into
 * the session and stores it with the login.
 */
public class PostLoginTask implements Runnable {

    @Override
    public void run() {
        // The session singleton is filled in place, so other readers see the new profile at once.
        AccountSession session = AccountSession.getInstance();
        HashMap<String, String> params = new HashMap<>(1);
        params.put("user_id", session.userId);
        try {
            // blockingFirst blocks this thread until the answer arrives and rethrows errors as
            // RuntimeException, which the catch below handles.
            Response<UserInfo> response = AppUtils.getRetrofit().create(UserInfoApi.class)
                    .getUserInfo(ApolloConfig.getInstance().serverUrl, ApolloConfig.getInstance().userInfoPath, params)
                    .blockingFirst();
            UserInfo info = response.body();
            // A failed code or empty body leaves the session untouched and unsaved.
            if (response.isSuccessful() && info != null) {
                session.nickname = info.getNickname();
                session.sex = info.getSex();
                session.gravatar = info.getAvatarUrl();
                // Saved only after all three fields are set, so a partial profile is never stored.
                session.save();
            }
        } catch (RuntimeException e) {
            // Failures are only logged: the login itself stays valid, just without profile fields.
            Log.w("PostLoginTask", "profile not loaded", e);
        }
    }
}
