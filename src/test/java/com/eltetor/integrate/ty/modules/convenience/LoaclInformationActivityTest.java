/*
 * Checks that the local-information screen hosts an InformationFragment and that the first tab's
 * list fills from the stub backend.
 */
package com.eltetor.integrate.ty.modules.convenience;

import static com.eltetor.integrate.ty.Backend.rows;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.modules.main.fragment.InformationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: local information shows an InformationFragment whose first tab lists news. */
@RunWith(RobolectricTestRunner.class)
public class LoaclInformationActivityTest {

    @Test
    public void showsTheInformationTabs() throws Exception {
        Backend.get();
        LoaclInformationActivity a = Robolectric.buildActivity(LoaclInformationActivity.class).setup().get();
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.information_fl);
        assertTrue(f instanceof InformationFragment);
        // Index 0 of the child fragments is taken as the first tab, and its view must already
        // exist after setup.
        final ListView first = f.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.main_ylv);
        Backend.await(() -> rows(first) > 0);
    }
}
