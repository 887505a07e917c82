/*
 * Holds the main activity for MeLayout's logout callback; the only thing it adds is that
 * reference.
 */
package lib.app.ui;

import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.preferences.MeLayout;

/**
 * The Me page's logout listener on the main screen: after a logout the Me page resets the main
 * screen through the activity held here.
 */
public class MainLogoutListener implements MeLayout.OnLogoutListener {

    public final MainActivity activity;

    public MainLogoutListener(MainActivity activity) {
        this.activity = activity;
    }
}
