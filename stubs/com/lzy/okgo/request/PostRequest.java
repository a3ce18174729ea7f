// Stand-in for okgo 2.x (com.lzy.okgo.request.PostRequest): a POST, with a JSON body when upJson is called.
package com.lzy.okgo.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private RequestBody body = RequestBody.create(null, new byte[0]);

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return this;
    }

    @Override
    protected Request.Builder method(Request.Builder builder) {
        return builder.post(body);
    }
}
