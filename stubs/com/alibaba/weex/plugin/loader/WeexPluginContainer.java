// Stand-in for the Weex plugin loader (com.alibaba.weex.plugin.loader.WeexPluginContainer). The app
// ships no annotated Weex plugins, so there is nothing to load.
package com.alibaba.weex.plugin.loader;

import android.content.Context;

public class WeexPluginContainer {

    public static void loadAll(Context context) {
    }
}
