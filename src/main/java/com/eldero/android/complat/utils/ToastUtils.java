/*
 * Shows toasts on the main thread, with at most one toast tracked at a time. Every public overload
 * ends in the private show(text, duration). A resource id is first turned into a string with the
 * application's getString. show either runs the display step at once or posts it to a main-looper
 * Handler. That step cancels the previous toast before showing the new one. cancel always posts,
 * so it runs after any display work already queued.
 */
package com.eldero.android.complat.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.eldero.android.complat.util.AppHolder;

/**
 * 吐司工具：在主线程显示，新的吐司替换上一个。
 */
public final class ToastUtils {

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The toast currently tracked. It is only read or written inside code that runs on the main
     * thread, either directly in show or through HANDLER, so it needs no locking. It is null
     * before the first toast and after cancel.
     */
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void show(CharSequence text) {
        showShort(text);
    }

    public static void showToast(CharSequence text) {
        showShort(text);
    }

    public static void showMessage(CharSequence text) {
        showShort(text);
    }

    public static void showText(CharSequence text) {
        showShort(text);
    }

    public static void showShort(int resId) {
        showShortRes(resId);
    }

    public static void showLong(int resId) {
        // getString throws Resources.NotFoundException for an id that does not exist, so a bad id
        // fails before any toast logic runs.
        showLong(AppHolder.getApplication().getString(resId));
    }

    public static void show(int resId) {
        showShortRes(resId);
    }

    public static void showToast(int resId) {
        showShortRes(resId);
    }

    public static void showShortRes(int resId) {
        showShort(AppHolder.getApplication().getString(resId));
    }

    public static void showRes(int resId) {
        showShortRes(resId);
    }

    public static void cancel() {
        // Posted even when called on the main thread, so a show already queued by a background
        // thread runs first and is then cancelled.
        HANDLER.post(() -> {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
        });
    }

    private static void show(final CharSequence text, final int duration) {
        // Null or empty text is dropped silently and leaves the current toast alone.
        if (text == null || text.length() == 0) {
            return;
        }
        Runnable r = () -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(AppHolder.getApplication(), text, duration);
            sToast.show();
        };
        // On the main thread the toast is shown at once, so it appears in order with the caller's
        // other UI work. Any other thread has to post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }
}
