/*
 * Cordova plugin that runs face verification for JavaScript callers. The humanface action checks
 * for a stored login and, if there is none, opens a login page for result and retries when it
 * returns. It then rejects users whose auth level contains "0" and otherwise calls authWithAlipay
 * with the logged-in user's real name and card id, while humanfaceByNameId passes caller-supplied
 * values straight through. Each result map is sent as JSON through the callback context stored by
 * the latest execute call. faceVerificate pairs a government face check with an RxBus listener on
 * code 401.
 */
package com.eldero.android.product.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.CountdownDialog;
import com.eldero.android.utils.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别
 */
public class CDVHumanFace extends BaseCordovaPlugin {
    protected CallbackContext mCallbackContext;
    JSONObject mjsonObject;
    UserInfoBean userInfoBean;
    private UserModel mUserModel = new UserModel();
    /**
     * Shared across replies: failure paths put "result" and "msg" into it and send it, so keys
     * from an earlier reply stay until they are overwritten.
     */
    Map<String,String> resultmap = new HashMap<>();
    private Disposable disposable;
    private String certifyId;
    private String name,cardid; //检验数据源
    private boolean isNeedAlpayFace=false;//是否需要支付宝人脸验证

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.mCallbackContext = callbackContext;

        // Cleared on every call so a flag set by an earlier humanface call cannot carry over.
        isNeedAlpayFace=false;

        if ("humanface".equals(action)) {

            //kind=jszxsz,表示需要支付宝人脸验证
            if (args!=null&&args.length()>0&&"jszxsz".equals(args.getString(0))){

                isNeedAlpayFace=true;

            }

            // Caller-supplied values are cleared here because the humanface path takes the name
            // and id from the logged-in user instead.
            name="";
            cardid="";
            cordova.getActivity().runOnUiThread(this::starthumanface);
        }

