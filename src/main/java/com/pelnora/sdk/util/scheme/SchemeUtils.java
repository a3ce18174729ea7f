/*
 * Turns URI strings into maps of query parameters and into LocalUri objects, and appends single
 * query parameters. toLocalUri parses the string with the platform Uri class, fills the map
 * through parseQuery and copies scheme, host, map and Uri into a LocalUri.
 */
package com.pelnora.sdk.util.scheme;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SchemeUtils {
    public static final String SCHEME_SEPARATOR = "?";
    public static final String QUERY_DELIMITER = "&";
    // url中 `=` 表示参数内容
    public static final String QUERY_EQUAL = "=";

    /**
     * The key and value are encoded by the Uri builder, and a new string is returned; the input
     * string is not changed.
     */
    public static String appendQuery(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter(key, value).build().toString();
    }

    public static Map<String, String> parseQuery(Uri uri) {
        if (uri == null) {
            return null;
        }
        String uriString = uri.toString();
        //  /bb?a=b&name -> ['a':'b' , 'name':null]
        int paramsBegin = uriString.indexOf(SCHEME_SEPARATOR);
        if (paramsBegin < 0) {
            return null;
        }
        // The search for '#' starts at the '?', so "p?x=1#top" keeps only "x=1" as the parameter
        // text.
        int fragmentBegin = uriString.indexOf('#', paramsBegin);
        if (fragmentBegin >= 0) {
            uriString = uriString.substring(0, fragmentBegin);
        }
        String paramsString = uriString.substring(paramsBegin + 1);
        if (TextUtils.isEmpty(paramsString)) {
            return null;
        }
        // 解析uri里所有的参数,将参数key和value都存入map中
        Map<String, String> result = new HashMap<>();
        // [a=b, name]
        String[] querys = paramsString.split(QUERY_DELIMITER);
        try {
            for (String query : querys) {
                int equalPoint = query.indexOf(QUERY_EQUAL);
                if (equalPoint != -1) {
                    // The split happens at the first '=', so "a=b=c" gives key "a" and value
                    // "b=c".
                    String key = query.substring(0, equalPoint);
                    String value = query.substring(equalPoint + 1);
                    // URLDecoder turns '+' into a space and decodes percent escapes. A repeated
                    // key keeps its last value, because put overwrites.
                    result.put(URLDecoder.decode(key, "UTF-8"),
                            URLDecoder.decode(value, "UTF-8"));
                } else {
                    result.put(URLDecoder.decode(query, "UTF-8"), null);
                }
            }
        } catch (Exception e) {
            // NOP
        }
        return result;
    }

    /**
     * Returns null only for a null string.
     */
    public static LocalUri toLocalUri(String uriString) {
        if (uriString == null) {
            return null;
        }
        LocalUri localUri = null;
        try {
            // The object is created before parsing, so a failure inside the try still returns it,
            // partly filled.
            localUri = new LocalUri();
            // /bb?a=b&name -> ['a':'b' , 'name':null]
            Uri uri = Uri.parse(uriString);
            Map<String, String> param = parseQuery(uri);
            localUri.setScheme(uri.getScheme()).setAction(uri.getHost())
                    .setTokens(param).setUri(uri);
        } catch (Exception e) {
        }
        return localUri;
    }
}
