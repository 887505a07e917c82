/*
 * Helpers the car tests share for acting as a user. startLoggedIn seeds a city with two car
 * features on, sets the device location, goes through the first start and logs in by SMS. user
 * finds or creates the server-side user for a mobile number, so a test can seed cars before the
 * app starts. type taps plate-keyboard keys by touch events, and withText finds a shown text view
 * in a view tree.
 */
package com.zaltelin.cars;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltelin.AppDriver;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.MainActivity;

import core.parking.ui.plate.KeyboardView2;
import server.World;

/** What the car tests do as a user beside AppDriver: start logged in, type on the plate keyboard. */
public class CarDriver {

    /**
     * A first start into the main screen of a city with the home car bar and car identity, then
     * an SMS login from Me as the user of that number.
     */
    public static MainActivity startLoggedIn(AppDriver driver, String mobile) throws Exception {
        World.City city = driver.server.world.addCity("371700", "菏泽", "371702");
        // Both flags are set on the city object before the app starts, so its first load of the
        // city already sees them.
        city.map_tracking_enabled = true;
        city.car_identity_enabled = true;
        AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
        MainActivity main = AppDriver.tapStart(driver.agreeAndGrant());
        AccountDriver.logIn(driver, AccountDriver.openLogin(main), mobile);
        // The short idle lets work queued by the login run before the caller looks at the screen.
        AppDriver.idle(100);
        return main;
    }

    /**
     * Returns the world user whose mobile equals the given one exactly, and adds a new one only
     * when none matches, so two calls with one number give the same user.
     */
    public static World.User user(AppDriver driver, String mobile) {
        for (World.User user : driver.server.world.users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return driver.server.world.addUser(mobile);
    }

    /** Taps the keys of the text on the plate keyboard ('\b': the delete key). */
    public static void type(KeyboardView2 keyboard, String keys) throws InterruptedException {
        for (char c : keys.toCharArray()) {
            // The plate keyboard and the number keyboard swap as input goes on, so the shown one
            // is picked again for every character.
            KeyboardView view = keyboard.plateKeys.getVisibility() == View.VISIBLE ? keyboard.plateKeys : keyboard.numberKeys;
            // '\b' maps to the delete key; any other character is matched by its own char code
            // against each key's first code.
            int code = c == '\b' ? Keyboard.KEYCODE_DELETE : c;
            Keyboard.Key found = null;
            // The loop does not stop at a match, so if two keys share a code the last one is
            // tapped.
            for (Keyboard.Key key : view.getKeyboard().getKeys()) {
                if (key.codes[0] == code) {
                    found = key;
                }
            }
            if (found == null) {
                throw new AssertionError("no key " + c + " on the keyboard shown");
            }
            // The touch lands at the key's centre: a key at x 100 and 80 wide is tapped at x 140.
            float x = found.x + found.width / 2f;
            float y = found.y + found.height / 2f;
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same point, 50 ms apart, make a tap the keyboard view reads
            // as one key press.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Idling lets the key take effect, including a keyboard swap, before the next
            // character picks its view.
            AppDriver.idle(20);
        }
    }

    /** The shown view below root whose text is the given one, or null. */
    public static View withText(View root, String text) {
        // A hidden view hides its whole subtree, so the search returns null without looking at its
        // children.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the string with whatever CharSequence the TextView holds, spanned
        // text included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Children are searched depth first in order, so the first match in that order is
            // returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
