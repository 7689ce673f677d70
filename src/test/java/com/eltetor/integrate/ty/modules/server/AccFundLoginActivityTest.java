/*
 * Walks the housing-fund screens as a chain of taps, checking after each which activity was
 * started. The info screen must swap its loan and repayment headers when the second tab is picked.
 * The change list is built from the intent that my-fund started.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.modules.mine.RealAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 公积金: login (a guest goes to real-name auth), password recovery, the menu, loans and repayments, my fund and its changes. */
@RunWith(RobolectricTestRunner.class)
public class AccFundLoginActivityTest {

    /**
     * Pops the next started intent from the shadow's queue, so each call must match exactly one
     * tap. A tap that starts nothing leaves null, and this then throws a NullPointerException.
     */
    private static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fundScreensOpenEachOther() {
        AccFundLoginActivity login = Robolectric.buildActivity(AccFundLoginActivity.class).setup().get();
        login.findViewById(R.id.realname_auth_tv).performClick();
        assertEquals(RealAuthActivity.class.getName(), next(login));
        login.findViewById(R.id.find_password_tv).performClick();
        assertEquals(AccfundFindpwActivity.class.getName(), next(login));
        // The login button is tapped with empty fields and still opens the menu.
        login.findViewById(R.id.login_sb).performClick();
        assertEquals(AccFundMenuActivity.class.getName(), next(login));

        AccfundFindpwActivity findpw = Robolectric.buildActivity(AccfundFindpwActivity.class).setup().get();
        // Tapping the code image has no assertion; it only has to not throw.
        findpw.findViewById(R.id.code_iv).performClick();
        findpw.findViewById(R.id.top_left_tv).performClick();
        assertEquals(true, findpw.isFinishing());

        AccFundMenuActivity menu = Robolectric.buildActivity(AccFundMenuActivity.class).setup().get();
        menu.findViewById(R.id.accfund_info_layout).performClick();
        assertEquals(AccfundInfoActivity.class.getName(), next(menu));
        menu.findViewById(R.id.my_accfund_layout).performClick();
        assertEquals(MyAccfundActivity.class.getName(), next(menu));

        AccfundInfoActivity info = Robolectric.buildActivity(AccfundInfoActivity.class).setup().get();
        // The repayment header is hidden before any tab change. After tab 1 is selected, idling
        // the main looper runs the pending work that hides the loan header and shows the repayment
        // one.
        assertEquals(View.GONE, info.findViewById(R.id.repay_top_layout).getVisibility());
        TabLayout tabs = info.findViewById(R.id.top_tl);
        assertEquals("还款计划表", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, info.findViewById(R.id.loan_top_layout).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.repay_top_layout).getVisibility());

        MyAccfundActivity mine = Robolectric.buildActivity(MyAccfundActivity.class).setup().get();
        // top_right_tv is looked up inside the top bar view, which limits the search to that bar.
        mine.findViewById(R.id.top_tlv).findViewById(R.id.top_right_tv).performClick();
        Intent change = shadowOf(mine).getNextStartedActivity();
        assertEquals(AccfundChangeActivity.class.getName(), change.getComponent().getClassName());
        // The captured intent is passed on, so the change screen receives whatever extras my-fund
        // put in it.
        AccfundChangeActivity changes = Robolectric.buildActivity(AccfundChangeActivity.class, change).setup().get();
        ShadowLooper.idleMainLooper();
        ListView rows = changes.findViewById(R.id.main_ylv);
        assertEquals(10, Backend.rows(rows));
    }
}
