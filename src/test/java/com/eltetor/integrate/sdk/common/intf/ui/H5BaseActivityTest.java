/*
 * Checks the Cordova page screen through the real estate transact activity. After setup, its
 * SystemWebView sits in the sliding container and has loaded the transactUrl string. A main-frame
 * load error reported to the web view's client shows the failure panel, and tapping the failure
 * message hides the panel and loads the same URL again.
 */
package com.eltetor.integrate.sdk.common.intf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltetor.integrate.sdk.R;
import com.eltetor.integrate.ty.modules.realestate.transact.RealestateTransactActivity;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.Map;

/** The Cordova page screen: its web view sits in the container and loads the page; a load error shows the retry panel. */
@RunWith(RobolectricTestRunner.class)
public class H5BaseActivityTest {

    @Test
    public void loadsThePageAndRetriesAfterAnError() {
        RealestateTransactActivity activity = Robolectric.buildActivity(RealestateTransactActivity.class).setup().get();
        // Runs work posted during setup, so it is done before the web view is looked up.
        ShadowLooper.idleMainLooper();
        // The web view is looked up by the fixed id the screen gives it.
        SystemWebView web = activity.findViewById(100);
        assertNotNull(web);
        assertEquals(R.id.sliding_container, ((View) web.getParent()).getId());
        String url = activity.getString(com.eltetor.integrate.ty.R.string.transactUrl);
        assertEquals(url, shadowOf((WebView) web).getLastLoadedUrl());

        View failPanel = activity.findViewById(R.id.rl_load_fail);
        assertEquals(View.GONE, failPanel.getVisibility());
        // The request reports isForMainFrame true, and the panel is expected to appear for this
        // host-lookup error on the main frame.
        shadowOf((WebView) web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        assertEquals(View.VISIBLE, failPanel.getVisibility());

        activity.findViewById(R.id.tv_load_fail_message).performClick();
        // The retry work is posted, so the looper is idled before checking that the panel is
        // hidden and the URL reloaded.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, failPanel.getVisibility());
        assertEquals(url, shadowOf((WebView) web).getLastLoadedUrl());
    }
}
