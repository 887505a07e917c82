/*
 * Tests the wallet cashier. cashier builds the launch intent from a pay order and returns the
 * activity once its card loading has settled. type feeds the password sheet, and lastDialog reads
 * the newest ConfirmDialog's message. The test pays a 1200 fen order from a 5000 fen balance. A
 * wrong password keeps the balance, counts a failure and clears the digits. The right one leaves
 * 3800, runs the order's callback and opens the result page. A second cashier for the paid order
 * closes without charging.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.PayResultActivity;
import com.zaltelin.ui.wallet.SmallExemptionSnsIdentityActivity;
import com.zaltelin.ui.wallet.WalletPayActivity;

import lib.sdk.net.request.RequestBuilder;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import server.WalletRoutes;

/** Job 12: the cashier loads the pay order, picks the balance or a card, pays with the password or password-free. */
@RunWith(RobolectricTestRunner.class)
public class WalletPayTest {

    /** The cashier for the wallet's pay order of a business order ("orderInfo" = its signed id). */
    static Intent cashier(WalletDriver d, String payOrderId, String payFor, String orderId) {
        // orderInfo holds the JSON of RequestBuilder.build over these params; extendParams holds
        // pay_for and order_id as plain JSON.
        Map<String, String> params = new HashMap<>();
        params.put("pay_order_id", payOrderId);
        Map<String, String> extend = new HashMap<>();
        extend.put("pay_for", payFor);
        extend.put("order_id", orderId);
        // d.main is the Intent's context, so logIn must have run first; with main still null,
        // building the Intent throws.
        return new Intent(d.main, WalletPayActivity.class)
                .putExtra("orderInfo", new Gson().toJson(RequestBuilder.build(params)))
                .putExtra("extendParams", new Gson().toJson(extend));
    }

    static WalletPayActivity cashier(WalletDriver d, WalletRoutes.PayOrder order) throws Exception {
        WalletPayActivity pay = Robolectric.buildActivity(WalletPayActivity.class,
                cashier(d, order.pay_order_id, order.pay_for, order.order_id)).setup().get();
        // Waits for bankCardLoadsLeft to reach -1 before handing the activity back. The callers
        // read the chosen payment method right away, so they rely on this wait.
        assertTrue(AppDriver.idleUntil(() -> pay.bankCardLoadsLeft.get() == -1, 10000));
        return pay;
    }

    static void type(WalletPayActivity pay, String digits) throws Exception {
        for (char c : digits.toCharArray()) {
            pay.identityVerifyLayout.passwordLayout.appendDigit(String.valueOf(c));
        }
        AppDriver.idle(300);
    }

    static String lastDialog() {
        // Gives an empty string when the latest dialog is missing or not a ConfirmDialog, so a
        // contains check just keeps failing until one appears.
        return ShadowDialog.getLatestDialog() instanceof ConfirmDialog ? String.valueOf(((ConfirmDialog) ShadowDialog.getLatestDialog()).message) : "";
    }

    @Test
    public void balancePaymentWithPasswordHandsTheResultToTheOrder() throws Exception {
        WalletDriver d = new WalletDriver();
        WalletRoutes.Wallet w = d.opened("147258");
        d.state.credit(d.user, 5000, "测试充值");
        AtomicBoolean paid = new AtomicBoolean();
        WalletRoutes.PayOrder order = d.state.createPayOrder(d.user, 1200, "停车费", "parking_fee", "O1", () -> paid.set(true));
        d.logIn();
        WalletPayActivity pay = cashier(d, order);
        assertEquals("¥12.00", pay.priceView.getText().toString());
        // 5000 fen shows as ¥50.00 remaining, and it covers the 1200 due, so the balance is the
        // chosen method.
        assertEquals("余额(剩余¥50.00)", pay.bankCardNameView.getText().toString());
        assertEquals(2, pay.payItems.size());

        // a wrong password pays nothing and says so
        pay.onPayClick(null);
        assertTrue(AppDriver.idleUntil(() -> pay.identityVerifyLayout.getVisibility() == View.VISIBLE, 10000));
        type(pay, "111111");
        assertTrue(AppDriver.idleUntil(() -> lastDialog().contains("支付密码错误"), 10000));
        assertEquals(5000, w.balance);
        assertEquals(1, w.failures);
        assertFalse(paid.get());
        // Compares strings, so a failure reports "not cleared" rather than a bare false.
        assertEquals("", pay.identityVerifyLayout.passwordLayout.digits.isEmpty() ? "" : "not cleared");

        // the right one takes it off the balance; the order's handler shows the result
        type(pay, "147258");
        assertTrue(AppDriver.idleUntil(pay::isFinishing, 10000));
        // 5000 − 1200 = 3800 fen.
        assertEquals(3800, w.balance);
        assertEquals("SUCCESS", order.status);
        assertTrue(paid.get());
        PayResultActivity result = AppDriver.openStarted(pay, PayResultActivity.class);
        assertNotNull(result);
        assertEquals("O1", result.orderId);
        assertTrue(AppDriver.idleUntil(() -> result.totalFeeView.getText().toString().equals("¥12.00"), 10000));
        assertEquals("余额", result.payTypeView.getText().toString());

        // a paid order can't be paid again: the cashier closes
        WalletPayActivity again = Robolectric.buildActivity(WalletPayActivity.class,
                cashier(d, order.pay_order_id, "parking_fee", "O1")).setup().get();
        // The cashier for the paid order finishes by itself; the unchanged 3800 shows nothing was
        // taken twice.
        assertTrue(AppDriver.idleUntil(again::isFinishing, 10000));
        assertEquals(3800, w.balance);
    }
}
