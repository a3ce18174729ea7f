/*
 * Cordova plugin that shows a share dialog for a title, link, text and optional image passed from
 * JavaScript. execute stores the callback and, on the UI thread, copies the arguments into fields
 * and calls share. share first makes sure a default logo exists in the pictures share folder. When
 * an image URL is given but not yet cached, share returns after starting a download; the download
 * callback calls share again, which then finds the file. JS gets success only when the dialog
 * reports a successful share.
 */
package com.eldero.android.product.appproject.module;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.callback.SimpleCallback;
import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.auth.ShareDialog;

import java.io.File;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePlugin extends CordovaPlugin {

    private ShareDialog shareDialog;
    private CallbackContext callbackContext;

    private String shareTitle = "";
    private String shareUrl = "";
    private String shareContent = "";
    private String shareImageUrl = "";

    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // When sharing is disabled, execute returns true (action handled) after a toast, and the
        // JS callback is never answered.
        if (!AppConfig.SHARE_ENABLED) {
            ToastUtils.showShort("社交分享组件未被开启");
            return true;
        }
        // Replaced on every execute call, so the share callback always reports to the most recent
        // caller.
        this.callbackContext = callbackContext;

        if ("onMenuShare".equals(action)) {
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first argument is read as an object. A missing key becomes an empty
                    // string, and an empty imageStr selects the default logo.
                    JSONObject jsonObject = args.optJSONObject(0);
                    shareTitle = jsonObject.optString("titleStr", "");
                    shareUrl = jsonObject.optString("shareUrlStr", "");
                    shareContent = jsonObject.optString("contentStr", "");
                    shareImageUrl = jsonObject.optString("imageStr", "");

                    share();
                }
            });

            return true;
        }
        return false;
    }

    /**
     * May run twice for one share request: once to start the image download, and again from the
     * download callback.
     */
    private void share() {
        // Must run first, because saveLogoImage is what assigns shareDir, and every path below is
        // built from it.
        saveLogoImage();
        shareDialog = new ShareDialog(cordova.getActivity());
        // Starts an asynchronous download only when the image file is not cached yet. The
        // existence check that follows returns early in that case and waits for the callback.
        downloadShareImage();
        if (!StringUtils.isEmpty(shareImageUrl)) {
            // Example: on the first call for a new image URL the file is absent, so this returns.
            // After the download, share runs again, the file exists, the download is skipped and
            // the dialog opens.
            if (!FileUtils.isFileExists(shareDir + shareImageFileName())) {
                return;
            }
            shareDialog.showWithCallback(shareTitle, shareContent, shareUrl, shareDir + shareImageFileName(), null,
                    new ShareDialog.ShareCallback() {
                        @Override
                        public void onResult(boolean result, String info) {
                            // Only a successful share is reported. A failed or cancelled share
                            // leaves the JS callback unanswered.
                            if (result) {
                                if (null != callbackContext) {
                                    callbackContext.success();
                                }
                            }
                        }
                    });
        } else {
            // With no image URL, or after a failed download, the bundled logo saved as default.png
            // is shared.
            shareDialog.showWithCallback(shareTitle, shareContent, shareUrl, shareDir + "default.png", null,
                    new ShareDialog.ShareCallback() {
                        @Override
                        public void onResult(boolean result, String info) {
                            if (result) {
                                if (null != callbackContext) {
                                    callbackContext.success();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Folder for share images under the public pictures directory, ending in /share/. It is set by
     * saveLogoImage.
     */
    private String shareDir;

    private String shareImageFileName() {
        // The name is the title, an underscore and the hex hashCode of the image URL, e.g. title
        // News and a hashCode of 255 give News_ff.png. getName keeps only the part after the last
        // separator, so a title containing "/" loses its prefix.
        return new File(shareTitle + "_" + Integer.toHexString(shareImageUrl.hashCode()) + ".png").getName();
    }

    private void saveLogoImage() {
        try {
            shareDir = FileUtils.getPublicDir(Environment.DIRECTORY_PICTURES) + "/share/";
            // The logo is decoded and written only once. Later calls reuse the existing
            // default.png. Any failure is caught and only printed.
            if (!FileUtils.isFileExists(shareDir + "default.png")) {
                Bitmap bitmap = BitmapFactory.decodeResource(cordova.getActivity().getResources(), R.mipmap.ic_logo);

                BitmapUtils.saveBitmapToPath(bitmap,
                        shareDir + "default.png", Bitmap.CompressFormat.PNG);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void downloadShareImage() {
        if (!StringUtils.isEmpty(shareImageUrl)) {
            if (!FileUtils.isFileExists(shareDir + shareImageFileName())) {
                // Captures the URL this download belongs to. The callbacks compare it with the
                // current field, so a download that finishes after a newer share request for a
                // different image does not reopen the dialog.
                final String imageUrl = shareImageUrl;
                DownloadRequest request = ApiFactory.download(shareImageUrl);
                request.setDestDir(shareDir);
                request.setFileName(shareImageFileName());
                request.download(new SimpleCallback<File>() {
                    @Override
                    public void onSuccess(File target) {
                        // The download callbacks are moved to the UI thread because share builds
                        // and shows a dialog.
                        cordova.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (imageUrl.equals(shareImageUrl)) {
                                    share();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        cordova.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (imageUrl.equals(shareImageUrl)) {
                                    // Clearing the URL makes the repeated share take the
                                    // default-image branch instead of downloading again.
                                    shareImageUrl = "";
                                    share();
                                }
                            }
                        });
                    }
                });
            }
        }

    }
}
