package com.luck.picture.lib.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.luck.picture.lib.R;

public class SoundUtil {
    private static SoundPool soundPool;
    private static int soundId;

    /**
     * The pool is built once: one stream at a time, alarm stream. Context is used only on that
     * first call. load() is asynchronous, so the first call plays once loading completes and later
     * calls play after a 20 ms delay. A Handler created
     * here needs the calling thread's Looper.
     */
    public static void playSound(Context context, boolean play) {
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    soundId = sampleId;
                    playLoaded(play, pool);
                }
            });
            soundId = soundPool.load(context,R.raw.music, 1);
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playLoaded(play, soundPool);
            }
        },20);
    }

    /**
     * play 为 true 时播放已加载的声音
     */
    public static void playLoaded(boolean play, SoundPool soundPool) {
        if (play) {
            // Volumes are left 0.1 and right 0.5. loop 1 repeats once, so the sound plays twice at
            // normal rate.
            soundPool.play(soundId, 0.1f, 0.5f, 0, 1, 1.0f);
        }
    }
}
