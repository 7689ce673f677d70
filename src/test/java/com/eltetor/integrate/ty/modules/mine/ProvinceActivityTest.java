/*
 * Walks the three-level area picker. ProvinceActivity loads the area tree from the Backend into
 * main_lv, and a row click starts CityActivity with the children in the citys extra, and from
 * there DistrictActivity. The last level finishes with an area extra that joins the chosen names
 * with slashes, and each parent that receives RESULT_OK passes that intent up unchanged as its own
 * result. When a chosen node has no children, the screen finishes at once with the path so far
 * instead of starting another level.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Area selection: ProvinceActivity -> CityActivity -> DistrictActivity against the server's area tree. */
@RunWith(RobolectricTestRunner.class)
public class ProvinceActivityTest {

    @Before
    public void setUp() {
        // Touches the Backend so it is in place before any activity requests the area tree.
        Backend.get();
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.main_lv);
    }

    /** Clicks a row and waits for the screen to start the next one or to finish. */
    private static Intent click(Activity a, int position) throws Exception {
        final ShadowActivity sa = shadowOf(a);
        // With a null view, performItemClick calls the list's item click listener with the given
        // position and id.
        list(a).performItemClick(null, position, position);
        final Activity act = a;
        // Either outcome ends the wait: a started intent when the node has children, or finishing
        // when the tree ends there. In the second case getNextStartedActivity then returns null.
        Backend.await(() -> sa.peekNextStartedActivity() != null || act.isFinishing());
        return sa.getNextStartedActivity();
    }

    @Test
    public void provinceCityDistrictReturnsTheArea() throws Exception {
        final Activity province = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
        Backend.await(() -> list(province).getAdapter() != null);
        // The top level has three entries; the first is the one whose cities and districts are
        // followed below.
        assertEquals(3, list(province).getAdapter().getCount());
        assertEquals("山西", list(province).getAdapter().getItem(0));

        Intent toCity = click(province, 0);
        assertEquals(CityActivity.class.getName(), toCity.getComponent().getClassName());
        assertEquals(Arrays.asList("太原", "晋中"), toCity.getStringArrayListExtra("citys"));

        Activity city = Robolectric.buildActivity(CityActivity.class, toCity).setup().get();
        Intent toDistrict = click(city, 0);
        assertEquals(DistrictActivity.class.getName(), toDistrict.getComponent().getClassName());

        Activity district = Robolectric.buildActivity(DistrictActivity.class, toDistrict).setup().get();
        // The district screen finishes during the click itself, so the assertion needs no wait.
        list(district).performItemClick(null, 1, 1);
        assertTrue(district.isFinishing());
        Intent result = shadowOf(district).getResultIntent();
        assertEquals("山西/太原/迎泽区", result.getStringExtra("area"));

        // the result is handed back up unchanged
        shadowOf(city).receiveResult(toDistrict, Activity.RESULT_OK, result);
        // On RESULT_OK the city screen finishes and forwards the district result as its own.
        assertTrue(city.isFinishing());
        shadowOf(province).receiveResult(toCity, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("山西/太原/迎泽区", shadowOf(province).getResultIntent().getStringExtra("area"));
    }

    @Test
    public void selectionEndsWhereTheTreeHasNoMoreLevels() throws Exception {
        Activity province = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
        Backend.await(() -> list(province).getAdapter() != null);
        Intent toCity = click(province, 0);
        Activity city = Robolectric.buildActivity(CityActivity.class, toCity).setup().get();
        // The second city has no districts, so the city screen starts nothing and finishes with a
        // two-part path.
        assertEquals(null, click(city, 1));
        assertEquals("山西/晋中", shadowOf(city).getResultIntent().getStringExtra("area"));

        Activity other = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
        Backend.await(() -> list(other).getAdapter() != null);
        // The third province has no cities, so its result is the province name alone, with no
        // slash.
        assertEquals(null, click(other, 2));
        assertEquals("香港", shadowOf(other).getResultIntent().getStringExtra("area"));
    }
}
