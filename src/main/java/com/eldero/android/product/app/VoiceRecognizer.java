/*
 * Runs iFlytek dictation without a UI and hands each session's full text to a caller's callback.
 * The constructor registers the SDK utility with the app id from resources and creates the
 * recognizer. startRecognition clears earlier segments, reopens result intake, cancels any pending
 * release, recreates the recognizer if it was destroyed, applies parameters and starts listening.
 * The listener stores each JSON segment by its sn, and on the last segment handleResult joins
 * them, calls back once and closes intake again. When speech ends, stopRecognition stops listening
 * and schedules the recognizer's destruction three seconds later, which a new start cancels.
 */
package com.eldero.android.product.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * describe : 语音识别工具类
 */
public class VoiceRecognizer {

    private final static String TAG = "VoiceRecUtil";
    private SpeechRecognizer recognizer;// 语音识别器
    private Context appContext;
    private Handler releaseHandler;
    private Runnable releaseTask;

    private HashMap<String, String> results = new LinkedHashMap<String, String>();

    private String engineType = "cloud";// 引擎类型
    private StringBuffer resultBuffer = new StringBuffer();// 听写结果缓存中间区
    /**
     * Starts true, so results that arrive before startRecognition are dropped. handleResult sets
     * it back to true after the last segment of a session is delivered.
     */
    private boolean resultPaused = true;// 暂停收取识别结果flag

    /**
     * Replaced by startRecognition, and by stopRecognition only when it is given a non-null
     * callback; init errors, recognition errors and the final text all go here.
     */
    private ResultCallback callback;//外面传入的识别结果回调

