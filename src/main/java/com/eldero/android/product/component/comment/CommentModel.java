/*
 * Builds the request parameter maps for fetching and posting comments. Both methods put the same
 * six request fields: site id, fixed version, client type "3", device id, a millisecond timestamp,
 * and a token derived from that timestamp. They then add their own fields.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.product.config.AppConstants;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CommentModel {

    public Map<String, String> buildCommentListParams(String titleid, String resourceid, String commentid, String ctype, String type) {
        Date date = new Date();
        String tokenuuid;
        String uuid = AppConstants.getDeviceId();
        // The token is the current time in milliseconds, the salt string and the device id joined
        // and passed through CryptoUtil.encrypt. The same Date supplies uniquecode, so the two
        // values always match.
        tokenuuid = date.getTime() + "YOUR_TOKEN_SALT" + uuid;
        tokenuuid = CryptoUtil.encrypt(tokenuuid);

        Map<String, String> params = new HashMap<String, String>();
        params.put("siteid", AppConfig.siteId);
        params.put("version", "2.5.2");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", tokenuuid);

        params.put("titleid", titleid);
        params.put("resourceid", resourceid);
        params.put("commentid", commentid);
        // The "page" parameter carries AppConstants.pageSize, and commentid is the cursor for
        // loading more.
        params.put("page", AppConstants.pageSize + "");
        params.put("ctype", ctype);
        params.put("type", type);
        return params;
    }

    public Map<String, String> buildCommentPostParams(String titleid, String resourceid, String context, String address,
                                                      String lgname, String ctype) {
        Date date = new Date();
        String tokenuuid;
        String uuid = AppConstants.getDeviceId();
        tokenuuid = date.getTime() + "YOUR_TOKEN_SALT" + uuid;
        tokenuuid = CryptoUtil.encrypt(tokenuuid);

        Map<String, String> params = new HashMap<String, String>();
        params.put("siteid", AppConfig.siteId);
        params.put("version", "2.5.2");
        params.put("clienttype", "3");
        params.put("uuid", uuid);
        params.put("uniquecode", date.getTime() + "");
        params.put("tokenuuid", tokenuuid);

        params.put("titleid", titleid);
        params.put("resourceid", resourceid);
        params.put("context", context);
        params.put("address", address);
        params.put("lgname", lgname);
        params.put("ctype", ctype);
        return params;
    }
}
