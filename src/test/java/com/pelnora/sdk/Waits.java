package com.pelnora.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** Test helpers: wait for the SDK's network answers, and the Intent a screen's starter builds. */
public final class Waits {

    private Waits() {
    }

    /** The SDK's requests run on the calling thread, so each answer waits only for the main looper. */
    public static void inline() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    /** Runs the main looper until the condition holds (requests go out on Rx's io threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The Intent the starter puts together, as a host activity would send it. */
    public static Intent started(StartCall call) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        call.start(host);
        return shadowOf(host).getNextStartedActivity();
    }

    public interface StartCall {
        void start(Activity host);
    }
}
