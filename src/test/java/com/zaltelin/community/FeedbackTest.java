/*
 * Drives the complaint list, detail and rating screens against the in-process server, plus the
 * static problem page. setUp adds one complaint for another user, then 22 for me and a last one
 * with a deal result. That last one is kept in a field so the test can read back the rating the
 * server stored. The single test goes list, detail, rating, reopened details, then problem page,
 * in that order, since later checks depend on the rating made earlier.
 */
package com.zaltelin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.FeedbackDetailActivity;
import com.zaltelin.ui.FeedbackListActivity;
import com.zaltelin.ui.ProblemFeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CommunityRoutes;
import server.World;

/** Job 4: my complaints, cursor paged; one of them; rating how it was handled (once, when handled); the problem page. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    AppDriver driver;
    /**
     * My newest complaint; its deal_result text is what the detail screen shows after 已处理, and the
     * rating sent from the screen lands on this same object.
     */
    CommunityRoutes.Feedback handled;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        CommunityRoutes.State state = driver.server.world.community;
        World.User me = driver.server.world.addUser("13800000001");
        state.addFeedback(driver.server.world.addUser("13900000002"), "别人的投诉", "李四", 1);
        for (int i = 1; i <= 22; i++) {
            state.addFeedback(me, "投诉" + i, "张三", 1);
        }
        handled = state.addFeedback(me, "中华路停车场多收了2元", "张三", 1);
        handled.deal_result = "已核实，多收的2元已退回";
        Community.startLoggedIn(driver, me);
    }

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void pageOpenAndRateAHandledComplaint() throws Exception {
        FeedbackListActivity list = Community.open(FeedbackListActivity.class, new Intent()).get();
        assertTrue(Community.idleUntil(() -> list.feedbacks != null && list.feedbacks.size() == 20));
        // Newest first: the handled complaint heads the first page of 20 out of my 23.
        assertTrue(Community.rows(list.binding.recyclerView).startsWith("中华路停车场多收了2元\n已处理\n"));
        assertTrue(list.binding.refreshLayout.autoLoadMore());
        // Load-more brings the remaining 3 (20 + 3 = 23) and the adapter flags that nothing is
        // left; the oldest, 投诉1, ends the list.
        assertTrue(Community.idleUntil(() -> list.feedbacks.size() == 23 && list.adapter.noMore));
        assertEquals("投诉1", list.feedbacks.get(22).getUserConsultationContent());

        Community.tapRow(list.binding.recyclerView, 0);
        // Tapping row 0 started the detail screen for the handled complaint; this brings up that
        // started activity.
        FeedbackDetailActivity detail = AppDriver.openStarted(list, FeedbackDetailActivity.class);
        assertTrue(Community.idleUntil(() -> detail.binding.evaluateButton.getVisibility() == View.VISIBLE));
        assertEquals("已处理：已核实，多收的2元已退回", detail.binding.dealResultText.getText().toString());
        assertEquals("联系电话：13800000001", detail.binding.telephoneText.getText().toString());
        // Choosing the good option in the rating dialog sends it to the server; the stored
        // evaluate_result_type of "1" shows it arrived, and the screen swaps the button for the
        // rating text.
        detail.binding.evaluateButton.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.evaluate_good).performClick();
        assertTrue(Community.idleUntil(() -> "评价成功".equals(Community.toast())));
        assertEquals("我的评价：满意", detail.binding.evaluateText.getText().toString());
        assertEquals(View.GONE, detail.binding.evaluateButton.getVisibility());
        assertEquals("1", handled.evaluate_result_type);

        // rated once: opened again it shows the rating and no button; one not handled yet has no button either
        FeedbackDetailActivity again = Community.open(FeedbackDetailActivity.class, new Intent().putExtra("feedbackId", handled.customer_consultation_record_id)).get();
        assertTrue(Community.idleUntil(() -> "我的评价：满意".equals(again.binding.evaluateText.getText().toString())));
        assertEquals(View.GONE, again.binding.evaluateButton.getVisibility());
        // F2 is my oldest complaint, with no deal result, so it reads 处理中 and offers no rating.
        FeedbackDetailActivity open = Community.open(FeedbackDetailActivity.class, new Intent().putExtra("feedbackId", "F2")).get();
        assertTrue(Community.idleUntil(() -> "处理中".equals(open.binding.dealResultText.getText().toString())));
        assertEquals(View.GONE, open.binding.evaluateButton.getVisibility());
        // someone else's feedback is not mine to see
        Community.open(FeedbackDetailActivity.class, new Intent().putExtra("feedbackId", "F1")).get();
        assertTrue(Community.idleUntil(() -> "投诉/反馈不存在".equals(Community.toast())));

        ProblemFeedbackActivity problem = Community.open(ProblemFeedbackActivity.class, new Intent()).get();
        assertEquals("问题反馈", ((TextView) problem.findViewById(R.id.common_title_name)).getText().toString());
        problem.findViewById(R.id.common_title_back).performClick();
        assertTrue(problem.isFinishing());
        // The problem page makes no server request: no logged line mentions problem.
        assertFalse(driver.server.log().stream().anyMatch(l -> l.contains("problem")));
    }
}
