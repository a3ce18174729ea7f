/*
 * Exercises the light-app detail screen and its comment screen against the test server. The main
 * test loads an app's details and follows the comment button's Intent into CommentWriteActivity.
 * It submits a rated comment and polls the server's comment list for the text, then checks that
 * the assistant button loads a robot page under Backend.base(). The other tests cover signing in
 * after the comment screen is open, details whose score is the text "null" showing "0.0", and a
 * destroyed detail screen ignoring a later "login" event.
 */
package com.eldero.android.product.appproject.sdzwfw.lightapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.config.Backend;
import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.product.appproject.sdzwfw.lightapp.bean.AppDetailsBean;
import com.eldero.android.product.appproject.sdzwfw.lightapp.comment.CommentWriteActivity;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.testsupport.TestServer;
import com.google.gson.Gson;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 9: a light app's details and rating, then a signed-in user's comment with a star rating. */
@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {

    @After
    public void tearDown() throws Exception {
        Screens.forgetLastClick();
    }

    @Before
    public void setUp() throws Exception {
        Screens.ready();
    }

    @Test
    public void detailsShowTheAppAndASignedInUsersCommentIsSubmitted() throws Exception {
        Screens.signIn();
        // The screen is started with app id "app-sbcx" and its title, and the title view is then
        // polled because the details fill in after setup returns.
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Screens.started(host -> AppDetailActivity.start(host, "app-sbcx", "社保查询"))).setup().get();
        TextView title = detail.findViewById(R.id.top_apptitle);
        Screens.until(() -> "社保查询".equals(title.getText().toString()));
        assertEquals("山东省人力资源和社会保障厅", ((TextView) detail.findViewById(R.id.top_appsource)).getText().toString());

        detail.findViewById(R.id.top_appcomment).performClick();
        // getNextStartedActivity takes the Intent the click recorded, and the comment screen is
        // built from that same Intent, so it gets whatever extras the detail screen put in.
        Intent write = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentWriteActivity.class.getName(), write.getComponent().getClassName());
        CommentWriteActivity comment = Robolectric.buildActivity(CommentWriteActivity.class, write).setup().get();
        ((SimpleRatingBar) comment.findViewById(R.id.top_appratingbar)).setRating(4);
        ((EditText) comment.findViewById(R.id.comment_edit)).setText("查询很方便");
        Screens.pause();
        comment.findViewById(R.id.btn_submit).performClick();
        // Each poll posts to the comment list endpoint with appid "app-sbcx" until the answer
        // contains the submitted text, so the test waits on the server and not on the UI.
        Screens.until(() -> TestServer.post("http://app.example/jmportal/interfaces/commentlist.do", "appid", "app-sbcx")
                .contains("查询很方便"));

        // the assistant button opens the robot page from the server
        Screens.pause();
        detail.findViewById(R.id.asBtn_debug).performClick();
        SmartLuWebviewActivity robot = Robolectric.buildActivity(SmartLuWebviewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        String loaded = shadowOf((WebView) robot.findViewById(R.id.cordova_webview)).getLastLoadedUrl();
        // The loaded URL is the failure message so a mismatch shows it; only the prefix up to "?"
        // is checked because query parameters follow it.
        assertTrue(loaded, loaded.startsWith(Backend.base() + "/service.example/api-gateway/robot-web-server/index.do?"));
        // Posting the loaded URL back to the test server confirms that it answers that address
        // with the robot page.
        assertTrue(TestServer.post(loaded).contains("智能客服"));
    }

    @Test
    public void aUserWhoSignsInFromTheCommentScreenCanSubmit() throws Exception {
        // The bean is built straight from JSON holding only title, ename and commentKey, the
        // fields this comment screen is given here.
        AppDetailsBean app = new Gson().fromJson("{\"title\":\"社保查询\",\"ename\":\"app-sbcx\",\"commentKey\":\"app-sbcx\"}", AppDetailsBean.class);
        CommentWriteActivity comment = Robolectric.buildActivity(CommentWriteActivity.class,
                Screens.started(host -> CommentWriteActivity.start(host, app))).setup().get();
        ((SimpleRatingBar) comment.findViewById(R.id.top_appratingbar)).setRating(5);
        ((EditText) comment.findViewById(R.id.comment_edit)).setText("登录后评论");
        // Sign-in happens after the comment screen is already set up, so submitting works only if
        // the screen reads the user when the button is clicked and not at creation.
        Screens.signIn();    // signed in on the login screen, back to the comment screen
        Screens.pause();
        comment.findViewById(R.id.btn_submit).performClick();
        Screens.until(() -> TestServer.post("http://app.example/jmportal/interfaces/commentlist.do", "appid", "app-sbcx")
                .contains("登录后评论"));
    }

    @Test
    public void anAppWithNoScoreShowsItsDetails() throws Exception {
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class,
                Screens.started(host -> AppDetailActivity.start(host, "app-sbcx", "社保查询"))).setup().get();
        // the details of an app the server has no score for (its commentLevel null, read as the text "null")
        detail.onDetailLoaded(new Gson().fromJson("{\"title\":\"社保查询\",\"source\":\"人社厅\",\"site\":\"\","
                + "\"score\":\"null\",\"commentKey\":\"app-sbcx\",\"ratingCount\":\"0\"}", AppDetailsBean.class));
        // The title comes from the bean passed to onDetailLoaded and not from a server answer.
        assertEquals("社保查询", ((TextView) detail.findViewById(R.id.top_apptitle)).getText().toString());
        // A score given as the text "null" must display as "0.0" and not break the rest of the
        // details.
        assertEquals("0.0", ((TextView) detail.findViewById(R.id.top_appscore)).getText().toString());
    }

    @Test
    public void aClosedDetailScreenNoLongerAnswersALogin() throws Exception {
        ActivityController<AppDetailActivity> detail = Robolectric.buildActivity(AppDetailActivity.class,
                Screens.started(host -> AppDetailActivity.start(host, "app-sbcx", "社保查询"))).setup();
        // The screen is destroyed before sign-in and before the "login" post, so the event can
        // reach only subscribers still registered.
        detail.destroy();
        Screens.signIn();
        EventBus.getInstance().post("login", null);
        // a screen still subscribed would take up the signed-in user to ask the server for its subscribe state
        Field user = AppDetailActivity.class.getDeclaredField("userInfo");
        // userInfo is private, so reflection reads it; null shows that the destroyed screen did
        // not act on the login event.
        user.setAccessible(true);
        assertNull(user.get(detail.get()));
    }
}