        if("humanfaceByNameId".equals(action)){
            // args.getString throws JSONException when fewer than two arguments are given, and
            // that exception propagates out of execute.
            name = args.getString(0);
            cardid = args.getString(1);
            cordova.getActivity().runOnUiThread(this::starthumanfaceByNameID);
        }
        // Returns true for every action, including unrecognized ones, which get no callback.
        return true;
    }


    /*
    * 人脸识别
    * */
    @SuppressLint("CheckResult")
    public void starthumanface() {

        String userinfo = SPUtils.init("user_info").getString("userinfo", "");

        // With no stored login, a login page is opened with request code 1122; onActivityResult
        // then re-checks the store and re-enters this method.
        if(TextUtils.isEmpty(userinfo)){/**跳转到登录页面*/
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("WeexBundle", Uri.parse("https://portal.example/app/dist/views/login/index.js?thirdlogin=true").toString());
                jsonObject.put("WeexTitle", "用户登录");
                jsonObject.put("WeexHideBar", false);
                Intent intent = new Intent(cordova.getActivity(), WXPageActivity.class);
                // The JSON page description travels as the intent's data URI.
                intent.setData(Uri.parse(jsonObject.toString()));
                cordova.startActivityForResult(this, intent, 1122);
            } catch(JSONException e){
                e.printStackTrace();
            }
        }else {

            // Kept in a field because faceAlipay and faceVerificate later read the real name and
            // card id from it.
            userInfoBean = mUserModel.getUserInfo();

            if(userInfoBean!=null){
              // Uses contains rather than equals, so any auth level with a 0 digit anywhere, for
              // example "10", is treated as unverified.
              if(userInfoBean.getAuthlevel().contains("0")){
                  ToastUtils.showShort("请先进行实名认证");
                  resultmap.put("result","false");
                  resultmap.put("msg","请先进行实名认证");
                  // Failures are still sent through success with result "false" in the JSON, so
                  // the JavaScript side must inspect the payload.
                  if (mCallbackContext != null) mCallbackContext.success(new JSONObject(resultmap));
              }else{
                  faceAlipay();//支付宝人脸
              }
            }else{
                ToastUtils.showShort("请先登录");
                resultmap.put("result","false");
                resultmap.put("msg","请先登录");
                if (mCallbackContext != null) mCallbackContext.success(new JSONObject(resultmap));
            }

        }

    }

    //支付宝人脸认证
    public void starthumanfaceByNameID(){

        new AuthWithFace(cordova.getActivity()).authWithAlipay(name, cardid, (success, result) -> {//支付宝人脸
            // Only HashMap results are forwarded; any other result type leaves the callback
            // unanswered.
            if (result instanceof HashMap) {
                HashMap<String, String> resultMap = (HashMap<String, String>) result;

                JSONObject jsonObject = new JSONObject(resultMap);
                if (mCallbackContext != null) mCallbackContext.success(jsonObject);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void faceVerificate() {

       // The subscription is made before authWithGov is called, so the listener is already in
       // place when an event under code 401 arrives. The handler disposes of itself on its first
       // event, so it handles one event only.
       disposable = RxBus.getInstace().toObservable(401).subscribe(rxEventMsg -> {

            disposable.dispose();
            disposable = null;

            if (rxEventMsg.getContent() != null
                    && rxEventMsg.getContent() instanceof Map) {
                HashMap<String, String> resultMap = (HashMap<String, String>)
                        rxEventMsg.getContent();
                String result = resultMap.get("result");
                String msg = resultMap.get("msg");
                JLog.i("rxbus","msg=="+msg);

                if (!StringUtils.isEmpty(msg)){
                    // The msg "needalipayface" shows a countdown dialog: cancelling reports a
                    // failure, while confirming or letting the countdown finish both start
                    // authWithAlipay with the user's name and card id.
                    if (msg.equals("needalipayface")){//如果需要人脸

                        CountdownDialog countdownDialog = new CountdownDialog(cordova.getActivity());

                        countdownDialog.setOnNegativeListener(new CountdownDialog.OnNegativeListener() {
                            @Override
                            public void onClick(int type, String title, String content) {

                                resultmap.put("result","false");
                                resultmap.put("msg","扫脸认证失败");
                                mjsonObject = new JSONObject(resultmap);
                                ToastUtils.showShort("扫脸认证失败");
                                mCallbackContext.success(mjsonObject);
                            }
                        });

                        countdownDialog.setOnPositiveListener(new CountdownDialog.OnPositiveListener() {
                            @Override
                            public void onClick() {
                                //调用支付宝人脸
                                new AuthWithFace(cordova.getActivity()).authWithAlipay(userInfoBean.getRealname(), userInfoBean.getCardid(), (success, data) -> {
                                    if (data instanceof HashMap) {
                                        HashMap<String, String> resultMap = (HashMap<String, String>) data;

                                        JSONObject jsonObject = new JSONObject(resultMap);
                                        if (mCallbackContext!=null)
                                            mCallbackContext.success(jsonObject);
                                    }
                                });
                            }
                        });

                        countdownDialog.setOnCountDownListener(new CountdownDialog.OnCountDownListener() {
                            @Override
                            public void countDownFinish() {

                                //调用支付宝人脸
                                new AuthWithFace(cordova.getActivity()).authWithAlipay(userInfoBean.getRealname(), userInfoBean.getCardid(), (success, data) -> {
                                    if (data instanceof HashMap) {
                                        HashMap<String, String> resultMap = (HashMap<String, String>) data;

                                        JSONObject jsonObject = new JSONObject(resultMap);
                                        if (mCallbackContext!=null)
                                            mCallbackContext.success(jsonObject);
                                    }
                                });
                            }
                        });

                        countdownDialog.show();

                    }else {
                        // Other messages are toasted only when result is not "true", so a passed
                        // check shows no toast here.
                        if(!"true".equals(result)){
                            ToastUtils.showShort(msg);
                        }
                    }
                }
                // On a "true" result the map gains a data entry built from resultStatus "9000", a
                // result JSON holding an empty certifyId and an empty ex object. That entry is the
                // HashMap's toString form, such as {ex={}, ...}, not JSON.
                if ("true".equals(result)){
                    // 判断当前认证结果

                    HashMap<String, String> alipayResult = new HashMap<String, String>();
                    alipayResult.put("resultStatus", "9000");
                    alipayResult.put("result", new JSONObject().put("certifyId", "").toString());
                    alipayResult.put("ex", new JSONObject().toString());

                    resultMap.put("data",alipayResult.toString());

                    JSONObject jsonObject = new JSONObject(resultMap);

                    JLog.i("zhh", "alipayResult===" + jsonObject.toString());
                    if (mCallbackContext!=null)
                    mCallbackContext.success(jsonObject);
                }
            }

        });

        //政务人脸识别
        new AuthWithFace(cordova.getActivity()).authWithGov(userInfoBean.getRealname(), userInfoBean.getCardid(),401,(success, data) -> {
            // Replies from this callback and from the RxBus handler above both go through the same
            // mCallbackContext.
            if (data instanceof HashMap) {
                HashMap<String, String> resultMap = (HashMap<String, String>) data;
                String trip=resultMap.get("msg");

                JSONObject jsonObject = new JSONObject(resultMap);
                if (mCallbackContext!=null)
                    mCallbackContext.success(jsonObject);

                ToastUtils.showShort(trip);

            }
        });
    }

    //支付宝人脸
    private void faceAlipay() {

        // The name and card id come from userInfoBean, which starthumanface sets before calling
        // this method.
        new AuthWithFace(cordova.getActivity()).authWithAlipay(userInfoBean.getRealname(), userInfoBean.getCardid(), (success, data) -> {//支付宝人脸
            if (data instanceof HashMap) {
                HashMap<String, String> resultMap = (HashMap<String, String>) data;

                JSONObject jsonObject = new JSONObject(resultMap);
                if (mCallbackContext!=null)
                    mCallbackContext.success(jsonObject);
            }
        });
    }

    /*登录页面返回结果回调*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 (Activity.RESULT_CANCELED) for the login request is handled; the
        // store is re-read and, if it is now non-empty, the whole humanface flow restarts.
        if (requestCode == 1122 && resultCode == 0) {
            String userinfo = SPUtils.init("user_info").getString("userinfo", "");
            if(TextUtils.isEmpty(userinfo)){
                mCallbackContext.success( "未登录");
            }else {
                starthumanface();
            }
        }
    }

    //请求certifyId
    private void requestCertifyId(String CardName, String CardNo) {
        // The response body is parsed as JSON and its certifyId, or an empty string, is stored in
        // the field. Parse errors are only printed, and request failures are ignored.
        HttpUtils.post(BaseConfig.requestSaoLianUrl(CardName,CardNo)).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject responseObject = new JSONObject(s);
                    certifyId = responseObject.optString("certifyId", "");
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int i, String s) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops the RxBus subscription from outliving the plugin when no 401 event
        // has arrived.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }



    @Override
    protected boolean execute(String s, JSONArray jsonArray) throws JSONException {
        // This two-argument execute always returns false; the three-argument overload above
        // handles the actions.
        return false;
    }
}
