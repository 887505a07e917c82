/*
 * Checks, against a local server, what a logged-out user meets on a topic. Tapping a side on the
 * detail screen, or sending a comment there or on the all-comments screen, sends the user to the
 * login screen and posts nothing. A topic id the server does not know closes the detail screen
 * with a toast. setUp starts the app without logging in, and tearDown stops the driver's server,
 * so every test begins with a fresh server world.
 */
package com.zaltelin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.TopicCommentListActivity;
import com.zaltelin.ui.TopicDetailActivity;
import com.zaltelin.ui.passport.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CommunityRoutes;

/** Job 2's rules: taking a side and commenting ask a logged-out user to log in and send nothing; an ended topic closes. */
@RunWith(RobolectricTestRunner.class)
public class TopicGateTest {

    AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        Community.startApp(driver);
    }

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void loggedOutUserIsSentToLoginAndAnEndedTopicCloses() throws Exception {
        CommunityRoutes.Topic topic = driver.server.world.community.addTopic("限号好不好", "<p>?</p>", "好", "不好");
        TopicDetailActivity detail = Community.open(TopicDetailActivity.class, new Intent().putExtra("topic_id", topic.id)).get();
        // The topic arrives asynchronously, so this waits for topicDetail to be set; tapping
        // earlier would act on an empty screen.
        assertTrue(Community.idleUntil(() -> detail.topicDetail != null));
        detail.binding.topicLayout.posSupportButton.performClick();
        assertEquals(LoginActivity.class.getName(), Community.nextScreen(detail));
        // pendingLogin records that this screen started the login and is waiting for it to return.
        assertTrue(detail.pendingLogin);
        detail.binding.commentInput.setText("好");
        detail.findViewById(R.id.commit_button).performClick();
        assertEquals(LoginActivity.class.getName(), Community.nextScreen(detail));

        TopicCommentListActivity all = Community.open(TopicCommentListActivity.class, new Intent()
                .putExtra("topicId", topic.id).putExtra("topicTitle", topic.title)).get();
        all.binding.commentInput.setText("好");
        all.findViewById(R.id.commit_button).performClick();
        assertEquals(LoginActivity.class.getName(), Community.nextScreen(all));
        // Idling 300 ms gives any stray request time to reach the server. Only then do the zero
        // support count and the absence of any POST under topics/<id>/ in the server log prove
        // that nothing was sent.
        AppDriver.idle(300);
        assertEquals(0, topic.viewpoints.get(0).support_count);
        assertFalse(driver.server.log().stream().anyMatch(l -> l.startsWith("POST topics/" + topic.id + "/")));

        // an ended (unknown) topic says so and closes
        TopicDetailActivity ended = Community.open(TopicDetailActivity.class, new Intent().putExtra("topic_id", "T404")).get();
        // The unknown id is learned only from the server's answer, so the finish is polled for
        // instead of checked at once.
        assertTrue(Community.idleUntil(ended::isFinishing));
        assertEquals("感谢您的关注，当前话题已结束", Community.toast());
    }
}
