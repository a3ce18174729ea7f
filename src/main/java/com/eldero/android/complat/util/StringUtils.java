/*
 * Stateless string checks and parsers. Each validator returns false for null; otherwise the whole
 * string must match a precompiled regex, except isInvalidInput, which searches for any forbidden
 * character or emoji. The parsers turn URL queries and cookie strings into maps, copy a
 * JSONObject's values as strings, and strip HTML tags.
 */
package com.eldero.android.complat.util;

import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、格式校验、URL 参数与 Cookie 解析。
 */
public final class StringUtils {

    /**
     * A 1 followed by exactly ten more digits, 11 digits in all. MOBILE_EXACT further limits the
     * second and third digits to the listed prefixes.
     */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$");
    private static final Pattern PHONE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    /**
     * Two forms are accepted. The first has 18 characters: six digits not starting with 0, a year
     * from 1800 to 2099, month, day, three digits, then a digit or X/x. The second has 15 digits
     * with a two-digit year. Days are only limited to the range 01–31.
     */
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$|^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    /**
     * The + means an empty string fails. Any character outside the range 4E00–9FA5 also fails.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern INVALID_INPUT = Pattern.compile("[<>'\"&%\\\\]");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        // Also treats the exact text "null", which String.valueOf gives for a null reference, as
        // empty. The comparison is case-sensitive.
        return isEmpty(s) || "null".contentEquals(s);
    }

    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** 为 null 或全为空白字符 */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        // Uses Character.isWhitespace rather than trim, so Unicode whitespace above U+0020 also
        // counts as blank.
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBlank(String s) {
        return isSpace(s);
    }

    public static boolean isMobileSimple(CharSequence s) {
        return s != null && MOBILE_SIMPLE.matcher(s).matches();
    }

    public static boolean isMobileExact(CharSequence s) {
        return s != null && MOBILE_EXACT.matcher(s).matches();
    }

    public static boolean isMobile(CharSequence s) {
        return isMobileExact(s);
    }

    public static boolean isPhone(CharSequence s) {
        return s != null && PHONE.matcher(s).matches();
    }

    public static boolean isEmail(CharSequence s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isIDCard(CharSequence s) {
        return s != null && ID_CARD.matcher(s).matches();
    }

    public static boolean isChinese(CharSequence s) {
        return s != null && CHINESE.matcher(s).matches();
    }

    /** 含有可能破坏请求或页面的字符 */
    public static boolean isInvalidInput(String s) {
        return s != null && (INVALID_INPUT.matcher(s).find() || containsEmoji(s));
    }

    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        // Steps by code point, so a surrogate pair is tested once as a whole. For example, U+1F600
        // is caught by the 0x1F000 bound even though it spans two chars.
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0xFE00 && cp <= 0xFE0F)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /** 取 URL 的查询参数 */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> map = new HashMap<>();
        if (isEmpty(url)) {
            return map;
        }
        int q = url.indexOf('?');
        // Without '?' the whole string is treated as the query, so "a=1&b=2" parses directly. Any
        // fragment after '#' is cut off before splitting.
        String query = q < 0 ? url : url.substring(q + 1);
        int h = query.indexOf('#');
        if (h >= 0) {
            query = query.substring(0, h);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or an empty name. Only values are percent-decoded,
            // and a repeated name keeps its last value. For example, "x?a=1&b=hi%20there&c#top"
            // gives a="1" and b="hi there".
            if (eq > 0) {
                map.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    public static Map<String, String> parseUrlParams(String url) {
        return getUrlParams(url);
    }

    /** 解析 "a=1; b=2" 形式的 Cookie */
    public static HashMap<String, String> parseCookie(String cookie) {
        // Unlike getUrlParams, a null or empty input returns null rather than an empty map.
        if (isEmpty(cookie)) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        for (String item : cookie.split(";")) {
            int eq = item.indexOf('=');
            if (eq > 0) {
                // The split is on the first '=' only, so "t=a=b" gives t -> "a=b". Names and
                // values are trimmed but not decoded.
                map.put(item.substring(0, eq).trim(), item.substring(eq + 1).trim());
            }
        }
        return map;
    }

    public static HashMap<String, String> parseCookies(String cookies) {
        return parseCookie(cookies);
    }

    public static Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns every value into text, so numbers and nested objects are stored
                // in their string form.
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    public static String removeHtmlTags(String html) {
        if (html == null) {
            return "";
        }
        // Script and style blocks are removed with their contents first. That pattern ignores
        // case, spans lines and requires the matching closing tag. Then all remaining tags are
        // removed, and &nbsp; is the only entity converted.
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .trim();
    }
}
