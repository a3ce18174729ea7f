/*
 * Builds the Alipay auth-info string pieces: a fixed set of auth parameters sorted by key, their
 * URL-encoded query form, and an RSA2 signature over their unencoded form. Both outputs come from
 * join, which sorts a copy of any map, so the signed text and the sent text always list pairs in
 * the same order.
 */
package com.eldero.android.weexlib.jislogin.util;

import android.util.Base64;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/**
 * The signed auth request string the Alipay sign-in (AuthTask.authV2) takes: the auth
 * parameters, sorted by key, and their RSA2 signature.
 */
public class AuthInfoUtil {

    public static Map<String, String> buildAuthInfoMap(String pid, String appId, String targetId) {
        // A TreeMap keeps keys sorted; join sorts again, so maps from elsewhere work too.
        Map<String, String> map = new TreeMap<>();
        map.put("apiname", "com.alipay.account.auth");
        map.put("method", "alipay.open.auth.sdk.code.get");
        map.put("app_id", appId);
        map.put("app_name", "mc");
        map.put("biz_type", "openservice");
        map.put("pid", pid);
        map.put("product_id", "APP_FAST_LOGIN");
        map.put("scope", "kuaijie");
        map.put("target_id", targetId);
        map.put("auth_type", "AUTHACCOUNT");
        map.put("sign_type", "RSA2");
        return map;
    }

    /** key=value pairs joined by "&", values URL-encoded. */
    public static String buildOrderParam(Map<String, String> map) {
        // Keys are not encoded; {"a":"x y","b":null} gives "a=x+y&b=" because URLEncoder turns a
        // space into "+".
        return join(map, true);
    }

    /** "sign=" and the URL-encoded RSA2 signature of the unencoded pairs; "" when it can't sign. */
    public static String getSign(Map<String, String> map, String rsaKey) {
        try {
            // rsaKey must be a Base64 PKCS#8 RSA private key; a bad key or a null map throws here
            // and ends in the catch.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(key);
            // Signs the unencoded text, so {"a":"x y"} is signed as "a=x y", not "a=x+y".
            signature.update(join(map, false).getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 on one line; the signature is then URL-encoded because it
            // can hold "+", "/" and "=".
            return "sign=" + URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String join(Map<String, String> map, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value is written as an empty value, "key=", in both the signed and the sent
            // text.
            String value = entry.getValue() == null ? "" : entry.getValue();
            try {
                sb.append(entry.getKey()).append('=').append(encode ? URLEncoder.encode(value, "UTF-8") : value);
            } catch (java.io.UnsupportedEncodingException e) {
                // Every Java platform supports UTF-8, so this is not expected to be thrown.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
