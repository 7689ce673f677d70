/*
 * Runs the TongLian sign-up flow end to end against the stub backend. The flow has three steps:
 * name and ID number, then phone and SMS code, then password, and it ends on the registration
 * success screen. The test then checks the stored current user. The same name and ID are entered
 * again to show that a second registration is refused with a toast and goes no further. Steps.next
 * waits for each step's screen and hands it on, so every step runs on the screen the previous one
 * really started.
 */
package com.eltetor.integrate.ty.modules.auth;

import static com.eltetor.integrate.ty.modules.auth.Steps.click;
import static com.eltetor.integrate.ty.modules.auth.Steps.next;
import static com.eltetor.integrate.ty.modules.auth.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.modules.main.RegisterSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TongLianAuthTest {

    @Test
    public void nameIdThenPhoneThenPasswordSignsIn() throws Exception {
        // The returned server is not used here; the call is made before any screen is built.
        Backend.get();
        // A new ID for this run, so the first attempt is not already taken on the backend.
        String id = Steps.idNumber();
        TongLianAuth1Activity first = Robolectric.buildActivity(TongLianAuth1Activity.class).setup().get();
        type(first, R.id.name_et, "陈晨");
        type(first, R.id.idcard_et, id);
        click(first, R.id.btn_next_step);
        TongLianAuth2Activity phoneStep = next(first, TongLianAuth2Activity.class);

        String phone = Steps.phone();
        type(phoneStep, R.id.phone_number_et, phone);
        Steps.smsCode(phoneStep, phone);
        click(phoneStep, R.id.btn_next_step);
        TongLianAuth3Activity last = next(phoneStep, TongLianAuth3Activity.class);

        Steps.password(last, "secret1");
        click(last, R.id.btn_next_step);
        // Reaching the success screen is the signal that registration finished; the user is read
        // only after it.
        next(last, RegisterSuccessActivity.class);
        User signedIn = new UserUtils(last).getCurrentUser();
        assertEquals("陈晨", signedIn.getUserName());
        assertEquals(phone, signedIn.getTelephone());
        // The true-state value the stored user carries once this flow has completed.
        assertEquals("2", signedIn.getTrueState());

        // the same person is not verified twice
        TongLianAuth1Activity again = Robolectric.buildActivity(TongLianAuth1Activity.class).setup().get();
        type(again, R.id.name_et, "陈晨");
        type(again, R.id.idcard_et, id);
        click(again, R.id.btn_next_step);
        Backend.await(() -> "该身份证号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt starts no next screen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