    public VoiceRecognizer(Context context) {
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + context.getString(R.string.app_id));
        appContext = context.getApplicationContext();
        //初始化识别无UI识别对象,注册成功后，可通过“recognizer”调用SpeechRecognizer的各种接口
        recognizer = SpeechRecognizer.createRecognizer(context, initListener);
    }

    public interface ResultCallback<T> {
        void onResult(boolean is_success, String msg);
    }

    /**
     * 初始化监听
     */
    private InitListener initListener = code -> {
        Log.d(TAG, "SpeechRecognizer init() code = " + code);
        // Any non-zero code is a failure. While the constructor runs, callback is still null, so
        // that failure is only toasted; a failure when startRecognition recreates the recognizer
        // also reaches that call's callback.
        if (code != 0) {
            ToastUtils.showLong("初始化失败，错误码：" + code);
            if (callback != null) {
                callback.onResult(false, "初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 识别回调,持续识别
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
            Log.i(TAG, "开始说话");
        }

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {

            Log.d(TAG, "isLast==" + isLast);
            if (resultPaused) {//当结果暂停时不采纳结果
                return;
            }

            handleResult(result, isLast);
        }

        @Override
        public void onError(SpeechError error) {
            Log.i(TAG, error.getPlainDescription(true));
            // Reports the error text as a failure; stored segments are left in place until the
            // next startRecognition clears them.
            if (callback != null) {
                callback.onResult(false, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
            Log.i(TAG, "结束说话");
            // Passing null keeps the current callback, so the final result still reaches the
            // caller that started the session.
            stopRecognition(null);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 停止录音,根据实际情况调用
     * 停止后延迟取消并销毁识别器
     *
     * @param resultCallback 识别结果回调，为null时沿用原有回调
     */
    public void stopRecognition(ResultCallback resultCallback) {
        if (resultCallback != null) {
            this.callback = resultCallback;
        }

        if (recognizer != null) {
            recognizer.stopListening();

            // 延迟释放识别器
            int longetime = 3000;
            // Only one release is pending at a time: an earlier scheduled release is dropped
            // before a new one is queued.
            if (releaseHandler != null) {
                releaseHandler.removeCallbacks(releaseTask);
            }
            // A Handler built with no Looper binds to the calling thread's Looper, so this must
            // run on a thread that has one.
            releaseHandler = new Handler();
            // Runs 3000 ms after the stop and cancels, destroys and nulls the recognizer, so the
            // next startRecognition must build a new one.
            releaseTask = () -> {
                if (recognizer != null) {
                    recognizer.cancel();
                    recognizer.destroy();
                    recognizer = null;
                }
            };
            releaseHandler.postDelayed(releaseTask, longetime);
        }
    }

    /**
     * 开始语音识别
     *
     * @param resultCallback 识别结果回调
     */
    public void startRecognition(ResultCallback resultCallback) {
        callback = resultCallback;

        //清空结果缓存区
        resultBuffer.setLength(0);
        results.clear();

        resultPaused = false;//重置结果暂停标志

        // Cancels a release queued by an earlier stop, so a session started within three seconds
        // keeps the same recognizer instead of losing it mid-session.
        if (releaseHandler != null) {
            releaseHandler.removeCallbacks(releaseTask);
        }
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createRecognizer(appContext, initListener);
        }

        //设置参数
        applyParameters();

        //开始持续识别
        recognizer.startListening(recognizerListener);
    }

    /**
     * Needs a non-null recognizer, which startRecognition ensures first. Language is fixed to
     * zh_cn. Accent, the front and back silence timeouts and punctuation come from the VOICE_REC
     * preferences, defaulting to mandarin, 5000, 3000 and 1.
     */
    public void applyParameters() {
        //设置听写参数
        recognizer.setParameter("params", null);
        // 设置听写引擎 cloud 在线，local 离线
        recognizer.setParameter("engine_type", engineType);
        // 设置返回结果格式 json
        recognizer.setParameter("result_type", "json");

        String lag = SPUtils.getInstance("VOICE_REC").getString("iat_language_preference", "mandarin");
        // 设置语言
        recognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        recognizer.setParameter("accent", lag);
        Log.e(TAG, "last language:" + recognizer.getParameter("language"));

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter("vad_bos", SPUtils.getInstance("VOICE_REC").getString("iat_vadbos_preference", "5000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter("vad_eos", SPUtils.getInstance("VOICE_REC").getString("iat_vadeos_preference", "3000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        recognizer.setParameter("asr_ptt", SPUtils.getInstance("VOICE_REC").getString("iat_punc_preference", "1"));

        //设置音频*保存路径*，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        recognizer.setParameter("audio_format", "wav");

        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    private void handleResult(RecognizerResult result, boolean isLast) {

        // parseResult swallows its own errors, so text may be empty, but the segment is still
        // stored.
        String text = parseResult(result.getResultString());

        //按sn保存每段结果，避免重复
        String sn = null;
        // If the JSON cannot be parsed, sn stays null and the segment is stored under the null
        // key, which LinkedHashMap accepts.
        try {
            JSONObject resultJson = new JSONObject(result.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A repeated sn replaces the earlier text but keeps its first position, since
        // LinkedHashMap keeps the original insertion order on re-put.
        results.put(sn, text);
        if (!isLast) {//中间段只保存，最后一段到达时一并回调
            return;
        }

        // This local buffer is rebuilt from every stored segment on the last result. For example,
        // sn 1 → "ab" and sn 2 → "c" gives "abc".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : results.keySet()) {
            resultBuffer.append(results.get(key));
        }

        if (callback != null) {
            callback.onResult(true, resultBuffer.toString());
        }

        // After the whole text is delivered, later results in the same session are ignored until
        // startRecognition runs again.
        resultPaused = true;//暂停结果接收

        LogUtils.debug(new Object[]{TAG, resultBuffer.toString()});

        ToastUtils.showShort(resultBuffer.toString());
    }

    /**
     * Joins the first candidate word of every ws entry: ws [{cw:[{w:"你"}]},{cw:[{w:"好"}]}] yields
     * "你好". Any parse failure is printed and the text gathered so far is returned, so a malformed
     * segment gives an empty or partial string.
     */
    public String parseResult(String json) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray ja_ws = joResult.getJSONArray("ws");
            for (int i = 0; i < ja_ws.length(); i++) {
                JSONObject jo_ws_i = ja_ws.getJSONObject(i);
                JSONArray ja_cw = jo_ws_i.getJSONArray("cw");
                
                // Only the top candidate is used; other cw alternatives are ignored, and an empty
                // cw array throws and ends parsing.
                JSONObject jo_cw_0 = ja_cw.getJSONObject(0);
                String text = jo_cw_0.getString("w");

                ret.append(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret.toString();
    }
}
