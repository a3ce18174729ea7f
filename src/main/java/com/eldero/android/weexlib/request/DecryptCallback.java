/*
 * Turns the second-stage JPaaS response into a Weex callback result. If the decrypt flag is set,
 * the body is first decrypted with the configured private key. It is then parsed as a JSON map,
 * and the raw string is sent instead when parsing fails. A null body after the optional decryption
 * is reported as an error.
 */
package com.eldero.android.weexlib.request;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.CryptoUtil;

import com.eldero.android.utils.ElderoCallback;

import java.util.Map;

class DecryptCallback extends Callback2<String> {
    private final JPaaSCallback jpaasCallback;

    DecryptCallback(JPaaSCallback jpaasCallback) {
        this.jpaasCallback = jpaasCallback;
    }

    @Override
    public void onSuccess(String bean) {
        // The unboxed flag comes from the JPaaSCallback that created this object.
        if (jpaasCallback.decrypt) {
            bean = CryptoUtil.decrypt(AppConfig.PRIVATE_KEY, bean);
        }
        if (bean == null) {
            if (jpaasCallback.callback != null) {
                jpaasCallback.callback.invoke(ElderoCallback.error("获取数据失败"));
            }
        } else {
            if (jpaasCallback.callback != null) {
                try{
                    Map newmap = JSON.parseObject(bean, Map.class);
                    jpaasCallback.callback.invoke(ElderoCallback.success(newmap, "获取数据成功"));
                } catch (Exception e){
                    // A body that is not a JSON object is still reported as success, but carries
                    // the plain string in place of a map.
                    jpaasCallback.callback.invoke(ElderoCallback.success(bean, "获取数据成功"));
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if(jpaasCallback.callback != null){
            jpaasCallback.callback.invoke(ElderoCallback.error(errorMsg));
        }
    }
}
