package com.eldero.android.product.component.banshigg;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.product.config.BaseConfig;

public class GgModel {

    /**
     * Builds the GET request for the notice list from page. The caller executes it.
     */
    public GetRequest requestGgList(String page) {
        String url = BaseConfig.getGgListUrl(page);
        return HttpUtils.get(url);
    }
}
