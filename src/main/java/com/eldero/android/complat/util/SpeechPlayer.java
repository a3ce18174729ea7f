/*
 * Reads text aloud through the platform TextToSpeech engine. The text is split into sentence
 * segments, and each segment's index is its utterance ID. The progress listener advances current
 * as each segment finishes, so pause can stop the engine and resume can queue again from the
 * unfinished segment. The engine starts up asynchronously: calls made before it is ready only set
 * flags, and the init callback then plays from current if playing is already true.
 */
package com.eldero.android.complat.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 朗读（系统 TextToSpeech）。文字按句切段排队；暂停时停在当前段，继续时从该段重读。
 */
public class SpeechPlayer {

    private TextToSpeech tts;
    private final List<String> segments = new ArrayList<>();
    /**
     * current, started and playing are written both by callers and by the engine's listener
     * callbacks, hence volatile.
     */
    private volatile int current;
    private volatile boolean started;
    private volatile boolean playing;
    private boolean ready;

    public SpeechPlayer(Context context) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready) {
                tts.setLanguage(Locale.CHINA);
                if (playing) {
                    playFrom(current);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                int index = Integer.parseInt(utteranceId);
                // The playing and index checks keep a done report that arrives while paused, or
                // one for a stale segment, from moving current. As a result, resume rereads the
                // interrupted segment.
                if (playing && index == current) {
                    current = index + 1;
                    // After the last segment, for example index 2 of 3 segments, current becomes
                    // 3, so the player resets to idle with current 0.
                    if (current >= segments.size()) {
                        playing = false;
                        started = false;
                        current = 0;
                    }
                }
            }

            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        });
    }

    /** 从头朗读 text */
    public void speak(String text) {
        segments.clear();
        if (text != null) {
            // The lookbehind splits after each sentence-ending mark or newline and keeps the mark
            // in its segment, so "你好。再见！" gives "你好。" and "再见！". Pieces that are only whitespace
            // are dropped.
            for (String part : text.split("(?<=[。！？!?；;\\n])")) {
                if (!part.trim().isEmpty()) {
                    segments.add(part);
                }
            }
        }
        current = 0;
        started = !segments.isEmpty();
        playing = started;
        if (ready && playing) {
            playFrom(0);
        }
    }

    private void playFrom(int index) {
        tts.stop();
        for (int i = index; i < segments.size(); i++) {
            // The first segment flushes anything already queued and later ones are appended. The
            // index string is the utterance ID that onDone parses back.
            tts.speak(segments.get(i), i == index ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                    null, String.valueOf(i));
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
        tts.stop();
    }

    public void resume() {
        if (started && !playing) {
            playing = true;
            if (ready) {
                playFrom(current);
            }
        }
    }

    public void release() {
        playing = false;
        started = false;
        tts.stop();
        tts.shutdown();
    }
}
