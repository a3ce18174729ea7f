/*
 * Chooses a camera preview size using the screen size captured by init(). The two screen fields
 * are shared static state, so init should run before findBestPreviewResolution. Without init, both
 * stay 0, and then no size is skipped and the target ratio is 0.
 */
package com.caldanor.yidengji.mylibrary.sdk.util;

import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * 相机预览尺寸：取与屏幕宽高比最接近、且不超过屏幕的最大预览尺寸
 */
public class CameraUtil {

    private static int screenWidth;
    private static int screenHeight;

    /**
     * Stores the longer side as width and the shorter as height, so the result does not depend on
     * the current orientation.
     */
    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = Math.max(dm.widthPixels, dm.heightPixels);
        screenHeight = Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static Camera.Size findBestPreviewResolution(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // The camera's current preview size is the fallback when no supported size fits the
        // screen.
        Camera.Size best = parameters.getPreviewSize();
        // Guards against dividing by zero before init has run.
        double ratio = screenHeight == 0 ? 0 : (double) screenWidth / screenHeight;
        double bestDiff = Double.MAX_VALUE;
        for (int i = 0; sizes != null && i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            // Sizes larger than the screen in either side are skipped, but only once init has set
            // a screen size.
            if (screenWidth > 0 && (size.width > screenWidth || size.height > screenHeight)) {
                continue;
            }
            double diff = Math.abs((double) size.width / size.height - ratio);
            // A size wins if its ratio is clearly closer, by more than 0.01, or about as close and
            // wider: on a 1920x1080 screen, ratio 1.778, 1280x720 is taken first, then 1920x1080
            // replaces it with the same diff and a larger width, while 640x480, diff 0.444, loses.
            if (diff < bestDiff - 0.01 || (Math.abs(diff - bestDiff) <= 0.01 && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
