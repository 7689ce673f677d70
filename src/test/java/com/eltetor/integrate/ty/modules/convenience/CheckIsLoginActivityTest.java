/*
 * The gate screen is built twice. With the account cache cleared, it starts the login screen and
 * waits. The test then fires the stored _callback with an account, as a finished sign-in would,
 * and the gate moves on to the services screen and finishes. With an account already cached, the
 * gate goes straight to the services screen. The services grid is then checked cell by cell
 * against the screens it opens.
 */
package com.eltetor.integrate.ty.modules.convenience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.GridView;

import com.eltetor.integrate.modules.account.AccountApi;
import com.eltetor.integrate.modules.account.entity.Account;
import com.eltetor.integrate.modules.account.ui.AccountLoginActivity;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.modules.convenience.onlineservice.OnlineServiceActivity;
import com.eltetor.integrate.ty.modules.nationality.NationalityActivity;
import com.eltetor.integrate.ty.modules.realestate.RealestateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: online services open for a signed-in user, a guest signs in first; each grid cell opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckIsLoginActivityTest {

    @Test
    public void guestSignsInFirstThenTheGridOpensEachService() {
        Context app = RuntimeEnvironment.getApplication();
        // An empty cache makes the gate treat the user as a guest.
        AccountApi.clearAccountCache(app);
        CheckIsLoginActivity gate = Robolectric.buildActivity(CheckIsLoginActivity.class).setup().get();
        assertEquals(AccountLoginActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        // _callback is the static callback AccountApi holds; calling success stands in for a
        // completed sign-in.
        AccountApi._callback.success(new Account());
        assertEquals(OnlineServiceActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());

        AccountApi.saveAccountCache(app, new Account());
        gate = Robolectric.buildActivity(CheckIsLoginActivity.class).setup().get();
        assertEquals(OnlineServiceActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());

        OnlineServiceActivity services = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        GridView grid = services.findViewById(R.id.online_service_gv);
        assertEquals(2, grid.getAdapter().getCount());
        Class<?>[] opens = {RealestateActivity.class, NationalityActivity.class};
        for (int i = 0; i < opens.length; i++) {
            // A fresh row view is made for cell i and passed with position and id both i.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            assertEquals(opens[i].getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
