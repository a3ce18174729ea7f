/*
 * Three separate emulator checks: build identity strings, the hardware name, and the presence of
 * certain device files. Each is a static method that returns true on its first matching condition,
 * and none of them calls another.
 */
package com.eldero.android.complat.util;

import android.os.Build;

import java.io.File;

/**
 * 检查是否运行在模拟器上。
 */
public final class SimulatorChecker {

    private SimulatorChecker() {
    }

    /** 出厂信息像模拟器 */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /** 硬件是虚拟的 */
    public static boolean isVirtualDevice() {
        // HARDWARE is null-checked and lowercased, so the substring tests ignore case and a null
        // value matches nothing.
        String hw = Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase();
        return hw.contains("goldfish") || hw.contains("ranchu") || hw.contains("vbox86") || hw.contains("nox");
    }

    /** 存在模拟器才有的设备文件 */
    public static boolean hasEmulatorTraits() {
        return new File("/dev/qemu_pipe").exists() || new File("/dev/socket/qemud").exists()
                || new File("/system/lib/libc_malloc_debug_qemu.so").exists();
    }
}
