/*
 * Checks that the certificate entry page routes its buttons by whether the fake device is bound.
 * Unbound, the real-name button shows a toast and submit opens WxhsActivity. After
 * Backend.bindDevice, a fresh page loads the bound user as current, and the same buttons open the
 * application and phone-update screens. It then submits requests from Kaiju2Activity: first for
 * the bound user, which goes on to the application page, then for a saved user with no house,
 * which gets an error toast.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.modules.auth.wxhs.WxhsActivity;
import com.eltetor.integrate.ty.modules.realestate.applyfor.ApplyforActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** 开具证明: the entry buttons follow the device binding; a holder's request is accepted, one without a house is not. */
@RunWith(RobolectricTestRunner.class)
public class Kaiju1ActivityTest {

    /**
     * Pops the next intent, so each call pairs with one tap. It fails with a NullPointerException
     * if the tap started nothing.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsFollowTheBinding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-kaiju");
        Backend.get();

        Kaiju1Activity unbound = Robolectric.buildActivity(Kaiju1Activity.class).setup().get();
        // The wait ends once the log shows a getBindInfo request. Idling the main looper then runs
        // whatever was posted to the main thread before the buttons are tapped.
        Backend.await(() -> Backend.get().log.toString().contains("getBindInfo"));
        ShadowLooper.idleMainLooper();
        unbound.findViewById(R.id.real_name_sb).performClick();
        assertEquals("请先进行实名核身", ShadowToast.getTextOfLatestToast());
        unbound.findViewById(R.id.submit_sb).performClick();
        assertEquals(WxhsActivity.class.getName(), next(unbound));
        unbound.findViewById(R.id.sbtn_low_security_query).performClick();
        assertEquals(LowSecurityQueryActivity.class.getName(), next(unbound));

        final User user = new User();
        user.setUserName("王建国");
        user.setIdCard("140105198001011233");
        Backend.bindDevice(app, user, "13800000000");

        final Kaiju1Activity bound = Robolectric.buildActivity(Kaiju1Activity.class).setup().get();
        // A new page is built after binding because the first one was set up unbound. The wait
        // ends when a current user has been saved, and that user's id must match the bound one.
        Backend.await(() -> new UserUtils(app).getCurrentUser() != null);
        assertEquals(user.getId(), new UserUtils(app).getCurrentUser().getId());
        bound.findViewById(R.id.real_name_sb).performClick();
        assertEquals(ApplyforActivity.class.getName(), next(bound));
        bound.findViewById(R.id.submit_sb).performClick();
        Intent phone = shadowOf(bound).getNextStartedActivity();
        assertEquals(UpdateTelephoneActivity.class.getName(), phone.getComponent().getClassName());
        // getBooleanExtra defaults to false here, so the assertion fails unless the page set the
        // extra to true.
        assertTrue(phone.getBooleanExtra("intent_param_is_bind_device", false));

        Kaiju2andlistActivity choice = Robolectric.buildActivity(Kaiju2andlistActivity.class).setup().get();
        choice.findViewById(R.id.submit_sb).performClick();
        final Kaiju2Activity request = Robolectric.buildActivity(Kaiju2Activity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        request.findViewById(R.id.submit_sb).performClick();
        // Peek leaves the intent queued, so next(request) can still pop it for the assertion.
        Backend.await(() -> shadowOf(request).peekNextStartedActivity() != null);
        assertEquals(ApplyforActivity.class.getName(), next(request));

        // Saving a different current user before building a second Kaiju2Activity makes that page
        // submit for this user. The toast history is reset so the wait ends on this submit's
        // toast.
        User noHouse = new User();
        noHouse.setUserName("赵敏");
        noHouse.setIdCard("140105201003203452");
        new UserUtils(app).saveCurrentUser(noHouse);
        final Kaiju2Activity refused = Robolectric.buildActivity(Kaiju2Activity.class).setup().get();
        ShadowToast.reset();
        refused.findViewById(R.id.submit_sb).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交出错", ShadowToast.getTextOfLatestToast());
    }
}
