/*
 * Checks MySearchActivity's SearchView wiring. Typing shows the tips list, and submitting shows
 * the query as a toast and adds it to the history row. The history outlives the activity: the
 * second and third screens are fresh instances, so what they show must come from storage rather
 * than the first screen's views. The clear icon's effect is therefore checked on a third instance.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MySearchActivityTest {

    @Test
    public void tipsWhileTypingAndHistoryOfSubmittedQueriesKept() {
        ActivityController<MySearchActivity> c = Robolectric.buildActivity(MySearchActivity.class).setup();
        MySearchActivity a = c.get();
        SearchView sv = a.findViewById(R.id.my_sv);
        View tips = a.findViewById(R.id.search_lv);
        assertEquals(View.GONE, tips.getVisibility());

        sv.setQuery("交通", false);
        assertEquals(View.VISIBLE, tips.getVisibility());
        // Submitting passes true; idling the main looper lets the toast post.
        sv.setQuery("交通", true);
        ShadowLooper.idleMainLooper();
        assertEquals("交通", ShadowToast.getTextOfLatestToast());
        // An empty query is never handed to the screen, so nothing is stored for it.
        sv.setQuery("", true);
        // An empty text hides the tips again.
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.history_fl)).getChildCount());
        // Full teardown before the next build, so anything saved on pause, stop or destroy is in
        // place.
        c.pause().stop().destroy();

        // The history comes back on the next visit; the clear icon empties it for good.
        MySearchActivity b = Robolectric.buildActivity(MySearchActivity.class).setup().get();
        ViewGroup history = b.findViewById(R.id.history_fl);
        assertEquals(1, history.getChildCount());
        assertEquals("交通", ((TextView) history.getChildAt(0)).getText().toString());
        b.findViewById(R.id.clear_history_iv).performClick();
        assertEquals(0, history.getChildCount());
        assertEquals(0, ((ViewGroup) Robolectric.buildActivity(MySearchActivity.class).setup().get()
                .findViewById(R.id.history_fl)).getChildCount());
    }
}
