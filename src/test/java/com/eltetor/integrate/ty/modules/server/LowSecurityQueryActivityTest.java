/*
 * Enters an ID number, taps search and checks the result. A too-short number raises a toast, while
 * a full number is loaded into the result WebView as part of the query URL.
 */
package com.eltetor.integrate.ty.modules.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.eltetor.integrate.ty.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 低保查询: the outside page for the entered ID number is loaded into the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class LowSecurityQueryActivityTest {

    @Test
    public void queriesTheEnteredIdNumber() throws Exception {
        LowSecurityQueryActivity activity = Robolectric.buildActivity(LowSecurityQueryActivity.class).setup().get();
        EditText id = activity.findViewById(R.id.et_id_card_no);
        WebView result = activity.findViewById(R.id.wv_search_result);

        // Ten characters are rejected.
        id.setText("1401051980");
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("无效身份号，请重新输入", ShadowToast.getTextOfLatestToast());

        // The surrounding spaces are trimmed: the loaded URL ends with the bare 18-character
        // number.
        id.setText(" 140105198001011233 ");
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("http://172.16.191.223:8080/dbsapp/ty/jz/140105198001011233", shadowOf(result).getLastLoadedUrl());
    }
}
