/*
 * Final Rx step of the feedback upload: it logs how many encoded images arrived and passes them to
 * FeedBackActivity.postData on the observing thread.
 */
package com.pelnora.sdk.activity;

import com.pelnora.sdk.util.LogUtil;

import rx.functions.Action1;

import java.util.List;

class PostDataAction implements Action1<List<String>> {
    final FeedBackActivity activity;
    PostDataAction(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<String> strings) {
        LogUtil.i("ddddfsss",strings.size()+"");
        activity.postData(strings);
    }
}
