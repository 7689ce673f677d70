/*
 * Walks the real-name flow starting from WxhsActivity. First an empty-code submit is refused; then
 * the texted code is requested, entered and submitted, which starts IdentityActivity. That
 * activity is built from the captured intent, its form is filled by view tags and submitted, and
 * the test waits for WxhsActivity to finish. Finally it checks the user saved on the device and
 * the estateBindings row holding the entered ID number.
 */
package com.eltetor.integrate.ty.modules.auth.wxhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.smssdk.SMSSDK;

import identityservice.IdentityActivity;

@RunWith(RobolectricTestRunner.class)
public class WxhsActivityTest {

    /**
     * Depth-first, pre-order search. It returns the root itself if it is a Button, otherwise the
     * first Button found among its descendants, or null when the tree has none.
     */
    private static Button button(View v) {
        if (v instanceof Button) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void identityCheckBindsAndSavesTheIdentity() throws Exception {
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The permission is granted first, so any code reading the telephony device id is allowed
        // to, and it gets this fixed value.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-wxhs");
        WxhsActivity activity = Robolectric.buildActivity(WxhsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_number_et)).setText("13912340000");
        // no identity check before the texted code is submitted
        activity.findViewById(R.id.btn_next_step).performClick();
        // The refusal appears as a toast, and no activity may have been started.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Requests a code for the number typed above. The wait that follows polls until SMSSDK has
        // recorded a code for that number.
        activity.findViewById(R.id.tv_get_verification_code).performClick();
        Backend.await(() -> SMSSDK.getSentCode("86", "13912340000") != null);
        ((EditText) activity.findViewById(R.id.code_et)).setText(SMSSDK.getSentCode("86", "13912340000"));
        activity.findViewById(R.id.btn_next_step).performClick();
        // peek waits without consuming anything; the next line takes the intent off the queue.
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IdentityActivity.class.getName(), started.getComponent().getClassName());
        // Built from the captured intent, so the identity screen receives whatever extras
        // WxhsActivity put into it.
        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class, started).setup().get();
        // The decor view is the root of the whole window, so the tag lookups and the button search
        // cover the full form.
        View form = identity.getWindow().getDecorView();
        ((EditText) form.findViewWithTag("name")).setText("刘洋");
        ((EditText) form.findViewWithTag("idCardNo")).setText("140105198703040019");
        ((EditText) form.findViewWithTag("sex")).setText("男");
        // Submits through the first Button in the window, as found by the helper above.
        button(form).performClick();

        // WxhsActivity finishing is the signal that the identity result came back and was handled.
        Backend.await(activity::isFinishing);
        assertEquals("实名核身成功。", ShadowToast.getTextOfLatestToast());
        User saved = new UserUtils(activity).getCurrentUser();
        assertEquals("刘洋", saved.getUserName());
        assertEquals("13912340000", saved.getTelephone());
        // get() throws NoSuchElementException when no binding carries this ID number, so the test
        // fails right here.
        Map<String, Object> binding = Backend.get().table("estateBindings").stream()
                .filter(b -> "140105198703040019".equals(b.get("paperworkNumber"))).findFirst().get();
        // Ties the server-side binding to the user stored on the device.
        assertEquals(binding.get("userID"), saved.getId());
        assertEquals("男", binding.get("gender"));
    }
}
