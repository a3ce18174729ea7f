/*
 * Static helpers for legacy government pages. Permission checks and level names delegate to
 * LightAppPermission. parserApp turns a JSON object into a LightAppBean, which the card and column
 * variants then tag. getUuidUrl appends a uuid query parameter, and file2Base64 reads a whole file
 * into unwrapped Base64 text.
 */
package com.eldero.android.product.sdzw.zhh.utils;

import android.content.Context;
import android.util.Base64;

import com.eldero.android.product.auth.LightAppPermission;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 旧版政务页面的工具：轻应用权限判断与认证提示（同 LightAppPermission）、等级文字、应用与卡证解析、Weex 地址、图片转 Base64
 */
public class ZUtils {

    /** 提示用户需要更高的认证等级 */
    public static void showToAuthDialog(Context context) {
        LightAppPermission.showAuthDialog(context);
    }

    /** 用户能否打开该轻应用（不能时已给出提示） */
    public static boolean canStepInto(Context context, LightAppBean lightApp, UserInfoBean userInfo) {
        return LightAppPermission.checkLightAppAccess(context, lightApp, userInfo);
    }

    /** 认证等级的文字，如 "1" 为 L2等级 */
    public static String getLevelByUserLevel(String level) {
        return LightAppPermission.levelName(level);
    }

    /** Weex 页面地址带上当前包的 uuid */
    public static String getUuidUrl(String bundleUrl, String uuid) {
        // The separator depends on whether a query string already exists: "p.js" with "ab" gives
        // "p.js?uuid=ab", and "p.js?x=1" gives "p.js?x=1&uuid=ab".
        return bundleUrl + (bundleUrl.contains("?") ? "&uuid=" : "?uuid=") + uuid;
    }

    /** 卡证列表中的一项，type 为其分组（"1" "2" "3"，卡证页按 parentid 分栏），标记为 card */
    public static LightAppBean parserCardItem(JSONObject jsonObject, String type) {
        LightAppBean bean = parserApp(jsonObject);
        bean.setMark("card");
        bean.setParentid(type);
        return bean;
    }

    /** 栏目 parBean 下的轻应用 */
    public static LightAppBean parserApps(JSONObject jsonObject, ResourceBean parBean) {
        LightAppBean bean = parserApp(jsonObject);
        bean.setResourceid(parBean.getResourceId());
        bean.setMark("c");
        return bean;
    }

    /**
     * Both parsers use this. optString returns "" for a missing key and optInt returns 0, so an
     * absent count, isHot or isNew becomes "0" rather than empty.
     */
    private static LightAppBean parserApp(JSONObject jsonObject) {
        LightAppBean bean = new LightAppBean();
        bean.setAppid(jsonObject.optString("appid"));
        bean.setAppname(jsonObject.optString("appname"));
        bean.setUrl(jsonObject.optString("url"));
        bean.setIconpath(jsonObject.optString("iconpath"));
        bean.setLightapptype(jsonObject.optString("lightapptype"));
        bean.setHudongtype(jsonObject.optString("hudongtype"));
        bean.setIsshowtopview(jsonObject.optString("isshowtopview"));
        bean.setIsopen(jsonObject.optString("isopen"));
        bean.setServerDepartment(jsonObject.optString("serverDepartment"));
        bean.setRecommendLevel(jsonObject.optString("recommendLevel"));
        bean.setApplevel(jsonObject.optString("appLevel"));
        bean.setCount(String.valueOf(jsonObject.optInt("count")));
        bean.setApplicableRegion(jsonObject.optString("applicableRegion"));
        bean.setIsHot(String.valueOf(jsonObject.optInt("isHot")));
        bean.setIsNew(String.valueOf(jsonObject.optInt("isNew")));
        // lightNature is reduced to two values: only "2" is kept, and anything else, including a
        // missing key, becomes "1".
        bean.setLightNature("2".equals(jsonObject.optString("lightNature")) ? "2" : "1");
        return bean;
    }

    /** 文件内容的 Base64（无换行）；读不到时为空串 */
    public static String file2Base64(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length reported before reading. The loop keeps calling
            // read because one call may return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // If the stream ends early, encoding covers only the bytes actually read, not the
                // unused tail of the buffer.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return Base64.encodeToString(data, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            // Any read error, including a missing file, yields an empty string instead of an
            // exception.
            return "";
        }
    }
}
