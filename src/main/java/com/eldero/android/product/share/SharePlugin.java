/*
 * Gives Cordova pages the same share flow as the Weex module. The onMenuShare action reads the
 * title, link, text and image URL from the first argument and runs shareInfo on the UI thread.
 * shareInfo writes the logo as default.png and downloads the requested picture when it isn't
 * cached. It shows a ShareAlert only once a local file exists, with the download callbacks calling
 * shareInfo again.
 */
package com.eldero.android.product.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.product.component.versionupdate.callback.DownloadCallBack;
import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.zhh.view.ShareAlert;
import com.eldero.android.utils.Constant;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePlugin extends CordovaPlugin {
    private String titleStr = "";
    private String shareUrlStr = "";
    private String contentStr = "";
    private String imageStr = "";
    private String shareImgPath;
    private ShareAlert utils;

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // When the share feature flag is off, a toast is shown and true is returned, so Cordova
        // treats the action as handled without running it.
        if(!Constant.GOT_SHARE_PLUGIN){
            ToastUtils.showShort("社交分享组件未被开启");
            return true;
        }
        if ("onMenuShare".equals(action)) {
            // shareInfo builds a ShareAlert from the Activity and shows it, so the work is posted
            // to the UI thread and execute returns before it finishes.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject shareJson = args.optJSONObject(0);
                    // Keys here carry a Str suffix, unlike the Weex module's
                    // title/shareUrl/content/image keys.
                    titleStr = shareJson.optString("titleStr", "");
                    shareUrlStr = shareJson.optString("shareUrlStr", "");
                    contentStr = shareJson.optString("contentStr", "");
                    imageStr = shareJson.optString("imageStr", "");
                    shareInfo();
                }
            });
            return true;
        }
        // Any other action returns false, which Cordova reports to the page as an invalid action.
        return false;
    }

    private void shareInfo() {
        saveDefaultImage();
        utils = new ShareAlert(cordova.getActivity());
        saveImage();
        if (!StringUtils.isEmpty(imageStr)) {
            if (!FileUtils.isFileExists(shareImgPath + shareFileName())) {
                // This waits for the download started in saveImage; its onSuccess calls shareInfo
                // again, which then finds the file and shows the alert.
                return;
            }
            utils.show(titleStr, contentStr, shareUrlStr, shareImgPath + shareFileName(), null);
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
                    // Only act if no newer request has replaced imageStr in the meantime.
                    if (image.equals(imageStr)) {
                        shareInfo();
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (image.equals(imageStr)) {
                        // On a failed download, clearing the URL sends the re-entered shareInfo to
                        // the default.png branch.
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
        // The title plus the hex hash of the image URL names the cached file, so repeating a share
        // reuses it. getName drops any directory part that a title like "x/y" would add.
        return new File(titleStr + "_" + Integer.toHexString(imageStr.hashCode()) + ".png").getName();
    }

    private void saveDefaultImage() {
        try {
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                Bitmap logodfBitmap = BitmapFactory.decodeResource(cordova.getActivity().getResources(), R.mipmap.ic_logo);
                BitmapUtils.save(logodfBitmap, shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
