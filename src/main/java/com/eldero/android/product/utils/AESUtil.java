/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a 16-character
 * string key and a fixed IV, and carries the ciphertext as Base64 text. Encrypt and Decrypt use
 * the same IV, so text from one round-trips through the other under the same key. main runs such a
 * round trip on a sample string.
 */
package com.eldero.android.product.utils;

import com.eldero.android.complat.utils.BASE64Decoder;
import com.eldero.android.complat.utils.BASE64Encoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密
 */
public class AESUtil
{
    /**
     * Keys must be exactly 16 characters, because Encrypt and Decrypt return null for any other
     * length. With single-byte characters this gives a 128-bit key.
     */
    public static final String PWD = "1234567812345678";
    public static final String PWDJIS="YOUR_16_CHAR_KEY";

    /**
     * 测试
     */
    public static void main(String[] args)
    {
        String plain = "12345678901234567890123456789012";
        System.out.println("加密前：" + plain);
        try
        {
            System.out.println("加密后：" + Encrypt(plain,PWD));
            System.out.println("解密后：" + Decrypt(Encrypt(plain,PWD),PWD));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * AES加密
     *
     */
    public static String Encrypt(String sSrc,String sKey) throws Exception
    {
        // Key problems are reported by a printed message and a null result, while cipher errors
        // are thrown to the caller, unlike Decrypt, which turns every failure into null.
        if (sKey == null)
        {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (sKey.length() != 16)
        {
            System.out.print("Key长度不是16位");
            return null;
        }

        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// "算法/模式/补码方式"
        IvParameterSpec iv = new IvParameterSpec("sdzwfuhanweb2016".getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec,iv);
        // With padding, a 32-character ASCII input becomes 48 encrypted bytes: 32 is a whole
        // number of 16-byte blocks, so a full padding block is added.
        byte[] encrypted = cipher.doFinal(sSrc.getBytes());

        /*
         * 此处使用BASE64做转码，也可以使用其他方法
         */
        BASE64Encoder baseEncoder=new BASE64Encoder();
        String userPassWordBase64 = baseEncoder.encode(encrypted);
        return userPassWordBase64;
    }

    /**
     * AES解密
     *
     */
    public static String Decrypt(String sSrc,String sKey) throws Exception
    {
        // Every failure, including bad Base64, a wrong key or bad padding, is printed and yields
        // null rather than an exception.
        try
        {
            // 判断Key是否正确
            if (sKey == null)
            {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (sKey.length() != 16)
            {
                System.out.print("Key长度不是16位");
                return null;
            }

            byte[] raw = sKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// "算法/模式/补码方式"
            IvParameterSpec iv = new IvParameterSpec("sdzwfuhanweb2016".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec,iv);

            /*
             * 此处使用BASE64做转码，也可以使用其他方法
             */
            BASE64Decoder decoder=new BASE64Decoder();

            // Decoding must come first, since the cipher works on the raw bytes that Encrypt
            // produced before its Base64 step.
            byte[] encrypted1 = decoder.decodeBuffer(sSrc);//先用base64解密

            try
            {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original);
                return originalString;
            }
            catch (Exception e)
            {
                System.out.println(e.toString());
                return null;
            }
        }
        catch (Exception ex)
        {
            System.out.println(ex.toString());
            return null;
        }
    }
}
