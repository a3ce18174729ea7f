/*
 * Returns true when the same id is clicked again within 1000 ms of the previous call. Every call,
 * fast or not, updates the shared time and id, so taps at 0, 800 and 1600 ms on one id give false,
 * true, true.
 */
package com.pelnora.sdk.util;

/**
 * 防止同一控件连续快速点击。
 */
public class ButtonUtils {

    private static final long DIFF = 1000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        boolean fast = lastButtonId == buttonId && time - lastClickTime < DIFF;
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
