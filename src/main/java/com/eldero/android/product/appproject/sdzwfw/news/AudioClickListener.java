/*
 * Click handler for an audio row's play button. It captures the row's URL, position and the icon
 * and time views when it is created, and on each click passes all of them to the list adapter,
 * which does the actual play or pause.
 */
package com.eldero.android.product.appproject.sdzwfw.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 音频条目的播放按钮：点击时交给列表适配器播放或暂停该条音频
 */
public class AudioClickListener implements View.OnClickListener {

    private final InfoListAdapter2 adapter;
    private final String audioUrl;
    /**
     * This is the position at the moment the listener was created; it is not looked up again on
     * click.
     */
    private final int position;
    private final ImageView stateIcon;
    private final TextView timeText;

    public AudioClickListener(InfoListAdapter2 adapter, String audioUrl, int position, ImageView stateIcon, TextView timeText) {
        this.adapter = adapter;
        this.audioUrl = audioUrl;
        this.position = position;
        this.stateIcon = stateIcon;
        this.timeText = timeText;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed through as well, so the adapter can tell which control
        // triggered the call.
        adapter.playAudio(audioUrl, position, stateIcon, timeText, v);
    }
}
