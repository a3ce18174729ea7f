/*
 * Builds the form request for the search endpoint. It fills in the search site id, a timestamp and
 * a token built the same way as in PariseModel, the keyword, the type from AppConstants, the
 * resource id, the page size from AppConstants and the page number.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.http.request.FormRequest;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.product.config.AppConstants;

import java.util.Date;

public class SearchModel {

    public FormRequest buildSearchRequest(String keyword, String resourceid,String pageindex){

        // One Date serves both uniquecode and the token input, so their timestamps match.
        Date time = new Date();
        String uuid = AppConstants.getDeviceId();

        String keystr = time.getTime()+"your_token_salt"+uuid;
        String tokenuuid = CryptoUtil.encrypt(keystr);

        FormRequest formRequest = ApiFactory.form("interfaces/searchinfolist.do");
        formRequest.addParam("siteid", AppConfig.SEARCH_SITEID);
        formRequest.addParam("version","2.5.2");
        formRequest.addParam("clienttype","3");
        formRequest.addParam("uuid", uuid);
        formRequest.addParam("uniquecode",time.getTime()+"");
        formRequest.addParam("tokenuuid",tokenuuid);
        formRequest.addParam("keyword",keyword);
        formRequest.addParam("type", AppConstants.searchType);
        formRequest.addParam("resourceid",resourceid);
        formRequest.addParam("num",String.valueOf(AppConstants.pageSize));
        // The page number is passed as a string, for example "2" for the first load-more after
        // page 1.
        formRequest.addParam("page",pageindex);

        return formRequest;
    }
}
