/*
 * Process-wide mutable settings kept in static fields: backend addresses, app identifiers, current
 * and search sites, device id, feature switches, request codes and cache paths. Most addresses go
 * through Backend.url when the class loads; it rewrites an http or https address onto
 * Backend.base(), with the original host as the first path segment. Many values have two names.
 * The twin is copied once at class load, and init and initSite write both names in one statement.
 * A field assigned directly leaves its twin unchanged. getLaunchUrl picks the Weex start page from
 * an offline address, the root path and init's jsUrl.
 */
package com.eldero.android.complat.config;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ConstantNew;

import java.io.File;

/**
 * 应用配置：后端地址（都经 Backend）、站点、设备标识、组件开关与请求码。
 * 同一个值的大小写两种名字（如 siteId / SITE_ID）始终一起改。
 */
public class AppConfig {

    // ---- 后端地址：本应用经 OkHttp 发出的请求由 RetrofitClient 的 Backend 拦截器映射；交给页面的地址在此映射 ----
    /** JPaaS 网关（交给页面） */
    public static String gateway = Backend.url(ConstantNew.JPAAS_URL);
    /**
     * Copied once at class load; assigning gateway later does not change GATEWAY.
     */
    public static String GATEWAY = gateway;
    /** JIS 身份认证接口 */
    public static String jisGateway = "http://portal.example/JIS/";
    /** 门户接口与上传 */
    public static String baseUrl = "http://app.example/jmportal/";
    public static String uploadPath = "interfaces/upload.do";
    /** 检索 */
    public static final String SEARCH_URL = Backend.url("http://portal.example/app/dist/views/search/index.js");
    /** 用户、企业页面（Weex） */
    public static String loginUrl = Backend.url("https://login.example/app/dist/views/login/index.js?thirdlogin=true");
    /**
     * LOGIN_URL copies loginUrl at class load; no method here writes either again.
     */
    public static String LOGIN_URL = loginUrl;
    public static final String USER_CENTER_URL = Backend.url("http://login.example/app/dist/views/usercenter/index.js");
    public static final String USER_AUTH_URL = Backend.url("http://login.example/app/dist/views/userauth/index.js");
    /**
     * AUTH_URL is only another name for the same user-auth page address.
     */
    public static final String AUTH_URL = USER_AUTH_URL;
    public static final String ADD_COMPANY_URL = Backend.url("http://login.example/app/dist/views/addcompany/index.js");
    public static final String COMPANY_CENTER_URL = Backend.url("http://login.example/app/dist/views/companycenter/index.js");
    public static final String COMPANY_DETAILS_URL = Backend.url("http://login.example/app/dist/views/companydetails/index.js");
    public static final String FEEDBACK_URL = Backend.url("http://portal.example/app/dist/views/feedback/index.js");

    // ---- 应用标识与密钥（占位） ----
    public static String appMark = "jmportal";
    public static String JIS_APPMARK = appMark;
    public static String appWord = "YOUR_APP_WORD";
    public static String JIS_APPWORD = appWord;
    public static String jisDecryptSecret = "YOUR_JIS_SECRET";
    public static String JIS_DECRYPT_SECRET = jisDecryptSecret;
    /**
     * Kept as the string "false", not as a boolean.
     */
    public static String jisIsDecryptOut = "false";
    public static String JIS_IS_DECRYPT_OUT = jisIsDecryptOut;
    public static String jmubaChannelIdAndroid = "android";
    public static String JMUBA_CHANNELID_ANDROID = jmubaChannelIdAndroid;
    public static String proxyApp = "sdzwfw";
    public static String PROXY_APP = proxyApp;
    public static String cryptoKey = "YOUR_CRYPTO_KEY";
    public static String encryptKey = "YOUR_ENCRYPT_KEY";
    public static String DECRYPT_KEY = "YOUR_DECRYPT_KEY";
    public static String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    /** 灰度标识，非空时随请求头发出 */
    public static String grayCookieCode = "";
    public static boolean debugMode = false;

    // ---- 设备 ----
    public static String udid = DeviceUtils.getUniqueId();
    /**
     * The device id is read once, when AppConfig first loads; all four device-id fields hold that
     * one value, and no method here changes them.
     */
    public static String UDID = udid;
    public static String mobileId = udid;
    public static String MOBILE_ID = udid;

    // ---- 站点 ----
    public static final String DEFAULT_SITE_ID = "1";
    /**
     * Lower-case aliases of the defaults; both are final, so they cannot drift apart.
     */
    public static final String defaultSiteId = DEFAULT_SITE_ID;
    public static final String DEFAULT_SITE_NAME = "山东省";
    public static final String defaultSiteName = DEFAULT_SITE_NAME;
    /**
     * The current site starts at the default until initSite replaces it.
     */
    public static String siteId = DEFAULT_SITE_ID;
    public static String SITE_ID = siteId;
    public static String SITEID = siteId;
    public static String siteName = DEFAULT_SITE_NAME;
    public static String SITE_NAME = siteName;
    public static String siteSortId = "";
    public static String siteSortName = "";
    /**
     * SITE_SORT_NAME copies siteSortName at class load, and initSite sets neither of them.
     */
    public static String SITE_SORT_NAME = siteSortName;
    public static String cityName = DEFAULT_SITE_NAME;
    /**
     * japplySiteId and JAPPLY_SITE_ID keep the default site unless assigned directly; initSite
     * does not touch them.
     */
    public static String japplySiteId = DEFAULT_SITE_ID;
    public static String JAPPLY_SITE_ID = japplySiteId;
    /** 检索范围站点 */
    public static String SEARCH_SITEID = DEFAULT_SITE_ID;

