package com.eldero.android.product.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.eldero.android.product.appproject.module.MSweepFaceModule;
import com.eldero.android.product.sdzw.GovFaceMiddleActivty;
import com.eldero.android.testsupport.TestServer;
import com.eldero.android.utils.RxBus;
import com.eldero.android.utils.RxEventMsg;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.taobao.weex.WXSDKInstance;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.taobao.weex.bridge.JSCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FaceVerificationTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * The Weex page's face check for the signed-in person: the user centre opens a certify
     * session for the name and ID number, the Alipay face stand-in answers "cancelled", and the
     * page hears so.
     */
    @Test
    public void weexFaceCheckEndsAsCancelled() throws Exception {
        Object[] answer = {null};
        MSweepFaceModule module = new MSweepFaceModule();
        module.mWXSDKInstance = new WXSDKInstance(activity);
        module.authWithFace("{\"name\":\"张三\",\"idcard\":\"370102199001011231\"}", new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer[0] = data;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        });
        for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0", ((Map<?, ?>) answer[0]).get("code"));
        assertEquals("您已取消扫脸", ((Map<?, ?>) answer[0]).get("msg"));
    }

    /**
     * The government face check runs the liveness screen from a middle screen and posts the
     * outcome under the caller's request code; a leaving user is "取消扫脸". An ID number that
     * fails the check digit never gets that far.
     */
    @Test
    public void govFaceCheckPostsItsOutcome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Object[] posted = {null};
        RxBus.getInstace().toObservable(GovFaceMiddleActivty.REQUEST_CODE1).subscribe(msg -> posted[0] = ((RxEventMsg) msg).getContent());
        Object[] refused = {null};
        AuthWithFace face = new AuthWithFace(activity);
        face.authWithGov("张三", "370102199001011235", GovFaceMiddleActivty.REQUEST_CODE1, (ok, data) -> refused[0] = data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("非大陆公民身份证认证用户无法进行扫脸认证", ((Map<?, ?>) refused[0]).get("msg"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        face.authWithGov("张三", "11010519491231002X", GovFaceMiddleActivty.REQUEST_CODE1, (ok, data) -> refused[0] = data);
        shadowOf(Looper.getMainLooper()).idle();
        Intent middle = shadowOf(activity).getNextStartedActivity();
        GovFaceMiddleActivty screen = Robolectric.buildActivity(GovFaceMiddleActivty.class, middle).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent liveness = shadowOf(screen).getNextStartedActivity();
        assertEquals(SilentLivenessActivity.class.getName(), liveness.getComponent().getClassName());
        shadowOf(screen).receiveResult(liveness, Activity.RESULT_CANCELED, null);
        assertEquals("false", ((Map<?, ?>) posted[0]).get("result"));
        assertEquals("取消扫脸", ((Map<?, ?>) posted[0]).get("msg"));
    }

    /** A user who refuses the camera is told so, and the caller hears it instead of waiting. */
    @Test
    public void refusedCameraAnswersTheCaller() {
        Object[] answer = {null};
        new AuthWithFace(activity).authWithGov("张三", "11010519491231002X", GovFaceMiddleActivty.REQUEST_CODE1, (ok, data) -> answer[0] = data);
        ((RxPermissions.PermissionFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(42, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您已拒绝权限，无法使用相机组件", ((Map<?, ?>) answer[0]).get("msg"));
    }
}
