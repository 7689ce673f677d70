/*
 * Helpers that drive the identity-check screens the way a user would: typing into fields,
 * clicking, waiting on the stub backend, and following into the next activity. Tests chain them,
 * so next hands back a set-up screen that is fed to the following helper. phone and idNumber share
 * one counter, so every number they make is new within a run. The first ID number in a run can
 * still clash with one from an earlier run held by the same backend.
 */
package com.eltetor.integrate.ty.modules.auth;

import com.eltetor.integrate.ty.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.eltetor.integrate.ty.R;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

import cn.smssdk.SMSSDK;

/** What the identity-check tests do on the screens: type, click, wait for the backend, follow the flow. */
final class Steps {
    /**
     * Seeded from the clock, giving a start value from 0 to 8999, so separate runs are unlikely to
     * start at the same value; phone and idNumber both advance it.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 9000));

    private Steps() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits for the activity to start cls and brings that screen up with the intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        // A one-element array, because the lambda cannot assign a captured local; it holds the
        // last intent the wait saw.
        final Intent[] started = new Intent[1];
        // skips what the screen handed to other apps (album, camera)
        Backend.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        // The target screen is built with the intent that was actually started, so it sees the
        // same extras.
        return Robolectric.buildActivity(cls, started[0]).setup().get();
    }

    /** Asks for the SMS code on the screen and types in what the phone received. */
    static void smsCode(Activity a, String phone) throws Exception {
        click(a, R.id.tv_get_verification_code);
        // Waits until the SMS SDK has a code for that phone under country code 86; the code is
        // read again afterwards, because the wait only returns when it is true.
        Backend.await(() -> SMSSDK.getSentCode("86", phone) != null);
        type(a, R.id.code_et, SMSSDK.getSentCode("86", phone));
    }

    static void password(Activity a, String pw) {
        type(a, R.id.pw_et, pw);
        type(a, R.id.submit_pw_et, pw);
    }

    static String phone() {
        // Each call takes the next counter value times 7, padded to seven digits; for example,
        // counter 1235 gives 8645, so the number is 13900008645.
        return "1390" + String.format("%07d", SEQ.incrementAndGet() * 7 % 10000000);
    }

    /** A valid ID number (region, birth date, check digit) not used before in this run. */
    static String idNumber() {
        // Month and day come from the counter before it is incremented, so the month is 1 to 12
        // and the day 1 to 28, always a real date. The three-digit sequence uses the incremented
        // value.
        String body = "140105" + "1985" + String.format("%02d%02d", SEQ.get() % 12 + 1, SEQ.get() % 28 + 1)
                + String.format("%03d", SEQ.incrementAndGet() % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (body.charAt(i) - '0') * w[i];
        // The check character is the weighted sum of the 17 digits mod 11, indexed into the table,
        // so a remainder of 2 gives X.
        return body + "10X98765432".charAt(sum % 11);
    }
}
