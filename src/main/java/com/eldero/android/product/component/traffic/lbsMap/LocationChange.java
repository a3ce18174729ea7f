/*
 * Stores the coordinates of a conversion reply: ConvertCallback parses the JSON text and writes
 * each x as the longitude and each y as the latitude preference, as strings.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.content.SharedPreferences;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 坐标转换：转换结果由 ConvertCallback 写入 longitude、latitude 偏好
 */
public class LocationChange {

    static class ConvertCallback extends Callback2<String> {

        SharedPreferences preferences;
        LocationChange locationChange;

        @Override
        public void onSuccess(String result) {
            if (StringUtils.isEmpty((CharSequence) result)) {
                return;
            }
            JSONObject jsonOrigin;
            try {
                jsonOrigin = new JSONObject(result);
                // Without a "result" array this throws and nothing is written; each element
                // overwrites both values, so the last one with x or y wins, e.g. x 117.0 is stored
                // as "117.0".
                JSONArray resultArr = jsonOrigin.getJSONArray("result");
                for (int i = 0; i < resultArr.length(); i++) {
                    JSONObject resObj= new JSONObject(resultArr.get(i).toString());
                    if (!resObj.isNull("x")) {
                        preferences.edit().putString("longitude",String.valueOf(resObj.getDouble("x"))).apply();
                    }
                    if (!resObj.isNull("y")) {
                        preferences.edit().putString("latitude",String.valueOf(resObj.getDouble("y"))).apply();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * A failed request leaves the stored coordinates as they were.
         */
        @Override
        public void onError(int errorCode, String message) {

        }
    }
}
