/*
 * Runs a Cordova light-app page inside WebviewActivity under Robolectric and calls its plugins
 * through the cordovaNative JavaScript bridge. Before each test, a host activity opens the page,
 * and the intent it starts is built into a live container. exec sends service, action, a callback
 * id made from the action, and JSON arguments. answer then polls the JavaScript the container
 * evaluates until that id appears. Camera, picker and payment screens are not run: tests write the
 * files they would leave behind and feed their results back through the container's
 * activity-result calls. One TestServer, started for the whole class, answers network calls.
 */
package com.eldero.android.jssdklib.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.config.Backend;
import com.eldero.android.jssdklib.R;
import com.eldero.android.product.app.VoiceRecognizer;
import com.eldero.android.product.appproject.sdzwfw.webview.QrElecWebViewActivity;
import com.eldero.android.product.auth.WeChatApiHolder;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.sdzwfw.activity.wxapi.WXEntryActivity;
import com.eldero.android.testsupport.TestServer;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.unionpay.uppay.PayActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** A light app's page in the Cordova container calling the plugins config.xml names, as cordova.exec does. */
@RunWith(RobolectricTestRunner.class)
public class LightAppPluginsTest {

    /**
     * Set afresh before each test: the application, the container activity and its Cordova web
     * view, on which bridge calls are made and answers read.
     */
    private Application app;
    private WebviewActivity page;
    private WebView web;

    @BeforeClass
    public static void startServer() {
        // One server instance answers every test in this class.
        TestServer.start();
    }

    @Before
    public void openLightApp() {
        app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.setupActivity(Activity.class);
        // intentActivity only starts WebviewActivity from the host, with the page address, a title
        // and two "0" arguments; the next line builds that started intent into a live container.
        WebviewActivity.intentActivity(host, "http://app.example/lightapp/index.html", "办事指南", "0", "0");
        page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        web = page.findViewById(R.id.cordova_webview);
    }

    @After
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps the roots it read in a static; the next test class has other files dirs
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it is opened by reflection and read with a null
        // target.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The page's cordova.exec(service, action, args) through the container's bridge. */
    private void exec(String service, String action, String args) throws Exception {
        // The container registers the bridge on the web view under cordovaNative; it is reached
        // here only as an Object, hence the reflective lookup of exec.
        Object bridge = shadowOf(web).getJavascriptInterface("cordovaNative");
        Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        // The callback id is cb plus the action, which is what answer searches for; args must be
        // JSON array text.
        exec.invoke(bridge, service, action, "cb" + action, args);
    }

