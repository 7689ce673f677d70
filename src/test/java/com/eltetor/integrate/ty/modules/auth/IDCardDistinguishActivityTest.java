/*
 * Checks ID card recognition in IDCardDistinguishActivity. pick() chooses a photo through the
 * album popup and answers the picker with a temporary file, and the screen must then show the
 * fields recognised from it. GuoZhengTongTest reuses pick() for its own card step, so this click,
 * popup button, ACTION_PICK and result sequence is shared. Front and back photos are made by
 * IdCardPhoto.print, while a plain image from the app's resources must be refused with a toast.
 */
package com.eltetor.integrate.ty.modules.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.stubserver.IdCardPhoto;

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
public class IDCardDistinguishActivityTest {

    /** Picks the photo from the album for the card side shown by the image view. */
    static void pick(Activity a, int side, byte[] photo) throws Exception {
        // Clicking the side's image view opens a popup, and its album button starts the pick for a
        // result.
        a.findViewById(side).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album_sb).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The album must be asked for with ACTION_PICK; any other intent fails the test.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = File.createTempFile("idcard", ".png");
        Files.write(file.toPath(), photo);
        // The result is delivered against the same intent, so the activity receives RESULT_OK with
        // the file URI as its data.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void frontAndBackPhotosFillTheRecognisedFields() throws Exception {
        Backend.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        IDCardDistinguishActivity activity = Robolectric.buildActivity(IDCardDistinguishActivity.class).setup().get();
        String id = Steps.idNumber();

        // the OCR stand-in reads the card only for StringConstant's key and secret (data.json's ocrKeys)
        pick(activity, R.id.front_iv, IdCardPhoto.print("side", "front", "name", "李雷", "id_card_number", id));
        TextView name = activity.findViewById(R.id.name_tv);
        // Recognition finishes later, so the test waits until the name field is filled.
        Backend.await(() -> name.getText().length() > 0);
        assertEquals("李雷", name.getText().toString());
        assertEquals(id, ((TextView) activity.findViewById(R.id.card_tv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.front_info_layout).getVisibility());

        // The back side fills only the issuing authority.
        pick(activity, R.id.back_iv, IdCardPhoto.print("side", "back", "issued_by", "太原市公安局小店分局"));
        TextView gov = activity.findViewById(R.id.gov_tv);
        Backend.await(() -> gov.getText().length() > 0);
        assertEquals("太原市公安局小店分局", gov.getText().toString());

        // a photo that carries no card is not recognised
        pick(activity, R.id.back_iv, Files.readAllBytes(new File("res/mipmap/auth_card_back.png").toPath()));
        // gov_tv still holds the earlier result, so the refusal is detected by its toast rather
        // than by a field.
        Backend.await(() -> "图片不清晰,请重新上传".equals(ShadowToast.getTextOfLatestToast()));
    }
}
