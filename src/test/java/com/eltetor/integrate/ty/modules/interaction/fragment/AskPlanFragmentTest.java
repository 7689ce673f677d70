/*
 * Hosts the fragment in a bare FragmentActivity and checks its recruiting and research lists
 * against the StringConstant arrays, without starting the stub server. A row click must start the
 * in-app browser with the matching URL in loadUrl, and selecting the research tab must recolour
 * its label.
 */
package com.eltetor.integrate.ty.modules.interaction.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 问计台: recruiting and research articles, each opened in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class AskPlanFragmentTest {

    private static ListView visibleList(FragmentActivity host, int tab) {
        // Fragment 0 of the host must be the AskPlanFragment, and tab indexes its child pages.
        View page = ((AskPlanFragment) host.getSupportFragmentManager().getFragments().get(0))
                .getChildFragmentManager().getFragments().get(tab).getView();
        return page.findViewById(R.id.main_ylv);
    }

    private static void clickRow(ListView list, int row) {
        int position = list.getHeaderViewsCount() + row;
        // Row indexes start at the first data row, so the header count is added. The id passed is
        // the position itself.
        list.performItemClick(null, position, position);
    }

    @Test
    public void opensRecruitingAndResearchArticles() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow followed by idling the looper lets the child pages create their views before
        // visibleList reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AskPlanFragment.newInstance()).commitNow();
        ShadowLooper.idleMainLooper();

        ListView recruits = visibleList(host, 0);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) recruits.getAdapter();
        assertEquals(10, rows.getWrappedAdapter().getCount());
        View row = rows.getWrappedAdapter().getView(5, null, recruits);
        // Row 5 shows RECRUIT_TITLES[1], so rows do not map one to one onto the array index, and a
        // click on row 5 must open RECRUIT_URLS[1].
        assertEquals(StringConstant.RECRUIT_TITLES[1], ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        clickRow(recruits, 5);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(StringConstant.RECRUIT_URLS[1], web.getStringExtra("loadUrl"));

        host.findViewById(R.id.research_layout).performClick();
        ShadowLooper.idleMainLooper();
        // Selecting the research tab changes its label to this colour.
        assertEquals(0xffe2473c, ((TextView) host.findViewById(R.id.research_tv)).getCurrentTextColor());
        ListView research = visibleList(host, 1);
        clickRow(research, 2);
        web = shadowOf(host).getNextStartedActivity();
        assertEquals(StringConstant.RESEARCH_URLS[2], web.getStringExtra("loadUrl"));
    }
}
