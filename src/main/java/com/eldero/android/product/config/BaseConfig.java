/*
 * Holds mutable static settings shared across the app and builds the request and page URLs of the
 * older endpoints. Every builder goes through url, which joins a base and a path, passes the
 * result to Backend.url and appends name/value pairs as query parameters. Most builders add
 * SITEID, so changing the city before building a URL changes which site it targets.
 */
package com.eldero.android.product.config;

import android.net.Uri;

import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.product.BuildConfig;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;

import java.util.List;

/**
 * 全局配置：当前站点与城市、版式常量，以及各旧接口与页面的地址。
 * 地址都建在 BuildConfig 的服务地址上，并经 Backend 指向本机的服务。
 */
public class BaseConfig {

    //当前站点与城市（切换城市时改写）
    public static String SITEID = BuildConfig.SITEID;
    /**
     * Not final, so other code can overwrite it at runtime.
     */
    public static String SDCITYCODE = "370000";
    //全省城市列表（选城市页用）
    public static List<CityBean> cityList;

    //返回首页时打开的页面
    public static String HOME_PACKAGE_URL = "com.eldero.android.product.appproject.main.MainActivity";

    /**
     * Page size sent as num by the service-list and announcement-list URLs.
     */
    public static int LIST_COUNT = 10;
    public static int BANNER_INTERVAL = 3000;
    public static String SEARCH_TYPE = "0";
    public static boolean OPEN_COMMENT = true;
    public static boolean OPEN_SHARE = true;

    //正文字号与行高：大、中、小
    public static String GOL_ARTICALTEXT_L_FONTSIZE = "20px";
    public static String GOL_ARTICALTEXT_M_FONTSIZE = "17px";
    public static String GOL_ARTICALTEXT_S_FONTSIZE = "14px";
    public static String GOL_TEXT_LINEHEIGHT_L = "32px";
    public static String GOL_TEXT_LINEHEIGHT_M = "27px";
    public static String GOL_TEXT_LINEHEIGHT_S = "24px";

    /**
     * Fixed base for the service-guide and case-query endpoints, used instead of a BuildConfig
     * address.
     */
    private static final String BANSHI_URL = "http://gov-portal.example/appcs/";

    /**
     * Evaluated on each call, so every URL that includes uuid asks DeviceUtils again.
     */
    public static String getUUID() {
        return DeviceUtils.getUniqueId();
    }

