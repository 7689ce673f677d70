/*
 * Drives MySearchActivity under Robolectric and submits sixteen queries through its SearchView,
 * each of which is expected to become one entry in the history FlowLayout. The test then walks the
 * laid-out children in pairs to check the flow rule. Each child either shares its predecessor's
 * top and sits right of it, or starts a new line at the first child's left edge, below the
 * predecessor's bottom.
 */
package com.eltetor.integrate.ty.common.view;

import android.support.v7.widget.SearchView;
import android.view.View;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.common.intf.ui.custom.activity.MySearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The search history of MySearchActivity: items go left to right and wrap to a new line where they no longer fit. */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void historyItemsWrapInsideTheWidth() {
        MySearchActivity a = Robolectric.buildActivity(MySearchActivity.class).setup().get();
        SearchView sv = a.findViewById(R.id.my_sv);
        // Each query carries its index, so the sixteen entries are all distinct, and passing true
        // submits the query rather than only typing it.
        for (int i = 0; i < 16; i++) {
            sv.setQuery("市民服务查询" + i, true);
        }
        // Runs the pending main-looper work so the entries are added and laid out before their
        // positions are read.
        ShadowLooper.idleMainLooper();
        FlowLayout fl = a.findViewById(R.id.history_fl);
        assertEquals(16, fl.getChildCount());
        View first = fl.getChildAt(0);
        int lines = 1;
        for (int i = 1; i < fl.getChildCount(); i++) {
            View prev = fl.getChildAt(i - 1), child = fl.getChildAt(i);
            // Every child, on any line, must end inside the right padding.
            assertTrue(child.getRight() <= fl.getWidth() - fl.getPaddingRight());
            if (child.getTop() > prev.getTop()) {
                // A new line starts at the left edge, below the one before.
                lines++;
                assertEquals(first.getLeft(), child.getLeft());
                assertTrue(child.getTop() >= prev.getBottom());
            } else {
                assertEquals(prev.getTop(), child.getTop());
                assertTrue(child.getLeft() >= prev.getRight());
            }
        }
        // At least one wrap must have happened, and the layout must be tall enough for every line;
        // for example, three lines of 40px items need at least 120px.
        assertTrue(lines > 1);
        assertTrue(fl.getHeight() >= lines * first.getHeight());
    }
}
