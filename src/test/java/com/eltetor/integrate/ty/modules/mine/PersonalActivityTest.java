/*
 * Drives PersonalActivity against the Backend's mineUsers table. setUp adds a server row and
 * caches a local user with the same id but a different nickname, so open() can tell that the
 * screen replaced the cache with server data. One test edits three fields, picks and crops a new
 * head image, saves through the title bar, and checks that both the row and the cached user hold
 * the new values and an image url. The other test blanks the nickname and checks that the save is
 * refused with a toast, the screen stays open and the row is left unchanged.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.User;
import com.eltetor.integrate.ty.common.utils.UserUtils;

import org.junit.Before;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile: PersonalActivity refreshes the cached user from the server and saves edits and a new head. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    /**
     * Row registered with the Backend; the assertions after a save read this map to see the values
     * the screen sent.
     */
    private Map<String, Object> row;
    private UserUtils userUtils;

    @Before
    public void setUp() {
        row = new LinkedHashMap<>();
        // nanoTime gives each run its own id, so this user never shares an id with a row added by
        // another test.
        String id = "p" + System.nanoTime();
        row.put("id", id);
        row.put("telephone", "13800000009");
        row.put("nickName", "老王");
        row.put("corporateName", "市政务中心");
        row.put("fixedTelephone", "0351-1111111");
        Backend.get().table("mineUsers").add(row);
        User user = new User();
        user.setId(id);
        // The cached nickname differs from the row's nickname, so a change in the cache can only
        // come from the screen's refresh.
        user.setNickName("旧昵称");
        userUtils = new UserUtils(RuntimeEnvironment.getApplication());
        userUtils.saveCurrentUser(user);
    }

    private Activity open() throws Exception {
        Activity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The refresh completes later, so waiting until the server nickname appears in the cache
        // proves the fetch finished before the company name and the form field are checked.
        Backend.await(() -> "老王".equals(userUtils.getCurrentUser().getNickName()));
        assertEquals("市政务中心", userUtils.getCurrentUser().getCorporateName());
        assertEquals("老王", ((EditText) a.findViewById(R.id.et_nickname)).getText().toString());
        return a;
    }

    private static void save(Activity a) {
        // Saving is triggered from the right-hand text view inside the titlebar view, not from a
        // top_right_tv found anywhere in the layout.
        a.findViewById(R.id.titlebar).findViewById(R.id.top_right_tv).performClick();
    }

    @Test
    public void savesEditedFieldsAndANewHead() throws Exception {
        Activity a = open();
        ((EditText) a.findViewById(R.id.et_nickname)).setText("新昵称");
        ((EditText) a.findViewById(R.id.et_company_name)).setText("市大数据局");
        ((EditText) a.findViewById(R.id.et_telephone)).setText("0351-7654321");

        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted before the head row is clicked, because the album button
        // in the popup that opens is used next.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.tr_head_portrait).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.album_sb).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with a content uri. The screen then starts a crop activity whose
        // EXTRA_OUTPUT names the file to be read.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(a).getNextStartedActivity();
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Bytes are written at the crop output path before the crop result is delivered, so a file
        // exists there when the screen handles the result.
        Files.write(new File(out.getPath()).toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);

        save(a);
        // The screen finishes only once the save has gone through, so waiting for isFinishing is
        // the point at which the row can be checked.
        Backend.await(a::isFinishing);
        assertEquals("新昵称", row.get("nickName"));
        assertEquals("市大数据局", row.get("corporateName"));
        assertEquals("0351-7654321", row.get("fixedTelephone"));
        // The uploaded head is stored as a url ending in .jpg, and the cached user must hold the
        // same url.
        assertTrue(String.valueOf(row.get("headUrl")).endsWith(".jpg"));
        assertEquals(row.get("headUrl"), userUtils.getCurrentUser().getHeadUrl());
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        Activity a = open();
        ((EditText) a.findViewById(R.id.et_nickname)).setText("");
        save(a);
        // The refusal arrives as a toast, so the test waits for a toast and then checks its text,
        // that the screen did not finish, and that the row kept the server nickname.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("failure: 昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("老王", row.get("nickName"));
    }
}
