/*
 * Requests the launch images and the privacy policy with the common channel parameters and stores
 * each locally for later launches. Launch images replace the splash table only when at least one
 * arrives, and cachedPic reads the first row back. The policy is taken from a success/data
 * envelope, replaces the stored policy and is also set on PrivacyPolicyHolder.
 */
package com.eldero.android.product.component.splash;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyHolder;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;
import com.eldero.android.product.component.channel.ChannelModel;
import com.eldero.android.product.utils.DbUtils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 启动页数据：隐私政策、启动图（缓存在本地，下次启动先显示）
 */
public class SplashModel {

    /**
     * 预取启动图并缓存，下次启动时作为背景
     */
    public void prepareLaunch() {
        // With a null callback the request runs only to refresh the cache, since every callback
        // use in requestSplashPics is null-checked.
        requestSplashPics(null);
    }

    /**
     * 请求当前站点的启动图，非空时替换本地缓存
     */
    public void requestSplashPics(final Callback2<SplashEntity> callback) {
        ApiClient.request("jmportalnzjk", "findStartPage", new ChannelModel().getCommonParams(), new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                SplashEntity entity = null;
                try {
                    entity = new Gson().fromJson(data, SplashEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure leaves entity null, so malformed data, a missing list and an
                // empty list all end in the same -1 error and keep the old cache.
                if (entity == null || entity.getPics() == null || entity.getPics().isEmpty()) {
                    if (callback != null) {
                        callback.onError(-1, "暂无启动图");
                    }
                    return;
                }
                // Delete then insert, so the table holds exactly this response's images.
                DbUtils.getInstance().splash().deleteAll();
                DbUtils.getInstance().splash().insertAll(entity.getPics());
                if (callback != null) {
                    callback.onSuccess(entity);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 上次缓存的启动图，没有时为 null
     */
    public PicsBean cachedPic() {
        List<PicsBean> pics = DbUtils.getInstance().splash().loadAll();
        return pics == null || pics.isEmpty() ? null : pics.get(0);
    }

    /**
     * 请求隐私政策，成功后保存到本地并放入 PrivacyPolicyHolder
     */
    public void requestPrivacyPolicy(final Callback2<PrivacyPolicy> callback) {
        // callback must be non-null here: both the success and error paths call it directly.
        ApiClient.request("jmportalnzjk", "findPrivacyPolicy", new ChannelModel().getCommonParams(), new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                PrivacyPolicy policy = null;
                try {
                    JSONObject object = new JSONObject(data);
                    // The policy is read only when success is true and data is an object; a
                    // response with success false yields no policy and goes to onError.
                    if (object.optBoolean("success", false) && object.optJSONObject("data") != null) {
                        policy = new Gson().fromJson(object.optJSONObject("data").toString(), PrivacyPolicy.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (policy == null) {
                    // Goes through this callback's own onError, so the caller gets -1 the same way
                    // as a request failure.
                    onError(-1, "隐私政策获取失败");
                    return;
                }
                // Only one policy is kept: old rows are cleared before the insert, and
                // SplashPresenter's fallback reads that row back with loadAll.
                DaoManager.getInstance().getPrivacyPolicyDao().deleteAll();
                DaoManager.getInstance().getPrivacyPolicyDao().insert(policy);
                PrivacyPolicyHolder.policy = policy;
                callback.onSuccess(policy);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }
}
