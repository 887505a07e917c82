/*
 * Checks the wallet home screen. With 12345 fen credited it shows ¥123.45 and the masked real
 * name, and each row starts the expected screen. After another 100 fen and a pause and resume, it
 * shows ¥124.45.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the wallet home from Me shows the balance and real-name state and links on. */
@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {

    @Test
    public void balanceRealNameAndLinks() throws Exception {
        WalletDriver d = new WalletDriver();
        d.opened("147258");
        d.state.credit(d.user, 12345, "测试充值");
        d.logIn();
        WalletActivity wallet = d.openWallet();
        assertEquals("¥123.45", wallet.balanceValueText.getText().toString());
        assertTrue(AppDriver.idleUntil(() -> wallet.userRealName.length() > 0, 10000));
        // The real name is masked to its first character plus an asterisk.
        assertEquals("张*", wallet.userRealName);
        // Each pair is the visible text to tap and the simple class name the started intent must
        // end with. getNextStartedActivity consumes the intent, so each tap is checked against its
        // own intent.
        String[][] links = {{"余额（元）", "BalanceActivity"}, {"银行卡", "WalletBankCardActivity"}, {"账单", "WalletTradeRecordActivity"},
                {"设置", "WalletSettingActivity"}, {"帮助", "WebViewActivity"}, {"身份证照片", "UploadIdentityPicActivity"}};
        for (String[] link : links) {
            WalletDriver.tap(wallet, link[0]);
            Intent next = shadowOf(wallet).getNextStartedActivity();
            assertNotNull(link[0], next);
            assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("." + link[1]));
            if (link[1].equals("WebViewActivity")) {
                assertEquals(3, next.getIntExtra("loadUrl", 0));
            }
        }
        // the balance is reloaded on return
        d.state.credit(d.user, 100, "测试充值");
        WalletDriver.comeBack(wallet);
        // 12345 + 100 = 12445 fen, shown as ¥124.45.
        assertTrue(AppDriver.idleUntil(() -> wallet.balanceValueText.getText().toString().equals("¥124.45"), 10000));
    }
}
