/*
 * Exercises the version check end to end. release() rewrites the appVersion record held by
 * Backend. startCheck() calls AppVersionApi.startCheckVersion from a bare activity and builds the
 * VersionCheckActivity it asked for. The callback records every result in events, so the tests can
 * wait on them and compare them. keep() and restore() save the original record and put it back
 * around each test, so one test's release does not reach the next. The download test installs
 * DeviceDownloadManager for the platform download manager, so an enqueued request really fetches
 * the file over HTTP and broadcasts completion.
 */
package com.eltetor.integrate.ty.components.version;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.components.version.service.DownloadAppService;
import com.eltetor.integrate.ty.components.version.ui.AppVersionDialog;
import com.eltetor.integrate.ty.components.version.ui.VersionCheckActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppVersionApiTest {

    /**
     * Filled only by the callback and read by the await conditions; its toString gives the
     * compared form, such as [checkCompleted:false].
     */
    private final List<String> events = new ArrayList<>();

    private final AppVersionApi.ICheckVersionCallback callback = new AppVersionApi.ICheckVersionCallback() {
        @Override
        public void checkCompleted(boolean hasNewVersion) {
            events.add("checkCompleted:" + hasNewVersion);
        }

        @Override
        public void downloadCompleted() {
            events.add("downloadCompleted");
        }
    };

    /**
     * Whatever value appVersion held before the test; it is kept as a plain Object and put back
     * unchanged.
     */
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
    private void release(String versionName) {
        // Copies the current record before changing it, so the saved original map is never
        // modified and restore() can put it back untouched. The cast assumes the record is a
        // String-keyed map.
        Map<String, Object> v = new LinkedHashMap<>((Map<String, Object>) Backend.get().data.get("appVersion"));
        v.put("versionName", versionName);
        v.put("versionDesc", "修复问题");
        Backend.get().data.put("appVersion", v);
    }

    /** Starts the check the way the app does and brings up the screen it starts. */
    private VersionCheckActivity startCheck() {
        // Robolectric records started activities without launching them, so the intent is read
        // from the caller's shadow and the screen is built from it, keeping its extras.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppVersionApi.startCheckVersion(caller, callback);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(VersionCheckActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(VersionCheckActivity.class, started).setup().get();
    }

    @Test
    public void sameVersionOnServerEndsTheCheckWithoutNewVersion() throws Exception {
        release("1.0");
        final VersionCheckActivity activity = startCheck();
        // The check completes only after the backend replies, so the test waits until the callback
        // has reported once.
        Backend.await(() -> !events.isEmpty());
        assertEquals("[checkCompleted:false]", events.toString());
        assertTrue(activity.isFinishing());
        // The check request must appear in Backend.log in exactly this method, host:port and path
        // form.
        assertTrue(Backend.get().log.contains("POST pubvalidate.example:8080 /myCity/apk/checkVersionResult.json"));
    }

    @Test
    @Config(shadows = DeviceDownloadManager.class)
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        release("2.0");
        final VersionCheckActivity activity = startCheck();
        // The dialog appears only after the server's reply, so the test waits until the latest
        // dialog is an AppVersionDialog.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AppVersionDialog);
        AppVersionDialog dialog = (AppVersionDialog) ShadowDialog.getLatestDialog();
        assertEquals("最新版本：2.0", ((TextView) dialog.findViewById(R.id.tv_common_dialog_version_no)).getText().toString());
        assertEquals("更新内容：修复问题", ((TextView) dialog.findViewById(R.id.tv_common_dialog_version_desc)).getText().toString());

        // accept: the download service is started
        dialog.doubleLeftBtn.performClick();
        // Robolectric records the service start instead of running it, so the intent is taken
        // here. The service is then created by hand and given one start command with flags 0 and
        // start id 1.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadAppService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadAppService.class, service).create().startCommand(0, 1);

        // Only downloadCompleted is expected; no checkCompleted is reported on the new-version
        // path before it.
        Backend.await(() -> events.contains("downloadCompleted"));
        assertEquals("[downloadCompleted]", events.toString());
        // the device's download manager fetched the named file from the server
        assertEquals("http://pubvalidate.example:8080/myCity/apk/MyTaiyuan-2.0.apk", DeviceDownloadManager.lastUrl);
        // A size above zero shows the body was actually read, not just the request recorded.
        assertTrue(DeviceDownloadManager.lastSize > 0);
        assertTrue(activity.isFinishing());
    }

    /**
     * The device's download manager: fetches each enqueued request (through the proxy, i.e. from the
     * stub server) into its destination, reports its size and announces completion. Its cursor
     * answers getInt for every column, as the platform's does.
     */
    @Implements(DownloadManager.class)
    public static class DeviceDownloadManager extends ShadowDownloadManager {
        /**
         * Static so the test can read them after the framework has created the shadow. They hold
         * the values of the last successful fetch, and a failed fetch leaves them as they were.
         */
        static String lastUrl;
        static long lastSize;

        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            // The parent records the request and assigns the id that is returned and broadcast
            // below.
            long id = super.enqueue(request);
            ShadowRequest r = shadowOf(request);
            // The destination is a file URI whose path names the target file; missing parent
            // folders are created first.
            File file = new File(r.getDestination().getPath());
            file.getParentFile().mkdirs();
            long size = 0;
            try (InputStream in = new URL(r.getUri().toString()).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[4096];
                // Copies in 4 KB blocks and adds up the bytes until read returns -1. For example,
                // a 10,000-byte file arrives as 4096, 4096 and 1808 bytes.
                for (int n; (n = in.read(buf)) > 0; size += n) out.write(buf, 0, n);
                // Total size and bytes so far are both set to the full count, with a successful
                // status, so a later query sees a finished download.
                r.setTotalSize(size);
                r.setBytesSoFar(size);
                r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                lastUrl = r.getUri().toString();
                lastSize = size;
            } catch (Exception e) {
                r.setStatus(DownloadManager.STATUS_FAILED);
            }
            // The completion broadcast goes out whether or not the fetch succeeded, and it carries
            // the id so a receiver can query that request's status.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            return id;
        }

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getInt(int columnIndex) {
                    // The plain cast keeps the low 32 bits, so a value above Integer.MAX_VALUE
                    // would come back wrapped.
                    return (int) getLong(columnIndex);
                }
            };
        }
    }
}
