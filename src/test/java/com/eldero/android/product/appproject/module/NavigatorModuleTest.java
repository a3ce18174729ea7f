/*
 * Drives NavigatorModule.openActivity with tile JSON from a bare host Activity, and checks which
 * screen class each tile starts. The helper open() turns a tile into the Intent the host started,
 * waiting on the main looper until one appears. The tests cover the allCard route before and after
 * sign-in (including the licence list's QR page), the promote, info and web routes, an unknown
 * module's toast, and pop with an empty RouterTracker. Screens.ready() gives each test a fresh
 * database and cleared click time.
 */
package com.eldero.android.product.appproject.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.eldero.android.complat.config.Backend;

import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.jssdklib.navigator.RouterTracker;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.Screens;
import com.eldero.android.product.appproject.sdzwfw.webview.ASDWebViewActivity;
import com.eldero.android.product.component.article.ArticleWebviewActivity;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.activity.ElicensesActivity;
import com.pelnora.sdk.activity.QrCodeActivity;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Weex "navigator" module as the manifest registers it: a tile's params pick the native screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorModuleTest {

    /**
     * A plain Activity that stands as the tile's host. Its shadow records every Intent the module
     * starts.
     */
    private Activity tab;

    @Before
    public void setUp() throws Exception {
        Screens.ready();
        tab = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Parses the tile, opens it, then idles the looper until the host has a started Intent,
     * failing after Screens.until's 15 seconds. The one-element array lets the lambda pass the
     * Intent out.
     */
    private Intent open(String params) throws Exception {
        new NavigatorModule().openActivity(tab, new JSONObject(params));
        Intent[] next = new Intent[1];
        Screens.until(() -> (next[0] = shadowOf(tab).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void allCardOpensMyLicencesOnceSignedInAndPromotionItsPage() throws Exception {
        String allCard = "{\"params\":{\"nativeModule\":\"allCard\"}}";
        // Before any sign-in, the allCard route starts a WXPageActivity.
        assertEquals(WXPageActivity.class.getName(), open(allCard).getComponent().getClassName());

        // Signing in changes what the same tile opens: the licences screen, carrying a ticket.
        Screens.signIn();
        Intent licences = open(allCard);
        assertEquals(ElicensesActivity.class.getName(), licences.getComponent().getClassName());
        // The ticket extra, read under its key as spelled, must start with "st".
        assertTrue(licences.getStringExtra("gloabl_ticket").startsWith("st"));
        // a personal licence opens its QR page once the real-name check has read the user centre
        shadowOf(tab.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ElicensesActivity mine = Robolectric.buildActivity(ElicensesActivity.class, licences).setup().get();
        RecyclerView list = mine.findViewById(com.pelnora.sdk.R.id.elicenses_recyclerview);
        // The first row exists only once the list has been filled and laid out, so the test waits
        // for its view holder before tapping.
        Screens.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.pelnora.sdk.R.id.rl_list).performClick();
        Intent[] card = new Intent[1];
        // The QR page starts only after the real-name check has run, so the test waits for the
        // started Intent instead of reading it at once.
        Screens.until(() -> (card[0] = shadowOf(mine).getNextStartedActivity()) != null);
        assertEquals(QrCodeActivity.class.getName(), card[0].getComponent().getClassName());

        // a person's promotion code page
        Intent promote = open("{\"params\":{\"nativeModule\":\"weex_promote\"}}");
        assertEquals(WebviewActivity.class.getName(), promote.getComponent().getClassName());
    }

    @Test
    public void businessLicenceTileOpensItsPageOnTheServer() throws Exception {
        Screens.signIn();
        // The inner "params" value is a JSON string, not an object, inside the tile's params
        // object.
        Intent licence = open("{\"title\":\"电子营业执照\",\"url\":\"\",\"params\":{\"linkType\":\"web\",\"appid\":\"app-yyzz\",\"params\":\"{}\"}}");
        assertEquals(ASDWebViewActivity.class.getName(), licence.getComponent().getClassName());
        shadowOf(tab.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ASDWebViewActivity page = Robolectric.buildActivity(ASDWebViewActivity.class, licence).setup().get();
        // The WebView shadow reports the URL the activity loaded during setup.
        String loaded = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(Backend.base() + "/203.0.113.24/Lis/index.html"));
        // Posting that URL to the test server and finding the tile's title in the reply shows the
        // address leads to the licence page.
        assertTrue(TestServer.post(loaded).contains("电子营业执照"));
    }

    @Test
    public void anInfoOpensTheScreenOfItsType() throws Exception {
        Intent link = open("{\"params\":{\"nativeModule\":\"info\",\"titleid\":\"a501\",\"titletext\":\"办事指南\","
                + "\"resourceid\":\"col-yw\",\"infotype\":\"5\",\"url\":\"http://app.example/guide.html\"}}");
        assertEquals(ArticleWebviewActivity.class.getName(), link.getComponent().getClassName());
    }

    @Test
    public void webLinkWithoutAppOpensCountedWebViewAndUnknownModuleIsRefused() throws Exception {
        Intent web = open("{\"title\":\"天气\",\"url\":\"http://app.example/weather.html\",\"params\":{\"linkType\":\"web\"}}");
        assertEquals(WebviewCountActivity.class.getName(), web.getComponent().getClassName());

        // Called directly rather than through open(), because no screen starts here and open()
        // would wait until it timed out.
        new NavigatorModule().openActivity(tab, new JSONObject("{\"params\":{\"nativeModule\":\"nothing\"}}"));
        assertEquals("此功能仅在最新版本可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void popFromAPageTheTrackerNeverHeldAnswersFailed() {
        // RouterTracker is a single shared instance. It is emptied so pop finds no page, whatever
        // earlier tests pushed.
        RouterTracker.getInstance().popAll();
        Object[] answer = new Object[1];
        NavigatorModule navigator = new NavigatorModule();
        navigator.mWXSDKInstance = new WXSDKInstance(tab);
        // Both callback methods store the answer, so the check holds whichever one pop calls.
        navigator.pop("{}", new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer[0] = data;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answer[0] = data;
            }
        });
        assertEquals("WX_FAILED", answer[0]);
    }
}
