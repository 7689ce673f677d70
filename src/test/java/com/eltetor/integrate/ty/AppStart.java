/*
 * Drives the app from its launcher to the home screen, following each activity that the previous
 * screen starts. Each round builds and sets up the started activity and prints its visible texts.
 * It then runs the main looper 50 ms of simulated time and sleeps 20 ms of real time so background
 * threads can answer. Finally it takes the next started activity from the application shadow. The
 * loop ends when a MainActivity is showing or after 20 s of wall-clock time; 40 more rounds let
 * home settle before a last print and the check.
 */
package com.eltetor.integrate.ty;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltetor.integrate.ty.modules.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the README's start command: starts the backend stand-in, opens the manifest's
 * launcher as a user who grants storage, opens each screen the app starts, and prints each screen
 * with its visible texts until the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.get();
        Application app = RuntimeEnvironment.getApplication();
        // The grant is made before any screen opens, so every screen finds storage already
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Null if the manifest declares no launcher; the loop then only idles until the deadline.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long end = System.currentTimeMillis() + 20000;
        Activity screen = null;
        while (!(screen instanceof MainActivity) && System.currentTimeMillis() < end) {
            if (intent != null) {
                // The class is taken from the intent's component name, so only explicit intents
                // can be followed; setup() takes the activity through create, start and resume.
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                print(screen);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            // Null when nothing new was started, which keeps the current screen while time moves
            // on.
            intent = shadowOf(app).getNextStartedActivity();
        }
        // Lets the home screen's delayed work and background replies land before its texts are
        // printed.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        print(screen);
        if (!(screen instanceof MainActivity)) throw new AssertionError("the home screen did not open");
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View v, List<String> texts) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Newlines are flattened so that each screen prints on one line.
            texts.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
