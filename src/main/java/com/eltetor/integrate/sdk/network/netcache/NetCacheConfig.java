/*
 * Maps each request url to its cache lifetime in milliseconds. A url missing from the map reads as
 * 0, which the manager treats as "do not cache".
 */
package com.eltetor.integrate.sdk.network.netcache;

import java.util.HashMap;

/**
 * 网络缓存配置维持类，存储了所有url及其对应的缓存配置时间
 */
class NetCacheConfig {
    public static final int NET_CACHE_MAX_NUM = 1000;
    private static HashMap<String, Long> cacheConfig = new HashMap<String, Long>();

    /**
     * A null argument is ignored and the old map stays in place; otherwise the caller's map object
     * itself is kept.
     */
    public static void setCacheConfig(HashMap<String, Long> cacheConfig) {
        if (cacheConfig != null) {
            NetCacheConfig.cacheConfig = cacheConfig;
        }
    }

    public static long getCacheConfig(String url) {
        Long effectiveDuration = cacheConfig.get(url);
        if (effectiveDuration == null) {
            effectiveDuration = 0L;
        }
        return effectiveDuration;
    }
}
