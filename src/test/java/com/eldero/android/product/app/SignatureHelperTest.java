/*
 * Checks, under Robolectric with the test server started once for the class, that
 * SignatureHelper.requestSignature hands back a query string for a known holder ending in a
 * 64-digit hex signature, while SignUtil.sign for a second holder reports success with a null
 * value. Both requests run at the same time, and one shared latch waits for both of them.
 */
package com.eldero.android.product.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.android.product.utils.SignUtil;
import com.eldero.android.testsupport.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SignatureHelperTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The social-card signature is asked for the holder's ID number and name; an unknown holder gets none. */
    @Test
    public void socialCardSignatureForTheHolder() throws Exception {
        // Slot 0 takes the helper's answer and slot 1 the SignUtil answer. The array lets the
        // anonymous callbacks store results that the test reads after the wait.
        String[] sign = new String[2];
        // The count is 2, one per request. The error paths count down too, so a failure ends the
        // wait at once and shows up in the asserts instead of a timeout.
        CountDownLatch done = new CountDownLatch(2);
        SignatureHelper.requestSignature("370102199001011231", "张三", "", "", "", "", "", "", new SignatureHelper.SignatureCallback() {
            @Override
            public void onSuccess(String params) {
                sign[0] = params;
                done.countDown();
            }

            @Override
            public void onError(String message) {
                done.countDown();
            }
        });
        SignUtil.sign("370102199001011235", "李四", "", new SignUtil.CallBackNet() {
            @Override
            public void onSuccess(String s) {
                // Joining with "" turns a null result into the text "null", which the last
                // assertion expects.
                sign[1] = "" + s;
                done.countDown();
            }

            @Override
            public void onFail(String msg) {
                done.countDown();
            }
        });
        // Fails if either answer has not arrived within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(sign[0], sign[0].startsWith("aac002=370102199001011231&aac003=张三&"));
        // The signature must be the last parameter and exactly 64 lowercase hex digits.
        assertTrue(sign[0].matches(".*&sign=[0-9a-f]{64}"));
        assertEquals("null", sign[1]);
    }
}
