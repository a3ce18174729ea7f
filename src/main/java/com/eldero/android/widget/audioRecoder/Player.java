/*
 * Lazily created singleton; every getInstance caller gets the same public MediaPlayer.
 */
package com.eldero.android.widget.audioRecoder;

import android.media.MediaPlayer;

/**
 * 全局共用一个 MediaPlayer 播放录音
 */
public class Player {

    private static Player instance;
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    private Player() {
    }

    /**
     * Synchronized, so threads making the first call at the same time still share one instance.
     */
    public static synchronized Player getInstance() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }
}
