// Stand-in for the Weex SDK's module base class (com.taobao.weex.common.WXModule): a module knows
// the page instance it serves and may hear of activity results and the page's end. The modules
// made are kept (weakly), so that an instance can pass its activity results on to its own.
package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class WXModule {

    private static final Set<WXModule> made = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public WXSDKInstance mWXSDKInstance;

    protected WXModule() {
        made.add(this);
    }

    /** The modules made for that page instance. */
    public static List<WXModule> of(WXSDKInstance instance) {
        List<WXModule> out = new ArrayList<>();
        synchronized (made) {
            for (WXModule module : made) {
                if (module.mWXSDKInstance == instance) {
                    out.add(module);
                }
            }
        }
        return out;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityDestroy() {
    }
}
