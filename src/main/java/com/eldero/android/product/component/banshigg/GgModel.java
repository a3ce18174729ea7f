package com.eldero.android.product.component.banshigg;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.product.config.BaseConfig;

public class GgModel {

    /**
     * Builds the GET request for the notice list from str. The caller executes it.
     */
    public GetRequest requestGgList(String str) {
        String url = BaseConfig.getGgListUrl(str);
        return HttpUtils.get(url);
    }
}
