/*
 * Acts as the user for the order tests: a fixed first start in a city with car certification
 * followed by an SMS login, the self-pay query and its records screen, and waits for lists and
 * animations. The view helpers find the first visible view of a class by depth-first search, lay a
 * window or list out at phone width so its views get sizes, read the visible texts and tap a
 * laid-out list row. Most helpers idle the main looper after a tap so the screen's answer has come
 * before the caller asserts.
 */
package com.zaltelin.orders;

import android.view.View;
import android.view.ViewGroup;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;
import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

import java.time.Duration;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import server.World;

/** What the order tests do as a user beside AppDriver / CarDriver: find a view of a kind, lay out a list and tap a row. */
public class OrderDriver {

    /** A first start in a city with car certification, then an SMS login as the user of that number. */
    public static MainActivity start(AppDriver driver, String mobile) throws Exception {
        // The city gets code 371700 with district 371702, the same district the location below
        // reports.
        World.City city = driver.server.world.addCity("371700", "菏泽", "371702");
        // Car certification is switched on for this city.
        city.car_identity_enabled = true;
        AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
        // agreeAndGrant answers the first-start consent, then tapStart moves on to the main
        // screen.
        MainActivity main = AppDriver.tapStart(driver.agreeAndGrant());
        AccountDriver.logIn(driver, AccountDriver.openLogin(main), mobile);
        // Back to the home tab so every caller starts from the same tab after login.
        main.homeRadioButton.performClick();
        AppDriver.idle(300);
        return main;
    }

    /** The self-pay screen (nothing in the app opens it), once the user's saved cars have come. */
    public static SelfHelpPaymentActivity openSelfPay(MainActivity main) throws Exception {
        SelfHelpPaymentActivity pay = org.robolectric.Robolectric.buildActivity(SelfHelpPaymentActivity.class).setup().get();
        // The wait's result is ignored: after 10 s the screen is returned even with cars still
        // unset.
        AppDriver.idleUntil(() -> pay.cars != null, 10000);
        return pay;
    }

    /** Types the plate on the self-pay keyboard and taps 查询. */
    public static void query(SelfHelpPaymentActivity pay, String plate) throws Exception {
        CarDriver.type(pay.plateKeyboardView, plate);
        // Taps the first visible Button under the input view, which has to be 查询.
        find(pay.carInputView, Button.class).performClick();
        AppDriver.idle(200);
    }

    /** The self-pay records the query opened, once both lists have come. */
    public static ParkingRecordsDiscountActivity records(android.app.Activity from) throws Exception {
        ParkingRecordsDiscountActivity records = AppDriver.openStarted(from, ParkingRecordsDiscountActivity.class);
        // Either the discount list has come or the empty view shows; both mean the query has
        // answered.
        AppDriver.idleUntil(() -> records.discountAdapter != null || records.binding.emptyView.getVisibility() == android.view.View.VISIBLE, 10000);
        settle();
        return records;
    }

    /** Lets animations (the totals) run to their end. */
    public static void settle() throws InterruptedException {
        AppDriver.idle(100);
        // Advances the main looper clock by 600 ms, running every delayed message due in that
        // time, animation frames included.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps the confirm button of the dialog shown last. */
    public static void confirm() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a NullPointerException when no dialog has been shown.
        dialog.findViewById(R.id.confirm_dialog_ok).performClick();
        AppDriver.idle(100);
    }

    /** The first shown view of that type below root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // GONE and INVISIBLE views cut off their whole subtree, so a hidden match is never
        // returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Pre-order: the root is tested before its children, so a match that contains another
        // match wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            // Children are tried in index order, depth first, and the first hit ends the search;
            // for a layout holding a hidden Button, an EditText and a Button, the third child is
            // returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the screen shows, laid out on a phone-sized window. */
    public static String texts(android.app.Activity activity) {
        return texts(activity.getWindow());
    }

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow());
    }

    public static void layout(android.app.Activity activity) {
        // Called only for the measure and layout done inside texts; the string is dropped.
        texts(activity);
    }

    static String texts(android.view.Window window) {
        View decor = window.getDecorView();
        // Exactly 1080 px wide and 6000 px tall, so long screens are laid out whole rather than
        // cut at a phone's height.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 6000);
        return AppDriver.visibleTexts(decor);
    }

    /** Lays the list out and taps its row at that position. */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, so a
        // position below the 4000 px height fails here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
