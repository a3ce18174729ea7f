/*
 * Returns a GET request for the city-list address from BaseConfig, leaving it to the caller to run
 * the request and handle its result.
 */
package com.eldero.android.product.sdzw.zhh.model;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.product.config.BaseConfig;

public class CityModel {

    public GetRequest getAllCity() {
        return  HttpUtils.get(BaseConfig.getAllCity());
    }

}
