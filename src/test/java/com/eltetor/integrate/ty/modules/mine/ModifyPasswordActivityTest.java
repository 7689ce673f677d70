/*
 * Runs the same phone and code checks on the modify-password and modify-phone screens through
 * check, which drives the resend countdown by advancing the main looper's clock. The phone screen
 * then goes on through SMSSDK: request a code, reject a wrong one, accept the sent one.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;

import cn.smssdk.SMSSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Password and phone screens: phone check, the 60 s resend countdown, code check; the phone screen's code goes through the SMS service. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {

    /**
     * Builds the screen and checks it in order: bad phone format, countdown, empty code, empty
     * phone; it returns the screen with the countdown already over.
     */
    private static Activity check(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        EditText phone = activity.findViewById(R.id.phone_number_et);
        TextView getCode = activity.findViewById(R.id.tv_get_verification_code);

        phone.setText("1234");
        getCode.performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        getCode.performClick();
        // One second in, the button shows 59s; 60 more seconds, 61 in all, run the countdown out
        // and restore the button.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59s", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // With a valid phone but no code, the code check fails; with both empty the phone message
        // is shown, so the phone is checked before the code.
        activity.findViewById(R.id.submit_sb).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("");
        activity.findViewById(R.id.submit_sb).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        return activity;
    }

    @Test
    public void phoneCheckCountdownAndCodeCheck() {
        check(ModifyPasswordActivity.class);
        Activity a = check(ModifyPhoneActivity.class);
        ((EditText) a.findViewById(R.id.phone_number_et)).setText("13800000001");
        // The countdown started in check has ended, so the button can be clicked again.
        a.findViewById(R.id.tv_get_verification_code).performClick();
        Backend.await(() -> "获取验证码成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.code_et)).setText("wrong");
        a.findViewById(R.id.submit_sb).performClick();
        Backend.await(() -> "验证失败，请重新验证".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.code_et)).setText(SMSSDK.getSentCode("86", "13800000001"));
        a.findViewById(R.id.submit_sb).performClick();
        // The correct code counts as accepted once SMSSDK no longer reports a sent code for the
        // number.
        Backend.await(() -> SMSSDK.getSentCode("86", "13800000001") == null);
    }
}
