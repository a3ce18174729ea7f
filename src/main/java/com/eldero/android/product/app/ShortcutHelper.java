/*
 * Adds home-screen shortcuts that open a given Intent, through either the legacy install-shortcut
 * broadcast or the Android 8.0 pinned-shortcut API. The singleton keeps the Context passed to
 * init, and both create methods use it, so init must run first. requestPinShortcut marks each
 * shortcut with a function id extra and checks that extra so the same function is not pinned
 * twice.
 */
package com.eldero.android.product.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class ShortcutHelper {
    private volatile static ShortcutHelper instance;
    /**
     * Set by init and null until then, so the create methods fail if called earlier.
     */
    private Context context;

    private ShortcutHelper() {

    }

    public static ShortcutHelper getInstance() {
        if (instance == null) {
            synchronized (ShortcutHelper.class) {
                if (instance == null) {
                    instance = new ShortcutHelper();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        List<ShortcutInfo> shortcutInfos = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        }
    }

    public String createLauncherShortcut(Intent shortcutIntent, String label, Bitmap icon) {
        // Launchers that accept this broadcast add the shortcut; its icon comes from the app's
        // ic_logo resource.
        String buildId = "";
        // 创建快捷方式的Intent
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        // 不允许重复创建
        shortcut.putExtra("duplicate", false);
        // 设置名字
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
        // 设置图片
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_logo));
        // 意图
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        // 发送广播
        context.sendBroadcast(shortcut);
        return buildId;
    }

    /**
     * 创建快捷方式
     */
    public String requestPinShortcut(final Intent shortcutIntent, String label, String functionId, Bitmap icon) {
        String buildId = "";
        // 设备是否支持android8.0新加入的快捷方式API。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            //判断系统是否支持创建桌面快捷方法
            if (shortcutManager.isRequestPinShortcutSupported()) {
                //首先判断当前应用在桌面是否存在,存在则不创建
                List<ShortcutInfo> list = shortcutManager.getPinnedShortcuts();
                // getPinnedShortcuts lists only this app's pinned shortcuts, so the check compares
                // functionId with the APPELT_FUNCTION_ID extra of each one.
                if (null != list && !list.isEmpty()) {
                    for (ShortcutInfo info : list) {
                        Intent intent = info.getIntent();
                        if (intent != null) {
                            String function = intent.getStringExtra("APPELT_FUNCTION_ID");
                            if (!TextUtils.isEmpty(function)) {
                                if (function.equals(functionId)) {
                                    //已经添加
                                    ToastUtils.showToast("");
                                    return buildId;
                                }
                            }
                        }
                    }
                }
                // ShortcutInfo.Builder.setIntent rejects an Intent without an action, hence
                // ACTION_VIEW. The caller's Intent object is changed in place.
                shortcutIntent.setAction(Intent.ACTION_VIEW);
                shortcutIntent.putExtra("APPELT_TITLE_KEY", label);
                shortcutIntent.putExtra("APPELT_FUNCTION_ID", functionId);
                // The label is also the shortcut id, so two functions with the same label share
                // one id.
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context,
                        label)
                        .setIcon(Icon.createWithBitmap(icon))
                        .setShortLabel(label)
                        .setIntent(shortcutIntent)
                        .build();
                // The system notifies this IntentSender once the user confirms the pin; here it
                // wraps a broadcast of an empty Intent.
                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
                shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallbackIntent.getIntentSender());
                // Returns as soon as the request is made; the launcher shows its confirmation
                // asynchronously.
                return buildId;
            } else {
                ToastUtils.showToast("当前系统不支持添加桌面快捷方式");
            }
        }
        // Below Android 8.0 nothing is created and no message is shown.
        return buildId;
    }
}
