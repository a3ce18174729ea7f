/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and passes the ciphertext
 * around as Base64 text. Encrypt and Decrypt must get the same 16-character key. Both build the
 * cipher from that key and the same fixed 16-byte IV, so the output of Encrypt can go straight
 * into Decrypt. A bad key is reported by printing a message and returning null, not by throwing.
 */
package com.eldero.android.jssdklib.utils;

import com.eldero.android.complat.utils.BASE64Decoder;
import com.eldero.android.complat.utils.BASE64Encoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES对称加密
 */
public class AESUtil {

    public static final String PWD = "YOUR_AES_KEY_16B";

    public static final String PWDJIS =  "YOUR_JIS_KEY_16B";

    /**
     * Runs a sample string through Encrypt and then Decrypt with PWD and prints each stage, so the
     * last line printed should match the input.
     */
    public static void main(String[] args) {
        String iter = "20880074818041597916365443011762";
        System.out.println("加密前："+iter);
        try {
            System.out.println("加密后："+Encrypt(iter, PWD));
            System.out.println("解密后："+Decrypt(Encrypt(iter, PWD), PWD));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 加密方法
     * @param content	要加密的字符串
     * @param key		加密密码
     * @return			加密后的字符串
     * @throws Exception
     */
    public static String Encrypt(String content, String key) throws Exception {
        if (key == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (key.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        // The check counts chars, but the AES key is the resulting bytes; a 16-char ASCII key
        // gives 16 bytes, which selects AES-128.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // CBC needs a 16-byte IV, and Decrypt uses the same literal; if it changed in only one of
        // them, earlier ciphertext could no longer be decrypted.
        IvParameterSpec iv = new IvParameterSpec("sdzwfuhanweb2016".getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec,iv);
        // PKCS5 padding always adds padding, so the length grows to the next multiple of 16. For
        // example, the 32-byte sample in main becomes 48 bytes, which Base64-encodes to 64
        // characters.
        byte[] encrypted = cipher.doFinal(content.getBytes());

        return new BASE64Encoder().encode(encrypted);
    }

    /**
     * 解密方法
     * @param content	要解密的字符串
     * @param key		解密密钥
     * @return			解密后的字符串
     * @throws Exception
     */
    public static String Decrypt(String content, String key) throws Exception {
        // Any failure here is caught, printed and turned into null: bad Base64, a key that does
        // not match, or bad padding. Callers must therefore check for null rather than catch an
        // exception.
        try {
            if (key == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (key.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("sdzwfuhanweb2016".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec,iv);
            BASE64Decoder decoder = new BASE64Decoder();
            byte[] encrypted = decoder.decodeBuffer(content);
            try{
                byte[] original = cipher.doFinal(encrypted);
                return new String(original);
            }catch(Exception e){
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }
}
