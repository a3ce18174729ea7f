// Stand-in for the Weex SDK's native-library check (com.taobao.weex.utils.WXSoInstallMgrSdk). The
// stand-in engine needs no native library, so every CPU is supported.
package com.taobao.weex.utils;

public class WXSoInstallMgrSdk {

    public static boolean isCPUSupport() {
        return true;
    }
}
