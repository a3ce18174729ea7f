/*
 * Builds the parameter maps for the praise/count and comment requests. Both methods produce the
 * same fields, including a per-call token that CryptoUtil.encrypt builds from the current time, a
 * fixed salt and the device id.
 */
package com.eldero.android.product.component.praise;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.product.config.AppConstants;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PariseModel {

    public Map<String, String> praiseParams(String infoid,String resourceid,String type){

        // A single Date is read once and used for both uniquecode and the token input, so the two
        // always share the same millisecond value.
        Date time = new Date();

        String uuid = AppConstants.getDeviceId();

        String keystr = time.getTime()+ "your_token_salt"+uuid;
        String tokenuuid = CryptoUtil.encrypt(keystr);

        HashMap<String,String> map = new HashMap<>();
        map.put("siteid", AppConfig.SITEID);
        map.put("version", "2.5.2");
        map.put("clienttype","3");
        map.put("uuid",uuid);
        map.put("uniquecode",time.getTime()+"");
        map.put("tokenuuid",tokenuuid);
        // The caller's info id is sent under the key "titleid".
        map.put("titleid",infoid);
        map.put("resourceid",resourceid);
        map.put("type",type);
        return map;
    }

    /**
     * Same layout as praiseParams.
     */
    public Map<String,String> commentParams(String id,String resourceid,String type){
        // A new timestamp is taken on every call, so each map gets its own uniquecode and token.
        Date time = new Date();

        String uuid = AppConstants.getDeviceId();

        String keystr = time.getTime()+ "your_token_salt"+uuid;
        String tokenuuid = CryptoUtil.encrypt(keystr);

        HashMap<String, String> map = new HashMap<>();
        map.put("siteid", AppConfig.SITEID);
        map.put("version", "2.5.2");
        map.put("clienttype","3");
        map.put("uuid",uuid);
        map.put("uniquecode",time.getTime()+"");
        map.put("tokenuuid",tokenuuid);
        // The id argument fills "titleid", just as infoid does in praiseParams.
        map.put("titleid",id);
        map.put("resourceid",resourceid);
        map.put("type",type);
        return map;

    }

}
