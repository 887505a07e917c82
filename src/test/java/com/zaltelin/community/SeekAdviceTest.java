/*
 * Checks the consultation screen, which lists the oldest at the top and loads older pages in front
 * through pull-to-refresh. setUp adds 13 of my consultations, only the 13th with a reply. The test
 * then opens that reply in a dialog and asks a new question through the input dialog, which
 * appends it at the end and sends it to the server.
 */
package com.zaltelin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.SeekAdviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CommunityRoutes;
import server.World;

/** Job 4: my consultations, the latest first shown, older ones pulled in front; open one; start one. */
@RunWith(RobolectricTestRunner.class)
public class SeekAdviceTest {

    AppDriver driver;
    World.User me;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        CommunityRoutes.State state = driver.server.world.community;
        me = driver.server.world.addUser("13800000001");
        for (int i = 1; i <= 13; i++) {
            state.addConsultation(me, "问题" + i).reply = i == 13 ? "月卡可在首页购买" : null;
        }
        Community.startLoggedIn(driver, me);
    }

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void olderConsultationsComeInFrontAndANewOneAtTheEnd() throws Exception {
        SeekAdviceActivity advice = Community.open(SeekAdviceActivity.class, new Intent()).get();
        // The first load is the newest 10, 问题4 to 问题13, in ascending order.
        assertTrue(Community.idleUntil(() -> advice.advices.size() == 10));
        assertEquals("问题4", advice.advices.get(0).content);
        assertEquals("问题13", advice.advices.get(9).content);

        assertTrue(advice.binding.refreshLayout.autoRefresh());
        // Refresh prepends the 3 older ones, so 问题1 is at index 0 and 问题4 moves to index 3.
        assertTrue(Community.idleUntil(() -> advice.advices.size() == 13));
        assertEquals("问题1", advice.advices.get(0).content);
        assertEquals("问题4", advice.advices.get(3).content);
        assertTrue(Community.idleUntil(() -> advice.binding.refreshLayout.getState() == RefreshState.None));
        // With nothing older left, the layout refuses another refresh.
        assertFalse(advice.binding.refreshLayout.autoRefresh());

        Community.tapRow(advice.binding.recyclerView, 12);
        // Row 12 is 问题13; its dialog shows the question, a blank line and the reply.
        assertTrue(AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("问题13\n\n客服回复：月卡可在首页购买"));

        advice.binding.actionButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.input_dialog_right).performClick();
        // Submitting empty input is stopped with a toast, and the dialog stays open for the text
        // set next.
        assertEquals("请输入咨询的问题", Community.toast());
        ((EditText) ask.findViewById(R.id.input_dialog_edit)).setText("夜间停车怎么收费");
        ask.findViewById(R.id.input_dialog_right).performClick();
        assertTrue(Community.idleUntil(() -> advice.advices.size() == 14));
        assertEquals("夜间停车怎么收费", advice.advices.get(13).content);
        assertFalse(ask.isShowing());
        assertTrue(Community.rows(advice.binding.recyclerView).contains("夜间停车怎么收费\n等待客服回复"));
        // The new question reached the server: 13 seeded + 1 = 14.
        assertEquals(14, driver.server.world.community.consultations.size());
    }
}
