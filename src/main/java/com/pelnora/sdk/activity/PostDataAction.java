package com.pelnora.sdk.activity;

import com.pelnora.sdk.util.LogUtil;

import j.m.b_2;

import java.util.List;

/**
 * Final step of the upload chain: logs the count, then hands the encoded strings to postData.
 */
class PostDataAction implements b_2<List<String>> {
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
