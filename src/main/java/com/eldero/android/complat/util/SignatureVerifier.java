/*
 * Compares this app's own signing certificates with an expected fingerprint given at construction.
 * verify reads the package's signatures from PackageManager and hashes each certificate with sha1
 * into colon-separated uppercase hex. It passes if any one matches, ignoring case. A null or empty
 * fingerprint, missing signatures or any exception all give false.
 */
package com.eldero.android.complat.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 校验本应用的签名证书：其 SHA-1 指纹（冒号分隔的十六进制）须与给定的一致。
 */
public class SignatureVerifier {

    private final Context context;
    private final String fingerprint;

    public SignatureVerifier(Context context, String fingerprint) {
        this.context = context;
        this.fingerprint = fingerprint;
    }

    /** 任一签名证书的指纹与给定的相同才通过；取不到签名时不通过 */
    public boolean verify() {
        if (fingerprint == null || fingerprint.isEmpty()) {
            return false;
        }
        try {
            @SuppressWarnings("deprecation")
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                if (fingerprint.equalsIgnoreCase(sha1(signature.toByteArray()))) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Each digest byte is masked to 0..255 and printed as two uppercase hex digits, with colons
     * between bytes. For example, bytes 0x0A and 0xFF give "0A:FF", and a 20-byte SHA-1 gives a
     * 59-character string.
     */
    static String sha1(byte[] cert) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(cert);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02X", digest[i] & 0xff));
        }
        return sb.toString();
    }
}
