/*
 * Wraps the speech SDK's synthesizer so callers can speak a string, pause, resume, stop and
 * release it. The constructor registers the app id and creates the synthesizer. Each TTSplay call
 * then reapplies the fixed voice and audio parameters through setParam before it starts synthesis.
 * Playback progress comes back through the mTtsListener callbacks, which show toasts and clear the
 * isStartSpeaking flag on error-free completion. TTSDestroy should be the last call, because every
 * other method uses mTts without a null check.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;

public class TtsUtil {
    private String voicer = "xiaoyan";
    private String mEngineType = "cloud";
    /**
     * Tracks whether this wrapper asked for speech. TTSplay and TTSResume set it, and TTSPause and
     * an error-free onCompleted clear it. TTSStop and failed completions leave it as it is.
     */
    private boolean isStartSpeaking = false;

    private Context context;

    private SpeechSynthesizer mTts;

    public TtsUtil(Context context) {
        this.context = context;
        // The utility has to be created with the app id before createSynthesizer runs. Field
        // initializers run before this constructor body, so mTtsInitListener is already set when
        // it is passed below.
        SpeechUtility.createUtility(context.getApplicationContext(), "appid=" + context.getString(R.string.app_id));
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
    }

    /**
     * TTS 播放
     */
    public void TTSplay(String texts) {
        isStartSpeaking = true;
        // 移动数据分析，收集开始合成事件
        FlowerCollector.onEvent(context, "tts_play");
        // 设置参数
        setParam();
        // A non-zero return means synthesis did not start, and the flag set above stays true in
        // that case.
        int code = mTts.startSpeaking(texts, mTtsListener);
        if (code != 0) {
            ToastUtils.showShort("语音合成失败,错误码:" + code);
        }
    }

    /**
     * TTS 停止
     */
    public void TTSStop() {
        mTts.stopSpeaking();
    }

    /**
     * TTS 暂停
     */
    public void TTSPause() {
        mTts.pauseSpeaking();
        isStartSpeaking = false;
    }

    /**
     * TTS 继续
     */
    public void TTSResume() {
        mTts.resumeSpeaking();
        isStartSpeaking = true;
    }

    /**
     * TTS 销毁
     */
    public void TTSDestroy() {
        if (null != mTts) {
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
        }
    }

    public boolean isSpeaking() {
        // Asks the synthesizer for its live state, unlike isStartSpeaking, which reports this
        // class's own flag.
        return mTts.isSpeaking();
    }

    public boolean isStartSpeaking() {
        return isStartSpeaking;
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = code -> {
        if (code != 0) {
            ToastUtils.showShort("初始化失败,错误码：" + code);
        }
    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            ToastUtils.showShort("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            ToastUtils.showShort("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            ToastUtils.showShort("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onCompleted(SpeechError error) {
            // Only success clears isStartSpeaking; on error the SDK's plain description is shown
            // instead.
            if (error == null) {
                isStartSpeaking = false;
                ToastUtils.showShort("播放完成");
            } else if (error != null) {
                ToastUtils.showShort(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 合成音频数据回调事件，输出buf数据
            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog", "buf is =" + buf);
            }
        }
    };

    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("tts_data_notify", "1");
            //设置合成语音发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "50");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
        } else {
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");
        }
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        //设置播放焦点请求方式
        mTts.setParameter("request_audio_focus", "true");
        // 设置音频保存格式与路径
        mTts.setParameter("audio_format", "pcm");
        // The synthesized audio is written as PCM under the external storage root, and every call
        // uses the same file path.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }
}
