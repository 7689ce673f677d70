/*
 * Drives the SMS code widget inside a Robolectric activity through one sequence: a too-short
 * number, a valid number, a wrong code, the right code and a second number. Each widget callback
 * appends a string to a shared list. Before checking the newest entry, the test uses Backend.await
 * to wait until the list reaches the expected length. The code to compare against is read back
 * from SMSSDK.getSentCode, so the test never needs to know it in advance.
 */
package com.eltetor.integrate.sdk.common.widget.verificationcode;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.eltetor.integrate.sdk.R;
import com.eltetor.integrate.sdk.common.widget.edittext.CustomEditText;
import com.eltetor.integrate.ty.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SMSVerificationCodeWidgetTest {

    /**
     * Callbacks write to this list while the test thread polls its size and reads items. The
     * copy-on-write list lets both happen without a ConcurrentModificationException.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    /** Records a callback, marked when it did not come on the main thread, where views may be touched. */
    private void add(String event) {
        // Every assertion compares whole strings. A callback delivered off the main thread
        // therefore fails the test, and the prefix shows which callback it was.
        events.add(Looper.myLooper() == Looper.getMainLooper() ? event : "off the main thread: " + event);
    }

    @Test
    public void codeTextedToThePhoneIsAcceptedAndAWrongOneRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SMSVerificationCodeWidget widget = new SMSVerificationCodeWidget(activity);
        widget.onFinishInflate(); // as when inflated from a layout
        activity.setContentView(widget);
        // The callback is installed before any click, so the first, synchronous validation failure
        // is captured. The two start callbacks record nothing, which keeps list indices aligned
        // with the asserted outcomes.
        widget.setCallback(new SMSVerificationCodeWidget.ICallback() {
            public void startGetVCode() { }
            public void getVCodeSuccess() { add("got"); }
            public void getVCodeFail(String s) { add("getFail:" + s); }
            public void startSubmitVCode() { }
            public void submitVCodeSuccess(String mobilePhone) { add("ok:" + mobilePhone); }
            public void submitVCodeFail(String s) { add("submitFail:" + s); }
        });
        CustomEditText phone = (CustomEditText) widget.findViewById(R.id.et_mobilephone);
        CustomEditText vcode = (CustomEditText) widget.findViewById(R.id.et_verification_code);
        Button get = (Button) widget.findViewById(R.id.btn_get_verification_code);
        Button next = (Button) widget.findViewById(R.id.btn_next_step);

        // Seven digits are refused without waiting. The failure must already be recorded when
        // performClick returns, and it is the list's only entry.
        phone.setText("1380000");
        get.performClick();
        assertEquals("[getFail:手机号格式不正确]", events.toString());

        phone.setText("13800000001");
        get.performClick();
        // From here on, events arrive asynchronously. Each await waits for one more entry and the
        // check reads that index, so entries 1 to 4 match the four later actions in order.
        Backend.await(() -> events.size() >= 2);
        assertEquals("got", events.get(1));
        // The lookup uses country code 86 and the number exactly as typed. The result must be a
        // four-digit string.
        String sent = SMSSDK.getSentCode("86", "13800000001");
        assertEquals(4, sent.length());
        // the button counts down and can't be pressed meanwhile
        assertTrue(get.getText().toString().matches("\\d+"));
        assertFalse(get.isClickable());

        // This picks a code that cannot equal the sent one: if the sent code is 0000 it types
        // 1111, otherwise 0000. The submission is therefore certain to be refused.
        vcode.setText(sent.equals("0000") ? "1111" : "0000");
        next.performClick();
        Backend.await(() -> events.size() >= 3);
        assertEquals("submitFail:验证码不正确", events.get(2));

        // The same field now holds the real code. The success callback carries the phone number
        // that was verified.
        vcode.setText(sent);
        next.performClick();
        Backend.await(() -> events.size() >= 4);
        assertEquals("ok:13800000001", events.get(3));

        // a number starting 19 is a valid mainland number and gets a code too
        phone.setText("19912345678");
        get.performClick();
        Backend.await(() -> events.size() >= 5);
        assertEquals("got", events.get(4));
        // A new code is recorded under the second number, separate from the first.
        assertEquals(4, SMSSDK.getSentCode("86", "19912345678").length());
    }
}
