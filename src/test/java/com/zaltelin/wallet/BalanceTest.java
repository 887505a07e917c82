/*
 * Checks the balance screen, its paged record list and one record's detail, against a wallet
 * credited seventeen times.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.BalanceActivity;
import com.zaltelin.ui.wallet.BalanceDetailActivity;
import com.zaltelin.ui.wallet.BalanceListActivity;
import com.zaltelin.ui.wallet.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/** Job 2: the balance (refreshed on return), its records page by page, one record. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    @Test
    public void balanceRecordsPagedAndOneRecord() throws Exception {
        WalletDriver d = new WalletDriver();
        WalletRoutes.Wallet w = d.opened("147258");
        // Credits of 100 up to 1700 sum to 15300, shown as 153.00.
        for (int i = 1; i <= 17; i++) {
            d.state.credit(d.user, i * 100, "充值" + i);
        }
        d.state.createPayOrder(d.user, 1, "x", "x", "x", null);
        d.logIn();
        WalletActivity wallet = d.openWallet();
        WalletDriver.tap(wallet, "余额（元）");
        BalanceActivity balance = AppDriver.openStarted(wallet, BalanceActivity.class);
        assertTrue(AppDriver.idleUntil(() -> balance.balanceText.getText().toString().equals("153.00"), 10000));
        // The server balance is lowered by 300 while the screen is open, and 15000 shows as 150.00
        // only after the screen comes back, so it reloads on return.
        w.balance -= 300;
        WalletDriver.comeBack(balance);
        assertTrue(AppDriver.idleUntil(() -> balance.balanceText.getText().toString().equals("150.00"), 10000));

        WalletDriver.tap(balance, "余额明细");
        BalanceListActivity list = AppDriver.openStarted(balance, BalanceListActivity.class);
        // The first page holds 15 records, newest first, and the footer stays visible while more
        // remain. The second load brings the last two and hides the footer.
        assertTrue(AppDriver.idleUntil(() -> list.balanceList.size() == 15, 10000));
        assertEquals("充值17", list.balanceList.get(0).getSummary());
        assertEquals(View.VISIBLE, list.binding.listView.footerView.getVisibility());
        list.loadMoreListener.onLoadMore();
        assertTrue(AppDriver.idleUntil(() -> list.balanceList.size() == 17 && !list.loading, 10000));
        assertEquals(View.GONE, list.binding.listView.footerView.getVisibility());

        // the header row is not a record; the first record opens its detail
        list.binding.listView.performItemClick(null, 0, 0);
        list.binding.listView.performItemClick(null, 1, 1);
        BalanceDetailActivity detail = AppDriver.openStarted(list, BalanceDetailActivity.class);
        assertEquals("+17.00", detail.binding.amountText.getText().toString());
        assertEquals("入账金额", detail.binding.amountLabel.getText().toString());
        assertEquals("充值17", detail.binding.summaryText.getText().toString());
    }
}
