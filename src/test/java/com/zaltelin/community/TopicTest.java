/*
 * Drives a logged-in user through a PK topic whose server state setUp builds: a past topic, and a
 * current topic where another user has already taken the first side and left one comment. The
 * single test checks the rendered rates, avatars and hot comments, then takes the second side and
 * comments. It comments again from the all-comments screen, then picks the past topic from the
 * topic list and feeds it back into the same detail activity through newIntent. The controller is
 * kept so the detail can later be paused, resumed and given that intent.
 */
package com.zaltelin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.TopicCommentListActivity;
import com.zaltelin.ui.TopicDetailActivity;
import com.zaltelin.ui.TopicListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.CommunityRoutes;
import server.World;

/** Job 2: a PK topic - pick a side, the support rates, avatars and hot comments, comment; all comments; past topics. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    AppDriver driver;
    /**
     * Added before topic; row 1 of the topic list is tapped to reach it.
     */
    CommunityRoutes.Topic past;
    CommunityRoutes.Topic topic;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        CommunityRoutes.State state = driver.server.world.community;
        past = state.addTopic("路边停车该不该收费", "<p>往期</p>", "该", "不该");
        // The trailing blank lines of the body must not show as text: the visible-text check
        // expects the paragraph followed directly by the first side's name.
        topic = state.addTopic("上班开车还是坐公交", "<p>说说你的选择</p>\n\n", "开车", "坐公交");
        World.User other = driver.server.world.addUser("13900000002");
        // The other user supports the first side, so the screen starts at 1 supporter and 100% for
        // it, and 0% for the second side.
        state.takeSide(topic, topic.viewpoints.get(0), other, "老王", "https://img.example/wang.png");
        state.addComment(other, topic.id, topic.title, topic.viewpoints.get(0).id, "老王", null, "开车方便", null);
        // This user is the session user, so their comments show the masked mobile 138****0001.
        Community.startLoggedIn(driver, driver.server.world.addUser("13800000001"));
    }

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void takeASideCommentAndBrowse() throws Exception {
        ActivityController<TopicDetailActivity> controller = Community.open(TopicDetailActivity.class,
                new Intent().putExtra("topic_id", topic.id));
        TopicDetailActivity detail = controller.get();
        // Waits for all three loads: queuedUp, one avatar on the first side and one hot comment.
        assertTrue(Community.idleUntil(() -> detail.queuedUp && detail.posAdapter.getItemCount() == 1 && detail.commentAdapter.getItemCount() == 1));
        String shown = AppDriver.visibleTexts(detail.binding.topicLayout.getRoot());
        assertTrue(shown, shown.startsWith("上班开车还是坐公交\n说说你的选择\n开车\n1人支持开车\n支持率 100%\n支持\n"));
        assertTrue(shown, shown.endsWith("坐公交\n支持率 0%\n支持"));
        assertTrue(Community.rows(detail.binding.commentLayout.commentList).startsWith("老王 · 正方\n开车方便"));

        // commenting needs a side
        detail.binding.commentInput.setText("我坐公交");
        detail.findViewById(R.id.commit_button).performClick();
        assertEquals("先去站队，才能发表评论哦", Community.toast());

        detail.binding.topicLayout.negSupportButton.performClick();
        assertTrue(Community.idleUntil(() -> detail.negAdapter.getItemCount() == 1));
        assertEquals("已支持", detail.binding.topicLayout.negSupportButton.getText().toString());
        // With one supporter on each side, 1 of 2 gives 50% to both rates.
        assertEquals("支持率 50%", detail.binding.topicLayout.negRateText.getText().toString());
        assertEquals("支持率 50%", detail.binding.topicLayout.posRateText.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.topicLayout.negAvatarLayout.getVisibility());
        detail.binding.topicLayout.posSupportButton.performClick();
        // A second side is refused with a toast because the user has already taken one.
        assertEquals("您已经站过队了", Community.toast());

        detail.findViewById(R.id.commit_button).performClick();
        assertTrue(Community.idleUntil(() -> detail.commentAdapter.getItemCount() == 2));
        assertEquals("评论成功", Community.toast());
        // A successful comment clears the input.
        assertEquals("", detail.binding.commentInput.getText().toString());
        assertTrue(Community.rows(detail.binding.commentLayout.commentList).startsWith("138****0001 · 反方\n我坐公交"));

        // all comments, and one more from there
        detail.binding.commentLayout.moreButton.performClick();
        TopicCommentListActivity all = AppDriver.openStarted(detail, TopicCommentListActivity.class);
        assertTrue(Community.idleUntil(() -> all.comments.size() == 2));
        all.binding.commentInput.setText("公交不堵");
        all.findViewById(R.id.commit_button).performClick();
        assertTrue(Community.idleUntil(() -> all.comments.size() == 3));
        assertTrue(Community.rows(all.binding.commentList).startsWith("138****0001 · 反方\n公交不堵"));
        // Pausing and resuming the detail makes it reload its comments, so the one sent from the
        // all-comments screen shows there as the third.
        controller.pause().resume();
        assertTrue(Community.idleUntil(() -> detail.commentAdapter.getItemCount() == 3));

        // past topics: opening one switches the detail to it
        detail.binding.navBar.actionButton.performClick();
        TopicListActivity list = AppDriver.openStarted(detail, TopicListActivity.class);
        assertTrue(Community.idleUntil(() -> list.topics.size() == 2));
        assertTrue(Community.rows(list.binding.recyclerView).contains("路边停车该不该收费\n该 0人  VS  不该 0人"));
        Community.tapRow(list.binding.recyclerView, 1);
        // The list screen does not switch the detail itself. It starts an intent carrying
        // topic_id, and handing that intent to the kept controller through newIntent switches the
        // detail in place.
        Intent back = Community.started(list);
        assertEquals(past.id, back.getStringExtra("topic_id"));
        controller.newIntent(back);
        // A comment count of 0 and the visible empty view are the past topic's state, since nobody
        // commented on it.
        assertTrue(Community.idleUntil(() -> detail.topicDetail != null && past.id.equals(detail.topicDetail.id) && detail.queuedUp && detail.commentAdapter.getItemCount() == 0));
        assertEquals("路边停车该不该收费", detail.binding.topicLayout.titleText.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.commentLayout.emptyView.getVisibility());
        // Pausing, resuming and switching to the past topic did not add to the current topic's
        // visits, which stay at the single opening.
        assertEquals(1, topic.visits);
    }
}
