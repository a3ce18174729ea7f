/*
 * Tests the product's small helpers against fixed inputs: AES with a string key and its hex codec,
 * two ID number validators, per-mode input filtering, and the RxJava send-code countdown. For the
 * countdown, RxJava's computation scheduler becomes a virtual clock and the main-thread scheduler
 * becomes trampoline, so time moves only by hand and values arrive synchronously.
 */
package com.eldero.android.product.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eldero.android.product.app.IdCardUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * RxJava plugin handlers are static for the JVM, so without this reset a swapped scheduler
     * would leak into the next test.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** AES-128 (key cut or padded to 16 bytes) as lower-case hex: the text comes back only with the same key. */
    @Test
    public void aesEncryptsAndDecryptsWithTheSameKeyOnly() {
        String token = "{'token':'a1b2c3'}";
        String encrypted = AesUtils.encrypt(token, "k3y");
        // The 18-character token fills two 16-byte blocks, 32 bytes in all, which come out as 64
        // hex digits.
        assertTrue(encrypted.matches("[0-9a-f]{64}"));
        assertNotEquals(token, encrypted);
        assertEquals(token, AesUtils.decrypt(encrypted, "k3y"));
        assertNull(AesUtils.decrypt(encrypted, "other-key"));
        // UTF-8 Chinese text gives bytes above 0x7F, so the hex round trip also covers bytes that
        // are negative as Java bytes.
        byte[] bytes = "签名".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(bytes, AesUtils.hex2byte(AesUtils.byte2hex(bytes)));
    }

    /** 18 digits with a valid birth date and GB 11643 check digit (X in either case), or 15 old-style digits. */
    @Test
    public void idCardRules() {
        assertTrue(CheckIDCard.checkIsIdCard("11010519491231002X"));
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002x"));
        // This is the valid number above with its last character 1 instead of X, so it differs
        // only in the check digit.
        assertFalse(IdCardUtils.isValidIdCard("110105194912310021"));
        // The birth month here is 13.
        assertFalse(IdCardUtils.isValidIdCard("110105194913310024"));
        assertTrue(IdCardUtils.isValidIdCard("110105491231002"));
        assertFalse(IdCardUtils.isValidIdCard("1101054912310"));
        assertFalse(IdCardUtils.isValidIdCard(null));
    }

    @Test
    public void inputWatchersDropWhatTheFieldDoesNotTake() {
        // Mode 1 drops the full-width comma and the trailing space; mode 2 drops the emoji's
        // surrogate pair but keeps the inner space; mode 3 drops spaces and Chinese characters.
        assertEquals("zhang_san@mail.cn", XWatcherUtils.ExamineTextWatcher.examine(1, "zhang_san，@mail.cn "));
        assertEquals("政策 文件", XWatcherUtils.ExamineTextWatcher.examine(2, "政策\uD83D\uDE00 文件"));
        assertEquals("Ab123", XWatcherUtils.ExamineTextWatcher.examine(3, "A b 密码123"));
    }

    /** The send-code countdown gives the seconds left, one a second, down to 0, then ends. */
    @Test
    public void countDownGivesTheSecondsLeft() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        List<Integer> seconds = new ArrayList<>();
        boolean[] done = {false};
        RxCountDown.countDown(3).subscribe(seconds::add, e -> { }, () -> done[0] = true);
        // After one virtual second two values are in, 3 and then 2.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(3, 2), seconds);
        // Five more seconds run past the end, yet only 1 and 0 follow before completion, so no
        // negative value appears.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(3, 2, 1, 0), seconds);
        assertTrue(done[0]);
    }
}
