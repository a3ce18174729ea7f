// Stand-in for the Weex SDK's native component base (com.taobao.weex.ui.component.WXComponent).
// The engine builds no page tree here, so no component gets a host view; an event fired to the
// page reaches no script.
package com.taobao.weex.ui.component;

import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

import java.util.HashMap;
import java.util.Map;

public abstract class WXComponent<T extends View> {

    private final Map<String, Object> attrs = new HashMap<>();
    private T hostView;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
    }

    protected T initComponentHostView(android.content.Context context) {
        return null;
    }

    public T getHostView() {
        return hostView;
    }

    /** The component's page attributes. */
    public Map<String, Object> getAttrs() {
        return attrs;
    }

    /** Returns whether the key was taken; the base takes none. */
    protected boolean setProperty(String key, Object param) {
        return false;
    }

    public void fireEvent(String type, Map<String, Object> params) {
    }

    public void onActivityDestroy() {
    }

    public void destroy() {
        hostView = null;
    }
}
