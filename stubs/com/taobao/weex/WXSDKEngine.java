// Stand-in for the Weex SDK engine (com.taobao.weex.WXSDKEngine). There is no JS runtime: the
// engine keeps the modules and components the app registers by name, the custom options and the
// InitConfig, and hands out the key-value storage adapter.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.appfram.storage.DefaultWXStorage;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {

    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> components = new HashMap<>();
    private static final Map<String, String> customOptions = new HashMap<>();
    private static Application application;
    private static InitConfig config;
    private static IWXStorageAdapter storageAdapter;
    private static IActivityNavBarSetter navBarSetter;

    public static void initialize(Application app, InitConfig initConfig) {
        application = app;
        config = initConfig;
    }

    public static void addCustomOptions(String key, String value) {
        customOptions.put(key, value);
    }

    public static boolean registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        if (name == null || moduleClass == null) {
            throw new WXException("Module name or class is null");
        }
        modules.put(name, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
        return registerComponent(type, componentClass, true);
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> componentClass, boolean appendTree) throws WXException {
        if (type == null || componentClass == null) {
            throw new WXException("Component type or class is null");
        }
        components.put(type, componentClass);
        return true;
    }

    public static synchronized IWXStorageAdapter getIWXStorageAdapter() {
        if (storageAdapter == null) {
            storageAdapter = new DefaultWXStorage(application);
        }
        return storageAdapter;
    }

    /** No navigation-bar setter is installed: null, so the navigator module uses its own way. */
    public static IActivityNavBarSetter getActivityNavBarSetter() {
        return navBarSetter;
    }
}
