/*
 * Checks that edit mode on the service-management screen moves services between the used list and
 * the idle list. The two counts always add up to 38: deleting the first used service gives 7 and
 * 31, and tapping the first idle one gives 8 and 30 again. The edit label switches between 编辑 and
 * 完成.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** 服务管理: in edit mode a used service is removed to the idle ones and an idle one is added back. */
@RunWith(RobolectricTestRunner.class)
public class ServerManageActivityTest {

    /**
     * Measures and lays out the whole window at a fixed 1080 by 4000 and runs pending main-thread
     * work. This lets the RecyclerViews bind view holders; without it,
     * findViewHolderForAdapterPosition finds none.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editModeMovesServices() {
        ServerManageActivity screen = Robolectric.buildActivity(ServerManageActivity.class).setup().get();
        RecyclerView used = screen.findViewById(R.id.selected_rv);
        RecyclerView idle = screen.findViewById(R.id.no_selected_rv);
        assertEquals(8, used.getAdapter().getItemCount());
        assertEquals(30, idle.getAdapter().getItemCount());

        TextView edit = screen.findViewById(R.id.top_tlv).findViewById(R.id.top_right_tv);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        // Layout runs after edit mode is turned on so that the rows are bound again with their
        // delete icons showing.
        layout(screen.getWindow().getDecorView());
        View first = used.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.delete_iv).getVisibility());
        first.findViewById(R.id.delete_iv).performClick();
        layout(screen.getWindow().getDecorView());
        assertEquals(7, used.getAdapter().getItemCount());
        assertEquals(31, idle.getAdapter().getItemCount());

        // In edit mode, a tap on an idle row moves it to the used list.
        idle.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(screen.getWindow().getDecorView());
        assertEquals(8, used.getAdapter().getItemCount());
        assertEquals(30, idle.getAdapter().getItemCount());
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
    }
}