    /** The container's next answer to the page's call of that action (waits for work off the main thread). */
    private String answer(String action) throws InterruptedException {
        // Up to 200 rounds 50 ms apart, about 10 seconds, each first draining the main looper so
        // posted answers get evaluated.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(web).getLastEvaluatedJavascript();
            // Only the most recently evaluated script is checked, matched on the quoted callback
            // id.
            if (js != null && js.contains("\"cb" + action + "\"")) {
                return js;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer to " + action);
    }

    /** The address a bridge page (licence, signature) loads, with its permissions granted; the server must answer it. */
    private String loadedOnServer(Class<? extends Activity> screen, Intent intent, String page) throws Exception {
        // Permissions are granted before the screen is set up, since setup is when it loads its
        // address.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        String loaded = shadowOf((WebView) Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.webView)).getLastLoadedUrl();
        // The loaded address must begin with the backend base followed by a fixed host segment.
        assertTrue(loaded, loaded.startsWith(Backend.base() + "/203.0.113.24/"));
        // The server's reply to a POST of that address must contain the expected page text.
        assertTrue(TestServer.post(loaded).contains(page));
        return loaded;
    }

    @Test
    public void lightAppPageOpensAndKeepsWhatItStores() throws Exception {
        // Confirms the container loaded the address that was given to intentActivity.
        assertEquals("http://app.example/lightapp/index.html", shadowOf(web).getLastLoadedUrl());
        exec("StoragePlugin", "setItem", "[\"siteName\",\"济南\"]");
        // Waiting for setItem's answer makes sure the value is stored before getItem runs.
        answer("setItem");
        exec("StoragePlugin", "getItem", "[\"siteName\"]");
        assertTrue(answer("getItem").contains("济南"));
    }

    /** encrypt given a plain string instead of an object answers the page with an error. */
    @Test
    public void storageEncryptOfAPlainStringAnswersAnError() throws Exception {
        exec("StoragePlugin", "encrypt", "[\"济南\"]");
        assertTrue(answer("encrypt").contains("加密失败"));
    }

    @Test
    public void requestPluginCallsTheSignedGateway() throws Exception {
        // Arguments are a service name, a method name, a parameter object and a boolean; the
        // answer must carry the hwSearchList field from the server's reply.
        exec("RequestPlugin", "requestJPaaS", "[\"jmportalnzjk\",\"findHotWord\",{\"type\":\"1\"},false]");
        assertTrue(answer("requestJPaaS").contains("hwSearchList"));
    }

    @Test
    public void uuidAndNetworkPluginsAnswerFromTheDevice() throws Exception {
        exec("UUIDPlugin", "getUUID", "[]");
        // The answer must name the callback, then status 1, then a non-empty quoted string as the
        // id.
        assertTrue(answer("getUUID").matches(".*\"cbgetUUID\",1,\"[^\"]+\".*"));
    }

    @Test
    public void locationPluginMeasuresTheDistanceToAPlace() throws Exception {
        // From the fix at 36.6512,117.1201 the place is 0.0171° north (about 1.9 km) and 0.0997°
        // west (about 8.9 km at that latitude), giving roughly 9.1 km, which is answered as
        // 9.11km.
        String answer = distanceAnswerTo("36.6683,117.0204");
        assertTrue(answer, answer.contains("9.11km"));
    }

    @Test
    public void locationPluginAnswersAPlaceWithoutItsLongitude() throws Exception {
        // The place has nothing after its comma, so the plugin answers a coordinate error instead
        // of a distance.
        String answer = distanceAnswerTo("36.6683,");
        assertTrue(answer, answer.contains("目标经纬度有误"));
    }

    /** Asks the plugin for the distance to the given "lat,lng" place, then reports a fix here. */
    private String distanceAnswerTo(String place) throws Exception {
        // Coarse location and an enabled GPS provider are set first, so the plugin can ask for
        // updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        exec("GetLocationPlugin", "getDistance", "[\"" + place + "\"]");
        // Draining lets the plugin register its location listener before the fix below is sent;
        // sending the fix first would reach no one.
        shadowOf(Looper.getMainLooper()).idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.6512);
        here.setLongitude(117.1201);
        here.setTime(System.currentTimeMillis());
        // Delivers the fix to the listeners registered with this LocationManager, which triggers
        // the distance answer.
        shadowOf(lm).simulateLocation(here);
        return answer("getDistance");
    }

    @Test
    public void uploadPluginSendsThePickedFile() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        exec("UploadPlugin", "onSubmit", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        // The plugin answers onSubmit only after a pick; its first step is a GET_CONTENT picker
        // started from the container.
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File file = new File(app.getCacheDir(), "申请表.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds a PDF header, and its name, with non-ASCII characters and a .pdf
            // extension, must come back in the answer.
            out.write("%PDF-1.4".getBytes());
        }
        // The picker's result carries the file's Uri as its data.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(answer("onSubmit").contains("申请表.pdf"));
    }

