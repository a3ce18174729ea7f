/*
 * Implements the RC4 stream cipher: the constructor runs the key schedule to permute the 256-byte
 * table s, and encrypt XORs each input byte with the next keystream byte. The indices x and y and
 * the table persist between calls, so successive calls continue one keystream. Decrypt is the same
 * operation, and decrypting needs a fresh instance built from the same key and fed the same byte
 * sequence.
 */
package com.pelnora.sdk.util;

public class RC4 {

    private final byte[] s = new byte[256];
    private int x;
    private int y;

    public RC4(byte[] key) {
        for (int i = 0; i < 256; i++) {
            s[i] = (byte) i;
        }

        int j = 0;
        for (int i = 0; i < 256; i++) {
            // Key bytes repeat cyclically, so the key must be non-empty or i % key.length throws.
            j = (j + (s[i] & 0xFF) + (key[i % key.length] & 0xFF)) & 0xFF;
            byte t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
    }

    public RC4(String s) {
        this(s.getBytes());
    }

    public int decrypt(byte[] src, int srcPos, byte[] dst, int dstPos, int length) {
        return encrypt(src, srcPos, dst, dstPos, length);
    }

    public byte[] decrypt(byte[] src) {
        byte[] dst = new byte[src.length];
        decrypt(src, 0, dst, 0, src.length);
        return dst;
    }

    public int encrypt(byte[] src, int srcPos, byte[] dst, int dstPos, int length) {
        int x = this.x;
        int y = this.y;
        byte[] s = this.s;
        for (int i = 0; i < length; i++) {
            x++;
            x &= 0xFF;
            y += (s[x] & 0xFF);
            y &= 0xFF;
            byte t = s[x];
            s[x] = s[y];
            s[y] = t;
            int k = (s[x] & 0xFF) + (s[y] & 0xFF);
            k &= 0xFF;
            dst[dstPos + i] = (byte) (s[k] ^ (src[srcPos + i] & 0xFF));
        }
        this.x = x;
        this.y = y;
        return 0;
    }

    public byte[] encrypt(byte[] src) {
        byte[] dst = new byte[src.length];
        encrypt(src, 0, dst, 0, src.length);
        return dst;
    }
}
