/*
 * Sends an app rating and comment to the server and reports the outcome through the Handler given
 * to the constructor. submit builds one parameter map. It then uses a multipart upload when images
 * are given, or a plain post when there are none; both go to the same service and method names.
 * Each callback turns the JSON reply or the error into one Message: what is 1 on success and 0 on
 * failure, and the text to show sits in a Bundle under "message". Apart from the client and
 * handler fields, no state survives between calls.
 */
package com.eldero.android.product.appproject.sdzwfw.lightapp.comment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.product.config.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentSubmitter {

    /**
     * Client created in the constructor and used only on the image upload path; the text-only path
     * calls the static post instead.
     */
    private ApiClient apiClient;

    /**
     * Receives every result Message; sendMessage queues it on the thread whose Looper this Handler
     * was created with.
     */
    private Handler handler;


    public CommentSubmitter(Context context, Handler handler) {

        this.handler = handler;
        apiClient = new ApiClient();

    }

    /**
     * 提交评价
     */
    public void submit(String userId, String userName, String enameId, String rank, String comment, ArrayList<File> imgList, String mobile, String selfname) {
        // Every call sends the same fixed set of keys, with the caller's values put as given;
        // HashMap accepts nulls, so a null argument becomes a null value.
        Map<String, String> params = new HashMap<>();
        params.put("siteid", AppConfig.siteId);//站点id
        params.put("context", comment);//评论内容
        params.put("level", rank);//应用评分
        params.put("ename", enameId);//应用id
        params.put("address", "");//地址
        params.put("ctype", "2");//评论类型默认为2
        params.put("clienttype", "3");//客户端类型
        params.put("titleid", "");//标题id
        params.put("lgname", userName);//用户名
        params.put("iphone", mobile);//手机号码
        params.put("userid", userId);//用户编号
        params.put("uuid", AppConstants.getDeviceId());//唯一标识
        params.put("version", "2.5.2");//版本
        // Current time in epoch milliseconds, written out as decimal text.
        params.put("uniquecode", new Date().getTime() + "");//时间校验码
        // One Message and one Bundle are built before the branch and filled in by whichever
        // callback fires.
        Message message = new Message();
        Bundle bundle = new Bundle();
        // A null or empty list takes the plain post branch below.
        if (imgList != null && imgList.size() > 0) {
            Map<String, File> fileMap = new HashMap<>();
            for (int i = 0; i < imgList.size(); i++) {
                // Keys are numbered from 1, so three files yield imageFile1, imageFile2 and
                // imageFile3.
                fileMap.put("imageFile" + (i + 1), imgList.get(i));
            }
            apiClient.upload("jmportalnzjk", "addComment", params, "", null, fileMap, imgList, new Callback2<String>() {
                @Override
                public void onSuccess(String info) {
                    try {
                        // Success needs the reply's result field to be the string "true"; any
                        // other value, including a missing field, counts as failure. For
                        // {"result":"false"} with no message, the shown text falls back to "提交失败".
                        JSONObject json = new JSONObject(info);
                        String result = json.optString("result");
                        String messageText = json.optString("message", "提交失败");
                        if ("true".equals(result)) {
                            // On success the server's message is replaced by a fixed success text.
                            messageText = "提交成功";
                            message.what = 1;
                        } else {
                            message.what = 0;
                        }
                        bundle.putString("message", messageText);
                        message.obj = bundle;
                        handler.sendMessage(message);

                    } catch (JSONException e) {
                        // Reached when the reply cannot be parsed as a JSON object; it is reported
                        // like any other failure.
                        message.what = 0;
                        bundle.putString("message", "提交失败");
                        message.obj = bundle;
                        handler.sendMessage(message);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // errorCode and errorMsg are ignored, and a fixed failure text is sent.
                    message.what = 0;
                    bundle.putString("message", "服务器错误");
                    message.obj = bundle;
                    handler.sendMessage(message);

                }
            });
        } else {
            // Text-only comments use the static post with the same service, method and parameters.
            ApiClient.post("jmportalnzjk", "addComment", params, new Callback2<String>() {
                @Override
                public void onSuccess(String info) {
                    try {
                        JSONObject json = new JSONObject(info);
                        String result = json.optString("result");
                        String messageText = json.optString("message", "提交失败");
                        if ("true".equals(result)) {
                            messageText = "提交成功";
                            message.what = 1;
                        } else {
                            message.what = 0;
                        }
                        bundle.putString("message", messageText);
                        message.obj = bundle;
                        handler.sendMessage(message);

                    } catch (JSONException e) {
                        message.what = 0;
                        // Same handling as the upload branch, but with a different fallback text
                        // for unparsable replies.
                        bundle.putString("message", "评价失败");
                        message.obj = bundle;
                        handler.sendMessage(message);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    message.what = 0;
                    bundle.putString("message", "服务器出错");
                    message.obj = bundle;
                    handler.sendMessage(message);

                }
            });
        }


    }


}
