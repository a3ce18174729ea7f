/*
 * Builds one shared Retrofit client and its ApiService proxy on first use, and hands them out
 * through static accessors. The constructor works in a fixed order. It looks up the platform's
 * default X509 trust manager and wraps it in an SSL socket factory. It installs both on OkHttp
 * only if both were obtained; otherwise OkHttp keeps its own TLS defaults. Every request passes
 * through two application interceptors in the order they were added: the first attaches an openId
 * header, and the second answers any request whose path holds the fake marker with a canned JSON
 * reply.
 */
package com.pelnora.sdk.net;

import com.eldero.android.complat.config.Backend;
import com.google.gson.Gson;
import com.pelnora.sdk.config.AppGlobals;
import com.pelnora.sdk.util.PreferenceHelper;

import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    /**
     * Read only once, inside the private constructor, so assigning a new value after the first
     * getInstance call leaves the built Retrofit and ApiService on the old base URL.
     */
    public static String HTTP_BASE_URL = Backend.url("https://ecert.isdapp.shandong.gov.cn:8443/");

    /**
     * Volatile so that a thread that sees a non-null instance outside the lock also sees its
     * retrofit and service fields fully set.
     */
    private static volatile HttpClient instance;
    /**
     * Both fields are set once in the constructor and never reassigned; retrofit() and serivce()
     * return them.
     */
    private Retrofit retrofit;
    private ApiService service;

    public static class HTTPCache {
        public static final String HOUR = "Cache-Control: public, max-stale=3600";
        public static final String DAY = "Cache-Control: public, max-stale=86400";
        public static final String WEEK = "Cache-Control: public, max-stale=604800";
        public static final String MONTH = "Cache-Control: public, max-stale=2592000";
        public static final String YEAR = "Cache-Control: public, max-stale=31536000";
    }

    /**
     * FAKE is tested with contains, so any path holding it anywhere, such as
     * "/v1/interceptor_fake/home", is answered by the fake interceptor.
     */
    public static class InterceptorUrl {
        public static final String FAKE = "/interceptor_fake";
        public static final String POS = "/interceptor_pos";
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the client exists. The
     * second check inside the lock stops two threads that both saw null from each building a
     * client, so racing first callers still share one instance.
     */
    static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * A failed TLS lookup leaves trustManager or sslSocketFactory null instead of throwing, so
     * construction still completes.
     */
    private HttpClient() {
        X509TrustManager trustManager = getTrustManager();
        SSLSocketFactory sslSocketFactory = getSSLSocketFactory(trustManager);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(getHeaderInterceptor())
                .addInterceptor(getFakeInterceptor());
        // OkHttp's sslSocketFactory overload takes the factory together with its trust manager, so
        // both must be present; if either is null, OkHttp's default TLS setup stays in place.
        if (sslSocketFactory != null && trustManager != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }
        OkHttpClient client = builder.build();

        // Gson maps bodies to and from ApiService types, and the RxJava adapter lets ApiService
        // methods return rx types such as Observable; create binds the interface to this client
        // and base URL.
        retrofit = new Retrofit.Builder().client(client)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(HTTP_BASE_URL).build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * The header value is read from preferences on every request, so a changed stored openId
     * applies to the next call without rebuilding the client. addHeader appends, so a request that
     * already carries openId ends up with two values.
     */
    private Interceptor getHeaderInterceptor(){
        return chain -> {
            Request client = chain.request();
            Request.Builder builder = client.newBuilder()
                    .addHeader("openId", PreferenceHelper.getOpenId(AppGlobals.getApplication()));
            return chain.proceed(builder.build());
        };

    }

    /**
     * For a matching path, it returns a locally built 200 response without calling chain.proceed,
     * so no network call is made and the server never sees the request. Any other request
     * continues down the chain unchanged.
     */
    private Interceptor getFakeInterceptor() {
        return chain -> {
            URI uri = chain.request().url().uri();
            if (uri.getPath().contains(InterceptorUrl.FAKE)) {
                // The canned body has code 0, an empty message, and a data object holding two
                // arrays, home_icon and more_icon. Each array has the same seven entries of
                // icon_url, action_url, action_type and icon_title.
                String json = "{\n" +
                        "    \"message\": \"\",\n" +
                        "    \"data\": {\n" +
                        "        \"home_icon\": [\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/87c597cc231f11e7b1975254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://wzcx\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"违章查询\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/c1fdf776233911e785565254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://nuoche\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"已经挪车\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/22123cf8233a11e785565254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://sfzyz\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"身份验证\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/663237ee233a11e7a09c5254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://jzcf\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"驾照查分\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/2b727420233f11e799ac5254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://news\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"新闻快讯\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/7f0773f6233f11e7a09c5254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://cjrfw\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"出入境服务\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/8ab3166a233f11e7a09c5254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://more\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"更多\"\n" +
                        "            }\n" +
                        "        ],\n" +
                        "        \"more_icon\": [\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/87c597cc231f11e7b1975254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://wzcx\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"违章查询\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/c1fdf776233911e785565254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://nuoche\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"已经挪车\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/22123cf8233a11e785565254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://sfzyz\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"身份验证\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/663237ee233a11e7a09c5254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://jzcf\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"驾照查分\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/2b727420233f11e799ac5254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://news\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"新闻快讯\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/7f0773f6233f11e7a09c5254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://cjrfw\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"出入境服务\"\n" +
                        "            },\n" +
                        "            {\n" +
                        "                \"icon_url\": \"http://cms.example/cmsdev/201704/17/8ab3166a233f11e7a09c5254007b2491.png\",\n" +
                        "                \"action_url\": \"goPage://more\",\n" +
                        "                \"action_type\": 0,\n" +
                        "                \"icon_title\": \"更多\"\n" +
                        "            }\n" +
                        "        ]\n" +
                        "    },\n" +
                        "    \"code\": 0\n" +
                        "}";
                // Response.Builder.build throws IllegalStateException when request, protocol, code
                // or message is missing, so all four are set before the body.
                return new Response.Builder()
                    .code(200)
                    .message(json)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .addHeader("content-type", "application/json")
                    .body(ResponseBody.create(MediaType.parse("application/json"), json.getBytes()))
                    .build();

            } else {
                return chain.proceed(chain.request());
            }
        };
    }

    /**
     * The socket factory checks servers only with the given trust manager, and passing null key
     * managers means no client certificate is offered. It returns null when the algorithm is
     * unavailable or init fails; the exception is only printed.
     */
    private SSLSocketFactory getSSLSocketFactory(X509TrustManager trustManager) {
        SSLSocketFactory sslSocketFactory = null;
        try {
            TrustManager[] trustManagers = new TrustManager[]{trustManager};
            // 创建一个 SSLContext
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // TrustManager 信任 trustManagers
            sslContext.init(null, trustManagers, new SecureRandom());
            // 通过 SSLContext 获取 sslSocketFactory
             sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }

    // 使用系统默认的证书校验
    private X509TrustManager getTrustManager() {
        // Initializing with a null KeyStore makes the factory use the platform's default CA store,
        // and the loop returns the first X509TrustManager offered. If none is X509 or a lookup
        // throws, the method returns null and the constructor skips custom TLS setup.
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both accessors go through getInstance, so whichever runs first triggers construction; this
     * one is package-private, while serivce is public.
     */
    static Retrofit retrofit() {
        return getInstance().retrofit;
    }

    public static ApiService serivce() {
        return getInstance().service;
    }

}
