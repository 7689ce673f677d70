/*
 * Checks that NetIntfDebugUtils answers interfaces marked for debugging in the bundled debug
 * config from local files, and leaves all other interfaces alone. The first test posts through
 * HttpPostFormRequest and also calls getPostDebugResponse directly. It compares the stub server's
 * log size before and after, which proves no request left the process. The second test covers the
 * urls the config does not debug: a root switched off, an interface it never names, and a debugged
 * url with a query string appended.
 */
package com.eltetor.integrate.sdk.network.netintfdebug;

import com.eltetor.integrate.sdk.network.HttpPostFormRequest;
import com.eltetor.integrate.ty.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bundled config is src/test/resources/assets/debug/debug-config.xml. */
@RunWith(RobolectricTestRunner.class)
public class NetIntfDebugUtilsTest {

    private static final String NOTICE = "http://pubvalidate.example:8080/myCity/debug/notice";

    @Test
    public void debuggedInterfaceIsAnsweredFromTheBundledFiles() throws Exception {
        Backend.get();
        // A snapshot of the log size; any network call during the test would grow it and fail the
        // last check.
        int seen = Backend.get().log.size();
        assertTrue(NetIntfDebugUtils.isDebugging());
        assertTrue(NetIntfDebugUtils.isIntfDebugging(NOTICE));

        HttpPostFormRequest request = new HttpPostFormRequest();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", "notice");
        params.put("page", "1");
        // These params form the body that is matched against the config's stored request bodies.
        request.setParams(params);
        request.setUrl(NOTICE);
        // the body matches reqBody/notice_page1.json as JSON (key order aside)
        assertTrue(request.execute(true).contains("第一页"));
        // another body falls back to the result without a reqBody
        assertTrue(NetIntfDebugUtils.getPostDebugResponse(NOTICE, "{\"page\":\"2\"}").contains("其他"));
        assertEquals("nothing went to the network", seen, Backend.get().log.size());
    }

    @Test
    public void interfacesTheConfigDoesNotDebugGoToTheNetwork() {
        // named root + debug="false"; an interface the config doesn't name; the query string is not part of the key
        assertFalse(NetIntfDebugUtils.isIntfDebugging("http://feedback.example:8080/app/debug/off"));
        assertFalse(NetIntfDebugUtils.isIntfDebugging("http://pubvalidate.example:8080/myCity/apk/checkVersionResult.json"));
        assertFalse(NetIntfDebugUtils.isIntfDebugging(NOTICE + "?x=1"));
        // For an interface that is not debugged, the call gives null rather than any body.
        assertNull(NetIntfDebugUtils.getPostDebugResponse("http://feedback.example:8080/app/debug/off", "{}"));
    }
}
