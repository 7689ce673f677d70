/*
 * Checks how the fund and social-security identity screens chain when their next-step button is
 * clicked with no fields filled in. Each step is built fresh, clicked once, and the class name of
 * the activity it started is compared with the expected one. A null from the helper means the
 * click started nothing, which is what the last step of each flow is expected to do.
 */
package com.eltetor.integrate.ty.modules.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialSecurityFundAuthTest {

    /**
     * Builds and sets up a new instance of step, clicks its next-step button, and reports the
     * class name of the next started activity, or null when the click started none.
     */
    private static String nextOf(Class<? extends Activity> step) {
        Activity a = Robolectric.buildActivity(step).setup().get();
        a.findViewById(R.id.btn_next_step).performClick();
        android.content.Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void stepsMoveAsWired() {
        assertEquals(FundAuth2Activity.class.getName(), nextOf(FundAuth1Activity.class));
        assertEquals(FundAuth3Activity.class.getName(), nextOf(FundAuth2Activity.class));
        assertNull(nextOf(FundAuth3Activity.class));
        // the social security steps lead into the fund steps' code screen
        assertEquals(FundAuth2Activity.class.getName(), nextOf(SocialSecurityAuth1Activity.class));
        assertEquals(FundAuth2Activity.class.getName(), nextOf(SocialSecurityAuth2Activity.class));
        assertNull(nextOf(SocialSecurityAuth3Activity.class));
    }
}
