/*
 * Opens IntoTaiyuanActivity under Robolectric and inspects the grid page of its OverViewFragment.
 * That fragment is reached through the child fragments of the activity's first top-level fragment.
 * The first test cuts the shadow network to check the offline message and the tap-to-reload path.
 * The second appends fifteen topics for channel 2898 to the backend's infoTopics table to check
 * paging. Each asynchronous load is awaited by polling the grid's adapter through Backend.await.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.modules.locallife.IntoTaiyuanActivity;
import com.eltetor.integrate.ty.modules.locallife.fragment.OverViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A grid page loads its first page from the server; offline it says so and a tap on the message reloads. */
@RunWith(RobolectricTestRunner.class)
public class MyYGridFragmentTest {

    @Test
    public void offlineMessageThenTapReloadsTheFirstPage() throws Exception {
        Backend.get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that exactly this value can be restored before the
        // reload tap.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network info, the activity sees the device as offline from its very first
        // load.
        shadowOf(cm).setActiveNetworkInfo(null);

        IntoTaiyuanActivity a = Robolectric.buildActivity(IntoTaiyuanActivity.class).setup().get();
        // Runs the main-thread tasks queued during setup, so the fragments and their views exist
        // before they are searched.
        ShadowLooper.idleMainLooper();
        View page = null;
        // The OverViewFragment is not in the activity's own fragment list. It sits one level down,
        // among the children of the first fragment.
        for (Fragment f : a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof OverViewFragment) page = f.getView();
        }
        TextView message = page.findViewById(R.id.nodata_tv);
        assertEquals("无网络\n请检查网络是否连接", message.getText().toString());

        // Restored before the tap, so the reload triggered by the message's click finds a network.
        shadowOf(cm).setActiveNetworkInfo(online);
        message.performClick();
        GridView grid = page.findViewById(R.id.main_ylv);
        // The reload is asynchronous. A non-null adapter marks that the first page has been
        // delivered.
        Backend.await(() -> grid.getAdapter() != null);
        // Channel 2898 has three topics; the page drops its first one.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Once the grid has data, the no-data layout is hidden again.
        assertTrue(page.findViewById(R.id.nodata_layout).getVisibility() == View.GONE);
    }

    @Test
    public void loadMoreAddsEveryTopicOfTheNextPage() throws Exception {
        // This is the live table list, so the extra topics are served to the activity. That is
        // also why they must be removed afterwards.
        List<Map<String, Object>> topics = Backend.get().table("infoTopics");
        List<Map<String, Object>> added = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", 9000 + i);
            t.put("chanId", "2898");
            t.put("title", "太原概况旧" + i);
            // The day part runs from 10 to 24, so every timestamp keeps a two-digit day.
            t.put("writeTime", "2018-01-" + (10 + i) + " 09:00");
            added.add(t);
        }
        topics.addAll(added);
        try {
            IntoTaiyuanActivity a = Robolectric.buildActivity(IntoTaiyuanActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            OverViewFragment overview = null;
            for (Fragment f : a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (f instanceof OverViewFragment) overview = (OverViewFragment) f;
            }
            GridView grid = overview.getView().findViewById(R.id.main_ylv);
            // 18 topics: page 1 shows 14 of its 15, page 2 all of its 3
            Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 14);
            // Called directly instead of scrolling the grid. It is expected to request the second
            // page.
            overview.onLoadMore();
            Backend.await(() -> grid.getAdapter().getCount() > 14);
            // 14 items from page 1 plus 3 from page 2 gives 17. This shows the next page is
            // appended rather than replacing what the grid already shows.
            assertEquals(17, grid.getAdapter().getCount());
        } finally {
            // Runs even when an assertion fails, so the list returned by Backend.get().table keeps
            // only its earlier rows for other tests.
            topics.removeAll(added);
        }
    }
}
