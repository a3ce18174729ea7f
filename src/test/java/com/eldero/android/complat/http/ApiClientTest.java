/*
 * Robolectric tests of the HTTP layer against the local test server. They cover a signed gateway
 * request and its data, gateway errors reaching both Callback2 and a RequestCallBack that
 * overrides only onError, an upload that fails at signing, a multi-file upload, and a download
 * whose answer is dropped once its screen is destroyed. The answer helpers give the call a
 * callback that writes into an array, then idle the main looper every 20 ms for up to 10 s until a
 * result appears. They return whatever arrived, so a timeout shows up as nulls.
 */
package com.eldero.android.complat.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldero.android.complat.base.TestBaseActivity;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.testsupport.TestServer;
import com.eldero.android.utils.ConstantNew;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @BeforeClass
    public static void startServer() {
        // Started once before all tests; the download test calls start again and uses its return
        // value as the server's base address.
        TestServer.start();
    }

    /** Sends one gateway request the way the presenters do and waits for its answer: {data, error}. */
    private static String[] request(String appId, String interfaceId, Map<String, String> params) throws InterruptedException {
        // Uses the static ApiClient.request, passing the caller's map straight through.
        return answer(callback -> ApiClient.request(appId, interfaceId, params, callback));
    }

    /** Hands a callback to the call and waits for its answer: {data, error}. */
    private static String[] answer(Consumer<Callback2<String>> call) throws InterruptedException {
        // Index 0 takes success data and index 1 takes the error as code:message, so a test can
        // assert that the other slot stayed null.
        final String[] out = new String[2];
        call.accept(new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                out[0] = data;
            }

            @Override
            public void onError(int code, String msg) {
                out[1] = code + ":" + msg;
            }
        });
        // The condition is checked before each sleep, so an answer that has already arrived
        // returns at once; otherwise the loop waits in 20 ms steps for at most 10 s.
        for (long end = System.currentTimeMillis() + 10000; out[0] == null && out[1] == null
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Runs callbacks posted to the main looper, which Robolectric otherwise holds until it
            // is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out;
    }

    /** Hands the call a RequestCallBack that overrides only onError, as ChannelPresenter's does, and waits for its answer. */
    private static String answerOnErrorOnly(Consumer<RequestCallBack<String>> call) throws InterruptedException {
        // One slot holds whichever answer comes, either success data or code:message.
        final String[] out = new String[1];
        call.accept(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                out[0] = data;
            }

            @Override
            public void onError(int code, String msg) {
                out[0] = code + ":" + msg;
            }
        });
        // Same wait as in answer: 20 ms steps for up to 10 s.
        for (long end = System.currentTimeMillis() + 10000; out[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out[0];
    }

    @Test
    public void signsTheRequestSendsItAndHandsOnTheAnswersData() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "1");
        // Sends siteid 1 to the channelfirst interface; success means no error and a non-empty
        // channels array.
        String[] answer = request("jmportalnzjk", "channelfirst", params);

        assertNull(answer[1]);
        assertTrue(new JSONObject(answer[0]).getJSONArray("channels").length() > 0);
        // the device id rides along in the signed biz_content (the sites answer echoes it), and the
        // caller's map is left as it is
        JSONObject sites = new JSONObject(request("jmportalnzjk", "findAllSiteByMobileId", params)[0]);
        // The first site of the first sort group must echo the device id, which shows the id was
        // added to the request.
        assertEquals(ConstantNew.MOBILEID, sites.getJSONObject("data").getJSONArray("siteSortList").getJSONObject(0)
                .getJSONArray("siteList").getJSONObject(0).getString("mobileId"));
        // The device id is sent without being written into the caller's map.
        assertFalse(params.containsKey("mobileId"));
    }

    @Test
    public void aGatewayErrorReachesTheCallbackWithItsCodeAndMessage() throws Exception {
        // An interface name the gateway does not know.
        String[] answer = request("jmportalnzjk", "nosuchinterface", new HashMap<>());

        assertNull(answer[0]);
        // The gateway's code and message arrive unchanged, joined by the helper's colon.
        assertEquals("404:接口不存在：nosuchinterface", answer[1]);
    }

    @Test
    public void aGatewayErrorReachesARequestCallBackThatOverridesOnlyOnError() throws Exception {
        // as the main screen's ChannelPresenter asks for its channels
        assertEquals("404:接口不存在：nosuchinterface",
                answerOnErrorOnly(callback -> ApiClient.request("jmportalnzjk", "nosuchinterface", new HashMap<>(), callback)));
    }

    @Test
    public void anUploadWhoseSigningFailsReachesACallbackThatOverridesOnlyOnError() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        String out;
        // The backend property is saved here and restored in finally, so later tests reach the
        // test server again.
        String backend = System.getProperty(Backend.PROPERTY);
        // Only this upload sees the unreachable backend.
        System.setProperty(Backend.PROPERTY, "http://127.0.0.1:1"); // no server answers: the signing fails
        try {
            out = answerOnErrorOnly(callback -> ApiClient.upload("jmportalnzjk", "mtwjsc", new HashMap<>(), "picfile", photo,
                    null, callback));
        } finally {
            System.setProperty(Backend.PROPERTY, backend);
        }
        // A connection failure during signing is reported as code 1002 with the network-failure
        // message.
        assertEquals("1002:网络连接失败", out);
    }

    @Test
    public void theFilesInTheListAreUploaded() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // Instance upload with a one-file list; the nulls are the positional arguments this test
        // leaves unset.
        String[] out = answer(callback -> new ApiClient().upload("jmportalnzjk", "mtwjsc", new HashMap<>(), "imageFile",
                null, null, java.util.Collections.singletonList(photo), callback));
        assertNull(out[1]);
        // The server's answer lists one stored file for the one file sent.
        assertEquals(1, new JSONObject(out[0]).getJSONObject("data").getJSONArray("files").length());
    }

    @Test
    public void aDownloadBoundToAScreenThatIsDestroyedBeforeTheAnswerComesCallsNothingBack() throws Exception {
        // as ArticleFragment fetches its share image until its screen's DESTROY
        ActivityController<TestBaseActivity> screen = Robolectric.buildActivity(TestBaseActivity.class).setup();
        final String[] out = new String[1];
        // Fetches the image from the test server into a fresh temporary directory, tied to the
        // screen until its DESTROY event.
        ApiFactory.download(TestServer.start() + "/img/a101.png").setDestDir(Files.createTempDirectory("share").toString())
                .setFileName("a101.png").download(screen.get(), ActivityEvent.DESTROY, new Callback2<File>() {
                    @Override
                    public void onSuccess(File file) {
                        out[0] = "saved " + file;
                    }

                    @Override
                    public void onError(int code, String msg) {
                        out[0] = code + ":" + msg;
                    }
                });
        // The screen is destroyed right after the download starts, before the main looper has run
        // any answer.
        screen.pause().stop().destroy();
        // A shorter 2 s wait, because the test passes only if nothing arrives in that time.
        for (long end = System.currentTimeMillis() + 2000; out[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Neither callback ran.
        assertNull(out[0]);
    }
}
