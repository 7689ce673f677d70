/*
 * Walks the three GuoZhengTong sign-up chains (the 1/2/3, 11/22/33 and 111/222/333 activities)
 * step by step, using the shared Steps helpers to type, click and reach the next started activity.
 * FaceCamera replaces the camera's takePicture, so the portrait step always gets a generated JPEG
 * through its jpeg callback. portrait() opens the camera, keeps pressing the shutter until the
 * result layout shows, and goes on. phoneAndPassword() ends every chain and checks the same
 * outcome: a RegisterSuccessActivity, a stored current user with trueState "2", and the matching
 * mineUsers row in Backend.
 */
package com.eltetor.integrate.ty.modules.auth;

import static com.eltetor.integrate.ty.modules.auth.Steps.click;
import static com.eltetor.integrate.ty.modules.auth.Steps.next;
import static com.eltetor.integrate.ty.modules.auth.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.UserUtils;
import com.eltetor.integrate.ty.modules.main.RegisterSuccessActivity;
import com.eltetor.stubserver.IdCardPhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GuoZhengTongTest.FaceCamera.class)
public class GuoZhengTongTest {

    /** The device's camera: a shot gives a JPEG of the face in front of it. */
    @Implements(Camera.class)
    public static class FaceCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Draws a 120x160 image whose colour drops by the distance from its centre (60, 80);
            // for example, corner (0, 0) lies 60 + 80 = 140 away.
            BufferedImage face = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 120; x++) for (int y = 0; y < 160; y++) face.setRGB(x, y, 0xE0B090 - (Math.abs(x - 60) + Math.abs(y - 80)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(face, "jpg", out);
            } catch (java.io.IOException e) {
                // Rethrown unchecked, because takePicture declares no checked exception.
                throw new IllegalStateException(e);
            }
            // Only the jpeg callback is called, with a null Camera; shutter and raw are never
            // called.
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** Portrait step: start the camera, shoot, send. */
    private static void portrait(Activity step) throws Exception {
        click(step, R.id.start_take_sb);
        // the camera opens on its own thread; the shutter works once the preview runs
        Backend.await(() -> {
            // The click is repeated on every poll until third_layout is visible, so a press made
            // before the preview is ready does not end the step.
            click(step, R.id.shutter_iv);
            return step.findViewById(R.id.third_layout).getVisibility() == View.VISIBLE;
        });
        click(step, R.id.btn_next_step);
    }

    /** Phone, SMS code and password on the last screen; the user ends verified and saved. */
    private static void phoneAndPassword(Activity last, boolean withPhone, String phone, String name) throws Exception {
        // withPhone is false when an earlier screen already took the phone and its code, as in the
        // 111 chain.
        if (withPhone) {
            type(last, R.id.phone_number_et, phone);
            Steps.smsCode(last, phone);
        }
        Steps.password(last, "pass123");
        click(last, R.id.btn_next_step);
        next(last, RegisterSuccessActivity.class);
        assertTrue(last.isFinishing());
        // The user is read from the app's own store and then matched by id in the mineUsers table;
        // findFirst().get() throws, failing the test, if that row is missing.
        User saved = new UserUtils(last).getCurrentUser();
        assertEquals("2", saved.getTrueState());
        assertEquals(phone, saved.getTelephone());
        assertEquals(name, saved.getUserName());
        Map<String, Object> held = Backend.get().table("mineUsers").stream()
                .filter(u -> saved.getId().equals(u.get("id"))).findFirst().get();
        assertEquals(phone, held.get("telephone"));
        assertEquals("2", held.get("trueState"));
    }

    @Test
    public void cardPhotosPortraitThenPhone() throws Exception {
        // Touches Backend before any activity is built.
        Backend.get();
        // Grants storage and camera permissions, so the album pick and the camera steps see them
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GuoZhengTong1Activity first = Robolectric.buildActivity(GuoZhengTong1Activity.class).setup().get();
        String id = Steps.idNumber();
        // IdCardPhoto.print takes alternating keys and values: the side first, then the fields
        // recognition should read from that side.
        IDCardDistinguishActivityTest.pick(first, R.id.front_iv, IdCardPhoto.print("side", "front", "name", "韩梅梅", "id_card_number", id));
        IDCardDistinguishActivityTest.pick(first, R.id.back_iv, IdCardPhoto.print("side", "back", "issued_by", "太原市公安局"));
        click(first, R.id.btn_next_step);
        EditText card = first.findViewById(R.id.card_et);
        // Recognition answers later, so the test waits until the card field is filled.
        Backend.await(() -> card.getText().length() > 0);
        assertEquals(id, card.getText().toString());
        assertEquals("韩梅梅", ((EditText) first.findViewById(R.id.name_et)).getText().toString());
        click(first, R.id.btn_next_step);
        GuoZhengTong2Activity face = next(first, GuoZhengTong2Activity.class);
        assertEquals("韩梅梅", ((EditText) face.findViewById(R.id.name_et)).getText().toString());
        assertEquals(id, ((EditText) face.findViewById(R.id.card_et)).getText().toString());
        // the name read from the card is corrected here; the portrait check and the device get it
        type(face, R.id.name_et, "韩梅");
        portrait(face);
        GuoZhengTong3Activity last = next(face, GuoZhengTong3Activity.class);
        // The portrait step left an authVerifications row for this card number, and its realName
        // must be the corrected name, not the one read from the card.
        assertEquals("韩梅", Backend.get().table("authVerifications").stream()
                .filter(v -> id.equals(v.get("cardCode"))).findFirst().get().get("realName"));
        phoneAndPassword(last, true, Steps.phone(), "韩梅");
    }

    @Test
    public void nameAndIdPortraitThenPhone() throws Exception {
        Backend.get();
        GuoZhengTong11Activity first = Robolectric.buildActivity(GuoZhengTong11Activity.class).setup().get();
        type(first, R.id.name_et, "林涛");
        // This number is refused with the invalid-birthday toast, and the screen stays put.
        type(first, R.id.idcard_et, "140105198513320011");
        click(first, R.id.btn_next_step);
        assertEquals("身份证生日无效", ShadowToast.getTextOfLatestToast());
        // Steps.idNumber() is expected to give a number that passes, so the same screen now moves
        // on.
        type(first, R.id.idcard_et, Steps.idNumber());
        click(first, R.id.btn_next_step);
        GuoZhengTong22Activity face = next(first, GuoZhengTong22Activity.class);
        portrait(face);
        phoneAndPassword(next(face, GuoZhengTong33Activity.class), true, Steps.phone(), "林涛");
    }

    @Test
    public void nameAndIdThenPhoneThenPassword() throws Exception {
        Backend.get();
        GuoZhengTong111Activity first = Robolectric.buildActivity(GuoZhengTong111Activity.class).setup().get();
        type(first, R.id.name_et, "周杰");
        type(first, R.id.idcard_et, Steps.idNumber());
        click(first, R.id.btn_next_step);
        // This chain asks for the phone and SMS code before the last screen, so phoneAndPassword
        // skips them there but still checks the same phone.
        GuoZhengTong222Activity phoneStep = next(first, GuoZhengTong222Activity.class);
        String phone = Steps.phone();
        type(phoneStep, R.id.phone_number_et, phone);
        Steps.smsCode(phoneStep, phone);
        click(phoneStep, R.id.btn_next_step);
        phoneAndPassword(next(phoneStep, GuoZhengTong333Activity.class), false, phone, "周杰");
    }
}
