/*
 * Builds the string-keyed parameter maps for FootprintPresenter's two remote searches, turning
 * page and page-size ints into decimal strings.
 */
package com.eldero.android.product.appproject.sdzwfw.search.mvp;

import com.eldero.android.complat.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class FootprintModel  {

    /**
     * siteid is read from AppConfig.siteId at each call, not once when the model is created, so
     * the search scope follows the current value.
     */
    public Map<String, String> buildSearchParams(String inputText, int page, int num) {
        Map<String, String> params = new HashMap<>();
        params.put("resourceid", "");
        params.put("page", page+"");
        params.put("num", num+"");
        params.put("keyword", inputText);
        params.put("siteid", AppConfig.siteId);
        params.put("type", "0");
        return params;
    }

    /**
     * This service pages with pageNo/pageSize instead of page/num; page 2 and num 10 give pageNo
     * "2" and pageSize "10".
     */
    public Map<String, String> buildOnlineAppParams(String inputText, int page, int num) {
        Map<String, String> params = new HashMap<>();
        params.put("appType", "");
        params.put("groupId", "");
        params.put("itemType", "2");
        params.put("pageNo", page+"");
        params.put("pageSize", num+"");
        params.put("searchText", inputText);
        return params;
    }

}
