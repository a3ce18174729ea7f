/*
 * Provides AES helpers with two ways of handling the key. encrypt, decrypt and decryptCode first
 * force the key to exactly 16 characters with secureBytes, use the provider's default "AES"
 * transformation without an IV, and carry the ciphertext as hex through byte2hex and hex2byte;
 * their failures return null. Encrypt and Decrypt instead use CBC with PKCS5 padding, a fixed IV
 * and Base64 text, and require a 16-character key.
 */
package com.eldero.android.product.sdzw.myutils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES对称加密工具类
 */
public class AESUtilnew {

    // 字符串末尾补\0或截取为16位
    public static String secureBytes(String keyStr){
        // A longer key is cut to its first 16 characters, and a shorter one is padded with NUL
        // characters. A 10-character key gets 6 NULs, one per pass from index 9 to 14, and an
        // empty key becomes 16 NULs.
        if(keyStr.length() > 16){
            keyStr = keyStr.substring(0,16);
        }else if(keyStr.length() < 16){
            for(int i = keyStr.length() - 1;i < 16-1;i++){
                keyStr += "\0";
            }
        }
        return keyStr;
    }

    /**
     * 解密（十六进制密文，GBK编码明文）
     */
    public static String decryptCode(String infoData, String keyStr) {
        keyStr = secureBytes(keyStr);
        if(keyStr == null){
            return null;
        }
        if (keyStr.length() != 16) {
            keyStr = secureBytes(keyStr);
        }
        byte[] raw = null;
        SecretKeySpec skeySpec;
        Cipher cipher;
        byte[] encrypted1;
        try {
            // Key bytes are read as ASCII, so the 16 characters give 16 bytes; plain "AES" leaves
            // the mode and padding to the provider's default.
            raw = keyStr.getBytes("ASCII");
            skeySpec = new SecretKeySpec(raw, "AES");
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // An odd-length hex string makes hex2byte return null, and decryption then ends in
            // null.
            encrypted1 = hex2byte(infoData);
        }catch(Exception e){
            return null;
        }
        byte[] original;
        try {
            original = cipher.doFinal(encrypted1);
            // Plaintext bytes are decoded as GBK here, while decrypt decodes them as UTF-8;
            // otherwise the two methods match.
            return new String(original,"GBK");
        }catch(Exception e){
            return null;
        }
    }

    /**
     * 解密（十六进制密文，UTF-8编码明文）
     */
    public static String decrypt(String infoData, String keyStr) {
        keyStr = secureBytes(keyStr);
        if(keyStr == null){
            return null;
        }
        if (keyStr.length() != 16) {
            keyStr = secureBytes(keyStr);
        }
        byte[] raw = null;
        SecretKeySpec skeySpec;
        Cipher cipher;
        byte[] encrypted1;
        try {
            raw = keyStr.getBytes("ASCII");
            skeySpec = new SecretKeySpec(raw, "AES");
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            encrypted1 = hex2byte(infoData);
        } catch (Exception e) {
            return null;
        }
        byte[] original;
        try {
            original = cipher.doFinal(encrypted1);
            return new String(original,"utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 加密
     *
     * @param infoData
     * @return
     */
    public static String encrypt(String infoData,String keyStr) {
        keyStr = secureBytes(keyStr);
        if (keyStr == null || infoData == null) {
            return null;
        }
        byte[] encrypted1;
        try {
            if (keyStr.length() != 16) {
                keyStr = secureBytes(keyStr);
            }
            byte[] raw = keyStr.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // Plaintext is encoded with the platform default charset. The hex is returned in lower
            // case although byte2hex produces upper case, and hex2byte reads either case.
            encrypted1 = cipher.doFinal(infoData.getBytes());
            return byte2hex(encrypted1).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 原样返回传入的数据
     */
    public static String encrypt4Contacts(String data) {
        // Returns data unchanged, including null.
        return data;
    }


    // 十六进制字符串转字节数组
    public static byte[] hex2byte(String str) {
        if (str == null)
            return null;
        int len = str.length();
        if (len % 2 == 1) {
            return null;
        }
        byte[] b = new byte[len / 2];
        // Each pair of hex digits becomes one byte: "1f" gives 31, and "ff" gives 255, which is
        // stored as -1.
        for (int i = 0; i != len / 2; i++) {
            b[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2),
                    16);
        }
        return b;
    }
    // 字节数组转十六进制字符串
    public static String byte2hex(byte[] b) {
        String hs = "";
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF keeps negative bytes positive before formatting, so -1 becomes
            // "ff"; a single digit gets a leading zero, so 10 becomes "0a".
            tmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
            if (tmp.length() == 1) {
                hs = hs + "0" + tmp;
            } else {
                hs = hs + tmp;
            }
        }
        return hs.toUpperCase();
    }

    /**
     * Runs one CBC round trip with AESUtil.PWDJIS as the key.
     */
    public static void main(String[] args) {
        String context = "123456";//原文
        System.out.println("加密前：" + context);
        try {
            String encryptContext = Encrypt(context, AESUtil.PWDJIS);
            System.out.println("加密后：" + encryptContext);
            System.out.println("解密后：" + Decrypt(Encrypt(context,AESUtil.PWDJIS),AESUtil.PWDJIS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same CBC, PKCS5 padding, fixed IV and Base64 scheme as AESUtil.Encrypt, with the
     * same 16-character key check.
     */
    public static String Encrypt(String plainText, String PWD) throws Exception {
        if (PWD == null) {
            System.out.print("Key为空null");
            return null;
        }
        if (PWD.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = PWD.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");//"algorithm"：请求密钥的算法的名称
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//算法/模式/补码方式
        IvParameterSpec iv = new IvParameterSpec("YOUR_AES_IV_0016".getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(plainText.getBytes());
        return new com.eldero.android.complat.utils.BASE64Encoder().encode(encrypted);//此处使用BASE64做转码功能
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
            // Key bytes are UTF-8 here but use the default charset in Encrypt; every failure is
            // printed and returns null.
            byte[] raw = PWD.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//算法/模式/补码方式
            IvParameterSpec iv = new IvParameterSpec("YOUR_AES_IV_0016".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encryptBytes = new com.eldero.android.complat.utils.BASE64Decoder().decodeBuffer(encryptContent);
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
