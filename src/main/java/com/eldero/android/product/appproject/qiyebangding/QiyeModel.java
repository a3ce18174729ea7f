/*
 * Builds GET requests for the server interfaces this screen uses, without sending them. Each
 * method only adds parameters to a GetRequest and returns it, and the caller executes it. The
 * class holds no state. requestInfoList is the only method that reads BaseConfig and adds a hashed
 * token, and it uses a relative interface path. The other methods give full URLs and pass the
 * caller's values through.
 */
package com.eldero.android.product.appproject.qiyebangding;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

public class QiyeModel {
    public GetRequest requestInfoList(String keywordStr, String resourceId, String currentpage) {
        // One Date feeds both uniquecode and the tokenuuid hash. With getTime() of 1000,
        // uniquecode is "1000" and the hash input is "1000" followed by the fixed string and the
        // uuid, so the two parameters always share one timestamp.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // num is the page size from BaseConfig.LIST_COUNT, and page is the caller's page string
        // sent as given.
        return HttpUtils.get("interfaces/searchinfolist.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.2.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("keyword", keywordStr)
                .addParam("type", BaseConfig.SEARCH_TYPE)
                .addParam("resourceid", resourceId)
                .addParam("num", BaseConfig.LIST_COUNT+"")
                .addParam("page", currentpage);
    }
    /**
     * The page argument is sent under the name num, and resid is always sent empty.
     */
    public GetRequest requestInfo(String etSearchKey ,String siteId,String page,String userId) {
        return  HttpUtils.get("http://portal.example/jmportalnew/interfaces/searchApp.do")
                .addParam("keyword", etSearchKey)
                .addParam("num", page)
                .addParam("resid", "")
                .addParam("siteid", siteId)
                .addParam("userid", userId);
    }
    /**
     * Same parameter pattern as requestInfo but against a different interface and with no userid.
     */
    public GetRequest requestZhinan(String etSearchKey ,String siteId,String page) {
        return HttpUtils.get("http://portal.example/jmportalnew/interfaces/searchBszn.do")
                .addParam("keyword", etSearchKey)
                .addParam("num", page)
                .addParam("resid", "")
                .addParam("siteid",siteId );
    }
    /**
     * Sends the uuid and token exactly as passed.
     */
    public GetRequest requestqygl(final String uuid, final String token) {
        return HttpUtils.get("http://portal.example/jmportal/interfaces/findAppAllCorporationByTokenAndUuid.do")
                .addParam("uuid",uuid)
                .addParam("token",token);
    }
    /**
     * The detail query for one corId. requestqyjbxx2 below queries by uuid alone on a different
     * interface.
     */
    public GetRequest requestqyjbxx(final String uuid, final String corId) {
        return HttpUtils.get("http://portal.example/jmportal/interfaces/corInformationDetailQuery.do")
                .addParam("uuid", uuid)
                .addParam("corId", corId);
    }
    public GetRequest requestqyjbxx2(final String uuid) {
        return HttpUtils.get("http://portal.example/jmportal/interfaces/corInformationQuery.do")
                .addParam("uuid", uuid);
    }

    /**
     * Server names differ from the argument names: realname goes out as corRealName, cardid as
     * corCardId, and timeright as timeRight.
     */
    public GetRequest submitqyfr(String role, String corname, String cortype, String corcodetype, String creditcode, String realname, String cardtype, String cardid, String timeright, String uuid) {
        return HttpUtils.get("https://portal.example/jmportal/interfaces/corappleForAgent.do")
                .addParam("role", role)
                .addParam("corName", corname)
                .addParam("creditCode", creditcode)
                .addParam("corCodeType", corcodetype)
                .addParam("corType", cortype)
                .addParam("corRealName", realname)
                .addParam("corCardId", cardid)
                .addParam("timeRight", timeright)
                .addParam("cardType", cardtype)
                .addParam("uuid", uuid);
    }
    //删除绑定
    public GetRequest deletebangding(String uuid, String corId) {
        // Sends uuid and corId to the removeBinding interface.
        return HttpUtils.get("http://portal.example/jmportal/interfaces/removeBinding.do")
                .addParam("uuid", uuid)
                .addParam("corId", corId);
    }

    /**
     * Sends uuid and corId so the server can mark that corId.
     */
    public GetRequest setmoren(String uuid, String corId) {
        return HttpUtils.get("http://portal.example/jmportal/interfaces/setdefaultCor.do")
                .addParam("uuid", uuid)
                .addParam("corId", corId);
    }

    /**
     * Adds only corId and uuid to the request.
     */
    public GetRequest requestsqgl(String create, String corid, String uuid) {
        return HttpUtils.get("http://portal.example/jmportal/interfaces/authorizationUserList.do")
                .addParam("corId", corid)
                .addParam("uuid", uuid);
    }

    /**
     * Calls the same removeBinding interface as deletebangding, sending uid as the uuid parameter.
     */
    public GetRequest deletesqgl(String uid, String corId) {
        return HttpUtils.get("http://portal.example/jmportal/interfaces/removeBinding.do")
                .addParam("uuid", uid)
                .addParam("corId", corId);
    }

    public GetRequest addUser(String corId, String role, String name, String cardId, String timeNum, String uuid) {
        // Each argument is sent under the matching name, with corId first and uuid last.
        return HttpUtils.get("https://portal.example/jmportal/interfaces/addAuthorizationUser.do")
                .addParam("corId",corId )
                .addParam("role",role)
                .addParam("name",name)
                .addParam("cardId",cardId)
                .addParam("timeNum",timeNum)
                .addParam("uuid",uuid);
    }
}
