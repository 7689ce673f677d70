/*
 * Checks that MyCollectionActivity's rows start with empty content text and that two of them open
 * lists whose row counts match Backend's data. Expected counts come from Backend's tables, capped
 * at ten rows.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.eltetor.integrate.ty.Backend.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My items from the server: the collection's rows (no "null" text), its hot events and opinion lists load their pages. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    /**
     * Clicks a row, checks which activity it started and that screen's title, and returns the
     * built screen.
     */
    private static Activity open(Activity from, int row, Class<? extends Activity> expected, String title) throws Exception {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(expected, intent).setup().get();
        assertEquals(title, ((TextView) opened.findViewById(R.id.top_title_tv)).getText().toString());
        return opened;
    }

    @Test
    public void collectionListsLoadFromTheServer() throws Exception {
        int news = 0;
        for (Map<String, Object> n : Backend.get().table("homeNews")) {
            // Counts news whose infoCode is ZXLX_XWGG_JSSX; for example 13 such rows give 10 rows
            // on the hot events screen, and 4 give 4.
            if ("ZXLX_XWGG_JSSX".equals(n.get("infoCode"))) news++;
        }
        int feedback = Math.min(10, Backend.get().table("interactionFeedback").size());

        Activity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        for (int row : new int[]{R.id.my_notice_mrv, R.id.my_policy_mrv, R.id.my_hotevent_mrv, R.id.my_hottopic_mrv, R.id.my_recruit_mrv}) {
            // Each of the five rows' content_tv must be empty.
            assertEquals("", ((TextView) collection.findViewById(row).findViewById(R.id.content_tv)).getText().toString());
        }
        Activity hot = open(collection, R.id.my_hotevent_mrv, MyHotEventActivity.class, "热点事件");
        // A final copy, since news changes in the loop and the lambda needs an effectively final
        // value.
        final int expectedNews = Math.min(10, news);
        Backend.await(() -> rows(hot.findViewById(R.id.main_ylv)) == expectedNews);
        Activity recruit = open(collection, R.id.my_recruit_mrv, MyFeedbackActivity.class, "民意征集");
        Backend.await(() -> rows(recruit.findViewById(R.id.main_ylv)) == feedback);
    }
}
