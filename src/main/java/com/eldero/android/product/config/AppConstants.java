/*
 * Holds app-wide settings as public static fields that any code can reassign: list and banner
 * counts, layout mode codes, colours, text sizes, the home activity class name and license page
 * URLs. Two builders produce request URLs whose query carries a fixed app version, and for one
 * also the site id from preferences and a token hashed from the device id.
 */
package com.eldero.android.product.config;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.provider.Settings;

import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.OperatorUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.taobao.weex.utils.WXFileUtils;

public class AppConstants {
    public static int defaultShownColumnCount = 8;
    public static int modeSingle = 1;   //单列

    public static int modeMulti = 1;  //多列

    public static int modeBanner = 2;    //banner
    public static int modeStaggered = 3;   //单列异形

    /**
     * WrapFragmentActivity pairs this name with the app's own package name to start the home
     * screen.
     */
    public static String homeActivityClassName = "com.eldero.android.product.base.indexFrame.activity.HomeSlideActivity";
    public static int pageSize = 10;

    public static int bannerInfoCount = 6;
    public static int columnInfoCount = 4;
    public static int bannerDelayMillis = 4000;
    public static boolean enableFeature = true;

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String deviceid = "";
        try {
            deviceid = StringUtils.isEmpty(OperatorUtils.getUniqueId()) ? Settings.Secure.getString(
                    AppHolder.getApp().getContentResolver(), Settings.Secure.ANDROID_ID) : OperatorUtils.getUniqueId();
        } catch (Exception e) {
        }
        return deviceid;
    }
    public static String buildMyDoUrl(String uuid, String type,String pageNo) {
        // uuid, type and pageNo are appended as given, and pagesize is fixed at 10 rather than
        // read from pageSize. siteid comes from the sitid preference with 1 as default. The two
        // timestamps are read separately, so uniquecode and the millisecond value hashed into
        // tokenuuid with the salt and device id can differ.
        return Backend.url("http://portal.example/sdzw/see/cjwt/getMydo.do") + "?uuid=" + uuid + "&pagesize=10&pageno="+ pageNo + "&type="+ type
                + "&siteid=" + SPUtils.getInstance().getString("sitid","1")   + "&clienttype=3&version=2.5.2&uniquecode=" +System.currentTimeMillis()
                + "&tokenuuid=" + WXFileUtils.md5(System.currentTimeMillis() + "YOUR_TOKEN_SALT" + getDeviceId());
    }
    public static String buildAlipayParamUrl(String name,String idcard) {
        // Unlike the builder above, name and idcard go through Uri.encode, so spaces and non-ASCII
        // characters become percent escapes.
        return  Backend.url("http://app.example/jmportal/interfaces/getAlipayParam.do") + "?name=" + Uri.encode(name) +
                "&idcard=" + Uri.encode(idcard) + "&appVersion=2.5.2";
    }
    public static boolean showComment = false;
    public static boolean showShareButton = true;
    //公共主题色
    public static String themeColor = "#00558E";

    //公共字号
    public static String textSizeTitle = "24px";
    public static String articleTextSizeMedium = "17px";
    public static String articleTextSizeLarge = "20px";
    public static String articleTextSizeSmall = "14px";
    public static String articleLineHeightMedium = "27px";
    public static String articlePadding = "16px";

    public static String textSizeSmall = "12px";
    public static String articleIconHeight = "10px";

    public static String articleLineHeightSmall = "24px";
    public static String articleLineHeightLarge = "32px";

    public static String primaryColor     = "#00558E";
    public static String[] colorPalette   = {"#EB413D", "#FF8D31", "#379BCD", "#E66466", "#0AAFAA"};
    public static String searchType       = "0";

    /**
     * Resolved through Backend.url once when the class loads; each ends with an empty where=
     * parameter.
     */
    public static String drivingLicenseUrl = Backend.url("https://traffic.example/dzjz/client/initData?where=");
    public static String drivingLicenseTitle = "驾驶证";
    public static String vehicleLicenseUrl = Backend.url("https://traffic.example/dzjz/wsclient/initDataveh?where=");
    public static String vehicleLicenseTitle = "行驶证";
}
