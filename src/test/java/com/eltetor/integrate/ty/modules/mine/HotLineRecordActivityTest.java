/*
 * Checks the record list screens: each shows ten rows in main_ylv, and HotLineRecordActivity's
 * edit mode toggles a bottom bar and counts the selected rows in its delete label.
 */
package com.eltetor.integrate.ty.modules.mine;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.eltetor.integrate.ty.Backend.rows;
import static org.junit.Assert.assertEquals;

/** Records: each record screen lists a page of rows; edit mode selects rows for deletion. */
@RunWith(RobolectricTestRunner.class)
public class HotLineRecordActivityTest {

    /** Clicks the row at a data position (the list's header is row 0). */
    static void clickRow(Activity a, int position) {
        ListView lv = a.findViewById(R.id.main_ylv);
        // Adds one to skip the header and passes the same value as the id; a null view is enough
        // for performItemClick.
        lv.performItemClick(null, position + 1, position + 1);
    }

    @Test
    public void recordsListAndSelectRowsToDelete() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(LoginRecordActivity.class,
                MessageRecordActivity.class, SysNoticeActivity.class)) {
            // The screen's simple name is the assertion message, so a failure says which screen
            // was short.
            assertEquals(screen.getSimpleName(), 10, rows(Robolectric.buildActivity(screen).setup().get().findViewById(R.id.main_ylv)));
        }
        Activity a = Robolectric.buildActivity(HotLineRecordActivity.class).setup().get();
        assertEquals(10, rows(a.findViewById(R.id.main_ylv)));
        TextView edit = a.findViewById(R.id.top_tlv).findViewById(R.id.top_right_tv);
        TextView delete = a.findViewById(R.id.delete_tv);

        edit.performClick();
        assertEquals("取消", edit.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_layout).getVisibility());
        // Selecting rows 0 and 3 gives 删除(2); clicking row 3 again deselects it, giving 删除(1).
        clickRow(a, 0);
        clickRow(a, 3);
        assertEquals("删除(2)", delete.getText().toString());
        clickRow(a, 3);
        assertEquals("删除(1)", delete.getText().toString());

        // Leaving edit mode restores 编辑 and hides the bottom bar; nothing is deleted.
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.bottom_layout).getVisibility());
    }
}
