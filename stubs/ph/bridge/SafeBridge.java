// Stand-in for the vendor "safe core" web bridge that shows the licence / person-verification H5
// pages (one SDK the code names under several packages: BridgeCallbackHolder, loadPage,
// WebBridgeHelper, BLActivityManage). It loads the page in the given WebView (x5 or Android),
// hands the page's messages to the SafeCoreListen, and sends the app's answers back to the page.
package ph.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

public class SafeBridge {

    /** Request code of the image pick the page asks for (businesstype 203). */
    public static final Integer REQUEST_IMAGE = 0x5AFE;
    /** Address of the H5 service. */
    public static String H5IP;

    private static Activity activity;
    private static View webView;
    private static SafeCoreListen listener;
    private static String params = "";

    /** Binds the bridge to the page; the page posts to window.SafeBridge.postMessage(json). */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public boolean init(Activity act, com.tencent.smtt.sdk.WebChromeClient chromeClient, String isBar,
                        SafeCoreListen callListener, View view) {
        if (act == null || view == null || callListener == null) {
            return false;
        }
        activity = act;
        webView = view;
        listener = callListener;
        Object js = new PageInterface();
        if (view instanceof com.tencent.smtt.sdk.WebView) {
            com.tencent.smtt.sdk.WebView x5 = (com.tencent.smtt.sdk.WebView) view;
            x5.getSettings().setJavaScriptEnabled(true);
            if (chromeClient != null) {
                x5.setWebChromeClient(chromeClient);
            }
            x5.addJavascriptInterface(js, "SafeBridge");
        } else if (view instanceof android.webkit.WebView) {
            android.webkit.WebView web = (android.webkit.WebView) view;
            web.getSettings().setJavaScriptEnabled(true);
            web.addJavascriptInterface(js, "SafeBridge");
        } else {
            return false;
        }
        return true;
    }

    /** Loads the page; the page reads the start parameters with window.SafeBridge.getParams(). */
    public void loadUrl(String url, String startParams) {
        params = startParams == null ? "" : startParams;
        if (webView instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView) webView).loadUrl(url);
        } else if (webView instanceof android.webkit.WebView) {
            ((android.webkit.WebView) webView).loadUrl(url);
        }
    }

    public void load(Activity act, View view, SafeCoreListen callListener, String url, String startParams) {
        if (init(act, null, "1", callListener, view)) {
            loadUrl(url, startParams);
        }
    }

    /** Back by the page's rank: a first-level page (rank 1 or none) closes the screen. */
    public void backActivity(String rank) {
        if (activity == null) {
            return;
        }
        boolean firstLevel = rank == null || rank.trim().isEmpty() || "1".equals(rank) || "-1".equals(rank);
        if (!firstLevel && webView instanceof com.tencent.smtt.sdk.WebView && ((com.tencent.smtt.sdk.WebView) webView).canGoBack()) {
            ((com.tencent.smtt.sdk.WebView) webView).goBack();
        } else if (!firstLevel && webView instanceof android.webkit.WebView && ((android.webkit.WebView) webView).canGoBack()) {
            ((android.webkit.WebView) webView).goBack();
        } else {
            activity.finish();
        }
    }

    /** Sends a message to the page: window.onSafeMessage(json). */
    static void send(final String message) {
        final View view = webView;
        if (view == null) {
            return;
        }
        final String script = "window.onSafeMessage && window.onSafeMessage(" + JSONObject.quote(message) + ")";
        view.post(new Runnable() {
            @Override
            public void run() {
                if (view instanceof com.tencent.smtt.sdk.WebView) {
                    ((com.tencent.smtt.sdk.WebView) view).evaluateJavascript(script, null);
                } else if (view instanceof android.webkit.WebView) {
                    ((android.webkit.WebView) view).evaluateJavascript(script, null);
                }
            }
        });
    }

    private static class PageInterface {

        @JavascriptInterface
        public String getParams() {
            return params;
        }

        /** A page message; an image request (businesstype 203) opens the picker, the rest go to the listener. */
        @JavascriptInterface
        public void postMessage(final String message) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if ("203".equals(businessType(message)) && activity != null) {
                        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                        activity.startActivityForResult(pick, REQUEST_IMAGE);
                    } else if (listener != null) {
                        listener.received(message);
                    }
                }
            });
        }

        private static String businessType(String message) {
            try {
                return new JSONObject(message).optString("businesstype");
            } catch (Exception e) {
                return "";
            }
        }
    }
}
