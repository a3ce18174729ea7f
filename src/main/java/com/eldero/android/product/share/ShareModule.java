/*
 * Exposes a share call to Weex JavaScript that opens a ShareAlert with a title, text, link and
 * picture. shareInfo first writes the app logo as default.png in the cache share folder. It then
 * downloads the requested picture if it isn't cached, and shows the alert only when a local
 * picture file exists; the download callbacks call shareInfo again to finish.
 */
package com.eldero.android.product.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.product.component.versionupdate.callback.DownloadCallBack;
import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.zhh.view.ShareAlert;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.io.File;

import org.json.JSONObject;

/**
 * 分享相关的weex module
 */
public class ShareModule extends WXModule {
    /**
     * These fields hold the latest request. The download callbacks compare imageStr against the
     * URL they started with, so an older download can't reopen the alert after a newer share call.
     */
    private String titleStr = "";
    private String shareUrlStr = "";
    private String contentStr = "";
    private String imageStr = "";
    private String shareImgPath;
    private ShareAlert utils;

    @JSMethod
    public void share(JSONObject shareJson){
        titleStr = shareJson.optString("title", "");
        shareUrlStr = shareJson.optString("shareUrl", "");
        contentStr = shareJson.optString("content", "");
        imageStr = shareJson.optString("image", "");
        shareInfo();
    }

    private void shareInfo() {
        saveDefaultImage();
        utils = new ShareAlert((Activity)mWXSDKInstance.getContext());
        saveImage();
        if (!StringUtils.isEmpty(imageStr)) {
            if (!FileUtils.isFileExists(shareImgPath + shareFileName())) {
                // The picture is still downloading; saveImage's callback calls shareInfo again,
                // and that pass finds the file and reaches the show call.
                return;
            }
            utils.show(titleStr, contentStr, shareUrlStr, shareImgPath + shareFileName(),null);
        } else {
            utils.show(titleStr, contentStr, shareUrlStr, shareImgPath + "default.png", null);
        }
    }

    private void saveImage() {
        if (!StringUtils.isEmpty(imageStr)) {
            if(FileUtils.isFileExists(shareImgPath + shareFileName())) return;
            final String image = imageStr;
            HttpUtils.downLoad(imageStr).setDirName(shareImgPath).setFileName(shareFileName()).execute(new DownloadCallBack<File>() {
                @Override
                public void onSuccess(File data) {
                    if (image.equals(imageStr)) {
                        shareInfo();
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (image.equals(imageStr)) {
                        // Clearing the URL makes the re-entered shareInfo take the default.png
                        // branch.
                        imageStr = "";
                        shareInfo();
                    }
                }

                @Override
                public void onProgress(int total, long current) {
                }
            });
        }
    }

    private String shareFileName() {
        // The name joins the title with the hex hash of the image URL, so the same title and URL
        // reuse one cached file. getName keeps only the last path segment, e.g. title "a/b" yields
        // "b_<hash>.png".
        return new File(titleStr + "_" + Integer.toHexString(imageStr.hashCode()) + ".png").getName();
    }

    private void saveDefaultImage() {
        try {
            // Sets shareImgPath, which saveImage and the file checks in shareInfo rely on, so
            // shareInfo calls this first; any exception is only printed.
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                Bitmap logodfBitmap = BitmapFactory.decodeResource(mWXSDKInstance.getContext().getResources(), R.mipmap.ic_logo);
                BitmapUtils.save(logodfBitmap, shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
