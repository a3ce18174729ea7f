// Stand-in for a Weex page instance (com.taobao.weex.WXSDKInstance). There is no JS runtime, so a
// render shows nothing: it hands its render listener a plain, empty view and reports success
// (an empty template is reported as an exception), on the main thread as the engine would.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.NestedContainer;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {

    public static final String ACTION_DEBUG_INSTANCE_REFRESH = "action_debug_instance_refresh";

    private static final AtomicInteger ids = new AtomicInteger();

    private final Context context;
    private final String instanceId = String.valueOf(ids.incrementAndGet());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IWXRenderListener renderListener;
    private boolean destroyed;

    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        if (template == null || template.isEmpty()) {
            mainHandler.post(() -> {
                if (!destroyed && renderListener != null) {
                    renderListener.onException(this, "wx_render_error", "template is empty: " + pageName);
                }
            });
            return;
        }
        showEmptyPage();
    }

    /**
     * The url is never fetched, so even an unreachable address reports success with an empty page.
     */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        showEmptyPage();
    }

    private void showEmptyPage() {
        mainHandler.post(() -> {
            if (destroyed || renderListener == null) {
                return;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            renderListener.onViewCreated(this, new FrameLayout(context));
            renderListener.onRenderSuccess(this, metrics.widthPixels, metrics.heightPixels);
        });
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    /**
     * Unlike the engine, this does not tell the instance's modules of the end, so
     * WXModule.onActivityDestroy is never called.
     */
    public void onActivityDestroy() {
        destroy();
    }

    /** As the engine does, the result goes on to the modules made for this instance. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : WXModule.of(this)) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Permission results stop here, where the engine passes them on to the instance's modules.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void destroy() {
        destroyed = true;
        renderListener = null;
    }
}
