/*
 * Wraps a JZVideoPlayerStandard as a Weex component whose host view is the player itself,
 * stretched to fill its frame. Weex properties arrive through setProperty, which converts each raw
 * value and routes src, autoPlay, playStatus and poster to their setters. All of those setters act
 * on the player field created in initComponentHostView, and each does nothing while there is no
 * host view.
 */
package com.eldero.android.weexlib.component;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.complat.image.ImageLoader2.ImageOptions;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;

public class WXJZVideo extends WXComponent<FrameLayout> {

    /**
     * The same object is returned as the host view; every setter checks getHostView() before
     * touching it.
     */
    private JZVideoPlayerStandard mJZVideo;

    public WXJZVideo(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public WXJZVideo(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected FrameLayout initComponentHostView(Context context) {
        mJZVideo = new JZVideoPlayerStandard(context);

        // MATCH_PARENT in both directions makes the player fill whatever frame Weex lays out for
        // the component.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mJZVideo.setLayoutParams(params);
        return mJZVideo;
    }


    @WXComponentProp(name = "playStatus")
    private void setPlaystatus(String playStatus) {

        // An empty status or a missing host view returns early; any value other than play or pause
        // is also ignored, so the player state stays as it was.
        if (TextUtils.isEmpty(playStatus) || getHostView() == null) {
            return;
        }

        // 3: playing, 5: paused
        if (playStatus.equals("play")) {
            mJZVideo.setState(3);
        } else if (playStatus.equals("pause")) {
            mJZVideo.setState(5);
        }
    }

    @WXComponentProp(name = "src")
    public void setSrc(String src) {

        if (TextUtils.isEmpty(src) || getHostView() == null) {
            return;
        }

        // Each non-empty src runs setUp again on the same player instance.
        mJZVideo.setUp(src, 1, "");
    }

    @WXComponentProp(name = "autoPlay")
    private void setAutoPlay(boolean autoPlay) {

        if (getHostView() == null) {
            return;
        }

        // A false value does nothing, so turning autoPlay off does not stop a video that has
        // already started.
        if (autoPlay) {
            mJZVideo.startVideo();
        }
    }

    /**
     * Reached only through the poster case of setProperty, since it has no WXComponentProp
     * annotation; it loads the URL into the player's thumbnail view, center-cropped.
     */
    private void setPoster(String poster) {

        if (TextUtils.isEmpty(poster) || getHostView() == null) {
            return;
        }

        ImageView posterImg = mJZVideo.thumbImageView;
        posterImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageOptions options = new ImageOptions();
        options.setUrl(poster);
        options.setImageView(posterImg);
        options.show();
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        // Each of the four handled keys returns true even when conversion yields null, so the base
        // class never sees them; a null result just skips the setter, e.g. a null poster returns
        // true and loads nothing. Every other key falls through to the base class.
        switch (key) {
            case "src":
                String src = WXUtils.getString(param, null);
                if (src != null) {
                    setSrc(src);
                }
                return true;
            case "autoPlay":
                Boolean autoPlay = WXUtils.getBoolean(param, null);
                if (autoPlay != null) {
                    setAutoPlay(autoPlay.booleanValue());
                }
                return true;
            case "playStatus":
                String playStatus = WXUtils.getString(param, null);
                if (playStatus != null) {
                    setPlaystatus(playStatus);
                }
                return true;
            case "poster":
                String poster = WXUtils.getString(param, null);
                if (poster != null) {
                    setPoster(poster);
                }
                return true;

            default:
                return super.setProperty(key, param);
        }
    }

}
