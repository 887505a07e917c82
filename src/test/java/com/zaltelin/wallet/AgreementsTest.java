/*
 * Checks that the four agreement and help pages open WebViewActivity with the right title and
 * article URL. Two intents are captured from the user agreement screen's buttons, and two are
 * built with a loadUrl extra. Each one is copied, pointed at WebViewActivity and started. The
 * loaded URL must be the fixed article base followed by that page's id.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.UserAgreementActivity;
import com.zaltelin.ui.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the wallet's agreement and help pages, as the user agreement screen and the other links open them. */
@RunWith(RobolectricTestRunner.class)
public class AgreementsTest {

    @Test
    public void eachPageShowsItsTitleAndArticle() throws Exception {
        UserAgreementActivity agreements = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        agreements.onPayAgreementClick(null);
        Intent pay = shadowOf(agreements).getNextStartedActivity();
        agreements.onSelfPannelClick(null);
        Intent small = shadowOf(agreements).getNextStartedActivity();
        Object[][] pages = {
                {pay, "个人银行电子账户管理协议", "cc00c900546111e98e660242ac140005"},
                {small, "小额免密支付协议", "ce42242c545f11e9bba50242ac140005"},
                {new Intent().putExtra("loadUrl", 2), "银行卡列表", "08a55a30ac1811e88c5c0242ac120002"},
                {new Intent().putExtra("loadUrl", 3), "帮助", "d3d8800eac1f11e8a2a20242ac120002"}};
        for (Object[] page : pages) {
            // The copy constructor keeps the extras, and setClass retargets only the copy, so the
            // captured intents stay unchanged.
            Intent intent = new Intent((Intent) page[0]).setClass(AppDriver.app(), WebViewActivity.class);
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(page[1], web.titleView.getText().toString());
            assertEquals("https://articles.example/#/articleContent/" + page[2], shadowOf(web.webView).getLastLoadedUrl());
        }
    }
}
