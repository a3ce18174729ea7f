/*
 * Sends two kinds of multipart form posts through xUtils and reports each outcome to the Handler
 * given at construction. One posts a user comment with up to four pictures; the other posts
 * encrypted identity details with three photos. Each call builds its own Message holding a Bundle
 * whose "message" string carries the server text, the raw reply, or "500". It sets what to
 * RESULT_COMMENT_SUCCESS or RESULT_COMMENT_FAIL, and the receiver reads both from the Handler. The
 * empty onCancelled sends nothing.
 */
package com.eldero.android.product.component.lightapp.mvp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.eldero.android.product.sdzw.myutils.AESUtilnew;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.config.BaseConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommentBlf {

    public static final int RESULT_COMMENT_FAIL = 0;
    public static final int RESULT_COMMENT_SUCCESS = 1;

    public static final int RESULT_COMMENT_LIST_SUCCESS = 200;
    public static final int RESULT_COMMENT_LIST_FAIL = 404;


    private Context context;
    /**
     * Receives every result message; handleMessage runs on the thread of this Handler's looper.
     */
    private Handler handler;

    public CommentBlf(Context context, Handler handler) {

        this.context = context;
        this.handler = handler;

    }

    /**
     * The context parameter is the comment text and shadows the Context field, so the "context"
     * body parameter sends this string, not the Context.
     */
    public void submitComment(String userid, String lgname, String ename, String level, String context, ArrayList<File> filesList, String contact) {
        RequestParams params = new RequestParams("https://api.gov-portal.example/sdappcs/interfaces/commentadd.do");

        Date dt = new Date();
        String uuid = BaseConfig.getUUID();
        // Falls back to "1" when no value is stored under "sitid".
        params.addBodyParameter("siteid", SPUtils.init().getString("sitid", "1"));
        params.addBodyParameter("clienttype", "3");
        params.addBodyParameter("userid", userid);
        params.addBodyParameter("lgname", lgname);
        params.addBodyParameter("ename", ename);
        params.addBodyParameter("level", level);
        params.addBodyParameter("context", context);
        params.addBodyParameter("contact", contact);

        // Pictures map by position to picfile1 through picfile4. A null entry or a shorter list
        // just leaves that slot out, and entries after the fourth are ignored; for example, [a,
        // null, c] sends picfile1 and picfile3.
        if (filesList != null && filesList.size() > 0&&filesList.get(0)!=null) {
            params.addBodyParameter("picfile1", filesList.get(0));
        }
        if (filesList != null && filesList.size() > 1&&filesList.get(1)!=null) {
            params.addBodyParameter("picfile2", filesList.get(1));
        }
        if (filesList != null && filesList.size() > 2&&filesList.get(2)!=null) {
            params.addBodyParameter("picfile3", filesList.get(2));
        }
        if (filesList != null && filesList.size() > 3&&filesList.get(3)!=null) {
            params.addBodyParameter("picfile4", filesList.get(3));
        }
        // Shared by the callbacks below; each path fills obj and what before sending.
        final Message message = new Message();
        final Bundle msgBundle = new Bundle();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject b = new JSONObject(result);
                    String resultcode = b.optString("result");
                    String resultmesg = b.optString("message");
                    msgBundle.putString("message", resultmesg);
                    message.obj = msgBundle;
                    // Only the exact string "true" counts as success. A missing "result" becomes
                    // an empty string and so produces a failure carrying the server's message.
                    if ("true".equals(resultcode)) {
                        message.what = RESULT_COMMENT_SUCCESS;
                        handler.sendMessage(message);
                    } else {
                        message.what = RESULT_COMMENT_FAIL;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When the reply is not JSON, the raw text becomes the message so the receiver
                    // still has something to show.
                    msgBundle.putString("message", result);
                    message.obj = msgBundle;
                    message.what = RESULT_COMMENT_FAIL;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows a toast as well as sending the failure; the receiver gets "500" as the
                // message text, not the exception.
                ToastUtils.showShort("服务器出错");
                msgBundle.putString("message", "500");
                message.obj = msgBundle;
                message.what = RESULT_COMMENT_FAIL;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Expects photos to hold at least three files, sent in order as hold, positive and opposite.
     * Fewer throws IndexOutOfBoundsException before any request is made, and null entries are not
     * checked here.
     */
    public void submitWaiji(String papertype,String loginname,String nationality,String papernumber,
                             ArrayList<File>photos,String filetype) {
        RequestParams params = new RequestParams(BaseConfig.submitwaiji());
        Map<String,String> map = new HashMap<>();
        map.put("loginname",loginname);
        map.put("papernumber",papernumber);
        map.put("nationality", nationality);
        map.put("papertype",papertype);
        map.put("filetype",filetype);
        //获取当前时间戳
        String timeStamp = TimeUtils.formatDate5(System.currentTimeMillis());
        String appmark="YOUR_APP_MARK", key="YOUR_APP_KEY";
        // The signature is the MD5 of appmark, key and timestamp joined in that order, so the
        // "time" field sent below must be exactly the value hashed here.
        String sign =MD5.md5(appmark+key+timeStamp);
        params.addBodyParameter("appmark",appmark);
        params.addBodyParameter("time",timeStamp);
        params.addBodyParameter("sign",sign);
        // The text fields travel only inside this AES-encrypted JSON of the map, using the same
        // key as the signature, not as separate form fields.
        params.addBodyParameter("params", AESUtilnew.encrypt(new Gson().toJson(map),key));

        params.addBodyParameter("hold", photos.get(0));
        params.addBodyParameter("positive",photos.get(1));
        params.addBodyParameter("opposite", photos.get(2));
        final Message message = new Message();
        final Bundle msgBundle = new Bundle();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject b = new JSONObject(result);
                    String resultcode = b.optString("retcode");
                    String resultmesg = b.optString("msg");
                    msgBundle.putString("message", resultmesg);
                    message.obj = msgBundle;
                    // Success here is a retcode of "000000", a different reply shape from the
                    // comment post, which uses "result" and "message".
                    if ("000000".equals(resultcode)) {
                        message.what = RESULT_COMMENT_SUCCESS;
                        handler.sendMessage(message);
                    } else {
                        message.what = RESULT_COMMENT_FAIL;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    msgBundle.putString("message", result);
                    message.obj = msgBundle;
                    message.what = RESULT_COMMENT_FAIL;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same failure path as submitComment: a toast plus the message "500".
                ToastUtils.showShort("服务器出错");
                msgBundle.putString("message", "500");
                message.obj = msgBundle;
                message.what = RESULT_COMMENT_FAIL;
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
