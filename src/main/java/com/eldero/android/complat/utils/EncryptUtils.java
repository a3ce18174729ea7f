/*
 * Offers MD5 hashing under two names, both forwarding to CryptoUtil, and decrypts AES ciphertext
 * given as hex text.
 */
package com.eldero.android.complat.utils;

import com.eldero.android.complat.util.CryptoUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * MD5 摘要与十六进制密文的 AES 解密。
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    public static String encryptMD5ToString(String text) {
        return CryptoUtil.md5(text);
    }

    public static String encrypt(String text) {
        return CryptoUtil.md5(text);
    }

    /** 十六进制 AES 密文解密；iv 为空用 ECB，否则 CBC。失败返回 null */
    public static String decryptHexStringAES(String hex, String key, String iv) {
        try {
            // Hex is read two characters per byte, so an odd trailing character is ignored. Any
            // non-hex pair throws, and the method then returns null.
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            // The key's UTF-8 bytes are cut or zero-padded to exactly 16, so the key is always
            // 128-bit. For example, a 10-byte key gets six zero bytes appended. The IV is fitted
            // to 16 bytes the same way.
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
            Cipher cipher;
            if (iv == null || iv.isEmpty()) {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, spec);
            } else {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
            }
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure gives null: null arguments, bad hex, a wrong key or bad padding.
            return null;
        }
    }
}
