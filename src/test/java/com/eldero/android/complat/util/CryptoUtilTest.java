/*
 * Checks CryptoUtil's symmetric, RSA and digest helpers under Robolectric, so android.util.Base64
 * runs on the JVM. Text sealed with a key must read back only with that key, a freshly made RSA
 * pair must round-trip the same JSON text, and the one-argument encrypt must give a known hex
 * digest.
 */
package com.eldero.android.complat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    private static final String TEXT = "{\"channelid\":\"ch-news\",\"title\":\"政务公开\"}";

    @Test
    public void aesRoundTripsWithTheRightKeyOnly() {
        String sealed = CryptoUtil.encrypt("YOUR_ENCRYPT_KEY", TEXT);
        assertNotEquals(TEXT, sealed);
        assertFalse(sealed.contains("channelid"));
        assertEquals(TEXT, CryptoUtil.decrypt("YOUR_ENCRYPT_KEY", sealed));
        // A wrong key yields null rather than an exception or garbled text.
        assertNull(CryptoUtil.decrypt("ANOTHER_KEY_0000", sealed));

        // The three-argument forms take the text first, unlike the two-argument forms, which take
        // the key first.
        String withIv = CryptoUtil.encrypt(TEXT, "PLACEHOLDER_KEY1", "PLACEHOLDER_KEY2");
        assertEquals(TEXT, CryptoUtil.decrypt(withIv, "PLACEHOLDER_KEY1", "PLACEHOLDER_KEY2"));
        // Changing the third argument changes the output, so it takes part in the encryption.
        assertNotEquals(withIv, CryptoUtil.encrypt(TEXT, "PLACEHOLDER_KEY1", ""));
    }

    @Test
    public void rsaRoundTripsAndTheTokenDigestIsMd5() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // getEncoded gives X.509 bytes for the public key and PKCS#8 bytes for the private one;
        // NO_WRAP keeps each Base64 string on one line.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);

        assertEquals(TEXT, CryptoUtil.decryptRsa(CryptoUtil.encryptRsa(TEXT, publicKey), privateKey));
        // The expected value is the well-known lowercase hex MD5 of abc.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtil.encrypt("abc"));
    }
}
