/*
 * Builds the request map for the gallery call: site, client and device fields, then a per-request
 * timestamp and a token derived from it, plus the two ids that name the gallery.
 */
package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.product.config.AppConstants;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 图集接口(pic)的请求参数
 */
public class PhotoModel {

    public Map<String, String> picturesParams(String infoId, String resourceId) {
        // One Date feeds both uniquecode and tokenuuid, so the token is always computed from the
        // same millisecond value that is sent.
        Date time = new Date();
        String uuid = AppConstants.getDeviceId();

        HashMap<String, String> map = new HashMap<>();
        map.put("siteid", AppConfig.SITEID);
        map.put("version", "2.5.2");
        map.put("clienttype", "3");
        map.put("uuid", uuid);
        map.put("uniquecode", time.getTime() + "");
        // The token is CryptoUtil.encrypt of timestamp, a fixed literal and device id concatenated
        // in that order; changing any part or its order changes the token.
        map.put("tokenuuid", CryptoUtil.encrypt(time.getTime() + "your_token_salt" + uuid));
        map.put("titleid", infoId);
        map.put("resourceid", resourceId);
        return map;
    }
}
