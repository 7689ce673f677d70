/*
 * Walks the help and suggestion screens: the help screen has one row per StringConstant.HELPS
 * entry and opens the my-suggestion and want-suggestion screens through the intents it starts. The
 * want-suggestion part first submits with nothing and expects a failure toast, then picks two
 * pictures through the popup's album button and submits again, checking the new row in Backend's
 * mineSuggestions table.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.constants.StringConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.eltetor.integrate.ty.Backend.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Help and suggestions: the help rows, my suggestions, a suggestion with nothing to send, and one with pictures. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSuggestionActivityTest {

    @Test
    public void helpRowsAndASuggestionWithPictures() throws Exception {
        Activity help = Robolectric.buildActivity(HelpAndSuggestionActivity.class).setup().get();
        assertEquals(StringConstant.HELPS.length, ((LinearLayout) help.findViewById(R.id.helps_layout)).getChildCount());

        help.findViewById(R.id.my_suggestion_layout).performClick();
        Intent mine = shadowOf(help).getNextStartedActivity();
        // MySuggestionActivity, built from the started intent, shows ten rows.
        assertEquals(10, rows(Robolectric.buildActivity(MySuggestionActivity.class, mine).setup().get().findViewById(R.id.main_ylv)));

        help.findViewById(R.id.want_suggestion_layout).performClick();
        Intent want = shadowOf(help).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(WantSuggestionActivity.class, want).setup().get();
        GridView grid = a.findViewById(R.id.take_photo_mgv);
        // Before any picture is chosen the grid holds one cell.
        assertEquals(1, grid.getAdapter().getCount());
        a.findViewById(R.id.submit_sb).performClick();
        // Waits for any toast, then checks its exact text, so a wrong message fails at once rather
        // than running out the wait.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("failure: 没有要上传的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        // Write-storage is granted before the grid cell is clicked; the click shows a popup whose
        // album button starts the picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grid.performItemClick(null, 0, 0);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.album_sb).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        // Two small real files in the cache directory serve as the picked images; the picker's
        // result returns their paths under selectedImgs.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File f = new File(app.getCacheDir(), name);
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            chosen.add(f.getPath());
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedImgs", chosen));
        // Two pictures plus the original cell make three grid cells.
        assertEquals(3, grid.getAdapter().getCount());

        // The size is taken before submitting so the check counts only the new row, whatever the
        // table already held.
        int before = Backend.get().table("mineSuggestions").size();
        a.findViewById(R.id.submit_sb).performClick();
        Backend.await(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> sent = Backend.get().table("mineSuggestions");
        assertEquals(before + 1, sent.size());
        // The newest row carries both images.
        assertEquals(2, ((List<?>) sent.get(sent.size() - 1).get("images")).size());
    }
}
