/*
 * Holds the channel list parsed from the home channel response, through one plain getter and
 * setter.
 */
package com.eldero.android.product.component.channel;

import java.util.List;

/**
 * 首页频道接口的返回：频道列表
 */
public class FirstEntity {

    private List<ChannelBean> channels;

    public List<ChannelBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }
}
