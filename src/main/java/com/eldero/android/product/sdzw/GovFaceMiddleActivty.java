/*
 * Runs a face liveness check and reports the outcome on RxBus instead of through an activity
 * result. The static intent helper packs a name, ID number and request code into a nested bundle.
 * onCreate unpacks them, stores the code in the static REQUEST_CODE and asks for camera and
 * storage permissions. If permission is granted, the liveness screen starts; otherwise a failure
 * map is posted. onActivityResult turns the liveness result into a "result"/"msg" map, uploads the
 * captured image for server validation where the result allows it, posts the map under the request
 * code and finishes.
 */
package com.eldero.android.product.sdzw;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.utils.RxBus;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.HashMap;

public class GovFaceMiddleActivty extends RxAppCompatActivity {

    /**
     * Static and not final: onCreate overwrites it with the caller's code, which then serves both
     * as the request code for the liveness screen and as the RxBus key subscribers listen on.
     */
    public static int REQUEST_CODE = 400;
    public static final int REQUEST_CODE1 = 401;
    public static final int REQUEST_CODE2 = 402;
    public static final int REQUEST_CODE3 = 403;
    public static final int REQUEST_CODE4 = 404;
    public static final int REQUEST_CODE5 = 405;

    private String realName = "";
    private String idCard = "";
    /**
     * Event payload: "result" holds the strings "true" or "false", and "msg" holds a message; the
     * same map instance is filled and posted on every path.
     */
    private HashMap<String, Object> resultmap = new HashMap<>();
    /**
     * Posted as msg when server validation fails, so this case has its own value apart from the
     * other failure messages.
     */
    public static final String NEED_ALIPAY_FACE="needalipayface";

    /**
     * The values travel inside an inner Bundle under the key "bundle", which onCreate reads, so
     * both sides must use the same keys; startActivity is used because the outcome comes back over
     * RxBus.
     */
    public static void intent(Context context, String realName, String idCard, int requestCode) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, GovFaceMiddleActivty.class);
        bundle.putString("realName", realName);
        bundle.putString("idCard", idCard);
        bundle.putInt("requestcode", requestCode);
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_govface_middle);

        // Without the nested bundle the layout is shown but no check starts and nothing is posted.
        if (getIntent() != null && getIntent().getBundleExtra("bundle") != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            realName = bundle.getString("realName");
            idCard = bundle.getString("idCard");
            REQUEST_CODE = bundle.getInt("requestcode");
            faceVerificate();
        }

    }

    //活体检测
    @SuppressLint("CheckResult")
    private void faceVerificate() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one combined boolean, which is true only when both permissions are
        // granted.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Intent faceIntent = new Intent(GovFaceMiddleActivty.this, SilentLivenessActivity.class);
                        startActivityForResult(faceIntent, REQUEST_CODE);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
                        resultmap.put("result", "false");
                        resultmap.put("msg", "您已拒绝权限，无法使用拍照组件");
                        RxBus.getInstace().post(REQUEST_CODE,resultmap);
                        finish();
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JLog.i("rxbus","post REQUEST_CODE=="+resultCode);
        // Results for any other request code post nothing, but the activity still finishes below.
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                // RESULT_CANCELED is 0, the result of leaving the liveness screen without a
                // result.
                case RESULT_CANCELED:
                    resultmap.put("result", "false");
                    resultmap.put("msg", "取消扫脸");
                    RxBus.getInstace().post(REQUEST_CODE,resultmap);
                    break;
                // liveness detection error
                case 257:
                    resultmap.put("result", "false");
                    resultmap.put("msg", "扫脸认证失败");
                    RxBus.getInstace().post(REQUEST_CODE,resultmap);
                    break;
                default:
                    // Null data or an internal error flag posts a failure event.
                    if (data != null) {
                        // The flag defaults to false when the extra is missing, so only an
                        // explicit true counts as an internal error.
                        boolean internalerror = data.getBooleanExtra("result_deal_error_inner", false);
                        if(!internalerror){
                            // Reads the image from the path constant held by the liveness activity
                            // and sends it Base64-encoded to requestGOVFaceValidate.
                            final File file = new File(SilentLivenessActivity.FILE_IMAGE);
                            runOnUiThread(() -> {
                                new UserModel().requestGOVFaceValidate(ZUtils.file2Base64(file), (success, obj2) -> {
                                    if (success) {
                                        resultmap.put("result", "true");
                                        resultmap.put("msg", "成功");
                                    } else {
                                        resultmap.put("result", "false");
                                        resultmap.put("msg", NEED_ALIPAY_FACE);
                                    }
                                    // Uses the requestCode parameter, which the check above
                                    // guarantees equals REQUEST_CODE here.
                                    RxBus.getInstace().post(requestCode,resultmap);
                                });
                            });
                        } else {
                            resultmap.put("result", "false");
                            resultmap.put("msg", "扫脸认证失败");
                            RxBus.getInstace().post(REQUEST_CODE,resultmap);
                        }
                    } else {
                        resultmap.put("result", "false");
                        resultmap.put("msg", "扫脸认证失败");
                        RxBus.getInstace().post(REQUEST_CODE,resultmap);
                    }
                    break;

            }

        }
        // Runs after every result; the validation callback posts on its own once its request
        // completes.
        finish();
    }

    /**
     * 回调数据
     */
    public interface ResultCallBack {
        void onDataBack(boolean isSuccess, Object result);
    }

}
