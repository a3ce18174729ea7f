/*
 * Decodes Base64 text with Android's Base64 in default mode. The IllegalArgumentException thrown
 * for bad input becomes a checked IOException.
 */
package com.eldero.android.complat.utils;

import android.util.Base64;

import java.io.IOException;

/**
 * Base64 解码；内容不是 Base64 时抛 IOException。
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
