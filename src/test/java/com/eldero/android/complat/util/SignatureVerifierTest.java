/*
 * Checks that SignatureVerifier.verify answers false when given a colon-separated fingerprint the
 * Robolectric test package is not signed with, and also when given an empty one.
 */
package com.eldero.android.complat.util;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {

    @Test
    public void refusesAFingerprintThePackageIsNotSignedWith() {
        assertFalse(new SignatureVerifier(RuntimeEnvironment.getApplication(),
                "A1:B2:86:A7:EF:F8:4C:7D:C7:22:6D:84:13:F4:92:72:51:33:56:E7").verify());
        assertFalse(new SignatureVerifier(RuntimeEnvironment.getApplication(), "").verify());
    }
}
