// Stand-in for iFlytek MSC's SpeechRecognizer (speech to text). This device has no speech engine:
// start-up reports SpeechError.NO_ENGINE to the InitListener, and a started session hears nothing
// and ends with that error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(SpeechError.NO_ENGINE));
        }
        return recognizer;
    }

    /** Sets a session parameter; the key "params" with a null value clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startListening(RecognizerListener listener) {
        if (listener != null) {
            handler.post(() -> listener.onError(new SpeechError(SpeechError.NO_ENGINE)));
        }
        return SpeechError.NO_ENGINE;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
