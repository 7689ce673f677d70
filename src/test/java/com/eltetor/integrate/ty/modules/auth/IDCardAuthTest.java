/*
 * Covers the IDCardAuth chains. firstStep() fills the first screen with a name, ID number,
 * BANK_CARD and phone, and returns the User parcelled into the intent it starts for
 * IDCardAuth22Activity; the tests then build the later screens themselves from that user. One
 * chain goes code then password, and is checked by signing in through MineHttp with the new
 * password. Another goes through three photos before code and password. A third test shows that a
 * bad ID number or bank card number is refused with a toast and starts nothing.
 */
package com.eltetor.integrate.ty.modules.auth;

import static com.eltetor.integrate.ty.modules.auth.Steps.click;
import static com.eltetor.integrate.ty.modules.auth.Steps.next;
import static com.eltetor.integrate.ty.modules.auth.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eltetor.integrate.sdk.network.oldversion.OkHttpException;
import com.eltetor.integrate.sdk.network.oldversion.okhttp.listener.RequestListener;
import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.intf.biz.MineHttp;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.modules.main.RegisterSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class IDCardAuthTest {

    /**
     * The bank card number the first step accepts; with its last digit changed to 9 it is refused.
     */
    static final String BANK_CARD = "6222020000000000018";

    /** First step with name, ID number, bank card and phone; answers the user it hands to the SMS step. */
    static User firstStep(String name, String id, String phone) throws Exception {
        Backend.get();
        IDCardAuth1Activity first = Robolectric.buildActivity(IDCardAuth1Activity.class).setup().get();
        type(first, R.id.name_et, name);
        type(first, R.id.idcard_et, id);
        type(first, R.id.bank_et, BANK_CARD);
        type(first, R.id.phone_et, phone);
        click(first, R.id.btn_next_step);
        Intent[] started = new Intent[1];
        // The start follows the server's answer, so the condition polls the shadow and keeps the
        // intent in a one-element array, because a lambda can capture only effectively final
        // locals.
        Backend.await(() -> (started[0] = shadowOf(first).getNextStartedActivity()) != null);
        assertEquals(IDCardAuth22Activity.class.getName(), started[0].getComponent().getClassName());
        // The next screen gets the user as the "user" extra, and the tests pass it on the same
        // way.
        return started[0].getParcelableExtra("user");
    }

    @Test
    public void bankCardCheckThenCodeThenPasswordSignsIn() throws Exception {
        String phone = Steps.phone();
        // Robolectric does not launch the activity firstStep asked for, so the code screen is
        // built from a fresh intent carrying the returned user.
        IDCardAuth22Activity code = Robolectric.buildActivity(IDCardAuth22Activity.class,
                new Intent().putExtra("user", firstStep("王芳", Steps.idNumber(), phone))).setup().get();
        Steps.smsCode(code, phone);
        click(code, R.id.btn_next_step);
        IDCardAuth33Activity pw = next(code, IDCardAuth33Activity.class);
        Steps.password(pw, "abc123");
        click(pw, R.id.btn_next_step);
        assertEquals(RegisterSuccessActivity.class.getName(), next(pw, RegisterSuccessActivity.class).getClass().getName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        User saved = new UserUtils(pw).getCurrentUser();
        assertEquals(phone, saved.getTelephone());
        assertEquals("2", saved.getTrueState());

        // Holds the user the login hands back. onFailure does nothing, so a refused login leaves
        // it null and the wait below never succeeds.
        final User[] in = new User[1];
        new MineHttp(pw).userLogin(phone, "abc123", new RequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                in[0] = user;
            }

            @Override
            public void onFailure(OkHttpException e) {
            }
        });
        Backend.await(() -> in[0] != null);
        // The signed-in user is the registered one: the same id, the name typed in firstStep and
        // trueState "2".
        assertEquals(saved.getId(), in[0].getId());
        assertEquals("王芳", in[0].getUserName());
        assertEquals("2", in[0].getTrueState());
    }

    @Test
    public void wrongIdNumberOrBankCardIsRefused() throws Exception {
        Backend.get();
        IDCardAuth1Activity first = Robolectric.buildActivity(IDCardAuth1Activity.class).setup().get();
        type(first, R.id.name_et, "王芳");
        String id = Steps.idNumber();
        // Replaces the 18th character with a different digit (1 becomes 2, anything else becomes
        // 1), so the number no longer passes.
        type(first, R.id.idcard_et, id.substring(0, 17) + (id.charAt(17) == '1' ? '2' : '1'));
        type(first, R.id.bank_et, BANK_CARD);
        type(first, R.id.phone_et, Steps.phone());
        click(first, R.id.btn_next_step);
        // The refusal arrives as a toast, possibly only after a reply, so the test waits for its
        // exact text.
        Backend.await(() -> "身份证无效，不是合法的身份证号码".equals(ShadowToast.getTextOfLatestToast()));

        type(first, R.id.idcard_et, id);
        // The same card number with its last digit changed from 8 to 9.
        type(first, R.id.bank_et, "6222020000000000019");
        click(first, R.id.btn_next_step);
        Backend.await(() -> "银行卡号无效".equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt started the next screen.
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void cardPhotosThenCodeAndPassword() throws Exception {
        String phone = Steps.phone();
        User user = firstStep("赵敏", Steps.idNumber(), phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        IDCardAuth2Activity photos = Robolectric.buildActivity(IDCardAuth2Activity.class,
                new Intent().putExtra("user", user)).setup().get();
        // Front, back and handheld photo, taken in turn through the album.
        int[] sides = {R.id.front_layout, R.id.back_layout, R.id.hold_layout};
        for (int side : sides) {
            click(photos, side);
            // Each side opens a popup whose album button starts a pick for a result, which the
            // test answers with a temporary file.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album_sb).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(photos).getNextStartedActivityForResult();
            File photo = File.createTempFile("card", ".jpg");
            Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
            shadowOf(photos).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        click(photos, R.id.btn_next_step);
        IDCardAuth3Activity last = next(photos, IDCardAuth3Activity.class);
        // Reaching IDCardAuth3Activity means the photos were sent; the authVerifications row for
        // this user must list the three kinds in this order.
        assertEquals("front,reverse,hole", Backend.get().table("authVerifications").stream()
                .filter(v -> user.getId().equals(v.get("id"))).findFirst().get().get("photos"));

        Steps.smsCode(last, phone);
        Steps.password(last, "abc123");
        click(last, R.id.btn_next_step);
        next(last, RegisterSuccessActivity.class);
        assertTrue(last.isFinishing());
        assertEquals(phone, new UserUtils(last).getCurrentUser().getTelephone());
        assertEquals("2", new UserUtils(last).getCurrentUser().getTrueState());
    }
}
