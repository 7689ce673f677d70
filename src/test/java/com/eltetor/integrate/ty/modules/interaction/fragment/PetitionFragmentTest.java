/*
 * Loads petition guides and common problems from the stub server into two linear layouts, one
 * child view per table row. Clicking a child must open the in-app browser with that row's
 * detailsLink and a fixed title for its section.
 */
package com.eltetor.integrate.ty.modules.interaction.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.modules.interaction.PetitionGuideActivity;
import com.eltetor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** 信访专区: the server's petition guides and common problems, each opened in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class PetitionFragmentTest {

    @Test
    public void listsGuidesAndProblemsFromTheServer() {
        StubServer server = Backend.get();
        Robolectric.buildActivity(PetitionGuideActivity.class).setup();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PetitionFragment.newInstance()).commitNow();
        LinearLayout guides = host.findViewById(R.id.guide_layout);
        LinearLayout problems = host.findViewById(R.id.problem_layout);
        List<Map<String, Object>> petitions = server.table("interactionPetitions");
        List<Map<String, Object>> problemRows = server.table("interactionPetitionProblems");
        // The wait uses >= so that either list can fill first. The exact equalities below then
        // fail if any extra children were added.
        Backend.await(() -> guides.getChildCount() >= petitions.size() && problems.getChildCount() >= problemRows.size());
        assertEquals(petitions.size(), guides.getChildCount());
        assertEquals(problemRows.size(), problems.getChildCount());

        guides.getChildAt(1).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        // Child 1 of the guides maps to row 1 of interactionPetitions, so the children follow
        // table order.
        assertEquals(petitions.get(1).get("detailsLink"), web.getStringExtra("loadUrl"));
        assertEquals("信访指南", web.getStringExtra("webTitle"));
        problems.getChildAt(0).performClick();
        web = shadowOf(host).getNextStartedActivity();
        assertEquals(problemRows.get(0).get("detailsLink"), web.getStringExtra("loadUrl"));
        assertEquals("常见问题", web.getStringExtra("webTitle"));
    }
}
