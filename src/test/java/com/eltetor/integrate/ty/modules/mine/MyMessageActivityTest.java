/*
 * Checks that the message, comment, topic, questionnaire and card screens list the user's items:
 * list screens show ten rows in main_ylv, and MyCardActivity six in its ListView. open clicks a
 * row, asserts the started activity and, when a title is given, its title.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.eltetor.integrate.ty.Backend.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My items: the message, comment and card screens open the user's item lists. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    private static Activity open(Activity from, int row, Class<? extends Activity> expected, String title) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(expected, intent).setup().get();
        // A null title skips the check; MyCommentListActivity is opened that way.
        if (title != null) {
            assertEquals(title, ((TextView) opened.findViewById(R.id.top_title_tv)).getText().toString());
        }
        return opened;
    }

    @Test
    public void itemScreensListTheUsersItems() {
        Activity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        assertEquals(10, rows(open(messages, R.id.sys_notice_layout, SysNoticeActivity.class, "系统通知").findViewById(R.id.main_ylv)));
        assertEquals(10, rows(open(messages, R.id.comment_received_layout, ReplyReceivedActivity.class, "收到的评论").findViewById(R.id.main_ylv)));
        assertEquals(10, rows(open(messages, R.id.reply_received_layout, MyFeedbackReplyActivity.class, "收到的回复").findViewById(R.id.main_ylv)));

        Activity comments = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        // The comment screen's four rows start with empty content text.
        for (int row : new int[]{R.id.notice_mrv, R.id.policy_mrv, R.id.hot_event_mrv, R.id.hot_topic_mrv}) {
            assertEquals("", ((TextView) comments.findViewById(row).findViewById(R.id.content_tv)).getText().toString());
        }
        assertEquals(10, rows(open(comments, R.id.policy_mrv, MyCommentListActivity.class, null).findViewById(R.id.main_ylv)));

        for (Class<? extends Activity> screen : java.util.Arrays.asList(MyTopicActivity.class, MyQuestionnaireActivity.class)) {
            // The screen name is the assertion message, so a failure names the screen.
            assertEquals(screen.getSimpleName(), 10, rows(Robolectric.buildActivity(screen).setup().get().findViewById(R.id.main_ylv)));
        }
        Activity cards = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        // Cards are counted through the plain ListView's adapter rather than through rows.
        assertEquals(6, ((ListView) cards.findViewById(R.id.main_lv)).getAdapter().getCount());
    }
}
