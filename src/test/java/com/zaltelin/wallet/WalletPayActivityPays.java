/*
 * Opens the cashier for the order, presses pay, types the password into the verify sheet and waits
 * until the cashier finishes.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertTrue;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.WalletPayActivity;

import server.WalletRoutes;

/** Pays a pay order at the cashier from the balance with the password, as a user does. */
public class WalletPayActivityPays {
    public static void pay(WalletDriver d, WalletRoutes.PayOrder order, String password) throws Exception {
        WalletPayActivity pay = WalletPayTest.cashier(d, order);
        pay.onPayClick(null);
        WalletDriver.typePassword(pay.identityVerifyLayout, password);
        assertTrue(AppDriver.idleUntil(pay::isFinishing, 10000));
    }
}
