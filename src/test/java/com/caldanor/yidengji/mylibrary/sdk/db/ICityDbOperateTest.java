/*
 * Robolectric tests for two parts of the registration SDK: the local record store and the
 * YDJActivity WebView screen. The database test saves two records for one ID number and checks the
 * pending-upload query, the date query, the lookup by number and the JSON form before and after
 * one day's record is marked as uploaded. The screen tests start the activity against the local
 * test server through startRegistration, then use reflection to reach private state and methods,
 * checking back-key handling on the home page and the gallery image handed to the page's file
 * callback.
 */
package com.caldanor.yidengji.mylibrary.sdk.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.caldanor.yidengji.mylibrary.sdk.R;
import com.caldanor.yidengji.mylibrary.sdk.YDJActivity;
import com.caldanor.yidengji.mylibrary.sdk.YdjLibrary;
import com.eldero.android.complat.config.Backend;
import com.eldero.android.testsupport.TestServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ICityDbOperateTest {

    /**
     * Builds a record with a fixed name and beenHubei 1, varying only the ID number and time that
     * the tests query on.
     */
    private static UserBean record(String cardNo, String time) {
        UserBean user = new UserBean();
        user.setCardNo(cardNo);
        user.setName("张三");
        user.setRecordTime(time);
        user.setBeenHubei(1);
        return user;
    }

    /**
     * Saved records wait for upload until marked; they are found by day and by ID number (the
     * latest one), an unknown number gives an empty record, and each record reads back as JSON.
     */
    @Test
    public void recordsAreKeptUntilUploaded() throws Exception {
        ICityDbOperate db = ICityDbOperate.getInstance();
        db.initDb(RuntimeEnvironment.getApplication());
        // Emptying the table first keeps rows from earlier runs out of the counts, since the store
        // is a shared instance.
        db.deleteTable();
        db.insertUserData("", record("11010519491231002X", "2020-02-10 09:00"));
        // Both inserts use the same ID number at different times, and the count of two below shows
        // that neither replaces the other.
        db.insertUserData("", record("11010519491231002X", "2020-02-11 10:30"));
        // query(0) returns the records still waiting for upload.
        assertEquals(2, db.query(0).size());
        assertEquals(1, db.queryByDate("2020-02-11").size());
        // With two records for the number, the lookup returns the later one.
        assertEquals("2020-02-11 10:30", db.queryByCardNo("11010519491231002X").getRecordTime());
        assertEquals("", db.queryByCardNo("370102199001011231").getCardNo());

        // Marks only the earlier day's record, leaving one pending and one uploaded.
        db.updateUpflag(db.queryByDate("2020-02-10"));
        assertEquals(1, db.query(0).size());
        assertEquals(1, db.query(1).size());
        // The record's toString must yield a JSON object with its fields.
        JSONObject json = new JSONObject(db.query(1).get(0).toString());
        assertEquals(1, json.getInt("beenHubei"));
        assertEquals("张三", json.getString("name"));
    }

    /** The registration page opens from the server; once loaded it is the home page, and 返回 there closes the screen. */
    @Test
    public void registrationPageOpensFromTheServerAsItsHome() throws Exception {
        YDJActivity ydj = startRegistration();
        WebView web = ydj.findViewById(R.id.webview_shedule);
        // The URL the activity loaded when it started.
        String home = shadowOf(web).getLastLoadedUrl();
        // Built from Backend.base(), so a changed backend setting moves the expected address too.
        assertEquals(Backend.base() + "/203.0.113.10/prodapp/", home);
        // Posting to the same address must return a page with the expected title text, showing
        // that the test server serves it.
        assertTrue(TestServer.post(home).contains("易登记"));

        // onPageFinished is called by hand because Robolectric's WebView does not load pages; this
        // call is what marks the home page.
        shadowOf(web).getWebViewClient().onPageFinished(web, home);
        // onHomePage is private, so it is read by reflection, and renaming the field breaks this
        // test.
        Field onHomePage = YDJActivity.class.getDeclaredField("onHomePage");
        onHomePage.setAccessible(true);
        assertTrue(onHomePage.getBoolean(ydj));
        // On the home page, back finishes the activity instead of going back in the WebView.
        ydj.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ydj.isFinishing());
    }

    /** Starts the registration screen for a signed-in mobile number, with the server running. */
    private static YDJActivity startRegistration() throws Exception {
        // Starts the local server the activity's page comes from.
        TestServer.start();
        // Initializes the library with the application before the activity is built.
        YdjLibrary.getInstance().nitOpinion(RuntimeEnvironment.getApplication());
        // userinfo carries the signed-in user as a JSON string holding the mobile number.
        return Robolectric.buildActivity(YDJActivity.class,
                new Intent().putExtra("userinfo", "{\"mobile\":\"13800000001\"}")).setup().get();
    }

    /** An image picked from the gallery for the page's file field reaches the page. */
    @Test
    public void pickedImageReachesThePage() throws Exception {
        YDJActivity ydj = startRegistration();
        List<Uri[]> received = new ArrayList<>();
        // The activity's file callback is replaced with one that records each Uri array handed
        // back.
        ydj.uploadMessage = received::add;
        // showFileChooser is private, so it is called by reflection.
        Method show = YDJActivity.class.getDeclaredMethod("showFileChooser");
        show.setAccessible(true);
        show.invoke(ydj);
        // Runs pending main-thread work so that the chooser dialog is shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery option is taken as the third child of the dialog's first view, so reordering
        // the dialog layout breaks this lookup.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick(); // 从图库中选择
        shadowOf(Looper.getMainLooper()).idle();
        // Any content Uri works here; the activity only has to pass it through.
        Uri image = Uri.parse("content://media/external/images/media/1");
        // Delivers a successful result to the request the activity started, as if the gallery had
        // returned the image.
        shadowOf(ydj).receiveResult(shadowOf(ydj).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(image));
        // Exactly one delivery, holding only the picked image.
        assertEquals(1, received.size());
        assertArrayEquals(new Uri[]{image}, received.get(0));
    }
}
