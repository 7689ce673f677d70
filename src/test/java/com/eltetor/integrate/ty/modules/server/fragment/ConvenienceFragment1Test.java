/*
 * Checks where the service tiles lead on the home service fragment, on AllServerActivity and on
 * MineServeFragment. Fragments are hosted in a plain AppCompatActivity, and tiles are clicked by
 * grid position. Each started intent is taken off the host's queue so that its target class or its
 * in-app browser extras can be read. The first test also compares the notice banner with Backend's
 * infoNotices table and shows that one tile changes its target once a user is saved. The second
 * test compares every browser page's title with its tile's label.
 */
package com.eltetor.integrate.ty.modules.server.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.X5WebActivity;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.locallife.IntoTaiyuanActivity;
import com.eltetor.integrate.ty.modules.realestate.applyfor.ApplyforActivity;
import com.eltetor.integrate.ty.modules.realestate.transact.RealestateTransactActivity;
import com.eltetor.integrate.ty.modules.server.AccFundLoginActivity;
import com.eltetor.integrate.ty.modules.server.AllServerActivity;
import com.eltetor.integrate.ty.modules.server.CityManageActivity;
import com.eltetor.integrate.ty.modules.server.MyCarListActivity;
import com.eltetor.integrate.ty.modules.server.QueryNameActivity;
import com.eltetor.integrate.ty.modules.server.ServerManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** 服务: each service tile opens a screen of the app or a titled page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class ConvenienceFragment1Test {

    /**
     * Clicks the tile at position without a row view, the position doubling as id, then takes the
     * next started intent. That is null when nothing was started, and any earlier intent still
     * queued would come out first.
     */
    private static Intent click(Activity host, int grid, int position) {
        GridView gv = host.findViewById(grid);
        gv.performItemClick(null, position, position);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * commitNow attaches the fragment immediately, so its views can be found as soon as this
     * returns.
     */
    private static AppCompatActivity host(Fragment f) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    @Test
    public void servicesOpenTheirScreensAndPages() {
        // The notices are read from the table first, so their count and first title become the
        // expected values.
        List<Map<String, Object>> notices = Backend.get().table("infoNotices");
        AppCompatActivity home = host(ConvenienceFragment1.newInstance());
        // the notice banner shows the server's notices
        ConvenientBanner<?> banner = home.findViewById(R.id.notice_cb);
        // The ViewPager is taken as the banner's first child, and the wait is for its adapter to
        // hold one page per notice.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        Backend.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == notices.size());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // instantiateItem builds page 0 directly, with no swipe, so that its title can be read.
        View page = (View) pages.getAdapter().instantiateItem(pages, 0);
        assertEquals(notices.get(0).get("title"), ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        // Positions 5 and 6 of the convenience grid are expected to open the transact screen and
        // the 个税 page, with its title bar hidden.
        assertEquals(RealestateTransactActivity.class.getName(), click(home, R.id.convenience_menu_gv, 5).getComponent().getClassName());
        Intent tax = click(home, R.id.convenience_menu_gv, 6);
        assertEquals(X5WebActivity.class.getName(), tax.getComponent().getClassName());
        assertEquals("个税", tax.getStringExtra("webTitle"));
        assertTrue(tax.getBooleanExtra("hideTitle", false));
        Intent traffic = click(home, R.id.traffic_menu_gv, 1);
        assertEquals("路况大数据", traffic.getStringExtra("webTitle"));
        assertEquals("http://wx.ty122.com/sslukuang.html", traffic.getStringExtra("loadUrl"));
        assertEquals(IntoTaiyuanActivity.class.getName(), click(home, R.id.local_menu_gv, 2).getComponent().getClassName());

        AllServerActivity all = Robolectric.buildActivity(AllServerActivity.class).setup().get();
        assertEquals(AccFundLoginActivity.class.getName(), click(all, R.id.convenience_menu_gv, 1).getComponent().getClassName());
        // With no user saved, tile 4 opens WxhsActivity; after a user is saved, the same tile must
        // open ApplyforActivity.
        assertEquals(WxhsActivity.class.getName(), click(all, R.id.convenience_menu_gv, 4).getComponent().getClassName());
        User user = new User();
        user.setUserName("王建国");
        new UserUtils(RuntimeEnvironment.getApplication()).saveCurrentUser(user);
        assertEquals(ApplyforActivity.class.getName(), click(all, R.id.convenience_menu_gv, 4).getComponent().getClassName());
        assertEquals(CityManageActivity.class.getName(), click(all, R.id.local_menu_gv, 2).getComponent().getClassName());
        // CityManageActivity is built without assertions, so this line passes as long as setup
        // does not throw.
        Robolectric.buildActivity(CityManageActivity.class).setup();

        AppCompatActivity mine = host(MineServeFragment.newInstance());
        ListView services = mine.findViewById(R.id.mine_server_lv);
        // Clicks go through the ListView shadow by row, unlike the GridView helper; rows 0 and 3
        // are expected to open QueryNameActivity and MyCarListActivity.
        shadowOf(services).performItemClick(0);
        assertEquals(QueryNameActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        shadowOf(services).performItemClick(3);
        assertEquals(MyCarListActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.server_manage_sb).performClick();
        assertEquals(ServerManageActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    /** Every tile of 全部服务 that opens a page opens the one its label names; the ten services all show. */
    @Test
    public void allServerTilesOpenWhatTheirLabelsName() {
        AllServerActivity all = Robolectric.buildActivity(AllServerActivity.class).setup().get();
        // Of the three grids, only the convenience grid has a fixed size, ten tiles.
        assertEquals(10, ((GridView) all.findViewById(R.id.convenience_menu_gv)).getAdapter().getCount());
        for (int grid : new int[]{R.id.convenience_menu_gv, R.id.traffic_menu_gv, R.id.local_menu_gv}) {
            GridView gv = all.findViewById(grid);
            for (int i = 0; i < gv.getAdapter().getCount(); i++) {
                // The label is read from a fresh view built by the adapter, so the grid needs no
                // layout.
                String label = ((TextView) gv.getAdapter().getView(i, null, gv).findViewById(R.id.item_tv)).getText().toString();
                Intent opened = click(all, grid, i);
                // Tiles that open a screen of the app carry no webTitle and are skipped; a page
                // title may be longer than its label but must start with it.
                if (opened.getStringExtra("webTitle") != null) {
                    assertTrue(label, opened.getStringExtra("webTitle").startsWith(label));
                }
            }
        }
    }
}
