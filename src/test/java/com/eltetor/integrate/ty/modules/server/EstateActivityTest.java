/*
 * Starts at the estate home once its notice view turns visible, then taps grid cells by position
 * and checks where each leads. The targets are a progress query, the booking notice through select
 * and detail, the common-problem list, and the map of service points. On the map page it reads
 * private fields of the map object through ReflectionHelpers to check where the camera points and
 * how many overlays were drawn.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** 不动产: home with the notices, booking flow, common problems, service points on the map, progress query. */
@RunWith(RobolectricTestRunner.class)
public class EstateActivityTest {

    /**
     * Pops rather than peeks, so each call consumes the intent from one tap.
     */
    private static Intent next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void estateHomeOpensItsServices() throws Exception {
        Backend.get();
        EstateActivity home = Robolectric.buildActivity(EstateActivity.class).setup().get();
        View notices = home.findViewById(R.id.notice_cb);
        Backend.await(() -> notices.getVisibility() == View.VISIBLE);

        GridView order = home.findViewById(R.id.order_menu_gv);
        // populateItems is called before clicking so the grid has laid-out children.
        // performItemClick with a null view passes the position and id straight to the item
        // listener.
        shadowOf(order).populateItems();
        // Position 2 of the order grid opens the progress query; position 0 later opens the
        // booking notice.
        order.performItemClick(null, 2, 2);
        Intent schedule = next(home);
        assertEquals(ScheduleQueryActivity.class.getName(), schedule.getComponent().getClassName());
        ScheduleQueryActivity query = Robolectric.buildActivity(ScheduleQueryActivity.class, schedule).setup().get();
        assertEquals("进度查询", ((TextView) query.findViewById(R.id.top_title_tv)).getText().toString());
        order.performItemClick(null, 0, 0);
        Intent login = next(home);
        assertEquals(LoginOrderActivity.class.getName(), login.getComponent().getClassName());

        LoginOrderActivity notice = Robolectric.buildActivity(LoginOrderActivity.class, login).setup().get();
        notice.findViewById(R.id.btn_next_step).performClick();
        EstateOrderSelectActivity select = Robolectric.buildActivity(EstateOrderSelectActivity.class, next(notice)).setup().get();
        select.findViewById(R.id.first_1_layout).performClick();
        Intent detail = next(select);
        assertEquals("新建商品房买卖（新房办房本）", detail.getStringExtra("orderItem"));
        Robolectric.buildActivity(EstateOrderDetailActivity.class, detail).setup();

        GridView business = home.findViewById(R.id.business_menu_gv);
        business.performItemClick(null, 1, 1);
        EstateProblemActivity problems = Robolectric.buildActivity(EstateProblemActivity.class, next(home)).setup().get();
        // Idling runs the posted work that fills the problem list before its rows are counted.
        ShadowLooper.idleMainLooper();
        ListView rows = problems.findViewById(R.id.main_ylv);
        assertEquals(20, Backend.rows(rows));

        business.performItemClick(null, 2, 2);
        EstateWebQueryActivity map = Robolectric.buildActivity(EstateWebQueryActivity.class, next(home)).setup().get();
        ListView points = map.findViewById(R.id.location_lv);
        // Picking the second point must move the map camera to its latitude and leave a single
        // overlay. After populateItems, that row's title must carry the asserted text colour.
        shadowOf(points).performItemClick(1);
        MapView mapView = map.findViewById(R.id.baidu_mv);
        MapStatus status = ReflectionHelpers.getField(mapView.getMap(), "mapStatus");
        assertEquals(37.872044, status.target.latitude, 1e-6);
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(mapView.getMap(), "overlays")).size());
        shadowOf(points).populateItems();
        assertEquals(0xff408ee0, ((TextView) points.getChildAt(1).findViewById(R.id.title_tv)).getCurrentTextColor());
    }
}
