// Stand-in for the Ping An electronic social-security card SDK (EsscSDK). The card service is not
// here: startSdk opens nothing and answers that the user left without a result
// ({"actionType":"cancel"}), so no card is signed in or verified.
package hc.mhis.paic.com.essclibrary;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscSDK {

    private static final EsscSDK INSTANCE = new EsscSDK();
    private static String serverUrl = "";

    public static void init(Application application, String url) {
        serverUrl = url == null ? "" : url;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    public void startSdk(Context context, String url, ESSCCallBack callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onESSCResult("{\"actionType\":\"cancel\"}"));
        }
    }
}
