package com.eldero.android.weexlib.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Share listener for callers that only act when a share completes; errors and cancels are let go.
 */
public abstract class ShareCallback implements PlatformActionListener {

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
