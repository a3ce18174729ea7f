// Stand-in for okgo 2.x (com.lzy.okgo.cache.CacheMode): how requests use the cache; the app asks for none.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
