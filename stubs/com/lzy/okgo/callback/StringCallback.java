// Stand-in for okgo 2.x (com.lzy.okgo.callback.StringCallback): gets a request's body as text on the main
// thread, or the failure.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
