package com.eldero.android.extend;

import android.content.Context;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/**
 * Weex's image adapter, handed to the engine at start (ElderoJSSDK.initJSSDK, WeexInitializer).
 */
public class GlideImageAdapter implements IWXImgLoaderAdapter {

    public GlideImageAdapter(Context context) {
    }
}
