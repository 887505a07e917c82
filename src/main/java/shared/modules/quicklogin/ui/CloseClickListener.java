/*
 * Close button of the one-tap screen; a click hands over to LoginManager, which finishes the
 * screen it holds.
 */
package shared.modules.quicklogin.ui;

import android.view.View;

import com.rallenex.quick_login.ui.UnicomQuickLoginActivity;

import shared.modules.quicklogin.ui.login.LoginManager;

/**
 * The one-tap screen's close button: the login is given up.
 */
public class CloseClickListener implements View.OnClickListener {

    public final UnicomQuickLoginActivity activity;

    public CloseClickListener(UnicomQuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When LoginManager holds no screen, the click has no effect.
        LoginManager.instance().cancel();
    }
}
