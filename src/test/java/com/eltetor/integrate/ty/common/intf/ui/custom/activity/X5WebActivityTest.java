/*
 * Checks that the web screens load the url they are given. X5WebActivity is tried with title and
 * url extras and with its HIDE_TITLE option. X5Web1Activity shows its title over its demo page,
 * and each of TYWeiBoActivity's tabs hosts a fragment with its own url. loaded() reads the last
 * url given to the android WebView inside the X5 view, so urls can be checked without a real
 * browser.
 */
package com.eltetor.integrate.ty.common.intf.ui.custom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.eltetor.integrate.ty.R;
import com.eltetor.integrate.ty.modules.main.TYWeiBoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {

    /** The page the X5 view hands on to its android.webkit.WebView. */
    static String loaded(View x5) {
        // Takes the X5 view to be a ViewGroup whose first child is the platform WebView; the
        // Robolectric shadow records the last url passed to loadUrl.
        return shadowOf((android.webkit.WebView) ((android.view.ViewGroup) x5).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void browserLoadsTheUrlAndTitleItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class)
                .putExtra(X5WebActivity.LOAD_URL, "http://pubvalidate.example:8080/myCity/help.html")
                .putExtra(X5WebActivity.WEB_TITLE, "办事指南");
        X5WebActivity a = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        assertEquals("办事指南", ((TextView) a.findViewById(R.id.top_title_tv)).getText().toString());
        assertEquals("http://pubvalidate.example:8080/myCity/help.html", loaded(a.findViewById(R.id.x5_webview)));

        // The same intent with one more extra; a new activity is built to see the title bar
        // hidden.
        intent.putExtra(X5WebActivity.HIDE_TITLE, true);
        X5WebActivity hidden = Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
        assertEquals(View.GONE, hidden.findViewById(R.id.top_layout).getVisibility());

        // The older twin shows the title it is given over its own demo page.
        X5Web1Activity b = Robolectric.buildActivity(X5Web1Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                X5Web1Activity.class).putExtra(X5Web1Activity.WEB_TITLE, "演示")).setup().get();
        assertEquals("演示", ((TextView) b.findViewById(R.id.top_title_tv)).getText().toString());
        assertTrue(loaded(b.findViewById(R.id.x5_webview)).endsWith("/test/html/demo.html"));
    }

    @Test
    public void webDetailPagesLoadTheirOwnUrl() {
        TYWeiBoActivity a = Robolectric.buildActivity(TYWeiBoActivity.class).setup().get();
        // Idling lets the fragments attach before the tabs and fragments are read.
        ShadowLooper.idleMainLooper();
        TabLayout tabs = a.findViewById(R.id.top_tl);
        // One tab for each name in weiboNames.
        assertEquals(TYWeiBoActivity.weiboNames.length, tabs.getTabCount());
        assertEquals(TYWeiBoActivity.weiboNames[1], tabs.getTabAt(1).getText().toString());
        // Fragment 1 belongs to tab 1, so its WebView must have loaded weiboUrls[1].
        Fragment second = a.getSupportFragmentManager().getFragments().get(1);
        assertEquals(TYWeiBoActivity.weiboUrls[1], loaded(second.getView().findViewById(R.id.main_wv)));
    }
}
