/*
 * Starts VersionCheckActivity directly rather than through AppVersionApi, so callback() first sets
 * AppVersionApi._callback by hand, and the activity's reports land in events. release() publishes
 * a version and its force flag through Backend, and keep()/restore() bring the original record
 * back after each test. One test checks the dialog shown for a forced update and what its second
 * button does. The other ignores a version and checks that a second check no longer shows a dialog
 * for it.
 */
package com.eltetor.integrate.ty.components.version;

import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.components.version.ui.AppVersionDialog;
import com.eltetor.integrate.ty.components.version.ui.VersionCheckActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckActivityTest {

    private final List<String> events = new ArrayList<>();
    private Object published;

    @Before
    public void keep() {
        published = Backend.get().data.get("appVersion");
    }

    @After
    public void restore() {
        Backend.get().data.put("appVersion", published);
    }

    @SuppressWarnings("unchecked")
    private static void release(String versionName, boolean force) {
        // Works on a copy, so the record saved by keep() stays unchanged for restore().
        Map<String, Object> v = new LinkedHashMap<>((Map<String, Object>) Backend.get().data.get("appVersion"));
        v.put("versionName", versionName);
        v.put("isForce", force);
        Backend.get().data.put("appVersion", v);
    }

    private void callback() {
        // Set before each activity is built, so every report from the check is recorded in events.
        AppVersionApi._callback = new AppVersionApi.ICheckVersionCallback() {
            @Override
            public void checkCompleted(boolean hasNewVersion) {
                events.add("checkCompleted:" + hasNewVersion);
            }

            @Override
            public void downloadCompleted() {
                events.add("downloadCompleted");
            }
        };
    }

    /**
     * Reads the text of one dialog field by id; it assumes that view is a TextView.
     */
    private static String text(AppVersionDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void screenShowsTheForcedUpdateItFound() throws Exception {
        release("3.0", true);
        callback();
        VersionCheckActivity activity = Robolectric.buildActivity(VersionCheckActivity.class).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AppVersionDialog);
        AppVersionDialog dialog = (AppVersionDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", text(dialog, R.id.tv_common_dialog_title));
        assertEquals("最新版本：3.0", text(dialog, R.id.tv_common_dialog_version_no));
        // The size is matched by pattern, with at least one integer digit and exactly one decimal,
        // e.g. 版本大小：12.3KB.
        assertTrue(text(dialog, R.id.tv_common_dialog_version_size).matches("版本大小：\\d+\\.\\dKB"));
        assertEquals("立即更新", dialog.doubleLeftBtn.getText().toString());
        assertEquals("取消", dialog.doubleRightBtn.getText().toString());

        // a forced update can only be taken or the app closed
        dialog.doubleRightBtn.performClick();
        // For the forced update, the right button closes the screen, and the callback reports
        // downloadCompleted rather than checkCompleted.
        assertTrue(activity.isFinishing());
        assertEquals("[downloadCompleted]", events.toString());
    }

    @Test
    public void ignoredVersionIsNotOfferedAgain() throws Exception {
        release("4.0", false);
        callback();
        VersionCheckActivity first = Robolectric.buildActivity(VersionCheckActivity.class).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AppVersionDialog);
        AppVersionDialog dialog = (AppVersionDialog) ShadowDialog.getLatestDialog();
        assertEquals("忽略此版本", dialog.doubleRightBtn.getText().toString());
        dialog.doubleRightBtn.performClick();
        // Ignoring the version dismisses the dialog, closes the screen and reports that there is
        // no new version.
        assertFalse(dialog.isShowing());
        assertTrue(first.isFinishing());
        assertEquals("[checkCompleted:false]", events.toString());

        // Clears the recorded dialogs, so the dialog check at the end sees only what the second
        // screen showed.
        ShadowDialog.reset();
        VersionCheckActivity again = Robolectric.buildActivity(VersionCheckActivity.class).setup().get();
        // Waiting for a second event makes sure the second check has finished before its outcome
        // is checked.
        Backend.await(() -> events.size() == 2);
        assertEquals("[checkCompleted:false, checkCompleted:false]", events.toString());
        assertTrue(again.isFinishing());
        // No AppVersionDialog is shown for the ignored 4.0, even though the published record still
        // names it.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppVersionDialog);
    }
}
