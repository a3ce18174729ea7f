/*
 * Weex module that opens the share menu from JavaScript. share reads title, url, content and image
 * into fields and makes sure a default logo PNG exists in a share folder under the public pictures
 * directory. onMenuShare then loads those fields into OnekeyShare and shows it, and reports
 * success to the callback when a share completes. saveDefaultImage runs before onMenuShare because
 * it sets shareImgPath, which the no-image branch depends on.
 */
package com.eldero.android.weexlib.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.weexlib.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import com.eldero.android.utils.ElderoCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 介绍：分享组件
 */
public class ShareModule extends WXModule {
    private String titleStr = "";
    private String shareUrlStr = "";
    private String contentStr = "";
    private String imageStr = "";
    /**
     * Set by saveDefaultImage. It stays empty, or keeps an earlier value, if getting the directory
     * throws.
     */
    private String shareImgPath = "";

    @JSMethod
    public void share(String params, JSCallback callback) throws JSONException {
        // Malformed params throw JSONException to the caller, and the callback is never invoked.
        JSONObject jsonObject = new JSONObject(params);
        titleStr = jsonObject.optString("title");
        shareUrlStr = jsonObject.optString("url");
        contentStr = jsonObject.optString("content");
        imageStr = jsonObject.optString("image");
        saveDefaultImage();
        onMenuShare(callback);
    }


    /**
     * 保存默认图片到share文件夹下
     */
    private void saveDefaultImage() {
        try {
            shareImgPath = FileUtils.getPublicDirectory(Environment.DIRECTORY_PICTURES)+"/share/";
            String targetImg = shareImgPath + "default.png";
            // The logo is written only once, so an existing default.png is kept even if the
            // drawable changes.
            if (!FileUtils.exists(targetImg)) {
                //默认图片名设置default.png
                BitmapUtils.saveBitmapToPath(BitmapFactory.decodeResource(mWXSDKInstance.getContext().getResources(), R.drawable.ic_logo),targetImg , Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            // Failure is only logged: the menu still opens, and the default image path may point
            // to a file that is not there.
            e.printStackTrace();
        }
    }

    /**
     * 分享菜单栏事件处理
     */
    private void onMenuShare(JSCallback callback) {
        OnekeyShare oks = new OnekeyShare();
        // 标题
        oks.setTitle(titleStr);
        // 标题链接
        oks.setTitleUrl(shareUrlStr);
        // 分享文本
        oks.setText(contentStr);
        // 分享链接
        oks.setUrl(shareUrlStr);
        // 没有图片地址时使用默认图片
        if (StringUtils.isEmpty(imageStr)) {
            // The default image is used only when no image was given, and a given image is treated
            // as a URL.
            oks.setImagePath(shareImgPath + "default.png");
        } else {
            oks.setImageUrl(imageStr);
        }

        // 分享完成回调
        oks.setCallback(new ShareCallback() {
            // Only onComplete is overridden here, so success is the one result sent to the
            // callback.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (callback != null) {
                    callback.invoke(ElderoCallback.success("", "分享成功!"));
                }
            }
        });
        // 启动分享GUI
        oks.setSilent(false);//是否直接分享
        // Uses the Weex instance's context, so this requires a live instance.
        oks.show(mWXSDKInstance.getContext());
    }


}
