/*
 * Returns a random UUID with its hyphens removed, a 32-character hex string.
 */
package com.eldero.android.complat.widget.common;

import java.util.UUID;

/**
 * 生成不重复的文件名
 */
public class UniqueNameUtils {

    public static String createName() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
