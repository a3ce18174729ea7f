package com.eldero.android.weexlib.storage;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * The pages' "storage" module, kept in the engine's storage adapter, where the native side
 * (WeexInitializer.refreshToken) reads the signed-in user's "userInfo" too.
 */
public class MyStorageModule extends WXModule {

    @JSMethod
    public void setItem(String key, String value, JSCallback callback) {
        storage().setItem(key, value, callback == null ? null : callback::invoke);
    }

    @JSMethod
    public void getItem(String key, JSCallback callback) {
        storage().getItem(key, callback == null ? null : callback::invoke);
    }

    @JSMethod
    public void removeItem(String key, JSCallback callback) {
        storage().removeItem(key, callback == null ? null : callback::invoke);
    }

    private IWXStorageAdapter storage() {
        return WXSDKEngine.getIWXStorageAdapter();
    }
}
