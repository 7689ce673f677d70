/*
 * Checks that a POST whose url has a cache time in NetCacheConfig is answered from the cache until
 * that time runs out, and is fetched again after it expires. Requests go through
 * HttpPostFormRequest. The test tells a network call from a cache hit by counting matching POST
 * lines in the stub server's log. The cache config is static, so the test empties it at the end to
 * keep it from reaching later tests.
 */
package com.eltetor.integrate.sdk.network.netcache;

import com.eltetor.integrate.sdk.network.HttpPostFormRequest;
import com.eltetor.integrate.ty.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetCacheManagerTest {

    private static final String URL = "http://pubvalidate.example:8080/myCity/apk/checkVersionResult.json";

    private int calls() {
        // Counts only matching log entries, so other traffic in the shared log doesn't shift the
        // numbers; each network POST to the url adds exactly one.
        return Collections.frequency(Backend.get().log, "POST pubvalidate.example:8080 /myCity/apk/checkVersionResult.json");
    }

    private String post() throws Exception {
        HttpPostFormRequest request = new HttpPostFormRequest();
        request.addParams("cacheCase", "1");
        request.setUrl(URL);
        return request.execute(false);
    }

    @Test
    public void responseIsServedFromCacheWithinItsTimeAndFetchedAgainAfter() throws Exception {
        // Starting the server first sets the JVM proxy, so the first post reaches it.
        Backend.get();
        // the application has initialised the cache; the url gets a 1 s cache time
        HashMap<String, Long> config = new HashMap<>();
        config.put(URL, 1000L);
        NetCacheConfig.setCacheConfig(config);

        // A baseline, since the log holds every request made earlier in the JVM.
        int before = calls();
        String first = post();
        assertTrue(first.contains("lastAppVersion"));
        assertEquals(before + 1, calls());
        assertEquals(first, post());
        assertEquals("second answer came from the cache", before + 1, calls());

        // 1100 ms is past the 1000 ms cache time, so the third post must reach the server again
        // and the count becomes before + 2.
        Thread.sleep(1100);
        assertEquals(first, post());
        assertEquals("expired entry is fetched anew", before + 2, calls());
        NetCacheConfig.setCacheConfig(new HashMap<String, Long>());
    }
}
