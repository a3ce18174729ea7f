/*
 * Wraps JCA ciphers for AES and RSA with Base64 text in and out, plus an MD5 hex digest. Every
 * public method catches any exception, including the NullPointerException from a null argument,
 * and returns null. All AES overloads share the private aes factory, which builds the key and
 * picks the mode.
 */
package com.eldero.android.complat.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密：AES（密钥取前 16 字节，不足补 0；有 iv 时 CBC，否则 ECB；密文 Base64）、
 * RSA（Base64 的 X.509 公钥加密、PKCS#8 私钥解密）与 MD5 摘要（小写十六进制）。
 * 两参数的 encrypt/decrypt 是 (key, data)，三参数的是 (data, key, iv)。失败时返回 null。
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 so %02x prints two digits. Byte -1
                // becomes "ff", and the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** 单参数的 encrypt/hash/digest 都是 MD5 摘要 */
    public static String encrypt(String text) {
        return md5(text);
    }

    public static String hash(String text) {
        return md5(text);
    }

    public static String digest(String text) {
        return md5(text);
    }

    public static String encrypt(String key, String data) {
        // The arguments are swapped here. The two-argument form takes the key first and forwards
        // to the (data, key, iv) overload with no iv, which picks ECB.
        return encrypt(data, key, null);
    }

    public static String decrypt(String key, String data) {
        return decrypt(data, key, null);
    }

    public static String encrypt(String data, String key, String iv) {
        try {
            byte[] out = aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String data, String key, String iv) {
        try {
            // Base64.DEFAULT decoding accepts the NO_WRAP output of encrypt. A wrong key or bad
            // padding makes doFinal throw, and the result becomes null.
            byte[] out = aes(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher aes(int mode, String key, String iv) throws Exception {
        // Arrays.copyOf both cuts and zero-pads the UTF-8 key bytes to 16, so the cipher is always
        // AES-128. A 20-byte key keeps its first 16 bytes, and a 10-byte key gets six zero bytes
        // appended.
        SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
        Cipher cipher;
        if (iv == null || iv.isEmpty()) {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, spec);
        } else {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The iv is fitted to 16 bytes the same way as the key, since CBC needs an iv of
            // exactly one block.
            cipher.init(mode, spec, new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
        }
        return cipher;
    }

    /** 用 Base64 的公钥加密，密文 Base64 */
    public static String encryptRsa(String data, String publicKey) {
        try {
            // PKCS1 padding limits one doFinal to the key size minus 11 bytes. With a 2048-bit
            // key, at most 245 bytes of UTF-8 data fit, and longer input throws and returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** 用 Base64 的私钥解密 Base64 密文 */
    public static String decryptRsa(String data, String privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
