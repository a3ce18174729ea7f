/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a 16-character key
 * and a fixed IV, and carries the ciphertext as Base64 text. Key problems are printed to the
 * console and yield null instead of an exception. main runs one round trip with PWD.
 */
package com.eldero.android.product.sdzw.myutils;
import com.eldero.android.complat.utils.BASE64Decoder;
import com.eldero.android.complat.utils.BASE64Encoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    /**
     * Key constants passed in by callers; AESUtilnew.main uses PWDJIS.
     */
    public static final String PWD = "YOUR_AES_KEY_16B";  //密码
    public static final String PWDJIS = "YOUR_JIS_KEY_16B";

    public static void main(String[] args) {
        String context = "12345678123456781234567812345678";//原文
        System.out.println("加密前：" + context);
        try {
            String encryptContext = Encrypt(context, PWD);
            System.out.println("加密后：" + encryptContext);
            System.out.println("解密后：" + Decrypt(Encrypt(context,PWD),PWD));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String Encrypt(String plainText, String PWD) throws Exception {
        if (PWD == null) {
            System.out.print("Key为空null");
            return null;
        }
        // The length is checked in characters, and the key bytes come from the platform default
        // charset, so a 16-character key of single-byte characters gives a 16-byte AES-128 key.
        if (PWD.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = PWD.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");//"algorithm"：请求密钥的算法的名称
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//算法/模式/补码方式
        // Decrypt builds the IV from the same string; both sides must match for a round trip to
        // succeed.
        IvParameterSpec iv = new IvParameterSpec("YOUR_AES_IV_0016".getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(plainText.getBytes());
        return new BASE64Encoder().encode(encrypted);//此处使用BASE64做转码功能
    }

    public static String Decrypt(String encryptContent, String PWD) throws Exception{
        try {
            if (PWD == null) {
                System.out.print("Key为空null");
                return null;
            }
            if (PWD.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            // Unlike Encrypt, the key bytes here are taken as UTF-8.
            byte[] raw = PWD.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//算法/模式/补码方式
            IvParameterSpec iv = new IvParameterSpec("YOUR_AES_IV_0016".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // Every failure from here on, such as bad Base64, a wrong key or bad padding, is
            // printed and turned into null, so the declared exception is never thrown.
            byte[] encryptBytes = new BASE64Decoder().decodeBuffer(encryptContent);
            try{
                byte[] decryptBytes = cipher.doFinal(encryptBytes);
                return new String(decryptBytes);
            }catch(Exception e){
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println( ex.toString());
        }
        return null;
    }

}
