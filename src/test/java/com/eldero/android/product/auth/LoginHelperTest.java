package com.eldero.android.product.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.ClickUtils;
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
        Intent login = shadowOf(activity).peekNextStartedActivity();
        assertEquals(AppConfig.LOGIN_URL.split("thirdlogin")[0] + "thirdlogin=false", nextWeexPage().getString("WeexBundle"));
        // the page opens (WXPageActivity starts Fresco)
        Robolectric.buildActivity(WXPageActivity.class, login).setup();

        AuthTipsDialog.show(activity);
        Dialog tip = ShadowDialog.getLatestDialog();
        // a tap within half a second of an earlier one (also one in an earlier test, whose clock ran on) is ignored
        java.lang.reflect.Field lastClick = ClickUtils.class.getDeclaredField("sLastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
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

    /**
     * A person-only app refuses legal-person accounts; a levelled app needs a user level above
     * its own and otherwise offers the real-name page.
     */
    @Test
    public void lightAppAccessFollowsNatureAndLevel() {
        com.eldero.android.product.component.lightapp.LightAppBean app = new com.eldero.android.product.component.lightapp.LightAppBean();
        app.setLightNature("1");
        app.setApplevel("2");
        UserInfoBean user = new UserInfoBean();
        user.setUsertype("1");
        user.setAuthlevel("3");
        assertTrue(LightAppPermission.checkLightAppAccess(activity, app, user));
        user.setAuthlevel("2");
        assertFalse(LightAppPermission.checkLightAppAccess(activity, app, user));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        user.setUsertype("2");
        user.setAuthlevel("3");
        assertFalse(LightAppPermission.checkLightAppAccess(activity, app, user));
        assertEquals("L3等级", LightAppPermission.levelName("2"));
    }
}
