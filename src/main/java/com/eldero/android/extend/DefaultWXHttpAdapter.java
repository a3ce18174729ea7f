package com.eldero.android.extend;

import com.taobao.weex.adapter.IWXHttpAdapter;

/**
 * Weex's network adapter, handed to the engine at start (ElderoJSSDK.initJSSDK, WeexInitializer).
 */
public class DefaultWXHttpAdapter implements IWXHttpAdapter {
}
