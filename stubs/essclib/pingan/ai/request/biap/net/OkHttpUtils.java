// Stand-in for the Ping An card SDK's shared HTTP client, which the app also uses for its own
// calls: one OkHttp client whose requests go through the app's Backend setting.
package essclib.pingan.ai.request.biap.net;

import com.eldero.android.complat.config.Backend;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;

    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(Backend.interceptor()).build();
        }
        return client;
    }
}
