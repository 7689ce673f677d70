/*
 * Tests the information lists in two settings. The first is the four development tabs inside
 * LoaclInformationActivity: first page, load more from the footer, opening an item, and each other
 * tab's first row. The second is the four plain list fragments added one at a time to a bare
 * FragmentActivity, with their counts, first titles and opened article ids. That test ends by
 * swapping the server's notices for an empty list to show the empty state, then restoring them.
 * Rows are always counted and indexed after the list's header views.
 */
package com.eltetor.integrate.ty.modules.convenience.information;

import static com.eltetor.integrate.ty.Backend.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.modules.convenience.LoaclInformationActivity;
import com.eltetor.integrate.ty.modules.convenience.information.copefragment.DevHotEventsFragment;
import com.eltetor.integrate.ty.modules.convenience.information.copefragment.DevHotTopicFragment;
import com.eltetor.integrate.ty.modules.convenience.information.copefragment.DevNoticeFragment;
import com.eltetor.integrate.ty.modules.convenience.information.copefragment.DevPolicyFragment;
import com.eltetor.integrate.ty.modules.convenience.information.fragment.HotEventsFragment;
import com.eltetor.integrate.ty.modules.convenience.information.fragment.HotTopicFragment;
import com.eltetor.integrate.ty.modules.convenience.information.fragment.NoticeFragment;
import com.eltetor.integrate.ty.modules.convenience.information.fragment.PolicyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Map;

/** Job 1: the information tabs load their lists from the server, page on, open an item, show the empty state. */
@RunWith(RobolectricTestRunner.class)
public class InformationTabsTest {

    public static ListView list(Fragment f) {
        return f.getView().findViewById(R.id.main_ylv);
    }

    /**
     * Row is counted from the first data row, past any header views.
     */
    public static String title(ListView lv, int row) {
        View v = lv.getAdapter().getView(lv.getHeaderViewsCount() + row, null, lv);
        return ((TextView) v.findViewById(R.id.title_tv)).getText().toString();
    }

    /**
     * Returns the first child fragment of parent of that type; when there is none it throws an
     * AssertionError naming the type, which fails the test.
     */
    public static Fragment page(Fragment parent, Class<?> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void devTabsPageAndOpenItems() throws Exception {
        Backend.get();
        LoaclInformationActivity activity = Robolectric.buildActivity(LoaclInformationActivity.class).setup().get();
        Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.information_fl);
        TabLayout tabs = info.getView().findViewById(R.id.top_tl);
        assertEquals(4, tabs.getTabCount());
        assertEquals("政府要闻", tabs.getTabAt(0).getText());

        final Fragment hot = page(info, DevHotEventsFragment.class);
        final ListView lv = list(hot);
        Backend.await(() -> rows(lv) == 15 && lv.getHeaderViewsCount() == 2); // page 1 of channel 199 and the banner
        assertEquals("政府要闻1", title(lv, 0));

        ListAdapter a = lv.getAdapter();
        // Clicks the last adapter entry, the footer, to ask for page 2.
        a.getView(a.getCount() - 1, null, lv).performClick(); // the "load more" footer
        // Page 2 adds one row, so the channel holds 16 items.
        Backend.await(() -> rows(lv) == 16);
        assertEquals("政府要闻16", title(lv, 15));

        // Data row 1 is the second item, whose id is 2, as both the URL and the info_id show.
        lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("url_id").endsWith("&chanId=199&id=2"));
        assertEquals("2", open.getStringExtra("info_id"));

        // Index 0 is left null, because tab 0 was checked above; the loop starts at 1.
        String[] firsts = {null, "政府公告1", "部门动态1", "县区动态1"};
        Class<?>[] types = {null, DevNoticeFragment.class, DevPolicyFragment.class, DevHotTopicFragment.class};
        for (int i = 1; i < 4; i++) {
            tabs.getTabAt(i).select();
            // Lets the tab change run, so the page fragment has been created before it is searched
            // for.
            ShadowLooper.idleMainLooper();
            final Fragment page = page(info, types[i]);
            // The view is checked first, because a newly selected page may not have built its view
            // yet.
            Backend.await(() -> page.getView() != null && rows(list(page)) == 2);
            assertEquals(firsts[i], title(list(page), 0));
        }
    }

    @Test
    public void listsOfHotEventsTopicsNoticesPoliciesAndTheEmptyState() throws Exception {
        // The server's data map is kept, so the notices list can be swapped and put back.
        Map<String, Object> data = Backend.get().data;
        // A bare host, so each fragment is tested outside the tab screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment[] pages = {HotEventsFragment.newInstance(), HotTopicFragment.newInstance(), NoticeFragment.newInstance(), PolicyFragment.newInstance()};
        String[] firsts = {"热点事项1", "热点专题1", "通知公告1", "政策解读1"};
        int[] counts = {10, 3, 3, 3};
        String[] ids = {"he1", "ht1", "no1", "po1"};
        for (int i = 0; i < pages.length; i++) {
            // commitNow attaches the fragment at once, so its view can be read on the next line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages[i]).commitNow();
            final ListView lv = list(pages[i]);
            final int n = counts[i];
            Backend.await(() -> rows(lv) == n);
            assertEquals(firsts[i], title(lv, 0));
            // Header count is the position of the first data row; it opens that row's article.
            lv.performItemClick(null, lv.getHeaderViewsCount(), 0); // the first row opens its article
            Intent open = shadowOf(host).getNextStartedActivity();
            assertEquals(ids[i], open.getStringExtra("info_id"));
        }
        final ListView events = list(pages[0]);
        // The banner is a second header and appears later than the rows, so it is waited for
        // before the footer is found.
        Backend.await(() -> events.getHeaderViewsCount() == 2); // refresh header and banner
        ListAdapter a = events.getAdapter();
        a.getView(a.getCount() - 1, null, events).performClick();
        // The next page brings hot events from 10 to 12 rows.
        Backend.await(() -> rows(events) == 12);

        // put returns the list it replaces; an empty list in its place makes the next notices load
        // come back empty.
        Object notices = data.put("infoNotices", new ArrayList<>());
        try {
            Fragment empty = NoticeFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, empty).commitNow();
            final TextView nodata = empty.getView().findViewById(R.id.nodata_tv);
            Backend.await(() -> nodata.getVisibility() == View.VISIBLE);
            assertEquals("暂无数据\n点击重新加载", nodata.getText().toString());
            // In the empty state the list is hidden and the no-data text, which asks for a tap to
            // reload, is shown instead.
            assertEquals(View.GONE, list(empty).getVisibility());
        } finally {
            // Puts the original notices back even when a check fails, so later tests that share
            // the backend still find them.
            data.put("infoNotices", notices);
        }
    }
}
