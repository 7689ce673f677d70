/*
 * Moves through the vehicle screens, each built on its own. It covers the car list and where its
 * rows and add button lead, the car-type picker in a popup, and the record tabs of one car. Last
 * comes the record list opened from one tab, with its page carried in the LawLessType extra.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** 车辆: my cars, adding a car with its type picker, a car's records and the records by status. */
@RunWith(RobolectricTestRunner.class)
public class MyCarListActivityTest {

    @Test
    public void carsAndTheirRecords() {
        MyCarListActivity list = Robolectric.buildActivity(MyCarListActivity.class).setup().get();
        ListView cars = list.findViewById(R.id.my_car_lv);
        // The count is written as 3 + 1. The plate text is read from the child at index 1 after
        // populateItems lays the rows out.
        assertEquals(3 + 1, cars.getAdapter().getCount());
        shadowOf(cars).populateItems();
        assertEquals("苏B1234D1", ((TextView) cars.getChildAt(1).findViewById(R.id.plate_number_tv)).getText().toString());
        shadowOf(cars).performItemClick(0);
        assertEquals(CarInfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list.findViewById(R.id.add_car_sb).performClick();
        assertEquals(AddCarActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        add.findViewById(R.id.car_type_ddv).performClick();
        // The picker is a PopupWindow whose content view is a ListView. Choosing position 1 writes
        // 大型汽车 into the drop-down's text.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView();
        types.performItemClick(null, 1, 1);
        assertEquals("大型汽车", ((TextView) add.findViewById(R.id.car_type_ddv)).getText().toString());
        add.findViewById(R.id.query_sb).performClick();
        assertEquals(CarInfoActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        TabLayout tabs = info.findViewById(R.id.top_tl);
        assertEquals(4, tabs.getTabCount());
        assertEquals("已交款", tabs.getTabAt(3).getText().toString());
        ShadowLooper.idleMainLooper();
        ViewPager pager = info.findViewById(R.id.content_vp);
        // After switching to page 2, the main looper is idled so that page's fragment has a view.
        // getItem(2) must return that attached fragment; a new one would have no view, and
        // getView() would return null.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.more_tv).performClick();
        Intent all = shadowOf(info).getNextStartedActivity();
        // -1 is the default, so any other value shows the extra was set; the more link on page 2
        // sends 1.
        assertEquals(1, all.getIntExtra("LawLessType", -1));

        LawLessActivity lawless = Robolectric.buildActivity(LawLessActivity.class, all).setup().get();
        ViewPager lawPager = lawless.findViewById(R.id.content_vp);
        // The record screen opens on page 2. The first record row sits after the list's headers,
        // hence the offset by getHeaderViewsCount.
        assertEquals(2, lawPager.getCurrentItem());
        ShadowLooper.idleMainLooper();
        ListView records = ((android.support.v4.app.FragmentPagerAdapter) lawPager.getAdapter()).getItem(2).getView().findViewById(R.id.main_ylv);
        shadowOf(records).populateItems();
        TextView status = records.getChildAt(records.getHeaderViewsCount()).findViewById(R.id.status_tv);
        assertEquals("已处理未缴费", status.getText().toString());
    }
}
