// Stand-in for the vendor electronic-signature SDK (SignatureClient). There is no signing
// service here: sign() always answers that nothing was signed, in the SDK's JSON reply form.
package thirdparty.signature.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureClient {

    public static void init(String ip, String port, String appId, String appCode) {
    }

    /** Answers {"code":"-1","msg":...}: not signed. */
    public static String sign(Context context, String authId) {
        try {
            return new JSONObject().put("code", "-1").put("msg", "签名服务不可用").toString();
        } catch (JSONException e) {
            return "{\"code\":\"-1\"}";
        }
    }
}
