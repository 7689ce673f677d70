/*
 * Follows the social-security screens through the intents they start. The home screen's top-right
 * button starts the search screen, and the search button starts the history screen. Each screen is
 * built from the intent the previous one started, so its extras carry over. On the history screen
 * the title is checked, and Backend.rows must count ten rows.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 社保: query screen -> search -> payment history with its records under a header. */
@RunWith(RobolectricTestRunner.class)
public class SocialSecurityActivityTest {

    @Test
    public void searchShowsThePaymentRecords() {
        SocialSecurityActivity home = Robolectric.buildActivity(SocialSecurityActivity.class).setup().get();
        home.findViewById(R.id.top_tlv).findViewById(R.id.top_right_tv).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SocialSearchActivity.class.getName(), search.getComponent().getClassName());

        // The captured intent is used rather than a new one, so any extras the home screen put on
        // it reach the search screen.
        SocialSearchActivity searchScreen = Robolectric.buildActivity(SocialSearchActivity.class, search).setup().get();
        searchScreen.findViewById(R.id.search_sb).performClick();
        Intent history = shadowOf(searchScreen).getNextStartedActivity();
        assertEquals(SocialHistoryActivity.class.getName(), history.getComponent().getClassName());

        SocialHistoryActivity records = Robolectric.buildActivity(SocialHistoryActivity.class, history).setup().get();
        // Runs the posted main-thread work so the title and the list are filled before they are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("历史缴费", ((TextView) records.findViewById(R.id.top_tlv).findViewById(R.id.top_title_tv)).getText().toString());
        ListView list = records.findViewById(R.id.main_ylv);
        assertEquals(10, Backend.rows(list));
    }
}
