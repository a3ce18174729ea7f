// Stand-in for the Weex SDK's key-value storage the pages and the app share
// (com.taobao.weex.appfram.storage.IWXStorageAdapter). Answers come as a map: "result" is
// "success" or "failed", "data" the stored value.
package com.taobao.weex.appfram.storage;

import java.util.Map;

public interface IWXStorageAdapter {

    void getItem(String key, OnResultReceivedListener listener);

    void setItem(String key, String value, OnResultReceivedListener listener);

    void removeItem(String key, OnResultReceivedListener listener);

    interface OnResultReceivedListener {
        void onReceived(Map<String, Object> data);
    }
}
