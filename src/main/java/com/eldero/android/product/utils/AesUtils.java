/*
 * Encrypts strings with AES under the provider's default mode and padding for plain "AES", and
 * carries the result as lowercase hex; decrypt reverses this. secureBytes forces any key to
 * exactly 16 characters first. byte2hex and hex2byte convert between bytes and hex text.
 */
package com.eldero.android.product.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * Longer keys are cut to 16 characters and shorter ones padded with NUL characters. The loop
     * runs from length-1 to 14, i.e. 16-length times, so "abc" gets 13 NULs and an empty key gets
     * 16.
     */
    public static String secureBytes(String offset) {
        if(offset.length() > 16){
            offset = offset.substring(0,16);
        }else if(offset.length() < 16){
            int length = offset.length() - 1;
            for(int i=length;i< 16 - 1;i++){
                offset +='\0';
            }
        }
        return offset;
    }

    public static String decrypt(String password, String DES_KEY) {
        String realKey = secureBytes(DES_KEY);
        if(realKey == null){
            return null;
        }
        try {
            if(realKey.length() != 16){
                realKey = secureBytes(realKey);
            }
            // ASCII encoding turns each of the 16 characters into one byte, giving a 128-bit key.
            SecretKeySpec skeySpec = new SecretKeySpec(realKey.getBytes("ASCII"), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The input is hex text as produced by encrypt; hex2byte gives null for null or
            // odd-length input.
            byte[] decryptResult = hex2byte(password);
            try {
                decryptResult = cipher.doFinal(decryptResult);
                return new String(decryptResult,"utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt(String content,String password) {
        String realKey = secureBytes(password);
        if(content == null || realKey == null){
            return null;
        }
        try {
            if(realKey.length() != 16){
                realKey = secureBytes(realKey);
            }
            SecretKeySpec skeySpec = new SecretKeySpec(realKey.getBytes("ASCII"), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] clean = content.getBytes();
            byte[] encrypted = cipher.doFinal(clean);
            // byte2hex returns uppercase, so this lowercases it; hex2byte parses either case.
            return byte2hex(encrypted).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encrypt4Contacts(String content){
        return content;
    }

    public static String byte2hex(byte[] b) { // 二进制转字符串
        String hs = "";
        String stmp = "";
        try {
            for (int n = 0; n < b.length; n++) {
                // Masking with 0xFF turns a negative byte into 0..255, e.g. -1 becomes "ff", and
                // single digits get a leading zero, e.g. 10 becomes "0a".
                stmp = (Integer.toHexString(b[n] & 0XFF));
                if (stmp.length() == 1){
                    hs = hs + "0" + stmp;
                } else {
                    hs = hs + stmp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return hs.toUpperCase();
        }
    }

    public static byte[] hex2byte(String hex) { // 字符串转二进制
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] b = new byte[hex.length() / 2];
        for (int n = 0; n < b.length; n++) {
            b[n] = (byte) Integer.parseInt(hex.substring(2 * n, 2 * n + 2), 16);
        }
        return b;
    }

    public static void main(String[] args) {
        String token ="YOUR_TOKEN";
        String data = "{'token':'"+token+"'}";
        String result = AesUtils.encrypt(data, "YOUR_AES_KEY_16B");
    }
}
