/*
 * Builds search requests without sending them: each method returns a GetRequest with its query
 * parameters set, and the caller runs it.
 */
package com.eldero.android.product.alirenzheng;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class RenZhengModel {

    /**
     * 政务服务大厅 获取信息列表
     */
    public GetRequest requestInfoList(String keyword, String resourceId, String page) {
        // One Date serves both uniquecode and tokenuuid, so the hash covers the exact timestamp
        // that is sent; reading the clock twice could make the two differ.
        Date nowTime = new Date();
        String uuid = BaseConfig.getUUID();
        // tokenuuid is the MD5 hex of the timestamp, a fixed literal and the UUID, joined in that
        // order. num is the configured list size.
        return HttpUtils.get("interfaces/searchinfolist.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.2.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", nowTime.getTime() + "")//时间戳
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(nowTime.getTime() + "318qwe" + uuid))
                .addParam("keyword", keyword)
                .addParam("type", BaseConfig.SEARCH_TYPE)
                .addParam("resourceid", resourceId)
                .addParam("num", String.valueOf(BaseConfig.LIST_COUNT))
                .addParam("page", page);
    }

    /**
     * 精确搜索
     */
    public GetRequest requestInfo(String keyword, String siteId, String page, String userId) {
        // Takes a full address rather than a path. The page argument is sent under num, and resid
        // is always empty.
        return HttpUtils.get("http://isdapp.shandong.gov.cn/jmportalnew/interfaces/searchApp.do")
                .addParam("keyword", keyword)
                .addParam("num",page)
                .addParam("resid", "")
                .addParam("siteid", siteId)
                .addParam("userid", userId);
    }

    public GetRequest requestZhinan(String keyword, String siteId, String page) {
        return HttpUtils.get("http://isdapp.shandong.gov.cn/jmportalnew/interfaces/searchBszn.do")
                .addParam("keyword", keyword)
                .addParam("num", page)
                .addParam("resid", "")
                .addParam("siteid", siteId);
    }
}
