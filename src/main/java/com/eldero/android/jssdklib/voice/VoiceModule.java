/*
 * Records MP3 audio to a cache folder, uploads it, and plays audio from a URL, all for Weex
 * JavaScript. startRecord checks storage and the isrecording flag and asks for the microphone
 * permission; start then creates a timestamped file and an MP3Recorder. stopRecord stops the
 * recorder, and if the network is up, upload posts the file with a time-based token and returns
 * the server's audio path to the callback. soundFile, mRecorder and isrecording are shared between
 * these calls, so stopRecord acts only after a successful start. Playback uses the MediaPlayer
 * inside Player: startPlay prepares it asynchronously, and the completion listener and stopPlay
 * reset it.
 */
package com.eldero.android.jssdklib.voice;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.audioRecoder.Player;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceModule extends WXModule {
    private File soundFile;
    private Player player = Player.getInstance();
    private MP3Recorder mRecorder;
    private boolean isrecording = false;
    private Disposable mDisposable;

    @Override
    public void onActivityDestroy() {
        // The recorder is stopped only if a recording file was created. Destroying the activity
        // without having recorded therefore never touches a recorder.
        if (soundFile != null && soundFile.exists() && mRecorder != null) {
            mRecorder.stop();
        }
        isrecording = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onActivityDestroy();
    }

    //开始录制
    @JSMethod
    public void startRecord(JSCallback callback) {
        // Both early returns only show a toast and never invoke the callback, so JavaScript gets
        // no reply in these cases.
        if (!SDCardUtils.isSDCardEnable()) {
            ToastUtils.showShort("SD卡不存在，请插入SD卡！");
            return;
        }
        if (isrecording) {
            ToastUtils.showShort("正在录音！");
            return;
        }
        Activity activity = (Activity) mWXSDKInstance.getContext();
        //打开语音
        mDisposable = new RxPermissions(activity)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        start(callback);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用录音组件");
                    }
                });
    }

    private void start(JSCallback callback) {
        // Set before the recorder starts, so a second request during setup is refused. It is
        // cleared again in the catch block, so a failed start does not block later attempts.
        isrecording = true;
        try {
            //增加一个随机数，避免点击过快生成同名mp3文件冲突
            int random = (int) (Math.random() * 100);
            // The file is named "<timestamp>-<0..99>.mp3" inside the cache path for
            // DIRECTORY_MUSIC.
            soundFile = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC) + File.separator, AudioTimeUtils.getTimestamp() + "-" + random + ".mp3");
            mRecorder = new MP3Recorder(soundFile);
            mRecorder.start();
            success("正在录音...", callback);
        } catch (Exception e) {
            isrecording = false;
            e.printStackTrace();
            error("录音失败！", callback);
        }
    }

    //停止录制
    @JSMethod
    public void stopRecord(JSCallback callback) {
        // The file must already exist on disk. Otherwise the call only shows the 未录音 toast and the
        // callback is never invoked.
        if (isrecording && soundFile != null && soundFile.exists()) {
            isrecording = false;
            // Recording is stopped before the upload reads the file.
            mRecorder.stop();
            // 1.停止录制 2.上传服务器 3.返回音频播放url
            uploadAudio(callback);
        } else {
            ToastUtils.showShort("未录音");
        }
    }

    //开始播放音频
    @JSMethod
    public void startPlay(String url, JSCallback callback) {
        if (url != null && !"".equals(url)) {
            try {
                // setDataSource is valid only on an idle MediaPlayer. Calling it while a clip is
                // loaded or playing throws IllegalStateException, which is caught below and shown
                // as the 播放中 toast. The completion listener and stopPlay reset the player to idle
                // for the next call.
                player.mediaPlayer.setDataSource(url);
                //prepareAsync()方法是在MediaPlayer播放多媒体文件时，会去打开流进行缓冲进行解码
                player.mediaPlayer.prepareAsync();
                // Starts playback once buffering finishes. The duration is converted from
                // milliseconds to seconds by AudioTimeUtils before it is sent.
                player.mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    player.mediaPlayer.start();
                    //时长转成秒
                    success(AudioTimeUtils.convertMilliSecondToSecond(player.mediaPlayer.getDuration()), "音频时长", callback);
                });
                //播放结束之后，重置player，防止出现音频播放异常状态
                player.mediaPlayer.setOnCompletionListener(mediaPlayer -> player.mediaPlayer.reset());
            } catch (IOException e) {
                // An IOException from an unusable source is only logged, and the callback is not
                // invoked.
                e.printStackTrace();
            } catch (IllegalStateException e) {
                ToastUtils.showShort("播放中...");
                e.printStackTrace();
            }
        } else {
            error("没有音频", callback);
        }
    }

    //停止播放音频
    @JSMethod
    public void stopPlay() {
        player.mediaPlayer.reset();
    }

    private void uploadAudio(JSCallback callback) {
        //先判断网络连接
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(mWXSDKInstance.getContext(), "网络连接异常！", Toast.LENGTH_SHORT).show();
        } else {
            //保存服务器，返回播放Url
            upload(callback);
        }

    }

    private void upload(JSCallback callback) {
        // tokenuuid is the MD5 of this timestamp, a salt and the device UUID. The same timestamp
        // is also sent as uniquecode next to it.
        long currentTime = System.currentTimeMillis();
        String tokenuuid = EncryptUtils.encryptMD5ToString(currentTime + "YOUR_TOKEN_SALT" + Constant.UUID);
        if (soundFile != null && soundFile.exists()) {
            // The tip dialog stays up until onSuccess or onFail dismisses it.
            JmTipDialog mTipDialog = new JmTipDialog.Builder(mWXSDKInstance.getContext())
                    .setIconType(1)
                    .setTipWord("正在上传录音...")
                    .create();
            mTipDialog.show();
            HttpUtils.upload(Constant.JSSDK_FILEUP)
                    .addParam("udid", Constant.UUID)
                    .addParam("uniquecode", String.valueOf(currentTime))
                    .addParam("tokenuuid", tokenuuid)
                    .addFile("audiofile", soundFile)
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // soundFile is cleared on both outcomes, so a later stopRecord without
                            // a new recording reports 未录音.
                            soundFile = null;
                            mTipDialog.dismiss();
                            if (StringUtils.isEmpty(data)) {
                                ToastUtils.showShort("音频保存到云端失败！");
                                error("音频保存到云端失败！", callback);
                                return;
                            }
                            // Expects a response such as
                            // {"code":"200","data":"{\"result\":\"true\",\"voicejson\":\"...\"}"},
                            // where data is parsed as JSON a second time. optString also turns an
                            // object-valued data into its JSON text, so data may be either a
                            // string or a nested object. On success the callback gets {audioPath:
                            // voicejson}.
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String code = jsonObject.optString("code", "0");
                                if (code.equals("200")) {
                                    String str = jsonObject.optString("data", "");
                                    if (!StringUtils.isSpace(str)) {
                                        JSONObject object = new JSONObject(str);
                                        String result = object.optString("result", "false");
                                        String voicejson = object.optString("voicejson", "");
                                        if ("true".equals(result)) {
                                            Map<String, Object> hashMap = new HashMap<>();
                                            hashMap.put("audioPath", voicejson);
                                            success(hashMap, "音频保存到云端成功！", callback);
                                        } else if ("false".equals(result)) {
                                            ToastUtils.showShort("音频保存到云端失败！");
                                            error("音频保存到云端失败！", callback);
                                        }
                                    } else {
                                        error("音频保存到云端失败！", callback);
                                    }
                                } else {
                                    error("音频保存到云端失败！", callback);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                error("音频保存到云端失败！", callback);
                            }
                        }

                        @Override
                        public void onFail(int state, String error) {
                            soundFile = null;
                            mTipDialog.dismiss();
                            ToastUtils.showShort("音频保存到云端失败！" + error);
                            error("音频保存到云端失败！" + error, callback);
                        }
                    });
        }
    }

    /**
     * This form sends only a message; the three-argument form below also carries a data payload.
     */
    private void success(String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(msg));
        }
    }

    private void success(Object data, String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, msg));
        }
    }

    private void error(String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.error(msg));
        }
    }
}
