/*
 * Calls each jssdklib Weex module the way a Weex page would. Each module gets a WXSDKInstance
 * built on a Robolectric activity, and its methods are then invoked with JSON strings or plain
 * values plus one shared JSCallback. Every payload the modules hand back is appended to a single
 * list in arrival order, so each test reads answers by index. Most answers are maps keyed by data,
 * msg, result or buttonIndex.
 */
package com.eldero.android.jssdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.eldero.android.extend.WXEventModule;
import com.eldero.android.jssdklib.camera.ChooseImageModule;
import com.eldero.android.jssdklib.crypto.CryptoModule;
import com.eldero.android.jssdklib.device.DeviceModule;
import com.eldero.android.jssdklib.device.GetLocationModule;
import com.eldero.android.jssdklib.notification.NotificationModule;
import com.eldero.android.jssdklib.qrcode.QRCodeModule;
import com.eldero.android.jssdklib.storage.StorageModule;
import com.eldero.android.testsupport.TestServer;
import com.pelnora.sdk.Waits;
import com.eldero.android.utils.Constant;
import com.huawei.hms.ml.scan.HmsScan;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The jssdklib Weex modules, called as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class WeexModulesTest {

    /**
     * Shared by all calls in a test; both callback methods append here, so repeated answers from a
     * kept-alive callback take successive indexes.
     */
    private final List<Object> answers = new ArrayList<>();
    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            answers.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            answers.add(data);
        }
    };

    /**
     * Tests assign this to a module's mWXSDKInstance before calling it; each call makes a new
     * activity and instance.
     */
    private WXSDKInstance page() {
        return new WXSDKInstance(Robolectric.setupActivity(Activity.class));
    }

    /**
     * Casts the i-th answer to a map and takes its data entry; an answer of another shape throws
     * ClassCastException.
     */
    private Object data(int i) {
        return ((Map<?, ?>) answers.get(i)).get("data");
    }

    @Test
    public void deviceModuleGivesTheDeviceIdOncePermitted() {
        // The grant is made first, so deviceUUID runs with READ_PHONE_STATE already held by the
        // app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DeviceModule device = new DeviceModule();
        device.mWXSDKInstance = page();
        device.deviceUUID(callback);
        device.deviceType(callback);
        // Answer 0 is the id from deviceUUID and must be non-empty; answer 1 is the type from
        // deviceType.
        assertFalse(((String) data(0)).isEmpty());
        assertEquals("android", data(1));
    }

    @Test
    public void cryptoModuleDecryptsWhatItEncrypted() {
        CryptoModule crypto = new CryptoModule();
        crypto.mWXSDKInstance = page();
        crypto.encrypt("{\"key\":\"k1\",\"data\":\"身份证 370102\"}", callback);
        // data(0) is read before decrypt is called, so encrypt must have answered synchronously;
        // its ciphertext goes back under the same key k1.
        crypto.decrypt("{\"key\":\"k1\",\"data\":\"" + data(0) + "\"}", callback);
        assertNotEquals("身份证 370102", data(0));
        assertEquals("身份证 370102", data(1));
    }

    @Test
    public void notificationModuleAnswersTheTappedButton() {
        NotificationModule notification = new NotificationModule();
        notification.mWXSDKInstance = page();
        notification.alert("{\"title\":\"提示\",\"message\":\"已提交\",\"buttonName\":\"知道了\"}", callback);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the positive button reports buttonIndex 1 inside the data map.
        assertEquals(1, ((Map<?, ?>) data(0)).get("buttonIndex"));
    }

    @Test
    public void locationModuleReportsATimeoutWhenNoFixComes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        GetLocationModule location = new GetLocationModule();
        location.mWXSDKInstance = page();
        location.currentLoaction(callback);
        // Advances the main looper's clock 16 seconds with no location delivered, so a timeout
        // shorter than that, posted by the module, fires and answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals("定位超时", ((Map<?, ?>) answers.get(0)).get("msg"));
    }

    @Test
    public void storageKeepsWhatThePageSavesAndForgetsWhatItRemoves() {
        StorageModule storage = new StorageModule();
        storage.mWXSDKInstance = new WXSDKInstance(Robolectric.setupActivity(Activity.class));

        storage.setItem("siteName", "济南", callback);
        storage.getItem("siteName", callback);
        storage.removeItem("siteName", callback);
        storage.getItem("siteName", callback);

        // Answer 2, from removeItem, is not checked; after removal getItem answers an empty string
        // as data instead of the old value.
        assertEquals("success", ((Map<?, ?>) answers.get(0)).get("result"));
        assertEquals("济南", ((Map<?, ?>) answers.get(1)).get("data"));
        assertEquals("", ((Map<?, ?>) answers.get(3)).get("data"));
    }

    @Test
    public void eventModuleLeavesAnAddressNoAppOpensAlone() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves; the test passes only if openURL copes with that and starts
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WXEventModule event = new WXEventModule();
        event.mWXSDKInstance = page();
        event.openURL("weixin://dl/business/?t=abc");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void qrModuleWithoutACallbackOpensAScannedWebAddressAndNothingElse() {
        QRCodeModule qr = new QRCodeModule();
        qr.mWXSDKInstance = page();
        // Delivers a scan result as request code 1 with an HmsScan under SCAN_RESULT; with no
        // callback registered, a web address is opened in an activity that carries it as the URL
        // extra.
        qr.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan("https://app.example/lightapp/app-gjj.html")));
        assertEquals("https://app.example/lightapp/app-gjj.html",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("URL"));
        // A plain digit string is not a web address, so no activity is started for it.
        qr.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan("6901234567892")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chooseImageModuleAnswersAnUploadTheServerRefuses() throws Exception {
        // The upload goes to the test server, whose refusal produces the failure answer checked at
        // the end.
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChooseImageModule images = new ChooseImageModule();
        images.mWXSDKInstance = page();
        // Registers the callback before the selector's result arrives.
        images.choosePhotosFromLibrary("1", callback);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40×30 JPEG, so the module has a decodable image to upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // The selector answers under Constant.IMAGE_CODE with the chosen paths in select_result.
        images.onActivityResult(Constant.IMAGE_CODE, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // The upload answers from another thread, so the test polls until the first answer
        // appears.
        Waits.until(() -> !answers.isEmpty());
        assertEquals("图片保存到云端失败！", ((Map<?, ?>) answers.get(0)).get("msg"));
    }
}
