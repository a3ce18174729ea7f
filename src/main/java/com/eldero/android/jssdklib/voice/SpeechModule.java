/*
 * Gives Weex JavaScript speech dictation. getSpeechString asks for the microphone permission, and
 * start then initialises the speech SDK and shows its recognizer dialog. The dialog listener
 * passes each result to parseVoice, which joins the recognised words and sends them back through
 * the stored callback. The callback field is set on every call, so a newer call takes over results
 * that are still pending from an earlier one. The permission subscription is kept so it can be
 * disposed of when the activity is destroyed.
 */
package com.eldero.android.jssdklib.voice;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.ElderoCallback;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechModule extends WXModule {
    private JSCallback callback;
    //科大讯飞语音听写
    private InitListener mTtsInitListener = code -> {
        if (code != 0) {
            ToastUtils.showShort("初始化失败,错误码：" + code);
        }
    };
    private Disposable mDisposable;

    @Override
    public void onActivityDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onActivityDestroy();
    }

    @JSMethod
    public void getSpeechString(JSCallback callback) {
        // Kept in a field because results arrive later through IatDialogListener, which reads it
        // from here.
        this.callback = callback;
        // The Weex instance's context must be an Activity, because both RxPermissions and the
        // dialog need one.
        Activity activity = (Activity) mWXSDKInstance.getContext();
        //打开语音
        mDisposable = new RxPermissions(activity)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        start(activity);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用录音组件");
                    }
                });
    }

    private void start(Activity activity) {
        // 设置你申请的应用appid
        // 初始化合成对象
        SpeechUtility.createUtility(activity.getApplicationContext(), "appid=" + activity.getString(R.string.app_id));
        SpeechSynthesizer.createSynthesizer(activity, mTtsInitListener);
        // 1.创建RecognizerDialog对象
        //科大讯飞语音听写
        RecognizerDialog dialog = new RecognizerDialog(mWXSDKInstance.getContext(), null);
        // 2.设置听写参数
        dialog.setParameter("language", "zh_cn");
        dialog.setParameter("accent", "mandarin");
        // 3.设置回调接口
        dialog.setListener(new IatDialogListener());
        // 4.显示dialog，接收语音输入
        dialog.show();
        // The tagged view exists only after show. Its text is replaced with a listening hint and
        // it is disabled.
        if (dialog.getWindow() != null) {
            TextView txt = (TextView) dialog.getWindow().getDecorView().findViewWithTag("textlink");
            txt.setText("正在听...");
            txt.setEnabled(false);
        }
    }

    class IatDialogListener implements RecognizerDialogListener {
        //回调结果：返回一个JSON.Object
        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            if (result != null) {
                parseVoice(result.getResultString());
            } else {
                error("拼写失败", callback);
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            error("拼写失败,error code:" + speechError.getErrorCode(), callback);
        }
    }

    /**
     * 解析语音
     *
     * @param resultString
     */
    private void parseVoice(String resultString) {
        // Expects JSON such as {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]}. Only the first
        // candidate of each word slot is kept, which here gives "你好". A missing key or an empty cw
        // array throws JSONException and leads to the parse-error reply instead.
        try {
            StringBuilder result = new StringBuilder();
            JSONObject jsonObject = new JSONObject(resultString);
            JSONArray jsonArray = jsonObject.getJSONArray("ws");
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject itemObject = jsonArray.getJSONObject(i);
                JSONArray textArray = itemObject.getJSONArray("cw");
                JSONObject resultObject = textArray.getJSONObject(0);
                result.append(resultObject.getString("w"));
            }
            success(result.toString(), callback);
        } catch (JSONException e) {
            error("解析语音失败", callback);
            e.printStackTrace();
        }
    }

    /**
     * Both reply helpers drop the message when no callback was given.
     */
    private void success(Object data, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, "拼写成功"));
        }
    }

    private void error(String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.error(msg));
        }
    }

}
