// Stand-in for iFlytek MSC's SpeechSynthesizer (text to speech). This device has no speech engine:
// start-up reports SpeechError.NO_ENGINE to the InitListener, and startSpeaking plays nothing and
// answers that code.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(SpeechError.NO_ENGINE));
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    /** 0 when speaking started; here always SpeechError.NO_ENGINE. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        return SpeechError.NO_ENGINE;
    }

    public void stopSpeaking() {
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public boolean isSpeaking() {
        return false;
    }

    public boolean destroy() {
        return true;
    }
}
