/*
 * Encrypts a string with AES and returns the ciphertext as lowercase hex. encryptAes shortens the
 * key with fixKeyLength and uses the key's ASCII bytes as the AES key. It then encrypts the
 * content's default-charset bytes and formats the result with toHexString.
 */
package com.eldero.android.product.app;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static String fixKeyLength(String originKey) {
        String newKey = originKey;
        // A key longer than 16 characters keeps only its first 16, e.g. a 20-character key keeps
        // characters 0 to 15.
        if (originKey.length() > 16) {
            newKey = originKey.substring(0, 16);
        } else if (originKey.length() < 16) {
            newKey = originKey;
            for (int i = originKey.length() - 1; i < 15; i++) {
                newKey += "";
            }
        }
        return newKey;
    }

    // 加密
    public static String encryptAes(String content, String aesKey) {
        aesKey = fixKeyLength(aesKey);
        if (content == null || aesKey == null) {
            return null;
        }
        try {
            byte[] bytes = null;
            if (aesKey.length() != 16) {
                aesKey = fixKeyLength(aesKey);
                bytes = aesKey.getBytes("ASCII");
            } else {
                bytes = aesKey.getBytes("ASCII");
            }
            SecretKeySpec secret_key = new SecretKeySpec(bytes, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(cipher.ENCRYPT_MODE, secret_key);
            return toHexString(cipher.doFinal(content.getBytes())).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //字节数组转化16进制字符串
    public static String toHexString(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
            // "ffffffff"; one-digit values get a leading zero, e.g. 0x0A becomes "0a".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                result += ("0" + hex);
            } else {
                result += (hex);
            }
        }
        return result.toUpperCase();
    }
}
