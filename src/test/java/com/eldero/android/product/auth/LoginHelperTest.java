package com.eldero.android.product.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.testsupport.TestServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private JSONObject nextWeexPage() throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), intent.getComponent().getClassName());
        return new JSONObject(intent.getData().toString());
    }

    /**
     * A sign-in from another app's flow opens the Weex login page told to hide its own account
     * form (thirdlogin=true); the 去认证 tip opens the real-name page and closes.
     */
    @Test
    public void loginAndRealNamePagesOpenInWeex() throws Exception {
        LoginHelper.openThirdLogin(activity);
        JSONObject page = nextWeexPage();
        assertEquals("登录", page.getString("WeexTitle"));
        assertEquals(AppConfig.LOGIN_URL.split("thirdlogin")[0] + "thirdlogin=true", page.getString("WeexBundle"));
        LoginHelper.openLogin(activity, false);
        assertEquals(AppConfig.LOGIN_URL.split("thirdlogin")[0] + "thirdlogin=false", nextWeexPage().getString("WeexBundle"));

        AuthTipsDialog.show(activity);
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_qianwang).performClick();
        page = nextWeexPage();
        assertEquals("用户认证", page.getString("WeexTitle"));
        assertEquals(AppConfig.AUTH_URL, page.getString("WeexBundle"));
        assertFalse(tip.isShowing());
    }

    /** Signing out forgets the saved user. */
    @Test
    public void logoutForgetsTheUser() {
        UserInfoBean user = new UserInfoBean();
        user.setLoginname(TestServer.USER);
        user.setToken("t-1");
        new UserModel().saveUser(user);
        assertNotNull(new UserModel().getUser());
        LoginHelper.logout();
        assertNull(new UserModel().getUser());
    }
}
