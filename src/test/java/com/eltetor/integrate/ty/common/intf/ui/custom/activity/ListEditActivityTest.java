/*
 * Exercises the shared list-edit screen through two of its subclasses. The first test opens
 * LoginRecordActivity with a title extra and enters edit mode from the top right button. It
 * selects rows by clicking them, deletes them and checks that the delete label counts the
 * selection. It then shows that Back first leaves edit mode and only a second Back finishes the
 * screen. The second test opens OrderTrainActivity and pages with the footer, each click adding
 * ten rows.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import static com.eltetor.integrate.ty.Backend.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.modules.mine.LoginRecordActivity;
import com.eltetor.integrate.ty.modules.mine.OrderTrainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListEditActivityTest {

    @Test
    public void selectedRowsAreDeletedInEditMode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRecordActivity.class)
                .putExtra(ListEditActivity.TITLE_NAME, "登录记录");
        LoginRecordActivity a = Robolectric.buildActivity(LoginRecordActivity.class, intent).setup().get();
        // Runs the posted load, so the first page is in the list before it is counted.
        ShadowLooper.idleMainLooper();
        ListView lv = a.findViewById(R.id.main_ylv);
        // rows() leaves out header and footer, so 10 counts data rows alone.
        assertEquals(10, rows(lv));
        assertEquals("登录记录", ((TextView) a.findViewById(R.id.top_title_tv)).getText().toString());

        a.findViewById(R.id.top_right_tv).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_layout).getVisibility());
        // Row positions count the list's refresh header.
        lv.performItemClick(null, 1, 0);
        // Positions 1 and 3 are the first and third data rows, because position 0 is the header;
        // the label then shows the count 2.
        lv.performItemClick(null, 3, 0);
        TextView delete = a.findViewById(R.id.delete_tv);
        assertEquals("删除(2)", delete.getText().toString());
        delete.performClick();
        // 10 rows less the two deleted leave 8, and the label loses its count.
        assertEquals(8, rows(lv));
        assertEquals("删除", delete.getText().toString());
        lv.performItemClick(null, 1, 0);
        // clear_all_tv drops the one fresh selection, so the label shows no count afterwards.
        a.findViewById(R.id.clear_all_tv).performClick();
        assertEquals("删除", delete.getText().toString());
        // The wrapped adapter is read so that the header does not take position 0.
        Object first = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("11", ((com.eltetor.integrate.ty.common.listener.EditListener) first).getEditId());

        // Back in edit mode leaves edit mode and keeps the screen; Back again closes it
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same event is sent twice; the first one only leaves edit mode.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(a.isFinishing());
        assertEquals(View.GONE, a.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals("编辑", ((TextView) a.findViewById(R.id.top_right_tv)).getText().toString());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void commonListHostsItsFragmentAndLoadsMorePages() {
        OrderTrainActivity a = Robolectric.buildActivity(OrderTrainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("火车票订单", ((TextView) a.findViewById(R.id.top_title_tv)).getText().toString());
        ListView lv = a.findViewById(R.id.main_ylv);
        assertEquals(10, rows(lv));
        HeaderViewListAdapter ad = (HeaderViewListAdapter) lv.getAdapter();
        // The footer is the adapter's last position; clicking its view asks for the next page,
        // which is counted right away as 10 more rows.
        View footer = ad.getView(ad.getCount() - 1, null, lv);
        footer.performClick();
        assertEquals(20, rows(lv));
    }
}
