/*
 * Edits the profile reached from the Me avatar. The server is seeded with two regions, and the
 * edit screen loads them into regionNames. An empty nickname is refused; then a nickname and the
 * second region are picked and saved. The save is checked on the server's user record, in
 * AccountSession and, after MainActivity is paused and resumed, on the Me header.
 */
package com.zaltelin.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ModifyUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import core.sdk.auth.model.session.AccountSession;
import server.World;

/** Job 5: a nickname and a region of the server's regions are saved and show on Me. */
@RunWith(RobolectricTestRunner.class)
public class ModifyUserInfoTest {

    @Test
    public void nicknameAndRegionSavedAndShownOnMe() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            // Each region is a code with its name; the order added is the order the screen lists
            // them.
            driver.server.world.account.addRegion("371702", "牡丹区");
            driver.server.world.account.addRegion("371721", "曹县");
            MainActivity main = AccountDriver.start(driver);
            AccountDriver.logIn(driver, AccountDriver.openLogin(main), "13500135000");
            World.User user = driver.server.world.users.values().iterator().next();

            main.meLayout.binding.avatarView.performClick();
            ModifyUserInfoActivity modify = AppDriver.openStarted(main, ModifyUserInfoActivity.class);
            // The region names arrive from the server after the screen opens, so the test waits
            // until both are there.
            assertTrue(AppDriver.idleUntil(() -> modify.regionNames.length == 2, 10000));
            assertArrayEquals(new String[]{"牡丹区", "曹县"}, modify.regionNames);

            // a nickname is needed
            modify.onSubmitClick(null);
            assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

            // pick 曹县 on the wheel, confirm, save
            modify.nicknameInput.setText("停车达人");
            modify.regionCodeText.performClick();
            assertEquals(View.VISIBLE, modify.regionLayout.getVisibility());
            // Index 1 is 曹县, whose code 371721 must reach the server's user record.
            modify.regionWheel.setCurrentItem(1);
            modify.findViewById(R.id.confirm).performClick();
            assertEquals("曹县", modify.regionCodeText.getText().toString());
            modify.submitButton.performClick();
            // The screen finishes once the save has been answered.
            assertTrue(AppDriver.idleUntil(modify::isFinishing, 10000));
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("停车达人", user.nickname);
            assertEquals("371721", user.region_id);
            assertEquals("停车达人", AccountSession.getInstance().nickname);

            // back on Me: the new nickname
            ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
            ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
            assertEquals("停车达人", main.meLayout.binding.nameText.getText().toString());
        } finally {
            driver.server.stop();
        }
    }
}
