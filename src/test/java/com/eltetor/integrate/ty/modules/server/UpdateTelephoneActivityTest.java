/*
 * Changes the phone number bound to the device through the update screen, reading the code from
 * the SMS stub instead of a text message. The device id set on the telephony shadow must equal the
 * bindDevNumber of the binding row added to estateBindings, and the user saved through UserUtils
 * holds the old number. An attempt with the unchanged number must be refused. Then the new number
 * gets a code, which is entered and submitted, and both the binding row and the saved user must
 * end with the new number.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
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

import java.util.LinkedHashMap;
import java.util.Map;

import cn.smssdk.SMSSDK;

/** 修改手机号: a checked SMS code changes the number bound to this device on the server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTelephoneActivityTest {

    @Test
    public void changesTheBoundNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev-tel");
        Map<String, Object> bind = new LinkedHashMap<>();
        bind.put("bindDevNumber", "dev-tel");
        bind.put("verifyName", "王建国");
        bind.put("paperworkNumber", "140105198001011233");
        bind.put("Phonenum", "13800000000");
        // The test keeps this map and reads Phonenum from it at the end, so the backend is
        // expected to change this row in place.
        Backend.get().table("estateBindings").add(bind);
        User user = new User();
        user.setUserName("王建国");
        user.setTelephone("13800000000");
        new UserUtils(app).saveCurrentUser(user);

        UpdateTelephoneActivity screen = Robolectric.buildActivity(UpdateTelephoneActivity.class).setup().get();
        EditText newPhone = screen.findViewById(R.id.et_new_telephone);
        newPhone.setText("13800000000");
        // With the number unchanged, the request is refused with a toast right away.
        screen.findViewById(R.id.tv_get_verification_code).performClick();
        assertEquals("新号码不能与旧号码一致", ShadowToast.getTextOfLatestToast());

        newPhone.setText("13911112222");
        screen.findViewById(R.id.tv_get_verification_code).performClick();
        // The SMS stub reports on its own thread, so the test waits until a code exists for
        // country 86 and the new number.
        Backend.await(() -> SMSSDK.getSentCode("86", "13911112222") != null);
        ((EditText) screen.findViewById(R.id.code_et)).setText(SMSSDK.getSentCode("86", "13911112222"));
        screen.findViewById(R.id.btn_update_phonenumber).performClick();
        // Submitting passes through the stub's background callback before the server update, so
        // the exact success toast is awaited.
        Backend.await(() -> "修改手机号成功。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("修改手机号成功。", ShadowToast.getTextOfLatestToast());
        assertEquals("13911112222", bind.get("Phonenum"));
        assertEquals("13911112222", new UserUtils(app).getCurrentUser().getTelephone());
    }
}
