/*
 * Seeds a user row in the backend's mineUsers table, stores a matching signed-in user on the
 * device, then opens RealAuthActivity. For a verified row (trueState 2), it checks that the form
 * is filled from the server, the submit button is hidden and the status is written back to the
 * cache. For an unverified row, it steps through the form checks and attaches three photos through
 * the album picker. It then submits twice: once with an empty photo, which must be refused, and
 * once with content, which must raise the row's trueState to 1.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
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

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Real-name status: RealAuthActivity shows what the server holds and allows a new submission only when not verified. */
@RunWith(RobolectricTestRunner.class)
public class RealAuthActivityTest {

    /**
     * The server row gets the given trueState, while the device copy always starts at 0. Any other
     * cached state can then only come from the activity's query. The nanoTime suffix keeps ids
     * distinct between calls.
     */
    private static UserUtils signIn(String trueState) {
        Map<String, Object> row = new LinkedHashMap<>();
        String id = "r" + System.nanoTime();
        row.put("id", id);
        row.put("trueState", trueState);
        row.put("userName", "张三");
        row.put("cardCode", "140105199001011234");
        Backend.get().table("mineUsers").add(row);
        User user = new User();
        user.setId(id);
        user.setTrueState("0");
        UserUtils userUtils = new UserUtils(RuntimeEnvironment.getApplication());
        userUtils.saveCurrentUser(user);
        return userUtils;
    }

    @Test
    public void verifiedStatusIsShownAndCached() throws Exception {
        UserUtils userUtils = signIn("2");
        Activity a = Robolectric.buildActivity(RealAuthActivity.class).setup().get();
        EditText name = a.findViewById(R.id.username_et);
        // The profile arrives asynchronously. The name appearing in the field marks that the
        // response was applied.
        Backend.await(() -> "张三".equals(name.getText().toString()));
        assertEquals("140105199001011234", ((EditText) a.findViewById(R.id.card_et)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.submit_sb).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_front_iv).getVisibility());
        // The cached user started at 0 (see signIn), so 2 here means the activity stored the
        // server's status.
        assertEquals("2", userUtils.getCurrentUser().getTrueState());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void unverifiedUserSubmitsNameCardAndThreePhotos() throws Exception {
        signIn("0");
        // signIn appended its row last, so this is the map the submission is checked against
        // later.
        Map<String, Object> row = Backend.get().table("mineUsers").get(Backend.get().table("mineUsers").size() - 1);
        Activity a = Robolectric.buildActivity(RealAuthActivity.class).setup().get();
        // Waits until a logged request path ends in getTrueNameInfo. The visibility check then
        // sees the screen after the status query.
        Backend.await(() -> Backend.get().log.stream().anyMatch(l -> l.endsWith("getTrueNameInfo")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.submit_sb).getVisibility());
        a.findViewById(R.id.submit_sb).performClick();
        // With both fields empty, the name is the first thing checked.
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.username_et)).setText("张三");
        ((EditText) a.findViewById(R.id.card_et)).setText("140105199001011234");
        a.findViewById(R.id.submit_sb).performClick();
        // Name and card now pass, so the next check is the front photo.
        assertEquals("身份证正面照片不能为空", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = null;
        // For each of the front, back and hold areas, the test taps the area, picks the album
        // option in the popup, and answers the started pick intent. The answer is a three-byte
        // file named after the layout's id.
        for (int layout : new int[]{R.id.front_layout, R.id.back_layout, R.id.hold_layout}) {
            a.findViewById(layout).performClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.album_sb).performClick();
            Intent pick = shadowOf(a).getNextStartedActivity();
            // After the loop, this variable points at the last file, the hold photo, which the
            // next steps empty and then refill.
            photo = new File(app.getCacheDir(), layout + ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // A photo was accepted when its placeholder layout disappears.
            assertEquals(View.GONE, a.findViewById(layout).getVisibility());
        }
        // the server refuses an empty photo: the screen says so and stays
        Files.write(photo.toPath(), new byte[0]);
        a.findViewById(R.id.submit_sb).performClick();
        Backend.await(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // The refused upload must leave the server row unverified.
        assertEquals("0", row.get("trueState"));

        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        a.findViewById(R.id.submit_sb).performClick();
        Backend.await(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The row was seeded with the same card number that was submitted, so the accepted
        // submission is expected to mark it 1.
        assertEquals("1", row.get("trueState"));
    }
}
