/*
 * Checks the feedback list, the path from it to a detail screen, and the path to publishing. The
 * first test waits for one page of at most ten rows, matches row 0 with the last server row, finds
 * a known title by scanning the rows, opens it and checks its three replies in order. The second
 * test publishes through a PublishActivity built from the intent the list started and confirms the
 * stored row. It then returns an OK result to the list and waits for the new item to appear at the
 * top.
 */
package com.eltetor.integrate.ty.modules.interaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.eltetor.integrate.sdk.common.component.refreshlv.YListView;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.Feedback;
import com.eltetor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/** 反馈台: the server's feedback, newest first; a tapped item opens its detail with its replies. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void listsFeedbackAndShowsOneWithItsReplies() {
        StubServer server = Backend.get();
        List<Map<String, Object>> all = server.table("interactionFeedback");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        YListView list = activity.findViewById(R.id.main_ylv);
        // The first page shows at most ten rows. With 14 stored rows the wait is for 10; with 3
        // stored rows it is for 3.
        Backend.await(() -> Backend.rows(list) == Math.min(10, all.size()));
        // Newest first means the last stored row is expected in row 0.
        assertEquals(all.get(all.size() - 1).get("title"), Await.text(list, 0, R.id.title_tv));

        int row = 0;
        while (!"长风街路灯不亮".equals(Await.text(list, row, R.id.title_tv))) row++;
        assertEquals("城市管理", Await.text(list, row, R.id.type_tv));
        // The reply count shows as the number followed by 个回复, here 3 for f1.
        assertEquals("3个回复", Await.text(list, row, R.id.repay_num_tv));
        Await.click(list, row);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row travels as the parcelable extra feedback. Its id, f1, ties it to the
        // replies checked below.
        assertEquals("f1", ((Feedback) intent.getParcelableExtra("feedback")).getId());

        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, intent).setup().get();
        YListView replies = detail.findViewById(R.id.main_ylv);
        // Waits for all three replies before any of them is read.
        Backend.await(() -> Backend.rows(replies) == 3);
        assertEquals("长风街路灯不亮", ((android.widget.TextView) detail.findViewById(R.id.feedback_title_tv)).getText().toString());
        // Replies keep their order: 官方回复, then 追问, then 追加回复. The content checked belongs to the
        // last of these.
        assertEquals("官方回复", Await.text(replies, 0, R.id.title_tv));
        assertEquals("追问", Await.text(replies, 1, R.id.title_tv));
        assertEquals("追加回复", Await.text(replies, 2, R.id.title_tv));
        assertEquals("已修复，感谢反馈。", Await.text(replies, 2, R.id.content_tv));
    }

    @Test
    public void publishedFeedbackShowsUpInTheList() {
        StubServer server = Backend.get();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        YListView list = activity.findViewById(R.id.main_ylv);
        Backend.await(() -> Backend.rows(list) > 0);
        activity.findViewById(R.id.publish_tv).performClick();
        ShadowActivity.IntentForResult publish = shadowOf(activity).getNextStartedActivityForResult();

        PublishActivity publishActivity = Robolectric.buildActivity(PublishActivity.class, publish.intent).setup().get();
        // Waits until the type row is shown, and only then fills in the form.
        Backend.await(() -> publishActivity.findViewById(R.id.type_layout).isShown());
        ((EditText) publishActivity.findViewById(R.id.title_et)).setText("路口信号灯时间太短");
        ((EditText) publishActivity.findViewById(R.id.content_et)).setText("行人绿灯只有十秒");
        // After these three toggles are clicked once each, the stored row has an empty gePosition
        // and a pStatus of "1".
        publishActivity.findViewById(R.id.location_layout).performClick();
        publishActivity.findViewById(R.id.anonymous_layout).performClick();
        publishActivity.findViewById(R.id.clause_layout).performClick();
        publishActivity.findViewById(R.id.top_right_tv).performClick();
        Backend.await(publishActivity::isFinishing);
        List<Map<String, Object>> all = server.table("interactionFeedback");
        assertEquals("", all.get(all.size() - 1).get("gePosition"));
        assertEquals("1", all.get(all.size() - 1).get("pStatus"));

        // Feeding the publish intent back as RESULT_OK stands in for returning from the publish
        // screen. The list is then expected to show the new title at the top with 0个回复.
        shadowOf(activity).receiveResult(publish.intent, Activity.RESULT_OK, null);
        Backend.await(() -> "路口信号灯时间太短".equals(Await.text(list, 0, R.id.title_tv)));
        assertEquals("0个回复", Await.text(list, 0, R.id.repay_num_tv));
    }
}