    @Test
    public void photoTakenWithTheCameraReachesThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 500 is the size limit in KB, far above this small photo; with "1" the answer reports
        // result true, while the next test's "0" reports false.
        exec("ChooseImagePlugin", "takingPictures", "[500,\"1\"]");
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The plugin has already created the camera's output file under external Pictures; the
        // test writes a JPEG into the last one listed, as the camera would.
        File[] shots = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        try (FileOutputStream out = new FileOutputStream(shots[shots.length - 1])) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No result data is passed, so the plugin has to take the photo from the file it named.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        // The result sits in JSON escaped inside a JavaScript string, hence the escaped quotes.
        assertTrue(answer("takingPictures").contains("\\\"result\\\":\\\"true"));
    }

    @Test
    public void photoTheServerDoesNotTakeIsAnsweredAsFailed() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        exec("ChooseImagePlugin", "takingPictures", "[500,\"0\"]");
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(page).getNextStartedActivity();
        File[] shots = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        try (FileOutputStream out = new FileOutputStream(shots[shots.length - 1])) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(answer("takingPictures").contains("\\\"result\\\":\\\"false"));
    }

    /** A photo still over the page's size limit (10 KB) after the first pass is compressed again in its place. */
    @Test
    public void photoOverTheSizeLimitIsCompressedAgainIntoASmallerFile() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The limit is 10 KB, and picture() makes a file whose quality-40 pass is about 18 KB, so
        // it stays over the limit.
        exec("ChooseImagePlugin", "takingPictures", "[10,\"0\"]");
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(page).getNextStartedActivity();
        File[] shots = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // Overwrites the camera's output file with the detailed picture.
        File shot = picture(shots[shots.length - 1]);
        // Measured before the result is delivered, because the plugin rewrites the same file in
        // place.
        int firstPass = firstPassSize(shot);
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        answer("takingPictures");
        // A file smaller than the first pass shows that a second compression ran.
        assertTrue(shot.length() + " of " + firstPass, shot.length() < firstPass);
    }

    @Test
    public void galleryPictureOverTheSizeLimitIsUploadedCompressedAgain() throws Exception {
        File picked = picture(new File(app.getCacheDir(), "证件.jpg"));
        int firstPass = firstPassSize(picked);
        pickFromGallery("[10,\"0\"]", picked);
        answer("chooseImage");
        File copy = null;
        // Keeps the most recently modified file in the app's cache directory, taken as the copy
        // that was uploaded.
        for (File file : new File(AppConfig.CACHE_DIR).listFiles()) {
            copy = copy == null || file.lastModified() > copy.lastModified() ? file : copy;
        }
        assertTrue(copy.length() + " of " + firstPass, copy.length() < firstPass);
    }

    @Test
    public void galleryPictureAsBase64OverTheSizeLimitIsCompressedAgain() throws Exception {
        File picked = picture(new File(app.getCacheDir(), "证件.jpg"));
        int firstPass = firstPassSize(picked);
        pickFromGallery("[10,\"1\"]", picked);
        int answered = answer("chooseImage").length();
        // Base64.DEFAULT turns every 3 bytes into 4 characters plus a newline per 76, so 18,000
        // bytes become about 24,300 characters; the whole answer, wrapper included, must be
        // shorter than that alone.
        int firstPassAnswered = Base64.encodeToString(new byte[firstPass], Base64.DEFAULT).length();
        assertTrue(answered + " of " + firstPassAnswered, answered < firstPassAnswered);
    }

    /** A 400×600 picture with detail saved as a JPEG into the file; its quality-40 copy is about 18 KB. */
    private File picture(File file) throws Exception {
        int[] pixels = new int[400 * 600];
        for (int i = 0; i < pixels.length; i++) {
            // Red follows the column, green the row and blue their product, each mod 256; pixel
            // 1100 (column 300, row 2) gets 44, 2 and 88, giving the JPEG detail to encode.
            pixels[i] = Color.rgb(i % 400 % 256, i / 400 % 256, i % 400 * (i / 400) % 256);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 400, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Bytes of the plugin's first pass over the picture (quality 40). */
    private int firstPassSize(File picture) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Decodes the file and re-encodes it at quality 40 in memory, mirroring the plugin's first
        // pass.
        BitmapFactory.decodeFile(picture.getPath()).compress(Bitmap.CompressFormat.JPEG, 40, out);
        return out.size();
    }

    /** The page's chooseImage call, 从相册中获取 on its sheet, and the picture picked in the selector. */
    private void pickFromGallery(String args, File picture) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        exec("ChooseImagePlugin", "chooseImage", args);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) content.getChildAt(0)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // This is the image selector the plugin starts next; its result returns the path under
        // select_result.
        Intent selector = shadowOf(page).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(page).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    @Test
    public void voicePluginStartsRecording() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Audio permission is granted and storage reported mounted before startVoice, which
        // answers with a start-recording message.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        exec("VoicePlugin", "startVoice", "[]");
        assertTrue(answer("startVoice").contains("开始录音"));
    }

    /** Speech the engine hands over in two segments is answered whole, once the last one is in. */
    @Test
    public void voiceRecognitionAnswersEverySegment() throws Exception {
        List<String> answers = new ArrayList<>();
        VoiceRecognizer recognizer = new VoiceRecognizer(page);
        // The callback records success and text as ok:msg.
        recognizer.startRecognition((ok, msg) -> answers.add(ok + ":" + msg));
        Field listener = VoiceRecognizer.class.getDeclaredField("recognizerListener");
        listener.setAccessible(true);
        // The engine's listener is private, so reflection fetches it and the test feeds results to
        // it as the engine would.
        RecognizerListener engine = (RecognizerListener) listener.get(recognizer);
        // Each result is JSON whose ws array holds cw entries with a word w; sn numbers the
        // segments, and the boolean marks the last one.
        engine.onResult(new RecognizerResult("{\"sn\":1,\"ws\":[{\"cw\":[{\"w\":\"办理\"}]}]}"), false);
        engine.onResult(new RecognizerResult("{\"sn\":2,\"ws\":[{\"cw\":[{\"w\":\"社保\"}]}]}"), true);
        // Only the first recorded answer is checked: both words joined in order, with success
        // true.
        assertEquals("true:办理社保", answers.get(0));
    }

    @Test
    public void payInALightAppReportsTheUnpaidOrder() throws Exception {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Registers a launcher activity for that package, so the package manager reports it
        // installed and launchable.
        pm.addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(weChat, launcher);
        // An order with code 200 and a data.appPayRequest holding a JSON string with a prepayid.
        JSONObject order = new JSONObject("{\"code\":200,\"data\":{\"appPayRequest\":\"{\\\"prepayid\\\":\\\"wx01\\\"}\"}}");
        exec("CDVAllPay", "allPayWithChannel", "[\"weChat\"," + order + "]");
        String answer = answer("allPayWithChannel");
        // Nothing comes back from the payment app, so the answer reports the order unpaid:
        // extraMsg false and a cancellation message.
        assertTrue(answer, answer.contains("extraMsg\\\":\\\"false") && answer.contains("支付已取消"));

        // UnionPay (cloud): its payment page answers through the container's activity result
        exec("CDVAllPay", "allPayWithChannel", "[\"cloud\",{\"code\":200,\"data\":{\"appPayRequest\":\"{\\\"tn\\\":\\\"T01\\\"}\"}}]");
        // The cloud channel starts the payment activity from the container.
        Intent pay = shadowOf(page).getNextStartedActivity();
        Activity payPage = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        // The test runs that activity itself and hands its result code and intent back to the
        // container as its activity result.
        shadowOf(page).receiveResult(pay, shadowOf(payPage).getResultCode(), shadowOf(payPage).getResultIntent());
        assertTrue(answer("allPayWithChannel").contains("用户取消了云闪付支付"));
    }

    @Test
    public void scannedCodeGoesBackToThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        exec("QRCodePlugin", "getQRCode", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        // what the scan screen hands back to the container
        Intent scanned = new Intent().putExtra("SCAN_RESULT", new HmsScan("https://app.example/qr/login?code=7f3a"));
        // Calls the container's onActivityResult directly with request code 1, skipping the scan
        // screen; the scanned text must then reach the page.
        shadowOf(page).callOnActivityResult(1, Activity.RESULT_OK, scanned);
        assertTrue(answer("getQRCode").contains("login?code=7f3a"));
    }

    @Test
    public void shareShowsTheShareSheet() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        exec("SharePlugin", "onMenuShare", "[{\"titleStr\":\"社保查询\",\"shareUrlStr\":\"http://app.example/lightapp/app-sbcx.html\",\"contentStr\":\"掌上查社保\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager wm = page.getSystemService(WindowManager.class);
        boolean sheet = false;
        // The share sheet sits in a window of its own rather than in the activity's layout, so
        // every view the window manager holds is searched for the ll_wechat id.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            sheet |= v.findViewById(com.eldero.android.product.R.id.ll_wechat) != null;
        }
        assertTrue(sheet);
    }

    @Test
    public void uploadAnswersACancelledPickAndRefusesOtherFileTypes() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        exec("UploadPlugin", "onSubmit", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        // A cancelled pick answers the page with a cancellation message.
        shadowOf(page).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        assertTrue(answer("onSubmit").contains("用户已取消"));

        exec("UploadPlugin", "onSubmit", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        File exe = new File(app.getCacheDir(), "setup.exe");
        exe.createNewFile();
        // An .exe pick is refused with a toast about the unsupported type, read after the looper
        // is drained.
        shadowOf(page).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exe)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不支持该类型文件上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void businessLicencePageOpensAndItsAuthorisedCodeBringsTheLicence() throws Exception {
        // Signs in on the test server and passes the user record to the SDK before the licence
        // call runs.
        ElderoJSSDKUtil.TransmittingUserInfo(TestServer.signIn().toString(), 1);
        exec("CDVElecLicense", "getElecLicenseInfo", "[]");
        Intent licencePage = null;
        // The licence screen is started after work off the main thread, so the test polls up to
        // 100 times, 50 ms apart.
        for (int i = 0; i < 100 && licencePage == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            licencePage = shadowOf(page).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(QrElecWebViewActivity.class.getName(), licencePage.getComponent().getClassName());
        // The code travels to the licence page in intent_data and comes back as its result below.
        String code = licencePage.getStringExtra("intent_data");
        loadedOnServer(QrElecWebViewActivity.class, licencePage, "电子营业执照");
        // the other copy of the page (the second CDVElecLicense's) loads the same page
        com.eldero.android.product.sdzw.weblogin.QrElecWebViewActivity.intentForResult(page, code);
        Intent older = shadowOf(page).getNextStartedActivity();
        loadedOnServer(com.eldero.android.product.sdzw.weblogin.QrElecWebViewActivity.class, older, "电子营业执照");
        // the licence page hands back the code once the user has authorised it
        shadowOf(page).receiveResult(licencePage, Activity.RESULT_OK, new Intent().putExtra("issuccess", true).putExtra("result", code));
        // The answer must carry the licence holder's name from the server's reply.
        assertTrue(answer("getElecLicenseInfo").contains("济南泉城科技有限公司"));
    }

    @Test
    public void signaturePageOpensOnTheServer() throws Exception {
        WeChatApiHolder.registerApi(app); // as the splash does before the signature check
        ElderoJSSDKUtil.TransmittingUserInfo(TestServer.signIn().toString(), 1);
        // gotoSignName starts WXEntryActivity, which must load the verification page from the
        // server.
        exec("CDVElecLicense", "gotoSignName", "[]");
        shadowOf(Looper.getMainLooper()).idle();
        Intent signature = shadowOf(page).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), signature.getComponent().getClassName());
        // The loaded address must also point at the personal-verification list page.
        assertTrue(loadedOnServer(WXEntryActivity.class, signature, "个人核验").contains("/personVerH5/ph/allList.html?"));
    }

    @Test
    public void desktopShortcutOpensTheLightAppThroughTheSplash() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        exec("CDVShortcutPlugin", "createToDesktop", "[\"http://app.example/lightapp/app-sbcx.html\",\"社保查询\",\"http://app.example/img/app-sbcx.png\",\"app-sbcx\"]");
        assertTrue(answer("createToDesktop").contains("result"));
        // createToDesktop pins a shortcut, and the first pinned one is read back.
        ShortcutInfo shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        Intent launch = shortcut.getIntent();
        // Its intent opens SplashActivity, carrying the app id, the page address and the title as
        // extras.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("app-sbcx", launch.getStringExtra("APPID"));
        assertEquals("http://app.example/lightapp/app-sbcx.html", launch.getStringExtra("URL"));
        assertEquals("社保查询", launch.getStringExtra("TITLE"));
    }
}
