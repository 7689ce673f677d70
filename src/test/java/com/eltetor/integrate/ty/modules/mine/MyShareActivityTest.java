/*
 * Checks, through Robolectric, that clicking the share button on a fully set-up MyShareActivity
 * launches the system chooser around an ACTION_SEND intent whose subject is the share title and
 * whose text contains the share link, reading the started intent back from the activity's shadow.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.content.Intent;

import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing the app goes through the share SDK (its stand-in hands it to the system chooser). */
@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest {

    @Test
    public void shareSendsTheAppLink() {
        Activity activity = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        activity.findViewById(R.id.share_sb).performClick();
        // The click records a single started intent, and the outer one must be the chooser, so the
        // actual send intent has to be unwrapped from its EXTRA_INTENT before the subject and text
        // can be checked.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.share_url)));
    }
}
