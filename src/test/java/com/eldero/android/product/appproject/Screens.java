package com.eldero.android.product.appproject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.testsupport.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Test helpers for the portal screens: the server and database, waits, and the Intent a starter builds. */
public final class Screens {

    private Screens() {
    }

    /** The server stand-in and a fresh database for this test. */
    public static void ready() throws Exception {
        TestServer.start();
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        forgetLastClick();
    }

    /** ClickUtils keeps the last click time in a static, while each test's clock starts anew. */
    public static void forgetLastClick() throws Exception {
        Field last = ClickUtils.class.getDeclaredField("sLastClick");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Signs the server's user in and keeps them as the app's signed-in user. */
    public static UserInfoBean signIn() throws Exception {
        UserModel model = new UserModel();
        model.saveUser(model.parseUserInfo(TestServer.signIn().toString(), "1", null));
        return model.getUser();
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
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

    /** Lets the clock pass the screens' fast-click window before the next tap. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The Intent the starter puts together, as a host activity sends it. */
    public static Intent started(StartCall call) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        call.start(host);
        return shadowOf(host).getNextStartedActivity();
    }

    public interface StartCall {
        void start(Activity host);
    }
}