    // ---- 组件开关 ----
    public static boolean deviceEnabled = true;
    /**
     * Each switch pair, such as deviceEnabled and DEVICE_ENABLED, is two separate fields that both
     * start true; changing one leaves the other as it was.
     */
    public static boolean DEVICE_ENABLED = true;
    public static boolean deviceAbilityEnabled = true;
    public static boolean mediaEnabled = true;
    public static boolean MEDIA_ENABLED = true;
    public static boolean requestEnabled = true;
    public static boolean userModuleEnabled = true;
    public static boolean pageComponentEnabled = true;
    public static boolean PAGE_WINDOW_ENABLED = true;
    public static boolean SHARE_ENABLED = true;
    public static boolean PLUGIN_ENABLED = true;

    // ---- 请求码 ----
    public static final int REQUEST_SELECT_IMAGE = 1001;
    public static final int REQUEST_RECORD_VIDEO = 1002;
    public static final int REQUEST_TAKE_PHOTO = 2;
    /** 站点选择：发起与接收用同一个请求码 */
    public static final int SITE_REQUEST_CODE = 1100;
    /**
     * Both names hold the same constant, so the code that starts site selection and the code that
     * receives the result compare equal values.
     */
    public static final int SITE_SELECT_REQUEST_CODE = SITE_REQUEST_CODE;

    // ---- 目录 ----
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "eldero" + File.separator + "cache" + File.separator;
    /**
     * Both cache paths are built at class load from the external storage root and end with a
     * separator, so a file name can be appended directly.
     */
    public static final String PICTURE_CACHE_DIR = CACHE_DIR + "picture" + File.separator;

    // ---- Weex 页面 ----
    private static String rootPath = "";
    /**
     * Set through setWeexOfflineUrl, which stores null as "" so getLaunchUrl can test it with
     * TextUtils.isEmpty.
     */
    private static String weexOfflineUrl = "";
    /**
     * Written only by init from jsUrl, already mapped by Backend.url; getLaunchUrl returns it when
     * no offline address is set.
     */
    private static String launchUrl = "";

    /** 记下 Application，供各工具类取用 */
    public static void init(Application app) {
        AppHolder.init(app);
    }

    /**
     * Weex 初始化时的地址与应用信息；为 null 的项保持原值。
     */
    public static void init(String authIp, String resourceIp, String jssdkIp, String jsUrl, boolean initWeex2,
                            String wxSDKSources, String appId, String applicationType, String bundleId,
                            String clientSecret, String clientToken) {
        // TextUtils.isEmpty is true for both null and "", so an empty argument also keeps the old
        // value.
        if (!TextUtils.isEmpty(authIp)) {
            jisGateway = authIp;
        }
        if (!TextUtils.isEmpty(resourceIp)) {
            baseUrl = resourceIp;
        }
        if (!TextUtils.isEmpty(jssdkIp)) {
            Constant.JSSDK_HTTP_URL = jssdkIp;
            // initUrl runs only after the new JSSDK address is stored in Constant.
            Constant.initUrl();
        }
        if (!TextUtils.isEmpty(jsUrl)) {
            // Mapped like the class-level addresses: an address with host h, any port and path /p
            // becomes base() + "/h/p".
            launchUrl = Backend.url(jsUrl);
        }
        if (!TextUtils.isEmpty(appId)) {
            // The chained assignment writes appId to both appMark and JIS_APPMARK; clientSecret is
            // handled the same way below.
            appMark = JIS_APPMARK = appId;
        }
        if (!TextUtils.isEmpty(clientSecret)) {
            appWord = JIS_APPWORD = clientSecret;
        }
    }

    /** 当前站点 */
    public static void initSite(String sortId, String id, String name) {
        // Values are stored as given, null included; siteSortName and SITE_SORT_NAME are left
        // unchanged.
        siteSortId = sortId;
        siteId = SITE_ID = SITEID = id;
        // cityName follows the site name here, so it always matches siteName after this call.
        siteName = SITE_NAME = cityName = name;
    }

    /** 检索页选定的站点：保存并作为检索范围 */
    public static void saveSite(String sortId, String id, String name) {
        // Persists the search site under three fixed keys and points SEARCH_SITEID at it; the
        // current-site fields written by initSite stay as they are.
        SPUtils sp = SPUtils.getInstance();
        sp.put("SITESORTID_SEARCH", sortId);
        sp.put("SITEID_SEARCH", id);
        sp.put("SITENAME_SEARCH", name);
        SEARCH_SITEID = id;
    }

    /** Weex 渲染文件根目录 */
    public static void setRootPath(String path) {
        // Null is stored as "", because concatenating null in getLaunchUrl would insert the text
        // "null".
        rootPath = path == null ? "" : path;
    }

    public static void setWeexOfflineUrl(String url) {
        weexOfflineUrl = url == null ? "" : url;
    }

    /** 默认打开的 Weex 页面：离线包地址（相对根目录）优先 */
    public static String getLaunchUrl() {
        if (!TextUtils.isEmpty(weexOfflineUrl)) {
            // Example: offline address "page.js" with rootPath "root/" gives "root/page.js", with
            // no separator added between them; an address containing "://" goes through
            // Backend.url instead.
            return weexOfflineUrl.contains("://") ? Backend.url(weexOfflineUrl) : rootPath + weexOfflineUrl;
        }
        return launchUrl;
    }
}
