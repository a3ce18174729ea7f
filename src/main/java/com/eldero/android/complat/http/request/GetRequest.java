package com.eldero.android.complat.http.request;

/**
 * GET 请求：参数作查询串。
 */
public class GetRequest extends FormRequest {

    public GetRequest(String baseUrl) {
        super(baseUrl);
    }

    @Override
    public GetRequest addParam(String key, String value) {
        super.addParam(key, value);
        return this;
    }
}
