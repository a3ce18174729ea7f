package com.eldero.android.product.component.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.activity.UserCommonForgotPass;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.product.component.user.activity.UserCommonScanPwd;
import com.eldero.android.product.utils.AESUtil;
import com.eldero.android.testsupport.TestServer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UserModelTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static void waitFor(Object[] box) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; box[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A callback that puts the answer's body, or "error " and its message, into the box. */
    private static Callback2<String> into(Object[] box) {
        return new Callback2<String>() {
            @Override
            public void onSuccess(String body) {
                box[0] = body;
            }

            @Override
            public void onError(int code, String msg) {
                box[0] = "error " + msg;
            }
        };
    }

    /**
     * A user signed in at the user centre is held (in the preferences the JS SDK and Weex share),
     * gets a ticket with its token, and is cleared by logout, after which no ticket is asked for.
     */
    @Test
    public void signedInUserIsHeldUsedForATicketAndClearedOnLogout() throws Exception {
        UserModel model = new UserModel();
        assertNull(model.getUser());
        Object[] answer = new Object[1];
        model.requestSDZWLogin(TestServer.USER, TestServer.PASSWORD, "1").execute(into(answer));
        waitFor(answer);
        // the answer comes AES-encrypted with the key UserPresenter decrypts it with
        JSONObject member = new JSONObject(AESUtil.Decrypt((String) answer[0], "YOUR_16B_AES_KEY")).getJSONObject("member");
        model.saveUser(model.parseUserInfo(member.toString(), "1", null));

        UserInfoBean user = new UserModel().getUserInfo();
        assertEquals(TestServer.USER, user.getLoginname());
        assertEquals(member.getString("token"), user.getToken());
        // the JS SDK refreshes the token from this same record
        assertEquals(member.getString("refreshtoken"), new JSONObject(SPUtils.getInstance("user_info").getString("userinfo", "")).getString("refreshtoken"));
        assertEquals(1, SPUtils.getInstance("user_info").getInt("type", 0));

        Object[] ticket = new Object[1];
        Object[] ok = new Object[1];
        model.getTicket((success, data) -> {
            ok[0] = success;
            ticket[0] = data;
        });
        waitFor(ticket);
        assertEquals(true, ok[0]);
        assertTrue(((String) ticket[0]).length() > 0);

        model.logout(user.getName(), user.getType());
        assertNull(new UserModel().getUser());
        Object[] denied = new Object[1];
        model.getTicket((success, data) -> denied[0] = success);
        assertEquals(false, denied[0]);
    }

    /** Job 21: the old sign-in screen keeps the whole user (UserPresenter saves it, then hands the token to the JS SDK). */
    @Test
    public void oldSignInScreenKeepsTheUser() throws Exception {
        UserCommonLogin login = Robolectric.buildActivity(UserCommonLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.user_login_account)).setText(TestServer.USER);
        ((EditText) login.findViewById(R.id.user_login_password)).setText(TestServer.PASSWORD);
        login.findViewById(R.id.user_login_btn).performClick();
        for (long end = System.currentTimeMillis() + 10000; !login.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserInfoBean user = new UserModel().getUser();
        assertEquals(TestServer.USER, user.getLoginname());
        assertEquals("张三", user.getRealname());
        assertTrue(user.getToken().startsWith("tk"));
    }

    /** The password set on the user goes with the register/change-password request, so it signs in afterwards. */
    @Test
    public void registeredAccountSignsInWithItsChosenPassword() throws Exception {
        UserModel model = new UserModel();
        UserInfoBean user = new UserInfoBean();
        user.setLoginname("wangwu");
        user.setName("王五");
        user.setMobile("13800000093");
        user.setCode("246810");
        user.setType("1");
        user.setPassword("Ww123456");
        Object[] answer = new Object[1];
        model.requestRegister(user, true).execute(into(answer));
        waitFor(answer);
        assertEquals("true", new JSONObject((String) answer[0]).getString("result"));
        answer[0] = null;
        model.requestSDZWLogin("wangwu", "Ww123456", "1").execute(into(answer));
        waitFor(answer);
        assertEquals("true", new JSONObject(AESUtil.Decrypt((String) answer[0], "YOUR_16B_AES_KEY")).getString("result"));
    }

    /** The forgot-password screen left (back) right after the slider is dragged to its end: the slider's reset, due 1.5 s later, does not run on the closed screen. */
    @Test
    public void forgotPasswordScreenLeftRightAfterTheSliderStaysClosedQuietly() {
        assertTrue(leftRightAfterTheSlider(UserCommonForgotPass.class).isDestroyed());
    }

    /** The same for the identity page (UserCommonScanPwd), whose slider resets the same way. */
    @Test
    public void identityScreenLeftRightAfterTheSliderStaysClosedQuietly() {
        assertTrue(leftRightAfterTheSlider(UserCommonScanPwd.class).isDestroyed());
    }

    private static <T extends Activity & SeekBar.OnSeekBarChangeListener> T leftRightAfterTheSlider(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        SeekBar slider = screen.get().findViewById(R.id.drag_sb);
        slider.setProgress(slider.getMax());
        screen.get().onStopTrackingTouch(slider);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen.get();
    }
}
