/*
 * Bundles what the invoice tests do as a user. The constructor makes its own AppDriver and a world
 * user with the fixed mobile number. logIn must run before openInvoices, since openInvoices uses
 * the main activity logIn stores. paid and applied put orders and earlier applications straight
 * into the world, and tap finds a shown text anywhere under a view and clicks it.
 */
package com.zaltelin.invoices;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltelin.AppDriver;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.InvoiceListActivity;
import com.zaltelin.ui.MainActivity;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;

import server.World;

/** What the invoice tests do as a user: log in through the app, open the invoice list from Me, tap a text. */
public class InvoiceDriver {

    /**
     * The constructor makes the world user with this number and logIn signs in with it, so login
     * finds a user that already exists.
     */
    public static final String MOBILE = "13800000001";

    public final AppDriver driver;
    public final World world;
    public final World.User user;
    public MainActivity main;

    /**
     * Each driver owns a fresh AppDriver and server; callers must stop driver.server when done.
     */
    public InvoiceDriver() throws Exception {
        driver = new AppDriver();
        world = driver.server.world;
        user = world.addUser(MOBILE);
    }

    /** The app's first start, then the login through its login screen. */
    public MainActivity logIn() throws Exception {
        // main is kept for openInvoices and for tests that reach Me's other items.
        main = AccountDriver.start(driver);
        AccountDriver.logIn(driver, AccountDriver.openLogin(main), MOBILE);
        return main;
    }

    /** Me's "开发票", once its first page has come. */
    public InvoiceListActivity openInvoices() throws Exception {
        main.meRadioButton.performClick();
        main.meLayout.binding.invoiceItem.performClick();
        InvoiceListActivity list = AppDriver.openStarted(main, InvoiceListActivity.class);
        // A list with orders gets an adapter and an empty one shows its empty view, so either
        // counts as loaded, for up to 10 s. The wait's result is not asserted here; callers check
        // the content. The extra 100 ms lets pending updates land.
        AppDriver.idleUntil(() -> list.adapter != null || list.binding.emptyView.getVisibility() == View.VISIBLE, 10000);
        AppDriver.idle(100);
        return list;
    }

    /** A paid order of the user, made at that local time ("2025-03-10T12:00"). */
    public World.Order paid(String type, String title, double amount, String at) {
        // The text is read as local time in the system default zone and turned into epoch seconds,
        // e.g. 2025-03-10T12:00 becomes the second of noon local time that day.
        long time = LocalDateTime.parse(at).atZone(ZoneId.systemDefault()).toEpochSecond();
        // The final true makes the order paid. Callers may change paid, refund_time or the times
        // on the returned order afterwards.
        return world.addOrder(user, type, title, "中华路停车场", "鲁R12345", amount, time, true);
    }

    /** An application made earlier over these orders (one invoice each when separately). */
    public World.InvoiceApply applied(boolean separately, World.Order... orders) {
        // A type 2 title with a name and e-mail and no tax number, the same person title the rules
        // test builds.
        World.InvoiceTitle title = new World.InvoiceTitle();
        title.type = 2;
        title.title = "张三";
        title.address = "zs@example.com";
        // The application is dated at the first order's create time, so at least one order must be
        // passed or orders[0] throws.
        return world.applyInvoice(user, title, "停车费", Arrays.stream(orders).map(o -> o.order_id).toList(), separately,
                orders[0].create_time);
    }

    /** Taps the shown view whose text is exactly this one. */
    public static void tap(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            // The failure lists the visible texts, to show what was on screen instead.
            throw new AssertionError("no \"" + text + "\" in " + AppDriver.visibleTexts(root));
        }
        found.performClick();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped with all its children, so hidden texts are never
        // found.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth first, children in order, so the first match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
