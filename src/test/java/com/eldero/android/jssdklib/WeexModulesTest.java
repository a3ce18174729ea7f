package com.eldero.android.jssdklib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.eldero.android.jssdklib.storage.StorageModule;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jssdklib Weex modules, called as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class WeexModulesTest {

    private final List<Object> answers = new ArrayList<>();
    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            answers.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            answers.add(data);
        }
    };

    @Test
    public void storageKeepsWhatThePageSavesAndForgetsWhatItRemoves() {
        StorageModule storage = new StorageModule();
        storage.mWXSDKInstance = new WXSDKInstance(Robolectric.setupActivity(Activity.class));

        storage.setItem("siteName", "济南", callback);
        storage.getItem("siteName", callback);
        storage.removeItem("siteName", callback);
        storage.getItem("siteName", callback);

        assertEquals("success", ((Map<?, ?>) answers.get(0)).get("result"));
        assertEquals("济南", ((Map<?, ?>) answers.get(1)).get("data"));
        assertEquals("", ((Map<?, ?>) answers.get(3)).get("data"));
    }
}
