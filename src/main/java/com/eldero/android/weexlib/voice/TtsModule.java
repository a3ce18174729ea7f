/*
 * Weex module that speaks a page's text aloud. The TextToSpeech engine is created lazily by the
 * first speak call, which speaks its text only once the engine's asynchronous init succeeds; after
 * that, speak uses the engine directly. stop interrupts speech, and onActivityDestroy shuts the
 * engine down and clears the field, so a later speak call starts a new engine.
 */
package com.eldero.android.weexlib.voice;

import android.speech.tts.TextToSpeech;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "DHAccessibility": reads a text aloud for the page (text to speech), and stops reading.
 */
public class TtsModule extends WXModule {

    private TextToSpeech tts;

    @JSMethod
    public void speak(String text, JSCallback callback) {
        if (tts != null) {
            // QUEUE_FLUSH drops whatever is still being spoken, so the newest text wins.
            if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "DHAccessibility") == TextToSpeech.SUCCESS) {
                answer(callback, "success", "");
            } else {
                answer(callback, "error", "语音播报不可用");
            }
            return;
        }
        tts = new TextToSpeech(mWXSDKInstance.getContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                // Runs only after init succeeds, so the first text can be spoken.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "DHAccessibility");
                answer(callback, "success", "");
            } else {
                // Cleared on failure so the next speak call tries to create the engine again.
                tts = null;
                answer(callback, "error", "语音播报不可用");
            }
        });
    }

    @JSMethod
    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    public void onActivityDestroy() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }

    private void answer(JSCallback callback, String result, String message) {
        if (callback != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("result", result);
            map.put("message", message);
            callback.invoke(map);
        }
    }
}
