/*
 * A lazily created singleton that exposes the MediaPlayer owned by Player.getInstance(), so code
 * here and Player act on the same object.
 */
package com.eldero.android.complat.widget.audio;

import android.media.MediaPlayer;

import com.eldero.android.widget.audioRecoder.Player;

/**
 * 录音播放：与 Player 共用同一个 MediaPlayer，同一时间只播放一段录音
 */
public class MediaPlayerManager {

    private static MediaPlayerManager instance;
    /**
     * Read once, when the singleton is constructed. If Player's field were later replaced, this
     * reference would keep the old player.
     */
    public final MediaPlayer mediaPlayer = Player.getInstance().mediaPlayer;

    private MediaPlayerManager() {
    }

    /**
     * synchronized so that two threads asking at the same time cannot create two instances.
     */
    public static synchronized MediaPlayerManager getInstance() {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }
}
