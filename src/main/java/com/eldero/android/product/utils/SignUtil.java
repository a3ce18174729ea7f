/*
 * Requests a signature string with a GET whose query carries the person's fields, then passes the
 * "sign" value of the JSON reply to a CallBackNet. Both public overloads call the private one: the
 * first supplies only aac002, aac003 and qrCode, the second everything except qrCode, and missing
 * values are null. The request is queued on the client from OkHttpUtils.getInstance(), so
 * callbacks arrive on an OkHttp worker thread, not the caller's.
 */
package com.eldero.android.product.utils;

import com.alibaba.fastjson.JSONObject;

import essclib.pingan.ai.request.biap.net.OkHttpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class SignUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    //签名
    public static void sign(String aac002,String aac003,String qrCode,CallBackNet callBackNet){
       sign(aac002,aac003,null,null,null,null,null,null,qrCode,callBackNet);

    }
    /**
     * 签名
     *
     * @param aac002    号码
     * @param aac003    姓名
     * @param aab301    aab301
     * @param signNo    signNo
     * @param busiSeq   busiSeq
     * @param aac067    aac067
     * @param openId    openId
     * @param historyFlag   历史标记
     * @param callBackNet   网络回调
     */
    public static void sign(String aac002,String aac003,String aab301,String signNo,String busiSeq,String aac067,String openId,String historyFlag,
                            CallBackNet callBackNet){
        sign(aac002,aac003,aab301,signNo,busiSeq,aac067,openId,historyFlag,null,callBackNet);
    }

    /**
     * Encodes as UTF-8 form data, so a space becomes +; null becomes an empty string, so an absent
     * parameter still appears as an empty key=.
     */
    private static String enc(String s) throws UnsupportedEncodingException {
        return s == null ? "" : URLEncoder.encode(s,"utf-8");
    }

    private static void sign(String aac002,String aac003,String aab301,String signNo,String busiSeq,String aac067,String openId,String historyFlag,
                            String qrCode,CallBackNet callBackNet){
        String url = null;
        try {
            // return_url is always empty and baseFace always 111. The optional fields go through
            // enc, while aac003 is encoded directly.
            url = "http://portal.example/sdappcs/interfaces/setsignature.do?" +
                    "return_url="+"&baseFace=111"+"&aab301="+enc(aab301)+"&signNo="+enc(signNo)+"&busiSeq="+enc(busiSeq)+"&aac067="+enc(aac067)+"&openId="+enc(openId)
                    +"&historyFlag="+enc(historyFlag)+"&qrCode="+enc(qrCode)+"&aac002="+aac002 +"&aac003="+ URLEncoder.encode(aac003,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Request request =new Request.Builder()
                .url(url)
                .get()
                .build();
        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败后回调
              if(callBackNet != null){
                // Transport errors report the exception's message, which can be null.
                callBackNet.onFail(e.getMessage());
              }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    if(response.isSuccessful() && callBackNet != null){
                        // Parses the body as a JSON object into a Map; a reply without a sign key
                        // passes null to onSuccess.
                        Map map = JSONObject.parseObject(response.body().string(), Map.class);
                        callBackNet.onSuccess((String) map.get("sign"));
                    } else if(!response.isSuccessful() && callBackNet != null){
                        // A non-2xx status reports "HTTP " plus the code, for example "HTTP 500".
                        callBackNet.onFail("HTTP " + response.code());
                    }
                } finally {
                    // Closing in finally releases the connection even when reading or parsing the
                    // body throws.
                    response.close();
                }

            }
        });
    }





    public interface CallBackNet{
      void onSuccess(String sign);
      void onFail(String msg);
    }
}
