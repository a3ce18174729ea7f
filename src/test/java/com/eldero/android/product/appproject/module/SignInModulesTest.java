/*
 * Signs a user in and out from a Weex page through LoginModule and MJisLoginModule, both tied to
 * one WXSDKInstance on a bare host Activity. The first test follows loginApp → the started login
 * page → loginWithInfo → onActivityResult → the consent dialog → a ticket answer, then logoutApp
 * and getUserInfo. Answers are collected in the shared callback in call order. The second test
 * checks that jis logout clears the stored user and sends one "logout" event.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.testsupport.TestServer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** Signing in and out from a Weex page: DHUser (LoginModule) and jislogin (MJisLoginModule). */
@RunWith(RobolectricTestRunner.class)
public class SignInModulesTest {

    /**
     * Holds the answers in callback order, so index n is the n-th answer. The list is new for each
     * test, since JUnit makes a new instance per test method.
     */
    private final List<Map<?, ?>> answers = new ArrayList<>();
    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            answers.add((Map<?, ?>) data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            invoke(data);
        }
    };

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Idles the looper and sleeps 50 ms, up to 200 times (about 10 seconds), until answer n
     * exists. If it never comes, get(n) throws IndexOutOfBoundsException.
     */
    private Map<?, ?> awaitAnswer(int n) throws InterruptedException {
        for (int i = 0; i < 200 && answers.size() <= n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return answers.get(n);
    }

    @Test
    public void weexPageSignsInGetsATicketAndSignsOut() throws Exception {
        Activity tab = Robolectric.setupActivity(Activity.class);
        WXSDKInstance page = new WXSDKInstance(tab);
        LoginModule user = new LoginModule();
        // Both modules share one instance, as two modules on the same page would.
        user.mWXSDKInstance = page;
        MJisLoginModule jis = new MJisLoginModule();
        jis.mWXSDKInstance = page;

        user.loginApp(callback);
        // The request code recorded here is the one onActivityResult must be given back.
        ShadowActivity.IntentForResult login = shadowOf(tab).getNextStartedActivityForResult();
        assertEquals(WXPageActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login Intent's data string is JSON whose WeexBundle names the login page's script.
        assertTrue(new JSONObject(login.intent.getDataString()).getString("WeexBundle").contains("views/login/index.js"));

        // the login page signs in at the user centre and hands the user over, then closes
        JSONObject signedIn = TestServer.signIn();
        // The user is signed in through jis before the result arrives, as the login page would do
        // before closing.
        jis.loginWithInfo(signedIn.toString(), null);
        user.onActivityResult(login.requestCode, Activity.RESULT_OK, new Intent());
        Dialog consent = ShadowDialog.getLatestDialog();
        // Tapping the consent dialog's positive button is what lets the ticket answer go out.
        consent.findViewById(R.id.dialog_positive_btn).performClick();
        Map<?, ?> ticket = awaitAnswer(0);
        assertEquals("200", ticket.get("code"));
        assertTrue(String.valueOf(ticket.get("data")).contains("\"ticket\":\"st"));

        // These two answers are read with no waiting, so both modules must answer synchronously,
        // at indexes 1 and 2.
        user.logoutApp(callback);
        user.getUserInfo(callback);
        assertEquals("注销成功", answers.get(1).get("msg"));
        assertEquals("未登录", answers.get(2).get("msg"));
    }

    @Test
    public void jisLogoutSignsTheUserOut() throws Exception {
        MJisLoginModule jis = new MJisLoginModule();
        jis.mWXSDKInstance = new WXSDKInstance(Robolectric.setupActivity(Activity.class));
        jis.loginWithInfo(TestServer.signIn().toString(), null);
        List<Object> loggedOut = new ArrayList<>();
        // Collects each event on the "logout" channel. Exactly one is expected from the logout
        // call.
        EventBus.getInstance().observe("logout").subscribe(loggedOut::add);
        jis.logout(callback);
        assertNull(new UserModel().getUser());
        assertEquals(1, loggedOut.size());
    }
}
