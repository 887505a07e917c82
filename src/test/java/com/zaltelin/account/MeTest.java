/*
 * Checks the Me tab in both states on one MainActivity. Logged out, the header is a login prompt
 * and an entry leads to the login screen. Logged in, the nickname and avatar from the server
 * profile appear and each of eleven entries starts its own screen. The user and the avatar are
 * placed on the server before the app starts, and the logged-out checks come first because logging
 * in changes the same binding.
 */
package com.zaltelin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zaltelin.AppDriver;
import com.zaltelin.ui.CarInfoActivity;
import com.zaltelin.ui.CouponsListActivity;
import com.zaltelin.ui.InvoiceListActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ModifyUserInfoActivity;
import com.zaltelin.ui.MyOrderListActivity;
import com.zaltelin.ui.ParkingFeeOrderListActivity;
import com.zaltelin.ui.ParkingMsgActivity;
import com.zaltelin.ui.ParkingRecordsActivity;
import com.zaltelin.ui.SettingActivity;
import com.zaltelin.ui.apollo.MyMonthServiceActivity;
import com.zaltelin.ui.passport.LoginActivity;
import com.zaltelin.ui.wallet.WalletActivity;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.parking.databinding.MeLayoutBinding;
import server.World;

/** Job 4: the Me page: a login prompt when logged out; the nickname, the avatar and the entries when logged in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Test
    public void promptWhenLoggedOutProfileAndEntriesWhenLoggedIn() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            // the user's profile on the server: a nickname and an avatar picture
            World.User user = driver.server.world.addUser("13600136000");
            user.nickname = "老司机";
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // An 8×8 ARGB bitmap compressed to PNG at quality 100 gives the server a small valid
            // picture to serve as the avatar.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            driver.server.world.account.setAvatar(user, png.toByteArray());
            MainActivity main = AccountDriver.start(driver);
            MeLayoutBinding me = main.meLayout.binding;

            // logged out: the prompt; an entry leads to the login
            main.meRadioButton.performClick();
            assertEquals("点击登录", me.nameText.getText().toString());
            assertEquals(View.GONE, me.logoutButton.getVisibility());
            me.walletItem.performClick();
            // Lets the click's work run for 50 ms before the started intent is looked for.
            AppDriver.idle(50);
            // A non-null result means the wallet entry led to LoginActivity instead of the wallet.
            assertTrue(AppDriver.openStarted(main, LoginActivity.class) != null);

            // logged in: the nickname and the avatar picture from the profile
            AccountDriver.logIn(driver, AccountDriver.openLogin(main), "13600136000");
            assertEquals("老司机", me.nameText.getText().toString());
            // (Glide fades from the placeholder to the picture)
            assertTrue(AppDriver.idleUntil(() -> me.avatarView.getDrawable() instanceof TransitionDrawable
                    && ((TransitionDrawable) me.avatarView.getDrawable()).getDrawable(1) instanceof GlideDrawable, 10000));
            // The server log shows the picture was fetched from the avatar path named by the
            // user's id, with status 200.
            assertTrue(driver.server.log().contains("GET avatars/" + user.user_id + ".png -> 200"));
            // Logged in, the avatar area takes no clicks; the avatar view is the first entry below
            // and opens the profile editor.
            assertFalse(me.avatarArea.isClickable());

            // the entries open their screens
            View[] entries = {me.avatarView, me.orderItem, me.messageItem, me.invoiceItem, me.carItem, me.monthServiceItem,
                    me.walletItem, me.feeOrderItem, me.recordsItem, me.couponItem, me.settingItem};
            Class<?>[] screens = {ModifyUserInfoActivity.class, MyOrderListActivity.class, ParkingMsgActivity.class,
                    InvoiceListActivity.class, CarInfoActivity.class, MyMonthServiceActivity.class, WalletActivity.class,
                    ParkingFeeOrderListActivity.class, ParkingRecordsActivity.class, CouponsListActivity.class, SettingActivity.class};
            for (int i = 0; i < entries.length; i++) {
                entries[i].performClick();
                assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            driver.server.stop();
        }
    }
}
