/*
 * Builds GET requests for the search screen without sending them. Each method returns a GetRequest
 * that the caller executes and whose response it parses elsewhere. requestInfoList goes to a path
 * relative to the HTTP client's base address and adds client identity and a timestamp-based token;
 * the other three go to absolute endpoints with only keyword, count, site and, for requestInfo, a
 * user id.
 */
package com.eldero.android.product.sdzw.search.mvp;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class SdSearchModel {
    public GetRequest requestInfoList(String keyWord,String resourceId,String pageIndex) {
        // One Date feeds both uniquecode and tokenuuid, so the token is computed from the same
        // timestamp the server receives. The token is the MD5 of the time in milliseconds, the
        // fixed middle string and the UUID; for time 1000 and UUID "u1", the input string is
        // "1000", then that string, then "u1".
        Date date = new Date();
        String userUuid = BaseConfig.getUUID();
        final GetRequest getRequest = HttpUtils.get("interfaces/searchinfolist.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.4.9")
                .addParam("clienttype", "3")
                .addParam("uuid", userUuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + userUuid))
                .addParam("keyword", keyWord)
                .addParam("type", BaseConfig.SEARCH_TYPE)
                .addParam("resourceid", resourceId)
                .addParam("num", String.valueOf(BaseConfig.LIST_COUNT))
                .addParam("page", pageIndex);
        return getRequest;
    }
    public GetRequest requestInfo(String keyWord,String siteId,String num,String uuid) {
        final GetRequest getRequest = HttpUtils.get("https://isdapp.shandong.gov.cn/sdappcs/interfaces/searchApp.do")
                .addParam("keyword", keyWord)
                .addParam("num", num)
                .addParam("resid", "")
                .addParam("siteid", siteId)
                .addParam("userid", uuid);
        return getRequest;
    }
    public GetRequest requestZhinan(String keyWord,String siteId,String num) {
        final GetRequest getRequest = HttpUtils.get("https://isdapp.shandong.gov.cn/sdappcs/interfaces/searchBszn.do")
                .addParam("keyword", keyWord)
                .addParam("num", num)
                .addParam("resid", "")
                .addParam("siteid", siteId);
        return getRequest;
    }
    public GetRequest requestZixun(String keyWord,String siteId,String num) {
        final GetRequest getRequest = HttpUtils.get("https://isdapp.shandong.gov.cn/sdappcs/interfaces/searchInfo.do")
                .addParam("keyword", keyWord)
                .addParam("num", num)
                .addParam("resid", "")
                .addParam("siteid", siteId);
        return getRequest;
    }
}
