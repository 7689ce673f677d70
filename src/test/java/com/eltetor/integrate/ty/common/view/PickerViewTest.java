/*
 * Opens the year picker of CertificateCheckActivity and drags its PickerView with synthetic touch
 * events. It checks that the first item cannot be dragged past, and which year the submit button
 * writes back into the year field. The test takes one item as twice 18sp, converted to pixels with
 * the activity's display metrics, and expresses every drag as a multiple of that height.
 */
package com.eltetor.integrate.ty.common.view;

import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.modules.server.CertificateCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The year picker of CertificateCheckActivity: a drag moves the selection one year per item height. */
@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {

    /**
     * Sends one gesture: a down at y=300, a move halfway, a move to the full offset and an up
     * there, 20 ms apart. A positive dy drags down and a negative one drags up, and all the events
     * share the same down time, as events of one gesture do.
     */
    private static void drag(PickerView pv, float dy) {
        long t = SystemClock.uptimeMillis();
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 300 + dy / 2, 0));
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, 300 + dy, 0));
        pv.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, 300 + dy, 0));
    }

    @Test
    public void dragUpPicksOlderYearsAndStopsAtTheNewest() {
        CertificateCheckActivity activity = Robolectric.buildActivity(CertificateCheckActivity.class).setup().get();
        TextView year = activity.findViewById(R.id.year_ddv);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // For example, at a scaled density of 1, 18sp is 18px, so one item is 36px and a -2.2 drag
        // is about -79px.
        float itemHeight = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                activity.getResources().getDisplayMetrics());

        year.performClick();
        // The click shows the picker in a PopupWindow, and the latest popup recorded by the
        // application's shadow is that one.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        PickerView pv = content.findViewById(R.id.single_pv);
        // The newest year is first: dragging down cannot go before it.
        drag(pv, 3 * itemHeight);
        assertEquals(String.valueOf(thisYear), pv.getSelected());
        // Two item heights up bring the year two before into the middle.
        drag(pv, -2.2f * itemHeight);
        content.findViewById(R.id.submit_tv).performClick();
        // Runs any pending main-looper work so the chosen year has reached the text field before
        // it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(String.valueOf(thisYear - 2), year.getText().toString());
    }
}
