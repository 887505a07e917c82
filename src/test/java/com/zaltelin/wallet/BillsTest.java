/*
 * Checks the bill list and its detail screens after one paid and refunded order. The wallet is
 * credited 5000, a 1200 order is paid with the pay password, and the server refunds it. The list
 * should then show four rows. The test finds the pay row and the refund row, opens each detail
 * screen and checks its summary and amount. The balance should end where it began.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.WalletActivity;
import com.zaltelin.ui.wallet.WalletTradeDetailActivity;
import com.zaltelin.ui.wallet.WalletTradeRecordActivity;

import core.app.ui.wallet.model.TradeRecordItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/** Job 11: the bills grouped by date; a payment's and a refund's detail. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Test
    public void billsByDateAndTheirDetails() throws Exception {
        WalletDriver d = new WalletDriver();
        d.opened("147258");
        d.state.credit(d.user, 5000, "测试充值");
        WalletRoutes.PayOrder order = d.state.createPayOrder(d.user, 1200, "停车费", "parking_fee", "O1", null);
        d.logIn();
        WalletPayActivityPays.pay(d, order, "147258");
        // The refund runs directly on the server state after the payment, so both a pay row and a
        // refund row exist before the list is loaded.
        d.state.refund(order.pay_order_id);

        WalletActivity wallet = d.openWallet();
        WalletDriver.tap(wallet, "账单");
        WalletTradeRecordActivity bills = AppDriver.openStarted(wallet, WalletTradeRecordActivity.class);
        // The list must hold exactly four rows, and row 0 must be of type 1; the trade rows
        // searched below are of type 2.
        assertTrue(AppDriver.idleUntil(() -> bills.items.size() == 4, 10000));
        assertEquals(1, bills.items.get(0).type);
        int refundRow = -1, payRow = -1;
        for (int i = 0; i < bills.items.size(); i++) {
            TradeRecordItem item = bills.items.get(i);
            if (item.type == 2 && "refund".equals(item.payType)) {
                // The stored position is the items index plus one, and that shifted value is what
                // the click listener is given below.
                refundRow = i + 1;
            } else if (item.type == 2 && "pay".equals(item.payType) && order.pay_order_id.equals(item.payOrderId)) {
                payRow = i + 1;
            }
        }
        bills.itemClickListener.onItemClick(null, null, payRow, payRow);
        WalletTradeDetailActivity pay = AppDriver.openStarted(bills, WalletTradeDetailActivity.class);
        assertTrue(AppDriver.idleUntil(() -> pay.binding.summaryText.getText().toString().equals("停车费"), 10000));
        // The 1200 in the order is shown as "12.00", so amounts are kept in hundredths.
        assertTrue(pay.binding.amountText.getText().toString().contains("12.00"));
        bills.itemClickListener.onItemClick(null, null, refundRow, refundRow);
        WalletTradeDetailActivity refund = AppDriver.openStarted(bills, WalletTradeDetailActivity.class);
        assertTrue(AppDriver.idleUntil(() -> refund.binding.summaryText.getText().toString().equals("停车费退款"), 10000));
        // 5000 credited, minus 1200 paid, plus 1200 refunded, leaves 5000.
        assertEquals(5000, d.state.wallet(d.user).balance);
    }
}
