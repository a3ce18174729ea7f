/*
 * Builds the parameters for channel calls. One part is a shared map of site, version, client type,
 * device id and a timestamp-based token. The other is a form request whose payload is an encrypted
 * JSON object.
 */
package com.eldero.android.product.component.channel;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.http.request.FormRequest;
import com.eldero.android.product.config.AppConstants;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 频道数据层，负责构建请求参数
 */
public class ChannelModel {

    /**
     * 获取公共参数
     */
    public Map<String, String> getCommonParams() {
        Date date = new Date();
        String uuid = AppConstants.getDeviceId();
        Map<String, String> params = new HashMap<>();
        params.put("siteid", AppConfig.siteId);
        params.put("version", "2.5.2");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        // The same Date feeds both uniquecode and tokenuuid, so the token is an MD5 over exactly
        // the timestamp sent. For example, time 1700 and device id abc hash the text 1700, then
        // the fixed salt, then abc.
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", CryptoUtil.md5(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
        return params;
    }

    /**
     * 构建频道请求
     */
    public FormRequest buildRequest(String baseUrl, String uuid) {
        JSONObject conf = new JSONObject();
        String paramMsg = "";
        try {
            conf.put("code", "1");
            conf.put("uuid", uuid);
            paramMsg = CryptoUtil.encrypt(AppConfig.encryptKey, conf.toString());
        } catch (Exception e) {
            // If encryption fails, the request is still built, with an empty params value.
            e.printStackTrace();
        }
        FormRequest request = ApiFactory.form(baseUrl);
        request.addParam("params", paramMsg);
        request.addParam("appmark", AppConfig.appMark);
        return request;
    }
}
