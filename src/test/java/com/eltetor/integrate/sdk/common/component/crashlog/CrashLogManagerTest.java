/*
 * Checks that crashes escaping a thread are saved by CrashLogManager and that only the newest
 * ones, up to the set limit, are kept. It also checks that agreeing in the confirm dialog uploads
 * those logs to the backend's crashLogs table and clears the local copy.
 */
package com.eltetor.integrate.sdk.common.component.crashlog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.eltetor.integrate.ty.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashLogManagerTest {

    private static final String URL = "http://pubvalidate.example:8080/myCity/crashLog/upload";

    private static void crash(String message) throws InterruptedException {
        // Throwing on a new thread leaves the exception unhandled there. join returns only after
        // that thread has ended, so each crash is handled before the next one starts.
        Thread t = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        t.start();
        t.join();
    }

    @Test
    public void uncaughtCrashIsKeptAndSentWhenTheUserAgrees() throws Exception {
        Backend.get();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CrashLogManager manager = CrashLogManager.getInstance();
        assertFalse(manager.hasCrashLog(activity));
        // With a limit of two, three crashes drop the oldest one: the upload must hold second and
        // third, in that order.
        manager.setMaxCrashLogSize(2);
        crash("first");
        crash("second");
        crash("third");
        assertTrue(manager.hasCrashLog(activity));

        manager.showConfirmDialog(activity, URL);
        // The dialog appears asynchronously; this waits for it and for its neutral button, the one
        // that sends the logs.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL) != null);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        List<Map<String, Object>> stored = Backend.get().table("crashLogs");
        // The upload is asynchronous, and the local logs are gone only once it has completed.
        Backend.await(() -> !manager.hasCrashLog(activity));
        assertFalse(manager.hasCrashLog(activity));
        assertEquals("only the newest getMaxCrashLogSize logs are kept", 2, stored.size());
        assertTrue(String.valueOf(stored.get(0).get("content")).contains("second"));
        assertTrue(String.valueOf(stored.get(1).get("content")).contains("third"));
    }
}
