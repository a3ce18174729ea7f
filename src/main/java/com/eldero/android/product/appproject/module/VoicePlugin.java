/*
 * Cordova plugin that records MP3 audio, uploads it, plays audio URLs and drives speech
 * recognition, each chosen by the action name passed to execute. Recording runs in order:
 * startVoice asks for the microphone on the UI thread, startRecording creates a file and starts
 * the recorder, and stopVoice stops it and, if online, uploads the file and answers with the
 * server's voice JSON. The recording flag, recordFile and resultJson are shared across these
 * calls. Playback uses a shared MediaPlayer singleton. Recognition creates a VoiceRecognizer after
 * permissions are granted, and stopSpeaking asks it for the final result.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.os.Environment;
import android.widget.Toast;

import com.czt.mp3recorder.MP3Recorder;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.audio.MediaPlayerManager;
import com.eldero.android.complat.widget.audio.RecordUtils;
import com.eldero.android.product.app.VoiceRecognizer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoicePlugin extends CordovaPlugin {

    /**
     * A singleton shared with other users of MediaPlayerManager, so a reset here also stops their
     * playback.
     */
    private MediaPlayerManager mediaPlayerManager = MediaPlayerManager.getInstance();
    private MP3Recorder recorder;
    /**
     * The file of the latest recording. stopRecording and uploadRecording require that it exists
     * on disk.
     */
    private File recordFile;
    /**
     * Holds only the latest permission request. Earlier subscriptions are overwritten, and this
     * one is disposed in onDestroy.
     */
    private io.reactivex.disposables.Disposable permissionDisposable;
    private int recordCount = 1;
    /**
     * Blocks a second startVoice. It becomes true only inside startRecording, after the permission
     * is granted, and is cleared on start failure, stop and destroy.
     */
    private boolean recording = false;
    /**
     * The async callbacks below read this field when they run. They therefore write into whichever
     * object the most recent execute call created.
     */
    private JSONObject resultJson = new JSONObject();
    private VoiceRecognizer speechHelper;

    @Override
    public boolean execute(String action, final JSONArray data, final CallbackContext callbackContext) throws JSONException {
        // When media features are disabled, execute only shows a toast and returns true, and the
        // callback is never answered.
        if (!AppConfig.MEDIA_ENABLED) {
            ToastUtils.showShort("媒体资源组件未被开启");
            return true;
        }

        resultJson = new JSONObject();
        if ("startVoice".equals(action)) {
            if (!recording) {
                cordova.getActivity().runOnUiThread(() -> requestRecordPermission(callbackContext));
            } else {
                ToastUtils.showShort("正在录音！");
            }
            return true;
        } else if ("stopVoice".equals(action)) {
            // Unlike the start actions, stopVoice runs on the calling thread, not the UI thread.
            stopRecording(callbackContext);
            return true;
        } else if ("playVoice".equals(action)) {
            // A missing first argument makes getString throw a JSONException, which propagates out
            // of execute.
            String audioPath = data.getString(0);
            playAudio(audioPath, callbackContext);
            return true;
        } else if ("stopPlayVoice".equals(action)) {
            stopPlayback();
            return true;
        } else if ("startSpeaking".equals(action)) {
            cordova.getActivity().runOnUiThread(()-> startRecognition(callbackContext));
            return true;
        } else if ("stopSpeaking".equals(action)) {
            cordova.getActivity().runOnUiThread(()-> stopRecognition(callbackContext));
            return true;
        }
        return false;
    }

    /**
     * Answers with the recognizer's final result and message. If startSpeaking never created a
     * recognizer, the callback is not answered.
     */
    private void stopRecognition(CallbackContext callbackContext) {
        if (null != speechHelper) {
            speechHelper.stopRecognition((result, msg) -> {
                try {
                    // The result is turned into text by string concatenation, so JS always
                    // receives result as a string.
                    resultJson.put("result", result + "");
                    resultJson.put("msg", msg);
                    callbackContext.success(resultJson);
                    LogUtils.log("VoicePlugin", "stopSpeaking==" + resultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

    }

    private void startRecognition(CallbackContext callbackContext) {
        try {
            // A missing SD card is reported through success with result "false", not through
            // error. JS must inspect the result field.
            if (!FileUtils.isSDCardEnable()) {
                ToastUtils.showShort("SD卡不存在，请插入SD卡！");
                resultJson.put("result", "false");
                resultJson.put("msg", "SD卡不存在，请插入SD卡！");
                callbackContext.success(resultJson);
                return;
            }
            com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(cordova.getActivity());
            // request emits a single boolean that is true only when both permissions are granted.
            permissionDisposable = rxPermissions.request(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            // Each grant creates a new recognizer and replaces the previous one,
                            // so stopSpeaking always talks to the latest.
                            speechHelper = new VoiceRecognizer(cordova.getActivity());
                            speechHelper.startRecognition((result,msg)-> {
                                try {
                                    resultJson.put("result", result + "");
                                    resultJson.put("msg", msg);
                                    callbackContext.success(resultJson);
                                    LogUtils.log("VoicePlugin", "startSpeaking==" + resultJson.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });

                        } else {
                            resultJson.put("result", "false");
                            resultJson.put("msg", "您已拒绝权限，无法使用该功能");
                            callbackContext.success(resultJson);
                            ToastUtils.showShort("您已拒绝权限，无法使用该功能");
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestRecordPermission(final CallbackContext callbackContext) {
        // Without an SD card, or if the permission is denied, the user sees a toast, but the JS
        // callback is never answered.
        if (!FileUtils.isSDCardEnable()) {
            ToastUtils.showShort("SD卡不存在，请插入SD卡！");
        } else {
            com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(cordova.getActivity());
            permissionDisposable = rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                if (granted) {
                    startRecording(callbackContext);
                } else {
                    ToastUtils.showShort("您已拒绝权限，无法使用录音组件");
                }
            });
        }
    }

    private void startRecording(CallbackContext callbackContext) {
        // Set before the try, so startVoice is blocked while the recorder starts. The catch block
        // clears it again.
        recording = true;
        try {
            // A random number from 0 to 99 is added after the time-based name, giving a file such
            // as name-42.mp3 in the public music directory.
            int num = (int) (Math.random() * 100);
            String fileName = FileUtils.getPublicDir(Environment.DIRECTORY_MUSIC) + File.separator + RecordUtils.getTimeName()
                    + "-" + num + ".mp3";
            recordFile = new File(fileName);
            recorder = new MP3Recorder(recordFile);
            recordCount++;
            recorder.start();
            // Answered as soon as recording starts. The uploaded result is sent later on the
            // stopVoice callback instead.
            callbackContext.success("开始录音");

        } catch (Exception e) {
            recording = false;
            e.printStackTrace();
            callbackContext.error("录音启动失败");
        }
    }

    private void stopRecording(final CallbackContext callbackContext) {
        // Requires both the recording flag and an existing file. Otherwise stopVoice receives the
        // error 未在录音.
        if (recording && null != recordFile && recordFile.exists()) {
            recording = false;
            recorder.stop();
            // The recorder is stopped before the upload, so the complete MP3 is sent.
            checkNetworkAndUpload(callbackContext);
        } else {
            callbackContext.error("未在录音");
        }
    }

    @Override
    public void onDestroy() {
        // The recorder is only stopped when a recording file exists. The flag and the permission
        // subscription are cleared in every case.
        if (null != recordFile && recordFile.exists()) {
            if (null != recorder) {
                recorder.stop();
            }
        }
        recording = false;
        if (null != permissionDisposable) {
            permissionDisposable.dispose();
        }
        super.onDestroy();
    }

    private void playAudio(String url, CallbackContext callbackContext) {
        // A null or empty path is answered through success with 没有音频, not through error.
        if (url == null || "".equals(url)) {
            callbackContext.success("没有音频");
        } else {
            try {
                // MediaPlayer accepts setDataSource only in its idle state, so reset must come
                // first on this shared player.
                mediaPlayerManager.mediaPlayer.reset();
                mediaPlayerManager.mediaPlayer.setDataSource(url);
                mediaPlayerManager.mediaPlayer.prepareAsync();
                mediaPlayerManager.mediaPlayer.setOnPreparedListener(mp -> {
                    mediaPlayerManager.mediaPlayer.start();
                    // Success carries the clip duration in the format produced by
                    // RecordUtils.formatDuration, sent once playback starts.
                    callbackContext.success(RecordUtils.formatDuration(mediaPlayerManager.mediaPlayer.getDuration()));
                });
                // Resets on completion so the next playAudio finds the player idle.
                mediaPlayerManager.mediaPlayer.setOnCompletionListener(mp -> mediaPlayerManager.mediaPlayer.reset());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private void stopPlayback() {
        // Stops any playback by resetting the shared player. No callback is answered.
        mediaPlayerManager.mediaPlayer.reset();
    }

    private void uploadRecording(final CallbackContext callbackContext) {
        // The same millisecond value is sent as uniquecode and is also part of the token input, so
        // the two fields always match in one request.
        long uniqueCode = System.currentTimeMillis();
        String tokenUUID = CryptoUtil.encrypt(uniqueCode + "YOUR_TOKEN_SALT" + AppConfig.UDID);

        // With no recording file on disk, no request is made and the callback is not answered.
        if (null != recordFile && recordFile.exists()) {
            Map<String, String> bodyMap = new HashMap<>();
            bodyMap.put("udid", AppConfig.UDID);
            bodyMap.put("uniquecode", String.valueOf(uniqueCode));
            bodyMap.put("tokenuuid", tokenUUID);
            ApiClient.upload("YOUR_APP_ID", "mtwjsc", bodyMap, "audiofile", recordFile, null,
                    new Callback2<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (StringUtils.isEmpty(result)) {
                                ToastUtils.showShort("音频保存到云端失败！");
                                callbackContext.error("音频保存到云端失败！");
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Only a code of "200" continues. A missing code defaults to
                                    // "0" and ends in the error branch.
                                    String code = jsonObject.optString("code", "0");
                                    if (code.equals("200")) {
                                        String data = jsonObject.optString("data", "");
                                        // data is itself a JSON string and is parsed a second time
                                        // to read result and voicejson.
                                        if (!StringUtils.isBlank(data)) {
                                            JSONObject dataJSON = new JSONObject(data);
                                            String retResult = dataJSON.optString("result", "false");
                                            String voiceJson = dataJSON.optString("voicejson", "");
                                            // On success, audioPath carries the server's
                                            // voicejson, and picPath and videoPath are sent empty.
                                            if ("true".equals(retResult)) {
                                                resultJson.put("result", "true");
                                                resultJson.put("picPath", "");
                                                resultJson.put("videoPath", "");
                                                resultJson.put("audioPath", voiceJson);
                                                callbackContext.success(resultJson);
                                            } else if ("false".equals(retResult)) {
                                                ToastUtils.showShort("音频保存到云端失败！");
                                                callbackContext.error("音频保存到云端失败！");
                                            }
                                        } else {
                                            callbackContext.error("音频保存到云端失败！");
                                        }

                                    } else {
                                        callbackContext.error("音频保存到云端失败！");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callbackContext.error("音频保存到云端失败！");
                                }
                            }

                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showShort("音频保存到云端失败！" + msg);
                            callbackContext.error("音频保存到云端失败！" + msg);
                        }

                    });
        }
    }

    /**
     * Offline devices get a toast and the error 网络连接异常, and no upload is attempted.
     */
    public void checkNetworkAndUpload(final CallbackContext callbackContext) {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(cordova.getActivity(), "网络连接异常！", Toast.LENGTH_SHORT).show();
            callbackContext.error("网络连接异常！");
        } else {
            uploadRecording(callbackContext);
        }
    }

}
