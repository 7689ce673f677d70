/*
 * Selects each of four top tabs on the hosted information fragment and forces its page into
 * existence. It then waits until that page's grid shows the expected row count and first title.
 * Finally it clicks the first scenic item and checks that the detail intent's url_id ends with the
 * channel and the same id it carries in info_id.
 */
package com.eltetor.integrate.ty.modules.locallife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.modules.convenience.information.InfoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 6: into the city: overview, standard, impression and scenic pages list their channels. */
@RunWith(RobolectricTestRunner.class)
public class IntoTaiyuanActivityTest {

    @Test
    public void pagesListTheirChannels() throws Exception {
        Backend.get();
        IntoTaiyuanActivity a = Robolectric.buildActivity(IntoTaiyuanActivity.class).setup().get();
        Fragment host = a.getSupportFragmentManager().findFragmentById(R.id.information_fl);
        TabLayout tabs = host.getView().findViewById(R.id.top_tl);
        ViewPager vp = host.getView().findViewById(R.id.content_vp);
        // overview drops the first topic of its page
        String[][] expect = {{"2", "太原概况2"}, {"2", "城市名片1"}, {"2", "印象太原1"}, {"2", "旅游景点1"}};
        for (int i = 0; i < expect.length; i++) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            // Calling instantiateItem and finishUpdate commits the page now, so its view exists
            // before the grid is read.
            Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, i);
            vp.getAdapter().finishUpdate(vp);
            final AdapterView<?> grid = page.getView().findViewById(R.id.main_ylv);
            final int n = Integer.parseInt(expect[i][0]);
            // The adapter may still be null while the page loads, so it is checked before the rows
            // are counted.
            Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == n);
            TextView title = grid.getAdapter().getView(0, null, grid).findViewById(R.id.title_tv);
            assertEquals(expect[i][1], title.getText().toString());
        }
        Fragment scenic = (Fragment) vp.getAdapter().instantiateItem(vp, 3);
        AdapterView<?> grid = scenic.getView().findViewById(R.id.main_ylv);
        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), open.getComponent().getClassName());
        // url_id must end with chanId=597 followed by the value of info_id, so the two extras name
        // the same item.
        assertEquals(true, open.getStringExtra("url_id").endsWith("&chanId=597&id=" + open.getStringExtra("info_id")));
    }
}
