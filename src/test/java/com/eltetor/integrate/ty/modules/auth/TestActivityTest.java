/*
 * Tests the paged feedback list in TestActivity: first load, load-more by pulling up, and
 * pull-to-refresh. The stub server's interactionFeedback table is padded to at least five rows
 * first, so there is a page 2 to fetch. Each step waits on the adapter count. The count is always
 * rows plus one, for the load-more footer, with three rows a page.
 */
package com.eltetor.integrate.ty.modules.auth;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.ListView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /**
     * Sends one touch event to the list at x 10 and the given y; a down at 400, then a move and an
     * up at 100, is an upward drag.
     */
    private static void swipe(ListView list, int action, float y) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
    }

    @Test
    public void pagedFeedbackRefreshesAndLoadsMore() throws Exception {
        StubServer server = Backend.get();
        List<Map<String, Object>> feedback = server.table("interactionFeedback");
        while (feedback.size() < 5) {
            // Copies the first row so the added rows carry every field the real rows have; this
            // needs the table to start with at least one row.
            Map<String, Object> f = new LinkedHashMap<>(feedback.get(0));
            // The suffix is the current size, so each added row gets a new id and title.
            f.put("id", "auth-fb" + feedback.size());
            f.put("title", "测试反馈" + feedback.size());
            feedback.add(f);
        }
        // Taken after padding, so total is at least 5.
        int total = feedback.size();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_rm);
        // rows plus the load-more footer
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 + 1);

        // pull up at the end of the list
        swipe(list, MotionEvent.ACTION_DOWN, 400);
        swipe(list, MotionEvent.ACTION_MOVE, 100);
        swipe(list, MotionEvent.ACTION_UP, 100);
        // Page 2 brings the count up to six rows at most: with total 5 the adapter shows 5 + 1 =
        // 6; with 10 it shows 6 + 1 = 7.
        Backend.await(() -> list.getAdapter().getCount() == Math.min(total, 6) + 1);

        // pull to refresh starts again from page 1
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // setRefreshing(true) does not call the refresh listener, so the test reads the private
        // listener field and calls onRefresh itself, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The screen clears the refreshing flag once page 1 has come back, so this wait ends when
        // the reload is done.
        Backend.await(() -> !refresh.isRefreshing());
        assertEquals(3 + 1, list.getAdapter().getCount());

        // the refresh turned load-more back on: pulling up loads page 2 again
        swipe(list, MotionEvent.ACTION_DOWN, 400);
        swipe(list, MotionEvent.ACTION_MOVE, 100);
        swipe(list, MotionEvent.ACTION_UP, 100);
        Backend.await(() -> list.getAdapter().getCount() == Math.min(total, 6) + 1);
    }
}
