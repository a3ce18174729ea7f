/*
 * Offers Cordova pages the same recording, upload and playback features, choosing what to do from
 * the action name passed to execute. startVoice runs on the UI thread, asks for the microphone
 * permission and starts an MP3Recorder on a timestamped cache file. stopVoice stops the recorder
 * and, if the network is up, waits 500 ms and uploads the file, then answers the CallbackContext
 * with a JSON object holding the server's audio path. playVoice resets the MediaPlayer inside
 * Player, prepares the URL asynchronously and reports the duration; stopPlayVoice resets the
 * player. Every action first requires Constant.GOT_MEDIA_PLUGIN to be true.
 */
package com.eldero.android.jssdklib.voice;

import android.Manifest;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.audioRecoder.Player;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个是进行插件扩展的类，这个相当于Web应用Plugin扩展
 */

public class VoicePlugin extends CordovaPlugin {
    private Player player = Player.getInstance();
    private MP3Recorder mRecorder;
    private boolean isrecording = false;
    private Disposable mDisposable;
    private int recodernum = 1;
    /**
     * One object is reused across uploads: each success overwrites the same four keys and sends
     * this same object.
     */
    private JSONObject muijsonobject = new JSONObject();
    private File soundFile;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // When the media feature is off, every action is claimed as handled by returning true, but
        // only a toast is shown and no callback fires.
        if(!Constant.GOT_MEDIA_PLUGIN){
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }
        if ("startVoice".equals(action)) {
            if(!isrecording){
                // Recording setup is moved to the UI thread; the other actions run on the thread
                // that called execute.
                cordova.getActivity().runOnUiThread(() -> startRecoderVoice(callbackContext));
            }else{
                ToastUtils.showShort("正在录音！");
            }
            return true;
        } else if ("stopVoice".equals(action)) {
            stopRecoderVoice(callbackContext);
            return true;
        } else if ("playVoice".equals(action)) {
            // args.getString(0) throws JSONException when no URL is passed, and that exception
            // propagates out of execute.
            String url = args.getString(0);
            playVoice(url, callbackContext);
            return true;
        } else if ("stopPlayVoice".equals(action)) {
            stopPlayVoice();
            return true;
        }
        // Returning false tells Cordova the action is not recognised.
        return false;
    }

    @Override
    public void onDestroy() {
        // The recorder is stopped only if a recording file was created, so destroying the plugin
        // without a recording never touches a recorder.
        if (soundFile != null && soundFile.exists() && mRecorder != null) {
            mRecorder.stop();
        }
        isrecording = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 录制声音
     */
    private void startRecoderVoice(CallbackContext callbackContext) {
        // Returns after the toast without answering the callbackContext.
        if (!SDCardUtils.isSDCardEnable()) {
            ToastUtils.showShort("SD卡不存在，请插入SD卡！");
            return;
        }
        mDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        start(callbackContext);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用录音组件");
                    }
                });
    }

    private void start(CallbackContext callbackContext) {
        // Set before the recorder starts, so execute refuses a second startVoice. It is cleared in
        // the catch block, so a failed start does not block later attempts.
        isrecording = true;
        try {
            //增加一个随机数，避免点击过快生成同名mp3文件冲突
            int random = (int) (Math.random() * 100);
            // The file is named "<timestamp>-<0..99>.mp3" in the music cache path; the random
            // suffix keeps two recordings in the same timestamp from sharing a name.
            soundFile = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC) + File.separator, AudioTimeUtils.getTimestamp() + "-" + random + ".mp3");
            mRecorder = new MP3Recorder(soundFile);
            recodernum++;
            mRecorder.start();
            callbackContext.success("开始录音");
        } catch (Exception e) {
            isrecording = false;
            e.printStackTrace();
            callbackContext.error("录音失败");
        }
    }

    /**
     * 停止声音录制
     */
    private void stopRecoderVoice(CallbackContext callbackContext) {
        // Without an active recording and an existing file, nothing happens and the
        // callbackContext is never answered.
        if (isrecording && soundFile != null && soundFile.exists()) {
            isrecording = false;
            mRecorder.stop();
            // 1.停止录制 2.上传服务器 3.返回音频播放url
            uploadAudio(callbackContext);
        }
    }

    //播放声音的接口
    private void playVoice(String url, CallbackContext callbackContext) {
        if (url != null && !"".equals(url)) {
            try {
                // Resetting first returns the player to idle, so setDataSource is valid even if a
                // previous clip is still loaded. A new URL therefore interrupts the clip that is
                // currently playing.
                player.mediaPlayer.reset();
                player.mediaPlayer.setDataSource(url);
                //prepareAsync()方法是在MediaPlayer播放多媒体文件时，会去打开流进行缓冲进行解码
                player.mediaPlayer.prepareAsync();

                player.mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                    player.mediaPlayer.start();
                    // Answers with the duration, converted from milliseconds to seconds by
                    // AudioTimeUtils, once buffering finishes and playback starts.
                    callbackContext.success(AudioTimeUtils.convertMilliSecondToSecond(player.mediaPlayer.getDuration()));
                });
                //播放结束之后，重置player，防止出现音频播放异常状态
                player.mediaPlayer.setOnCompletionListener(mediaPlayer -> player.mediaPlayer.reset());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // A missing URL is reported through success, not error, with the text 没有音频.
            callbackContext.success("没有音频");
        }
    }

    /**
     * 停止播放音频
     */
    private void stopPlayVoice() {
        player.mediaPlayer.reset();
    }

    public void uploadAudio(CallbackContext callbackContext) {
        //先判断网络连接
        if (!NetworkUtils.isConnected()) {
            // The toast is the only feedback; the callbackContext is not answered and the file
            // stays on disk.
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
            return;
        }
        //保存服务器，返回播放Url
        upload(callbackContext);
    }

    private void upload(CallbackContext callbackContext) {
        long currentTime = System.currentTimeMillis();
        // tokenuuid is the MD5 of this timestamp, a salt and the device UUID. The timestamp is
        // also sent as uniquecode so both travel with the upload.
        String tokenuuid = EncryptUtils.encryptMD5ToString(currentTime + "YOUR_TOKEN_SALT" + Constant.UUID);
        if (soundFile != null && soundFile.exists()) {
            //延时500毫秒后上传
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HttpUtils.upload(Constant.JSSDK_FILEUP)
                            .addParam("udid", Constant.UUID)
                            .addParam("uniquecode", String.valueOf(currentTime))
                            .addParam("tokenuuid", tokenuuid)
                            .addFile("audiofile", soundFile)
                            .execute(new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // An empty response only shows a toast, and the
                                    // callbackContext stays unanswered.
                                    if (StringUtils.isEmpty(s)) {
                                        ToastUtils.showShort("音频保存到云端失败！");
                                        return;
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject(s);
                                        String code = jsonObject.optString("code", "0");
                                        // Only code "200", a non-blank data, and a result of
                                        // "true" lead to success. For example, data
                                        // {"result":"true","voicejson":"x.mp3"} sends
                                        // {"result":"true","picPath":"","videoPath":"","audioPath":"x.mp3"}.
                                        // Any other code, blank data or a result of "false" sends
                                        // nothing.
                                        if (code.equals("200")) {
                                            String rs = jsonObject.optString("data", "");
                                            if (!StringUtils.isSpace(rs)) {
                                                JSONObject object = new JSONObject(rs);
                                                String result = object.optString("result", "false");
                                                String voicejson = object.optString("voicejson", "");
                                                if ("true".equals(result)) {
                                                    muijsonobject.put("result", "true");
                                                    muijsonobject.put("picPath", "");
                                                    muijsonobject.put("videoPath", "");
                                                    muijsonobject.put("audioPath", voicejson);
                                                    callbackContext.success(muijsonobject);
                                                } else if ("false".equals(result)) {
                                                    ToastUtils.showShort("音频保存到云端失败！");
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // A malformed response body, or a malformed data string
                                        // inside it, is the only parsing case that answers with
                                        // error.
                                        e.printStackTrace();
                                        callbackContext.error("音频保存到云端失败！");
                                    }
                                }

                                @Override
                                public void onFail(int i, String s) {
                                    // Transport failures show a toast and also answer the
                                    // callbackContext with error, with the failure text appended.
                                    ToastUtils.showShort("音频保存到云端失败！" + s);
                                    callbackContext.error("音频保存到云端失败！" + s);
                                }
                            });
                }
            }, 500);
        }
    }
}
