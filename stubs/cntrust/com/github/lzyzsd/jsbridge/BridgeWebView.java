// Stand-in for the relocated lzyzsd JsBridge (cntrust.com.github.lzyzsd.jsbridge.BridgeWebView): the WebView the
// bridge pages load in, with JavaScript and DOM storage on.
package cntrust.com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
