/*
 * These tests open each light-app web screen through its own static starter, take the Intent that
 * the host activity recorded, build the screen from that Intent with Robolectric and check its web
 * view, title, top bar or error view. One test server is started for the whole class. Each test
 * gets a fresh bare host Activity, and after each test the static last-click time in ClickUtils is
 * reset by reflection. The helper at the end calls the web view's client directly, reporting a
 * failed load and then a finished one, to sample the error view's visibility.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.jssdklib.R;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.product.appproject.sdzwfw.lightapp.AppDetailActivity;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.sdzw.zhh.MyCountWebviewActivity;
import com.eldero.android.testsupport.TestServer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The light-app screens as their starters open them. */
@RunWith(RobolectricTestRunner.class)
public class LightAppScreensTest {

    /**
     * The host only starts screens: its shadow records every Intent a starter fires, and each test
     * takes the newest with getNextStartedActivity.
     */
    private Activity host;

    @BeforeClass
    public static void startServer() {
        // Started once per class, before any test; the robot test posts to it, and the jmopen test
        // waits on the key and secret it serves.
        TestServer.start();
    }

    @Before
    public void startApp() {
        // setupActivity takes the Activity through create, start and resume, so the starters get a
        // live context to start from.
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void forgetLastClick() throws Exception {
        // the fake clock starts again in the next test: a click kept from here would look like a double click there
        Field lastClick = ClickUtils.class.getDeclaredField("sLastClick");
        // The field is private and static, so it must be opened first and is then written with a
        // null receiver.
        lastClick.setAccessible(true);
        // Zero makes the next test's first click count as a first click.
        lastClick.setLong(null, 0L);
    }

    @Test
    public void countedLightAppOpensItsAddressAndTitle() {
        // The last two arguments are empty here; the next test passes "1" as the last one to hide
        // the top bar.
        WebviewCountActivity.start(host, "http://app.example/lightapp/app-sbcx.html", "社保查询", "", "");
        // Building the screen from the popped Intent means it reads exactly the extras its starter
        // put in.
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebviewCountActivity page = Robolectric.buildActivity(WebviewCountActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.cordova_webview);
        assertEquals("http://app.example/lightapp/app-sbcx.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("社保查询", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
    }

    @Test
    public void countedLightAppOfTopTypeOneHidesTheTopBar() {
        WebviewCountActivity.start(host, "http://app.example/lightapp/app-sbcx.html", "社保查询", "", "1");
        WebviewCountActivity page = Robolectric.buildActivity(WebviewCountActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.top_rl).getVisibility());
    }

    @Test
    public void countedLightAppLoadsNoPlainHttpScriptIntoASecurePage() {
        WebviewCountActivity.start(host, "https://app.example/lightapp/app-sbcx.html", "社保查询", "", "");
        WebviewCountActivity page = Robolectric.buildActivity(WebviewCountActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.cordova_webview);
        // An https page should get compatibility mode for mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
    }

    @Test
    public void countedLightAppHidesItsErrorViewOnceAPageLoads() {
        WebviewCountActivity.start(host, "http://app.example/lightapp/app-sbcx.html", "社保查询", "", "");
        WebviewCountActivity page = Robolectric.buildActivity(WebviewCountActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The expected pair is the error view shown after the failed load, then hidden after a
        // clean one.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), errorViewAfterAFailedThenAGoodLoad(page, R.id.error_rl, "http://app.example/lightapp/app-sbcx.html"));
    }

    @Test
    public void oldCountedPageOfAJmopenAppSurvivesARefusedLocation() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to this global handler, which collects them in the list
        // instead of throwing, so the test can assert afterwards that none came.
        RxJavaPlugins.setErrorHandler(crashes::add);
        MyCountWebviewActivity.intentActivity(host, "http://jmopen.example/lightapp/app-sbcx.html", "社保查询", "", "");
        MyCountWebviewActivity page = Robolectric.buildActivity(MyCountWebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // the location permission is asked once the server has given the app's key and secret
        Screens.until(() -> page.getFragmentManager().findFragmentByTag("RxPermissions") != null);
        ((RxPermissions.PermissionFragment) page.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(42, new String[0], new int[0]);
        // The global handler is put back before the assertion, so it does not carry over into
        // later tests.
        RxJavaPlugins.reset();
        // An empty list means that answering the permission request with empty arrays raised no
        // undelivered error.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void oldCountedPageHidesItsErrorViewOnceAPageLoads() {
        MyCountWebviewActivity.intentActivity(host, "http://jmopen.example/lightapp/app-sbcx.html", "社保查询", "", "");
        MyCountWebviewActivity page = Robolectric.buildActivity(MyCountWebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The older screen's error view comes from the product module's R, not from this library's
        // error_rl.
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), errorViewAfterAFailedThenAGoodLoad(page, com.eldero.android.product.R.id.expection_limit, "http://jmopen.example/lightapp/app-sbcx.html"));
    }

    @Test
    public void robotButtonOpensTheAssistant() throws Exception {
        WebviewActivity.intentActivity(host, "http://app.example/lightapp/app-gjj.html", "公积金查询", "0", "0");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Under Robolectric this sleep moves the fake clock on by a second, so the click that
        // follows is not dropped as a repeat by ClickUtils.
        SystemClock.sleep(1000);
        page.findViewById(R.id.asBtn_debug).performClick();
        Intent robot = shadowOf(page).getNextStartedActivity();
        assertEquals(SmartLuWebviewActivity.class.getName(), robot.getComponent().getClassName());
        SmartLuWebviewActivity assistant = Robolectric.buildActivity(SmartLuWebviewActivity.class, robot).setup().get();
        // Idling the main looper runs the tasks the assistant posted during setup, so its URL has
        // been loaded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf((WebView) assistant.findViewById(R.id.cordova_webview)).getLastLoadedUrl();
        // The URL itself is the failure message, so a wrong address shows up in the report.
        assertTrue(loaded, loaded.startsWith(Backend.base() + "/robot.example/index.do?tpl="));
        // The loaded address is then posted to the test server, and the page it returns must name
        // the assistant.
        assertTrue(TestServer.post(loaded).contains("智能客服"));
    }

    @Test
    public void lightAppLoadsNoPlainHttpScriptIntoASecurePage() {
        WebviewActivity.intentActivity(host, "https://app.example/lightapp/app-gjj.html", "公积金查询", "0", "0");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.cordova_webview);
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
    }

    @Test
    public void lightAppHidesItsErrorViewOnceAPageLoads() {
        WebviewActivity.intentActivity(host, "http://app.example/lightapp/app-gjj.html", "公积金查询", "0", "0");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), errorViewAfterAFailedThenAGoodLoad(page, R.id.error_rl, "http://app.example/lightapp/app-gjj.html"));
    }

    @Test
    public void assistantHidesItsErrorViewOnceAPageLoads() {
        SmartLuWebviewActivity.start(host, "http://robot.example/index.do", "智能客服");
        SmartLuWebviewActivity assistant = Robolectric.buildActivity(SmartLuWebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE), errorViewAfterAFailedThenAGoodLoad(assistant, R.id.error_rl, "http://robot.example/index.do"));
    }

    @Test
    public void lightAppOpensInItsContainerAndSubscribesAndShowsAbout() throws Exception {
        // Signing in first lets the subscribe click act for a signed-in user rather than ask for a
        // login.
        Screens.signIn();
        AppWebviewActivity.startWebview(host, "http://app.example/lightapp/app-gjj.html", "公积金查询", "0", "", "app-gjj", "公积金查询", "");
        AppWebviewActivity page = Robolectric.buildActivity(AppWebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("http://app.example/lightapp/app-gjj.html", shadowOf((WebView) page.findViewById(R.id.cordova_webview)).getLastLoadedUrl());
        TextView subscribe = page.findViewById(com.eldero.android.product.R.id.top_collect_iv);
        subscribe.performClick();
        // The label changes only once the server has answered, so the test polls for it instead of
        // checking at once.
        Screens.until(() -> "已订阅".equals(subscribe.getText().toString()));
        page.findViewById(com.eldero.android.product.R.id.top_guanyu_iv).performClick();
        // The about button must start the app's detail screen.
        assertEquals(AppDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedLightAppNoLongerAnswersALogin() throws Exception {
        AppWebviewActivity.startWebview(host, "http://app.example/lightapp/app-gjj.html", "公积金查询", "0", "", "app-gjj", "公积金查询", "");
        // The controller is kept so the test can take the screen through destroy.
        ActivityController<AppWebviewActivity> page = Robolectric.buildActivity(AppWebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // The page is destroyed before the sign-in and the login event, so only a page that stayed
        // subscribed after closing could react to them.
        page.destroy();
        Screens.signIn();
        // A "login" event with a null payload is posted on the shared bus, as a completed login
        // would.
        EventBus.getInstance().post("login", null);
        // a page still subscribed would take up the signed-in user to ask the server for its subscribe state
        Field user = AppWebviewActivity.class.getDeclaredField("userInfoBean");
        user.setAccessible(true);
        // A null field shows the destroyed page did not take up the signed-in user.
        assertNull(user.get(page.get()));
    }

    /** The error view's visibility once a load fails (host not found), then once a page loads. */
    private static List<Integer> errorViewAfterAFailedThenAGoodLoad(Activity page, int errorId, String url) {
        // The client the screen installed on its web view is called directly, so no real network
        // is involved.
        WebView web = page.findViewById(R.id.cordova_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The failure is reported for the same URL the screen loaded, with the host-lookup error
        // code.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        // A finish right after a failure must leave the error view up; that visibility is the
        // first sample.
        client.onPageFinished(web, url);
        int failed = page.findViewById(errorId).getVisibility();
        // A second finish with no error in between stands for a good load and should hide the
        // view. A correct screen yields [VISIBLE, GONE].
        client.onPageFinished(web, url);
        return Arrays.asList(failed, page.findViewById(errorId).getVisibility());
    }
}