    /** base + path, then the name/value pairs as query parameters (values encoded). */
    private static String url(String base, String path, Object... params) {
        // base and path are joined by plain concatenation, so base must end with a slash for paths
        // such as interfaces/getAllCity.do.
        Uri.Builder builder = Uri.parse(Backend.url(base + path)).buildUpon();
        // Arguments are read in pairs, and an odd trailing name is ignored because i + 1 must
        // still be in range. For ("siteid", "12", "keyword", null) the query becomes
        // siteid=12&keyword=, since a null value is sent as empty rather than skipped.
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.appendQueryParameter(String.valueOf(params[i]), params[i + 1] == null ? "" : String.valueOf(params[i + 1]));
        }
        return builder.build().toString();
    }

    //城市列表
    public static String getAllCity() {
        return url(BuildConfig.HTTP_URL, "interfaces/getAllCity.do", "siteid", SITEID);
    }

    //政务工具（机构）列表
    public static String getMoreServicJGUrl() {
        return url(BuildConfig.HTTP_URL, "interfaces/getMoreServiceJG.do", "siteid", SITEID, "clienttype", "3", "uuid", getUUID());
    }

    //咨询：部门列表、事项搜索、提交咨询
    public static String getDeptListUrl() {
        return url(BuildConfig.HTTP_URL, "interfaces/getDeptList.do", "siteid", SITEID);
    }

    public static String getZxItemSearchUrl(String departmentcode, String keyword) {
        // keyword is encoded by appendQueryParameter, so Chinese text or spaces need no escaping
        // by the caller.
        return url(BuildConfig.HTTP_URL, "interfaces/getZxItemList.do", "siteid", SITEID, "orgcode", departmentcode, "keyword", keyword);
    }

    public static String getrequestZxSubmit(String departmentcode, String itemcode, String name, String idcard, String phone,
                                            String email, String title, String content, String siteId, String uuid) {
        // Every field of the consultation, including name, ID card and phone, travels in the query
        // string of this URL.
        return url(BuildConfig.HTTP_URL, "interfaces/zxSubmit.do", "orgcode", departmentcode, "itemcode", itemcode, "name", name,
                "idcard", idcard, "phone", phone, "email", email, "title", title, "content", content, "siteid", siteId, "uuid", uuid);
    }

    //我的咨询、我的信件详情页
    public static String getMyConsultDetailUrl(String username, String usertype, String questioncode, String transactid, String sysid) {
        // Points at an .html page rather than a .do interface and takes no SITEID.
        return url(BuildConfig.HTTP_URL, "consult/detail.html", "username", username, "usertype", usertype,
                "questioncode", questioncode, "transactid", transactid, "sysid", sysid);
    }

    public static String getMyLetterDetailUrl(String projid, String projpwd) {
        return url(BuildConfig.HTTP_URL, "letter/detail.html", "projid", projid, "projpwd", projpwd);
    }

    //办事指南：事项列表、事项内容、办理事项
    public static String getServiceListUrl(String resourceid, String treeguid, int pagenum) {
        // pagenum and LIST_COUNT are ints and become text through String.valueOf.
        return url(BANSHI_URL, "interfaces/getServiceList.do", "siteid", SITEID, "resourceid", resourceid, "treeguid", treeguid,
                "page", pagenum, "num", LIST_COUNT);
    }

    public static String getServiceContentUrl(String treeguid, String smartguide, String useraccount, String itemguid) {
        return url(BANSHI_URL, "interfaces/getServiceContent.do", "treeguid", treeguid, "smartguide", smartguide,
                "useraccount", useraccount, "itemguid", itemguid);
    }

    public static String requestBlsx(String type) {
        return url(BANSHI_URL, "interfaces/getBlsx.do", "siteid", SITEID, "type", type);
    }

    //办件查询：先核对办件编号与查询密码，再打开结果页
    public static String requestZxSubmit(String bjbh, String cxmm) {
        return url(BANSHI_URL, "interfaces/bjcx.do", "bjbh", bjbh, "cxmm", cxmm);
    }

    public static String getBJCXUrl(String bjbh, String cxmm) {
        return url(BANSHI_URL, "bjcx/result.html", "bjbh", bjbh, "cxmm", cxmm);
    }

    //公告列表与内容页
    public static String getGgListUrl(String page) {
        // Here page is passed as text, unlike the int page of getServiceListUrl.
        return url(BuildConfig.HTTP_URL, "interfaces/getGgList.do", "siteid", SITEID, "page", page, "num", LIST_COUNT);
    }

    public static String getGgContentUrl(String projid) {
        return url(BuildConfig.HTTP_URL, "gg/content.html", "projid", projid);
    }

    //轻应用详情与评论
    public static String getLightAppInfoDetails(String appid) {
        // Light-app URLs use the HTTP_URL_JMP base rather than HTTP_URL.
        return url(BuildConfig.HTTP_URL_JMP, "interfaces/getLightAppDetail.do", "appid", appid, "siteid", SITEID);
    }

    public static String getCommentListUrl(String lightappId, String lgname, String ename, int pageIndex, int pageNum) {
        return url(BuildConfig.HTTP_URL_JMP, "interfaces/commentlist.do", "appid", lightappId, "loginname", lgname,
                "ename", ename, "page", pageIndex, "num", pageNum);
    }

    //外籍人士登记提交
    public static String submitwaiji() {
        // No pairs are given, so the URL has no query string.
        return url(BuildConfig.HTTP_URL_JIS, "interfaces/submitwaiji.do");
    }

    //刷脸认证：取 certifyId
    public static String requestSaoLianUrl(String name, String idcard) {
        return url(BuildConfig.HTTP_URL_JMP, "interfaces/requestSaoLian.do", "name", name, "idcard", idcard);
    }

    //社保卡使用计数
    public static void requestCountNew() {
        // The reply is ignored because onSuccess does nothing, so this call only sends the count.
        HttpUtils.get(url(BuildConfig.HTTP_URL, "interfaces/countNew.do", "siteid", SITEID, "uuid", getUUID(), "clienttype", "3"))
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }
                });
    }
}
