/*
 * Drives the query screens through their drop-down pickers and checks the text each choice leaves
 * in its field. ProveCheckActivity and CertificateCheckActivity are built in turn, and on each one
 * a type, the current year and a city are picked. Then a type is picked in BusinessGuideActivity,
 * and QueryNameActivity is checked for its empty-name toast and its result count. The popup helper
 * reads only the latest popup window, so each pick must come right after the click that opened its
 * popup.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetor.integrate.ty.Backend;
import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** 证明/证书查验 with their type, year and city pickers (cities from the server), 办事指南, 重名查询. */
@RunWith(RobolectricTestRunner.class)
public class ProveCheckActivityTest {

    /**
     * Robolectric keeps the last popup shown by the application, so this returns whichever picker
     * was opened most recently.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pickersFillTheQueryFields() throws Exception {
        Backend.get();
        for (Class<? extends android.app.Activity> type : new Class[]{ProveCheckActivity.class, CertificateCheckActivity.class}) {
            android.app.Activity check = Robolectric.buildActivity(type).setup().get();
            // performItemClick passes no row view, and position 1 doubles as the id; that row is
            // expected to read 不动产登记证明.
            check.findViewById(R.id.type_ddv).performClick();
            ((ListView) popup().getContentView()).performItemClick(null, 1, 1);
            assertEquals("不动产登记证明", text(check, R.id.type_ddv));

            check.findViewById(R.id.year_ddv).performClick();
            // The year popup is a picker with its own submit button, so confirming without
            // scrolling keeps its default, which the assertion expects to be the current year.
            popup().getContentView().findViewById(R.id.submit_tv).performClick();
            assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), text(check, R.id.year_ddv));

            check.findViewById(R.id.city_ddv).performClick();
            // The cities come from the server, so the pick waits until a showing popup holds a
            // ListView.
            Backend.await(() -> popup().isShowing() && popup().getContentView() instanceof ListView);
            ((ListView) popup().getContentView()).performItemClick(null, 1, 1);
            assertEquals("晋中", text(check, R.id.city_ddv));
        }

        BusinessGuideActivity guide = Robolectric.buildActivity(BusinessGuideActivity.class).setup().get();
        guide.findViewById(R.id.type_ddv).performClick();
        ((ListView) popup().getContentView()).performItemClick(null, 2, 2);
        assertEquals("变更登记", text(guide, R.id.type_ddv));

        QueryNameActivity name = Robolectric.buildActivity(QueryNameActivity.class).setup().get();
        // The name field is still empty here, which must give the toast below.
        name.findViewById(R.id.submit_tv).performClick();
        assertEquals("输入姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.name_et)).setText("王建国");
        name.findViewById(R.id.submit_tv).performClick();
        // Any number of matches passes, as long as the count is digits followed by 条.
        assertEquals(true, text(name, R.id.count_tv).matches("\\d+条"));
    }
}
