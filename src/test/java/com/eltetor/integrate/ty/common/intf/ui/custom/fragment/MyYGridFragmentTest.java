/*
 * Runs the grid page inside IntoTaiyuanActivity in two states. With no active network, the page
 * shows its offline message. After the network is restored and the message tapped, the page loads
 * its data from the stub server. The original network info is kept so it can be put back mid-test.
 * The page is found by type among the child fragments of the activity's first fragment.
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

/** A grid page loads its first page from the server; offline it says so and a tap on the message reloads. */
@RunWith(RobolectricTestRunner.class)
public class MyYGridFragmentTest {

    @Test
    public void offlineMessageThenTapReloadsTheFirstPage() throws Exception {
        Backend.get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is what makes the page show its offline message.
        shadowOf(cm).setActiveNetworkInfo(null);

        IntoTaiyuanActivity a = Robolectric.buildActivity(IntoTaiyuanActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View page = null;
        // The page is nested: OverViewFragment sits among the children of the activity's first
        // fragment.
        for (Fragment f : a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof OverViewFragment) page = f.getView();
        }
        TextView message = page.findViewById(R.id.nodata_tv);
        assertEquals("无网络\n请检查网络是否连接", message.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The tap starts the reload; the answer arrives from OkHttp's threads, so the test waits
        // with await.
        message.performClick();
        GridView grid = page.findViewById(R.id.main_ylv);
        Backend.await(() -> grid.getAdapter() != null);
        // Channel 2898 has three topics; the page drops its first one.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The no-data layout is hidden once the grid shows rows.
        assertTrue(page.findViewById(R.id.nodata_layout).getVisibility() == View.GONE);
    }
}
