/*
 * Exercises follow-up and rating from a feedback detail screen against the stub server. Each test
 * builds the detail activity for a given id, clicks an action, takes the intent it started and
 * builds the child activity from it, so the child receives exactly the extras the detail sent. A
 * submission is checked three ways: by the toast text, by the result code set before finishing,
 * and by the rows the server stored. The last test sends a follow-up for an id the server does not
 * know and expects the server's message as a toast, with the screen left open.
 */
package com.eltetor.integrate.ty.modules.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.eltetor.integrate.sdk.common.component.refreshlv.YListView;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Feedback;
import com.eltetor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Follow-up and rating of one feedback item from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class AskAgainActivityTest {

    /**
     * Builds the detail screen from a Feedback that carries only an id, passed under the feedback
     * extra.
     */
    private static FeedbackDetailActivity detailOf(String id) {
        Feedback feedback = new Feedback();
        feedback.setId(id);
        Intent intent = new Intent().putExtra("feedback", feedback);
        return Robolectric.buildActivity(FeedbackDetailActivity.class, intent).setup().get();
    }

    @Test
    public void followUpIsPostedAndShownOnTheDetail() {
        StubServer server = Backend.get();
        FeedbackDetailActivity detail = detailOf("f2");
        YListView replies = detail.findViewById(R.id.main_ylv);
        detail.findViewById(R.id.ask_tv).performClick();
        // getNextStartedActivityForResult takes the intent off the shadow's queue, so each started
        // intent is read once.
        Intent ask = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("f2", ask.getStringExtra("feedbackId"));

        AskAgainActivity activity = Robolectric.buildActivity(AskAgainActivity.class, ask).setup().get();
        // With the content still empty, the submit click is refused with a toast.
        activity.findViewById(R.id.top_right_tv).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.content_et)).setText("站牌什么时候更新？");
        activity.findViewById(R.id.top_right_tv).performClick();
        // Waits for the activity to finish. The toast and the result code are read only after this
        // wait.
        Backend.await(activity::isFinishing);
        assertEquals("追问成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The newest reply is taken as the last entry of the table. It must carry the feedback id
        // f2 and the reply type "1".
        Map<String, Object> last = server.table("interactionFeedbackReplies").get(server.table("interactionFeedbackReplies").size() - 1);
        assertEquals("f2", last.get("feedbackId"));
        assertEquals("1", last.get("replyType"));

        // Hands the OK result back to the detail screen. The wait then requires the new text to
        // appear in the last reply row.
        shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, null);
        Backend.await(() -> Backend.rows(replies) > 0
                && "站牌什么时候更新？".equals(Await.text(replies, Backend.rows(replies) - 1, R.id.content_tv)));
        assertEquals("追问", Await.text(replies, Backend.rows(replies) - 1, R.id.title_tv));
    }

    @Test
    public void ratingNeedsStarsAndText() {
        StubServer server = Backend.get();
        FeedbackDetailActivity detail = detailOf("f1");
        detail.findViewById(R.id.evaluate_tv).performClick();
        Intent evaluate = shadowOf(detail).getNextStartedActivityForResult().intent;

        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class, evaluate).setup().get();
        EditText content = activity.findViewById(R.id.content_et);
        content.setText("修得很快");
        // Text alone is not enough: with no star chosen, the submit is refused.
        activity.findViewById(R.id.top_right_tv).performClick();
        assertEquals("请先进行评分", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.star_4_iv).performClick();
        ImageView fourth = activity.findViewById(R.id.star_4_iv);
        ImageView fifth = activity.findViewById(R.id.star_5_iv);
        // After the fourth star is clicked, the fourth image is built from star_icon and the fifth
        // from star_no_icon. These are checked through each drawable's source resource.
        assertEquals(R.mipmap.star_icon, shadowOf(fourth.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.star_no_icon, shadowOf(fifth.getDrawable()).getCreatedFromResId());
        // A single space is refused in the same way as empty text.
        content.setText(" ");
        activity.findViewById(R.id.top_right_tv).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        content.setText("修得很快");
        activity.findViewById(R.id.top_right_tv).performClick();
        Backend.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, Object> f1 = null;
        // Scans the whole table. If several rows had id f1, the last one would be used.
        for (Map<String, Object> f : server.table("interactionFeedback")) if ("f1".equals(f.get("id"))) f1 = f;
        // The stored score is the number of the clicked star, 4 here, held as an Integer.
        assertEquals(4, f1.get("score"));
        assertTrue("修得很快".equals(f1.get("evaluation")));
    }

    @Test
    public void followUpOnAnUnknownFeedbackShowsTheServersAnswer() {
        Backend.get();
        // Only feedbackId is set, and f999 names no feedback on the server.
        Intent intent = new Intent().putExtra("feedbackId", "f999");
        AskAgainActivity activity = Robolectric.buildActivity(AskAgainActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.content_et)).setText("还在处理吗？");
        activity.findViewById(R.id.top_right_tv).performClick();
        // The server's answer arrives asynchronously, so the test waits for its text to show as
        // the latest toast.
        Backend.await(() -> "反馈不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
