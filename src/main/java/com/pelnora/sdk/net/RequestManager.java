/*
 * Builds and sends the SDK's HTTP requests to the service from HttpClient.serivce(), with one
 * public method per endpoint and a single shared instance. Most methods put a JSON body together
 * with org.json, fastjson or Gson, wrap it as an application/json RequestBody, and pass the
 * resulting Rx Observable to subscribe. subscribe runs the call on the IO scheduler and delivers
 * the result on the Android main thread through an HttpSubscriber that wraps the caller's
 * listener. Upload methods send multipart file parts built by createImageBody instead of JSON.
 * getLuaScript unwraps the LWBean with LWFunc before delivery, and getHomePageInfo skips the Rx
 * path and uses a Retrofit callback.
 */
package com.pelnora.sdk.net;

import android.text.TextUtils;

import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.DatasBean;
import com.pelnora.sdk.bean.ElGetBean;
import com.pelnora.sdk.bean.ElListBean;
import com.pelnora.sdk.bean.ElSearchBean;
import com.pelnora.sdk.bean.ElicensesHomeBean;
import com.pelnora.sdk.bean.FeedBackBean;
import com.pelnora.sdk.bean.GroupsBean;
import com.pelnora.sdk.bean.HomePostTypeBean;
import com.pelnora.sdk.bean.HomeTabData;
import com.pelnora.sdk.bean.IdCardBean;
import com.pelnora.sdk.bean.IdCardSubmitBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.LocationBean;
import com.pelnora.sdk.bean.LuaScriptBean;
import com.pelnora.sdk.bean.MoreElicenseBean;
import com.pelnora.sdk.bean.MyCertBean;
import com.pelnora.sdk.bean.QrCodeNewBean;
import com.pelnora.sdk.bean.QrInfoBean;
import com.pelnora.sdk.bean.QuestionBean;
import com.pelnora.sdk.bean.RecordBean;
import com.pelnora.sdk.bean.ScanCodeDataBean;
import com.pelnora.sdk.bean.SubAllAdataBean;
import com.pelnora.sdk.bean.UserDataBean;
import com.pelnora.sdk.config.AppGlobals;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.listener.HttpSuccessListener;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.util.PreferenceHelper;

import com.google.gson.Gson;

import rx.Observable;
import rx.functions.Func1;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;

public class RequestManager {

    /**
     * Content types for request bodies: createImageBody picks TYPE_IMG or TYPE_VIDEO for each
     * file, and TYPE_JSON is used for every JSON body built in this class.
     */
    private static MediaType TYPE_IMG = MediaType.parse("image/jpg");
    private static MediaType TYPE_VIDEO = MediaType.parse("video/mp4");
    private static MediaType TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Initialization-on-demand holder: the JVM creates INST once, thread-safely, the first time
     * instance() touches SingletonHolder, so no locking is needed.
     */
    private static class SingletonHolder {
        private final static RequestManager INST = new RequestManager();
    }

    public static RequestManager instance() {
        return SingletonHolder.INST;
    }

