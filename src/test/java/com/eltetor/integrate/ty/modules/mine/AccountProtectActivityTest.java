/*
 * Checks AccountProtectActivity's device list and its swipe-to-delete rows by sending raw touch
 * events to the ListView, so the row's own touch handling decides how far it slides and what the
 * tap hits.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.entity.appserver.ProtectDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Devices: AccountProtectActivity lists the protected devices, and a row slid open by a finger shows 删除, whose tap removes that device's row. */
@RunWith(RobolectricTestRunner.class)
public class AccountProtectActivityTest {

    @Test
    public void listsProtectedDevices() {
        Activity a = Robolectric.buildActivity(AccountProtectActivity.class).setup().get();
        ListView devices = a.findViewById(R.id.device_slv);
        // Fifteen devices are listed, named by position; getView(14, null, devices) builds row 14
        // fresh, without a recycled view.
        assertEquals(15, devices.getAdapter().getCount());
        android.view.View row = devices.getAdapter().getView(14, null, devices);
        assertEquals("Android设备14", ((TextView) row.findViewById(R.id.device_name_tv)).getText().toString());
        assertEquals("删除", ((TextView) row.findViewById(R.id.delete_tv)).getText().toString());
        // A finger slides row 3 from right to left, then taps the 删除 it revealed.
        android.view.View row3 = devices.getChildAt(3);
        // Touches land at the vertical centre of the child at index 3, which is data position 3
        // only while the list is unscrolled.
        float y = row3.getTop() + row3.getHeight() / 2f;
        touch(devices, MotionEvent.ACTION_DOWN, 300, y);
        // Moves at 280, 260, 240, 220 and 200: a 100-pixel leftward drag in 20-pixel steps.
        for (int x = 280; x >= 200; x -= 20) {
            touch(devices, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(devices, MotionEvent.ACTION_UP, 200, y);
        // On release the row rests scrolled by exactly the width of its delete view.
        assertEquals(row3.findViewById(R.id.delete_tv).getWidth(), row3.getScrollX());
        touch(devices, MotionEvent.ACTION_DOWN, 280, y);
        touch(devices, MotionEvent.ACTION_UP, 280, y);
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the device at position 3 leaves 14, and Android设备4 moves up into position 3.
        assertEquals(14, devices.getAdapter().getCount());
        assertEquals("Android设备4", ((ProtectDevice) devices.getAdapter().getItem(3)).getName());
    }

    private static void touch(ListView list, int action, float x, float y) {
        // Down time 0 and meta state 0; recycle returns the event to the pool, so it must not be
        // used after dispatch.
        MotionEvent ev = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(ev);
        ev.recycle();
    }
}
