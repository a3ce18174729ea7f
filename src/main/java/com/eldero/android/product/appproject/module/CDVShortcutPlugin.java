/*
 * Cordova plugin that puts a launcher shortcut for a service on the home screen. createToDesktop
 * passes its four string arguments to createShortcut, which builds an intent for SplashActivity
 * carrying the app id, URL and title, then downloads the icon into a splash folder under external
 * Pictures storage. When the download succeeds, ShortcutHelper pins or creates the shortcut, the
 * result goes back through the callback stored by execute, and a tip dialog may follow.
 */
package com.eldero.android.product.appproject.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;

import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.callback.SimpleCallback;
import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.app.ShortcutHelper;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.widget.ShortcutTipDialog;

import java.io.File;
import java.io.IOException;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CDVShortcutPlugin extends CordovaPlugin {

    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        if("createToDesktop".equals(action)){
            //serviceURL、serviceName、serviceIconURL、appId
            String serviceURL = args.getString(0);
            String serviceName = args.getString(1);
            String serviceIconURL = args.getString(2);
            String appId = args.getString(3);
            // The arguments arrive as URL, name, icon URL, app id, but createShortcut takes the
            // app id first; getString throws JSONException if any of the four is missing.
            createShortcut(appId,serviceURL,serviceName,serviceIconURL);

            return true;
        }
        return false;
    }

    /**
     * 创建桌面快捷方式
     */
    private void createShortcut(String appId,final String ORURL, final String SHORTTITLE, String shortcutIconURL){
        // The helper singleton is given the application context rather than the activity.
        ShortcutHelper.getInstance().init(cordova.getActivity().getApplicationContext());
        final Intent shortcutIntent = new Intent(cordova.getActivity(), SplashActivity.class);
        shortcutIntent.putExtra("APPID", appId);
        shortcutIntent.putExtra("URL", ORURL);
        shortcutIntent.putExtra("TITLE", SHORTTITLE);
        String destDir = getSplashPath();
        // The icon file name embeds the app id, so app id 42 gives shortcut42.jpg and a repeat
        // request for the same id targets the same file.
        String fileName = "shortcut" + appId + ".jpg";
        // An app id holding path segments could move the file out of the splash folder; such ids
        // end the call here with no reply to JavaScript.
        if (!isInsideDir(destDir, fileName)) {
            return;
        }
        DownloadRequest request = ApiFactory.download(shortcutIconURL);
        request.setDestDir(destDir);
        request.setFileName(fileName);
        request.download(new SimpleCallback<File>() {
            @Override
            public void onSuccess(File data) {
                Bitmap iconBitmap = BitmapFactory.decodeFile(data.getPath());
                String msg;
                // Android 8.0 (API 26) and later take the pinning path, which also receives the
                // app id; older versions take the launcher shortcut path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    msg = ShortcutHelper.getInstance().requestPinShortcut(shortcutIntent, SHORTTITLE, appId, iconBitmap);
                }else{
                    msg = ShortcutHelper.getInstance().createLauncherShortcut(shortcutIntent, SHORTTITLE, iconBitmap);
                }
                // The reply is a hand-built JSON string whose result is "true" whenever the
                // download succeeded; the outcome text from ShortcutHelper travels in msg.
                callbackContext.success("{\"result\": \"true\",\"msg\": \"" +msg+ "\"}");

                // The tip shows while the showShortcutTip preference is true, and an unset
                // preference counts as true; nothing in this class writes it.
                boolean isShowTip = SPUtils.getInstance().getBoolean("showShortcutTip", true);
                if(isShowTip){
                    ShortcutTipDialog.Builder builder = new ShortcutTipDialog.Builder(cordova.getActivity());
                    builder.setTitle("已尝试添加到桌面");
                    builder.setMessage("若添加失败，请前往系统设置，为云上通打开“创建桌面快捷方式”的权限");
                    builder.setNegativeButton("返回", (dialog, which) -> {

                    });
                    builder.setPositiveButton("了解详情", (dialog, which) -> {
                        WebviewActivity.start(cordova.getActivity(), "https://portal.example/jmopenpub/jmopen_files/webapp/" +
                                "html5/yycjzmkjfsAndroidydyzkfpq/index.html", "如何添加到桌面", "", "");
                    });
                    builder.build().show();
                }
            }

            @Override
            public void onError(int code, String message) {
                callbackContext.error(message);
            }
        });
    }

    /**
     * Canonicalizes both paths, resolving .. and symbolic links, and accepts only a target
     * strictly inside dir. Example: shortcut/../../x.jpg resolves to the parent of dir and is
     * rejected. Appending the separator stops a sibling such as /splash2 from matching a base of
     * /splash; an IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String fileName) {
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the external Pictures directory plus /splash/, or an empty string when FileUtils
     * gives no directory. The trailing slash is harmless because isInsideDir canonicalizes the
     * path.
     */
    private String getSplashPath(){
        String imagePath = "";
        String cacheDir = FileUtils.getExternalStorageDir(Environment.DIRECTORY_PICTURES);
        if(!StringUtils.isEmpty(cacheDir)){
            imagePath = cacheDir + "/splash/";
        }
        return imagePath;
    }
}