    /**
     * Shared dispatch for every Rx endpoint. subscribeOn(io) runs the network call off the main
     * thread, and observeOn(mainThread) moves delivery back so listeners may update views.
     * Subscribing starts the request at once, and HttpSubscriber turns the Observable's events
     * into listener calls.
     */
    private <T> void subscribe(Observable<T> http, HttpSuccessListener<T> httpResponse) {
        http.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<>(httpResponse));
    }

    /**
     * 获取二维码扫描数据
     *
     * @param certIdentifier
     * @param httpResponse
     */
    public void getScanCodeData(int subType, String certIdentifier, String certId,
                                HttpResponseListener<LWBean<List<ScanCodeDataBean>>> httpResponse) {
        // fastjson's put declares no checked exception, so this catch only guards runtime
        // failures. Integer.valueOf makes type serialize as a JSON number: subType 2 gives
        // "type":2 rather than a string.
        com.alibaba.fastjson.JSONObject dataJson = new com.alibaba.fastjson.JSONObject();
        try {
            dataJson.put("certIdentifier", certIdentifier);
            dataJson.put("type", Integer.valueOf(subType));
            dataJson.put("certId", certId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("sfdd", dataJson.toString());
        RequestBody customerBody = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().getScanCode(customerBody), httpResponse);
    }

    /**
     * 获取证照预览图
     */
    public void getPreviewData(String certId, String certIdentifier, HttpResponseListener<LWBean<List<String>>> httpResponse) {
        // Both identifiers are sent as given, for example {"certId":"7","certIdentifier":"abc"},
        // and the result arrives as a list of strings inside the LWBean.
        com.alibaba.fastjson.JSONObject dataJson = new com.alibaba.fastjson.JSONObject();
        dataJson.put("certId", certId);
        dataJson.put("certIdentifier", certIdentifier);
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().getPreview(bodyTemp), httpResponse);
    }

    /**
     * 获取我的证照数据
     *
     * @param httpResponse
     */
    public void getMyCert(HttpSuccessListener<LWBean<MyCertBean>> httpResponse) {
        // The body is always the empty object {}, so this request carries no caller-supplied
        // parameters.
        JSONObject dataJson = new JSONObject();
        LogUtil.i("asfdfs", dataJson.toString());
        RequestBody customerBody = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().getMyCert(customerBody), httpResponse);

    }

    public void postSms(String phone, int smsType, HttpResponseListener<LWBean<Object>> httpResponse) {
        // smsType is sent as its decimal text, so 1 becomes "1"; the third argument is the same
        // fixed value on every call.
        subscribe(HttpClient.serivce().postSms(phone, String.valueOf(smsType), "111aaa"), httpResponse);
    }

    public void verifyLogin(String sms, String phone, HttpResponseListener<LWBean<UserDataBean>> httpResponse) {
        // The order differs from this method's parameters: phone goes first and sms second in the
        // service call.
        subscribe(HttpClient.serivce().postVerifyLogin(phone, sms, "111aaa"), httpResponse);
    }

    public void getHomeData(String code, HttpSuccessListener<LWBean<MyCertBean>> httpResponse) {
        JSONObject dataJson = new JSONObject();
        try {
            // TextUtils.isEmpty covers both null and "", so in either case transProvinceFlag is
            // left out and the body stays {}. The try block is there because org.json's put
            // declares the checked JSONException.
            if (!TextUtils.isEmpty(code)) {
                dataJson.put("transProvinceFlag", code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i("asfdfs", dataJson.toString());
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().postSubItemData(bodyTemp), httpResponse);
    }

    /**
     * 身份证认证
     *
     * @param idCardSubmitBean
     * @param httpResponse
     */
    public void idCardAuth(IdCardSubmitBean idCardSubmitBean, HttpSuccessListener<LWBean<Object>> httpResponse) {

        // The body is exactly the string returned by Gson's toJson for the bean. It is logged and sent
        // without further change.
        String dataJson = new Gson().toJson(idCardSubmitBean);
        LogUtil.i("asfdfs", dataJson);
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson);
        subscribe(HttpClient.serivce().postIdCardInfo(bodyTemp), httpResponse);
    }

    /**
     * 反馈接口
     *
     * @param regionId
     * @param certId
     * @param typeCode
     * @param images
     * @param describe
     * @param httpResponse
     */
    public void feedBack(String regionId, String certId, String typeCode, List<String> images, String describe,
                         HttpResponseListener<LWBean<Object>> httpResponse) {
        com.alibaba.fastjson.JSONObject dataJson = new com.alibaba.fastjson.JSONObject();
        try {
            dataJson.put("regionId", regionId);
            dataJson.put("typeCode", typeCode);
            // fastjson writes the images list as a JSON array, for example ["a.jpg","b.jpg"].
            // certId is added only when it is non-empty, so feedback with no certificate omits the
            // key.
            dataJson.put("images", images);
            dataJson.put("describe", describe);
            if (!TextUtils.isEmpty(certId)) {
                dataJson.put("certId", certId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("sfdd", dataJson.toString());
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().postFeedBack(bodyTemp), httpResponse);
    }

    public void getLocationData(String code, HttpSuccessListener<LWBean<List<LocationBean>>> httpResponse) {
        JSONObject dataJson = new JSONObject();
        try {
            // Android's org.json put removes the key when the value is null, so a null code gives
            // the body {} rather than {"parentCode":null}.
            dataJson.put("parentCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i("asfdfs", dataJson.toString());
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().getLocationData(bodyTemp), httpResponse);
    }

    public void getQuestionData(String code, HttpResponseListener<LWBean<List<QuestionBean>>> httpResponse) {
        com.alibaba.fastjson.JSONObject dataJson = new com.alibaba.fastjson.JSONObject();
        try {
            dataJson.put("parentCode", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("sfdd", dataJson.toString());
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().getQuestionType(bodyTemp), httpResponse);
    }

    public void getCardH5(String certId, HttpResponseListener<LWBean<Object>> httpResponse) {
        com.alibaba.fastjson.JSONObject dataJson = new com.alibaba.fastjson.JSONObject();
        try {
            dataJson.put("certId", certId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("sfdd", dataJson.toString());
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().getCardH5(bodyTemp), httpResponse);
    }


    /**
     * @param httpResponse 全行业接口
     */
    public void getHomeTabBean(String token, HttpSuccessListener<LWBean<HomeTabData>> httpResponse) {
        // The token goes straight to the service call, not into a JSON body.
        subscribe(HttpClient.serivce().getHomeSubTab(token), httpResponse);
    }

    /**
     * @param httpResponse 全行业接口下拉刷新
     */
    public void getHomeTabBeanRefresh(HttpSuccessListener<LWBean<HomeTabData>> httpResponse) {
        subscribe(HttpClient.serivce().getHomeSubTabRefresh(), httpResponse);
    }

    /**
     * @param httpResponse 获取新版证件接口
     */
    public void getSubAllData(HomePostTypeBean datasBean, HttpSuccessListener<LWBean<List<SubAllAdataBean>>> httpResponse) {
        String dataJson;
        // A null bean sends the empty object {}. Otherwise Gson writes the bean's fields, and by
        // default it leaves out any field that is null.
        if (datasBean == null) {
            dataJson = new JSONObject().toString();
        } else {
            dataJson = new Gson().toJson(datasBean);
        }
        LogUtil.i("asfdfs", dataJson);
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson);
        subscribe(HttpClient.serivce().getSubAllData(bodyTemp), httpResponse);
    }

    /**
     * 获取全部订阅证件
     */
    public void getAllSubList(final HttpResponseListener<LWBean<List<SubAllAdataBean>>> httpResponse) {
        // Always sends the empty object {}.
        JSONObject dataJson = new JSONObject();
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().getAllSubList(bodyTemp), httpResponse);
    }

    /**
     * 添加订阅
     *
     * @param certId
     * @param httpResponse
     */
    public void addSub(int certId, HttpSuccessListener<LWBean<Object>> httpResponse) {
        JSONObject dataJson = new JSONObject();
        // The stored location code is read on every call, so a later location change is picked up
        // without re-creating this instance. When nothing is stored (null or empty), regionId
        // falls back to the fixed "370000". certId goes in as a JSON number, so certId 12 gives
        // {"certId":12,"regionId":"370000"}.
        String regionId = PreferenceHelper.getLocationCode(AppGlobals.getApplication());
        try {
            dataJson.put("certId", certId);
            dataJson.put("regionId", TextUtils.isEmpty(regionId) ? "370000" : regionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().addSub(bodyTemp), httpResponse);
    }

    /**
     * 删除订阅
     *
     * @param certId
     * @param httpResponse
     */
    public void cancelSub(String certId, HttpSuccessListener<LWBean<Object>> httpResponse) {
        JSONObject dataJson = new JSONObject();
        try {
            // Unlike addSub, certId here is a String and is sent as a JSON string, and no regionId
            // is attached.
            dataJson.put("certId", certId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().cancelSub(bodyTemp), httpResponse);

    }

    /**
     * 电子证照的获取
     *
     * @param elListBean
     * @param httpResponse
     */
    public void getElData(ElGetBean elListBean, HttpSuccessListener<LWBean<List<ElListBean>>> httpResponse) {
        String dataJson;
        // Same null handling as getSubAllData: null sends {}, otherwise the Gson form of the bean
        // is sent.
        if (elListBean == null) {
            dataJson = new JSONObject().toString();
        } else {
            dataJson = new Gson().toJson(elListBean);
        }

        LogUtil.i("asfdfs", dataJson);
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson);
        subscribe(HttpClient.serivce().getElData(bodyTemp), httpResponse);
    }


    /**
     * 获得二维码信息
     *
     * @param certId
     * @param httpResponse
     */
    public void getQrInfo(String certId, HttpSuccessListener<LWBean<List<QrInfoBean>>> httpResponse) {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("certId", certId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i("asfdfs", dataJson.toString());
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().getQrInfo(bodyTemp), httpResponse);
    }

    public void getOtherTab(HttpResponseListener<LWBean<List<GroupsBean>>> httpResponse) {
        subscribe(HttpClient.serivce().getOtherTab(), httpResponse);
    }

    /**
     * 从原来的行业数据获取
     *
     * @param postTypeBean
     * @param certtypeId
     * @param certTypeCode
     * @param httpResponse
     */
    public void getNewSubAllData(HomePostTypeBean postTypeBean, String certtypeId, String certTypeCode,
                                 HttpSuccessListener<LWBean<List<SubAllAdataBean>>> httpResponse) {
        String dataJson;
        // The bean goes in the JSON body, while certtypeId and certTypeCode are passed to the
        // service call as separate arguments.
        if (postTypeBean == null) {
            dataJson = new JSONObject().toString();
        } else {
            dataJson = new Gson().toJson(postTypeBean);
        }
        LogUtil.i("asfdfs", dataJson);
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson);
        subscribe(HttpClient.serivce().getNewSubAllData(bodyTemp, certtypeId, certTypeCode), httpResponse);
    }

    /**
     * 图片上传
     *
     * @param photoPath
     * @param headResponse
     */
    public void uploadPhoto(String photoPath, HttpSuccessListener<LWBean<Object>> headResponse) {
        // The form field is named "file"; createImageBody decides the content type from the path.
        MultipartBody.Part requestBody = createImageBody("file", photoPath);
        subscribe(HttpClient.serivce().upLoadPhoto(requestBody), headResponse);
    }

    /**
     * ocr
     *
     * @param frontPath
     * @param reversePaty
     * @param httpResponse
     */
    public void doOCR(String frontPath, String reversePaty, HttpSuccessListener<LWBean<IdCardBean>> httpResponse) {
        // The front and back images go as two parts, named "obverse" and "reverse", in one
        // request. Both paths must be non-null, because createImageBody builds a File from each.
        MultipartBody.Part requestBodyFront = createImageBody("obverse", frontPath);
        MultipartBody.Part requestBodyReverse = createImageBody("reverse", reversePaty);
        subscribe(HttpClient.serivce().doOCR(requestBodyFront, requestBodyReverse), httpResponse);
    }

    /**
     * Unwraps an LWBean to its data so that a listener can be typed on the payload itself. As a
     * non-static inner class, each instance holds a reference to the enclosing RequestManager.
     */
    private class LWFunc<T> implements Func1<LWBean<T>, T> {

        @Override
        public T call(LWBean<T> t) {
            // A null LWBean throws NullPointerException here inside map, and RxJava sends that to
            // the subscriber's error path instead of onNext.
            return t.getData();
        }
    }

    public void getLuaScript(HttpSuccessListener<LuaScriptBean> httpResponse) {
        // The only endpoint whose result is mapped before delivery, so its listener receives
        // LuaScriptBean rather than LWBean<LuaScriptBean>.
        subscribe(HttpClient.serivce().getLuaScript().map(new LWFunc<LuaScriptBean>()), httpResponse);
    }

    /**
     * Wraps a file on disk as one multipart part named param, with the file's own name as the
     * filename. The type is chosen by suffix, case-sensitively: "/sd/clip.mp4" gives video/mp4,
     * while "/sd/clip.MP4" or "/sd/a.png" gives image/jpg. OkHttp reads the file only when it
     * writes the body, so a missing file shows up as a request failure. A null path throws
     * NullPointerException at new File.
     */
    private static MultipartBody.Part createImageBody(String param, String imagePath) {
        File file = new File(imagePath);
        MediaType type = imagePath.endsWith(".mp4") ? TYPE_VIDEO : TYPE_IMG;
        RequestBody requestFile = RequestBody.create(type, file);
        MultipartBody.Part body = MultipartBody.Part.createFormData(param, file.getName(), requestFile);
        return body;
    }

    /**
     * 获取二维码详情
     *
     * @param code
     * @param rcode
     * @param httpResponse
     */
    public void getQrCodeDetail(String code, String rcode, HttpSuccessListener<LWBean<QrCodeNewBean>> httpResponse) {
        // code and rcode go straight to the service call, with no JSON body.
        subscribe(HttpClient.serivce().getQrCodeDetail(code, rcode), httpResponse);
    }

    public void getQrCodeNewDetail(String code, String rcode, HttpSuccessListener<LWBean<QrCodeNewBean>> httpResponse) {
        subscribe(HttpClient.serivce().getQrCodeNewDetail(code, rcode), httpResponse);

    }

    public void getQrCodeDetailRefresh(String rcode, HttpSuccessListener<LWBean<List<DatasBean>>> httpResponse) {
        subscribe(HttpClient.serivce().getQrCodeDetailRefresh(rcode), httpResponse);

    }

    /**
     * 获取逸品接口数据
     *
     * @param httpResponse
     */
    public void getElicensList(HttpSuccessListener<LWBean<ElicensesHomeBean>> httpResponse) {
        subscribe(HttpClient.serivce().getElicenseList(), httpResponse);
    }

    public void getMoreElicensList(HttpSuccessListener<LWBean<List<MoreElicenseBean>>> httpResponse) {
        JSONObject dataJson = new JSONObject();
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        // Always sends the empty object {}.
        subscribe(HttpClient.serivce().getAllList(bodyTemp), httpResponse);
    }

    public void getSearch(ElGetBean elListBean, HttpSuccessListener<LWBean<List<ElListBean>>> httpResponse) {
        String dataJson;
        // Builds its body the same way as getElData, with null sending {}, and posts it to the
        // same getElData service call.
        if (elListBean == null) {
            dataJson = new JSONObject().toString();
        } else {
            dataJson = new Gson().toJson(elListBean);
        }
        LogUtil.i("asfdfs", dataJson);
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson);
        subscribe(HttpClient.serivce().getElData(bodyTemp), httpResponse);
    }

    public void getSearchList(String mgsString, HttpSuccessListener<LWBean<List<CredentialBean>>> httpResponse) {
        JSONObject dataJson = new JSONObject();
        try {
            // The search text goes under the key "search". A null string drops the key under
            // org.json's put, which gives {}.
            dataJson.put("search", mgsString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().getSearchData(bodyTemp), httpResponse);
    }


    public void getMyFeedBackElSearchList(ElGetBean elListBean, HttpSuccessListener<LWBean<List<ElSearchBean>>> httpResponse) {
        String dataJson;
        // Null handling is the same as in getElData: null sends {}, otherwise the Gson form of the
        // bean is sent.
        if (elListBean == null) {
            dataJson = new JSONObject().toString();
        } else {
            dataJson = new Gson().toJson(elListBean);
        }
        LogUtil.i("asfdfs", dataJson);
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson);
        subscribe(HttpClient.serivce().getMyFeedBackElSearchList(bodyTemp), httpResponse);
    }

    public void getMyFeedBackList(HttpSuccessListener<LWBean<List<FeedBackBean>>> httpResponse) {
        subscribe(HttpClient.serivce().getMyFeedBackList(), httpResponse);
    }

    public void getMyFeedBackDetail(String feedbackId, HttpSuccessListener<LWBean<FeedBackBean>> httpResponse) {
        subscribe(HttpClient.serivce().getMyFeedBackDetail(feedbackId), httpResponse);

    }

    public void getRecordNewElicensList(String certId, int type, int limit, HttpResponseListener<LWBean<List<RecordBean>>> httpResponse) {
        JSONObject dataJson = new JSONObject();
        try {
            // Integer.parseInt makes certId a JSON number, so "15" becomes 15. A null or
            // non-numeric certId throws NumberFormatException, which the JSONException catch does
            // not handle, so it reaches the caller before any request is made. A negative type
            // leaves usageId out: certId "15", type -1 and limit 20 give {"certId":15,"limit":20}.
            dataJson.put("certId", Integer.parseInt(certId));
            if (type >= 0) {
                dataJson.put("usageId", type);
            }
            dataJson.put("limit", limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i("asfdfs", dataJson.toString());
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().getRecordNewList(bodyTemp), httpResponse);
    }

    public void getRecordElicensList(String certId, String type, HttpResponseListener<LWBean<List<RecordBean>>> httpResponse) {
        // This record query passes certId and type to the service call as arguments instead of in
        // a JSON body.
        subscribe(HttpClient.serivce().getRecordList(certId, type), httpResponse);
    }


    public void getRecordType(HttpSuccessListener<LWBean<List<MoreElicenseBean>>> httpResponse) {
        subscribe(HttpClient.serivce().getRecordType(), httpResponse);
    }


    /**
     * 重新排序
     *
     * @param subscribeIds
     * @param httpResponse
     */
    public void postResetSort(List subscribeIds, HttpResponseListener<LWBean<Object>> httpResponse) {
        com.alibaba.fastjson.JSONObject dataJson = new com.alibaba.fastjson.JSONObject();
        try {
            // fastjson writes the list as a JSON array under subscribeIds. The raw List type
            // accepts elements of any type, each serialized by fastjson's own rules.
            dataJson.put("subscribeIds", subscribeIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("sfdd", dataJson.toString());
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().postResetSort(bodyTemp), httpResponse);
    }

    /**
     * @param httpResponse 新版根据获取OPenId接口
     */
    public void getOpenId(String code, HttpSuccessListener<LWBean<Object>> httpResponse) {
        // code is passed straight to the service call.
        subscribe(HttpClient.serivce().getOpenId(code), httpResponse);
    }

    public void sortlSub(List<String> subscribeIds, HttpSuccessListener<LWBean<Object>> httpResponse) {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("arr", subscribeIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both the log line and the request body use subscribeIds.toString(), which gives the text
        // [3, 5] for the ids "3" and "5". A null list throws NullPointerException here.
        LogUtil.i("sfdd", subscribeIds.toString());
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, subscribeIds.toString());
        subscribe(HttpClient.serivce().sortSub(bodyTemp), httpResponse);
    }

    public void addCertLinkHit(String certId, HttpSuccessListener<LWBean<Object>> httpResponse) {
        JSONObject dataJson = new JSONObject();
        try {
            // certId is sent as a JSON string, unlike addSub, where it is a number.
            dataJson.put("certId", certId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody bodyTemp = RequestBody.create(TYPE_JSON, dataJson.toString());
        subscribe(HttpClient.serivce().addCertLinkHit(bodyTemp), httpResponse);
    }

    /**
     * home获取参数
     */
    public void getHomePageInfo() {
        // Unlike the other methods, this one uses Retrofit's Call with enqueue. The request runs
        // asynchronously, and no listener is passed in to hear the outcome.
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // response.body() can be null for an unsuccessful response. The resulting
                    // NullPointerException, like any read error from string(), is absorbed by the
                    // catch.
                    String body = response.body().string();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        };
        HttpClient.serivce().getHomePageInfo("", "")
                .enqueue(callback);
    }
}
