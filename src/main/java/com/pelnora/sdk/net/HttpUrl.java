/*
 * Endpoint paths held as string constants; every value except the absolute LUA_LIB has no scheme
 * and no leading slash.
 */
package com.pelnora.sdk.net;

public class HttpUrl {

    public static final String LUA_LIB = "https://dev.lua-host.example/android/nb/lualib";

    /**
     * Retrofit resolves a path without a leading slash against the base URL's own path, so these
     * endpoints sit below any base path rather than replacing it. A leading slash would resolve
     * them from the host root instead.
     */
    public static final String URL_HOME_PAGE = "homepage/v3";//首页
    public static final String URL_USER_OPEN_ID = "certSdk/token/open-id";//获取openid
    public static final String URL_CERT_LIST = "user/certs";//用户拥有证件列表
    public static final String URL_QR_INFO = "certSdk/certificate/cert-detail";//获取证件二维码信息
    public static final String URL_SCAN_CODE = "certSdk/certificate/get-qrcode";//获取证件二维码
    public static final String URL_COMMON_MAP = "certSdk/region/parent";//获取区域
    public static final String URL_USER_LOGIN = "v2/user/login";//获取用户信息
    public static final String URL_CERT_DETAIL = "user/certs/info/{type}";//获取证件详细信息
    public static final String URL_CERT_DETAIL_REFRESH = "user/certs/info/refresh";//刷新证件详细信息
    public static final String URL_USER_ID_CARD ="user/service/authent";
    public static final String URL_CERT_UPPHOTO ="user/service/upPhoto";
    public static final String URL_CERT_ALL ="user/certs/allCert";//所有证件
    public static final String URL_CERT_RECORD ="user/u/accessLog";//我的调阅记录
    public static final String URL_CERT_LINK_HIT ="certSdk/certificate/outerlink-cert-hits";//证件外链点击
    public static final String URL_COMMON_SMS = "common/smscode/v2";//获取验证码
    public static final String URL_USER_SUB = "user/u/subGC";//订阅
    public static final String URL_SUBAISHANDONGAPP = "user/u/subAiShanDongApp";//订阅
    public static final String URL_USER_SUBTAB = "user/u/subGS";//获取订阅分组
    public static final String URL_USER_SEARCH = "user/certs/search";//搜索
    public static final String URL_OCR = "nbidcard/ocr/idcard";//获身份证信息
    public static final String URL_SORT_SUB = "user/u/reSortSubC";//排序
    public static final String URL_FEED_BACK = "certSdk/feedback/add-feedback";//添加反馈
    public static final String URL_FEED_BACK_DETAIL = "certSdk/feedback/detail";//反馈详情
    public static final String URL_FEED_BACK_LIST = "certSdk/feedback/list";//反馈列表
    public static final String URL_FEED_BACK_EL_SEARCH_LIST = "certSdk/certificate/region-cert-list";//表单可开证件列表
    public static final String URL_PREVIEW = "certSdk/certificate/show-image";//预览

    public static final String URL_QUESTION_TYPE = "certSdk/dictionary/question-type";//问题类型
    public static final String URL_OTHER_TAB = "user/comm/allGroup";//其他证件分组标签
    public static final String URL_USER_RECORD_TYPR = "user/comm/allCert";
    public static final String URL_USER_RECORD_USE = "certSdk/record/usage";// 历史纪录
    /**
     * Same path string as URL_USER_SUB_ITEM, so both names reach one endpoint.
     */
    public static final String URL_MY_CERT = "certSdk/certificate/subscribe-cert";
    public static final String URL_ADD_SUB = "certSdk/certificate/add-subscribe";// 添加到我的证件
    public static final String URL_CANCEL_SUB = "certSdk/certificate/delete-subscribe";// 从我的证件中删除
    public static final String URL_RESET_SORT = "certSdk/certificate/reset-sort";// 重置排序
    public static final String URL_CARD_H5 = "certSdk/med-card/card-h5";// 获取电子医疗卡信息

    public static final String URL_USER_SUB_ITEM = "certSdk/certificate/subscribe-cert";// 获取单独证件信息
    public static final String URL_USER_SUB_ALL = "certSdk/certificate/region-cert";// 获取可订阅证件列表
    /**
     * Relative, unlike the absolute LUA_LIB, so it does not carry LUA_LIB's host and resolves
     * against whatever base URL it is used with.
     */
    public static final String URL_LUA_SCRIPT = "android/nb/userscript";// 获取lua脚本

}
