/*
 * Drives the news-open screen through its bottom tabs and checks that each top-tab page lists the
 * expected number of server rows, with the expected title in row 0. The helper shown finds
 * whichever fragment is visible, selects a pager page, forces that page's fragment into existence
 * and returns its list. The helper expect waits for the row count before it reads row 0. Each
 * bottom-tab click must come before the shown calls that follow it, because shown always reads the
 * tab that is visible at that moment.
 */
package com.eltetor.integrate.ty.modules.convenience.newsopen;

import static com.eltetor.integrate.ty.Backend.rows;
import static com.eltetor.integrate.ty.modules.convenience.information.InformationTabsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.custom.fragment.MyYListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 3: information disclosure: each bottom tab and each of its pages lists its channel from the server. */
@RunWith(RobolectricTestRunner.class)
public class NewsOpenActivityTest {

    /** The list page of the tab that shows now, at the given pager position. */
    private static ListView shown(NewsOpenActivity a, int page) throws InterruptedException {
        // Runs pending fragment transactions first, so the visibility check below sees the bottom
        // tab chosen by the latest click.
        ShadowLooper.idleMainLooper();
        Fragment tab = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // If several fragments are visible, the last one wins. If none is visible, tab stays
            // null.
            if (f.isVisible()) tab = f;
        }
        TabLayout tl = tab.getView().findViewById(R.id.top_tl);
        tl.getTabAt(page).select();
        ShadowLooper.idleMainLooper();
        android.support.v4.view.ViewPager vp = tab.getView().findViewById(R.id.content_vp);
        // Calling instantiateItem and then finishUpdate commits the page fragment now rather than
        // when the pager lays it out, so its view exists for the lookup below.
        Fragment list = (Fragment) vp.getAdapter().instantiateItem(vp, page);
        vp.getAdapter().finishUpdate(vp);
        ShadowLooper.idleMainLooper();
        assertTrue(list instanceof MyYListFragment);
        return list.getView().findViewById(R.id.main_ylv);
    }

    private static void expect(ListView lv, int n, String first) throws InterruptedException {
        // Rows arrive asynchronously, so this waits for the exact count before the title of row 0
        // is read.
        Backend.await(() -> rows(lv) == n);
        assertEquals(first, title(lv, 0));
    }

    @Test
    public void tabsListTheirChannels() throws Exception {
        Backend.get();
        // setup() takes the activity through create, start and resume, so the first tab's first
        // page loads without a click.
        NewsOpenActivity a = Robolectric.buildActivity(NewsOpenActivity.class).setup().get();
        // newest: channel 3 with its sub-channels (include=1), newest first, drafts left out
        expect(shown(a, 0), 8, "国民经济计划1");

        a.findViewById(R.id.regulations_ll).performClick();
        expect(shown(a, 0), 2, "市政府文件“令”1");
        expect(shown(a, 1), 1, "市政府办公厅文件1");
        expect(shown(a, 2), 1, "政策解读1");

        a.findViewById(R.id.plan_ll).performClick();
        expect(shown(a, 0), 1, "国民经济计划1");
        expect(shown(a, 1), 1, "工作计划摘要1");

        a.findViewById(R.id.financial_ll).performClick();
        expect(shown(a, 0), 1, "市级预算1");
        expect(shown(a, 1), 1, "部门预算1");
    }
}
