/*
 * Declares the SDK's HTTP endpoints as a Retrofit interface: a Retrofit instance generates the
 * implementation, and each call turns its arguments into a request on a relative path. Every
 * method but getHomePageInfo returns an RxJava 1 Observable of LWBean wrapping the typed payload,
 * and the request runs only when that Observable is subscribed. Arguments travel as form fields, a
 * JSON RequestBody, multipart parts, query strings, path segments or headers, as each annotation
 * states. The interface keeps no state. getHomePageInfo instead returns a raw Call, which the
 * caller must execute or enqueue, and whose ResponseBody it must then close.
 */
package com.pelnora.sdk.net;

import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.DatasBean;
import com.pelnora.sdk.bean.ElListBean;
import com.pelnora.sdk.bean.ElSearchBean;
import com.pelnora.sdk.bean.ElicensesHomeBean;
import com.pelnora.sdk.bean.FeedBackBean;
import com.pelnora.sdk.bean.GroupsBean;
import com.pelnora.sdk.bean.HomeTabData;
import com.pelnora.sdk.bean.IdCardBean;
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

import rx.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    String TYPE_JSON = "Content-type:application/json;charset=UTF-8";

    //验证码获取
    @FormUrlEncoded
    @POST("common/smscode/v2")
    Observable<LWBean<Object>> postSms(@Field("phone_number") String phoneNumber, @Field("cause") String cause, @Field("udid") String udid);

    //用户登录获取userData
    @FormUrlEncoded
    @POST("v2/user/login")
    Observable<LWBean<UserDataBean>> postVerifyLogin(@Field("code") String code, @Field("phone_number") String phoneNumber, @Field("udid") String udid);

    //获取证照列表数据
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/subscribe-cert")
    Observable<LWBean<MyCertBean>> getMyCert(@Body RequestBody body);

    //电子证照主页跳转数据
    @GET("user/certs")
    Observable<LWBean<ElicensesHomeBean>> getElicenseList();

    //提交身份认证用户数据
    @Headers(TYPE_JSON)
    @POST("user/service/authent")
    Observable<LWBean<Object>> postIdCardInfo(@Body RequestBody body);

    //上传用户头像图片
    @Multipart
    @POST("user/service/upPhoto")
    Observable<LWBean<Object>> upLoadPhoto(@Part MultipartBody.Part file);

    //获取openId
    @POST("certSdk/token/open-id")
    Observable<LWBean<Object>> getOpenId(@Header("ticket")String ticket);

    //获取列表
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/region-cert")
    Observable<LWBean<List<MoreElicenseBean>>> getAllList(@Body RequestBody body);

    //获取证照信息
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/subscribe-cert")
    Observable<LWBean<MyCertBean>> postSubItemData(@Body RequestBody body);

    //获取证照集合
    @Headers(TYPE_JSON)
    @POST("user/u/subAiShanDongApp")
    Observable<LWBean<List<CredentialBean>>> postSubNewItemData(@Body RequestBody body);

    //获取证照二维码集合
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/region-cert")
    Observable<LWBean<List<SubAllAdataBean>>> getSubAllData(@Body RequestBody body);

    //获取证照二维码集合
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/region-cert")
    Observable<LWBean<List<ElListBean>>> getElData(@Body RequestBody body);

    //获取证照二维码集合，openId和reCode放在请求头
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/region-cert")
    Observable<LWBean<List<SubAllAdataBean>>> getNewSubAllData(@Body RequestBody body, @Header("openId")String openId, @Header("reCode")String reCode);

    //获取证照详情
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/cert-detail")
    Observable<LWBean<List<QrInfoBean>>> getQrInfo(@Body RequestBody body);

    //获取问题分类
    @Headers(TYPE_JSON)
    @POST("certSdk/dictionary/question-type")
    Observable<LWBean<List<QuestionBean>>> getQuestionType(@Body RequestBody body);

    //拖动完毕排序向后端请求
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/reset-sort")
    Observable<LWBean<Object>> postResetSort(@Body RequestBody body);

    //获取证照预览图
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/show-image")
    Observable<LWBean<List<String>>> getPreview(@Body RequestBody body);

    //获取二维码请求信息
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/get-qrcode")
    Observable<LWBean<List<ScanCodeDataBean>>> getScanCode(@Body RequestBody body);

    //搜索证照
    @Headers(TYPE_JSON)
    @POST("user/certs/search")
    Observable<LWBean<List<CredentialBean>>> getSearchData(@Body RequestBody body);

    //外部链接点击数据统计
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/outerlink-cert-hits")
    Observable<LWBean<Object>> addCertLinkHit(@Body RequestBody body);

    //获取证照订阅列表数据
    @Headers(TYPE_JSON)
    @POST("user/u/subGC")
    Observable<LWBean<List<SubAllAdataBean>>> getAllSubList(@Body RequestBody body);

    //获取主页切换tab数据
    @GET("user/u/subGS")
    Observable<LWBean<HomeTabData>> getHomeSubTab(@Query("ticket")String ticket);

    //刷新主页tab数据
    @GET("user/u/subGS")
    Observable<LWBean<HomeTabData>> getHomeSubTabRefresh();

    //获取二维码内容，ticket作为查询参数
    @POST("user/certs/info/{type}")
    Observable<LWBean<QrCodeNewBean>> getQrCodeDetail(@Path("type")String type, @Query("ticket")String ticket);

    //获取二维码内容，ticket放在请求头
    @POST("user/certs/info/{type}")
    Observable<LWBean<QrCodeNewBean>> getQrCodeNewDetail(@Path("type")String type, @Header("ticket")String ticket);

    //刷新二维码数据
    @GET("user/certs/info/refresh")
    Observable<LWBean<List<DatasBean>>> getQrCodeDetailRefresh(@Query("token")String token);

    //上传身份证照片
    @Multipart
    @POST("nbidcard/ocr/idcard")
    Observable<LWBean<IdCardBean>> doOCR(@Part MultipartBody.Part img, @Part MultipartBody.Part side);

    //上传我的问题反馈
    @Headers(TYPE_JSON)
    @POST("certSdk/feedback/add-feedback")
    Observable<LWBean<Object>> postFeedBack(@Body RequestBody body);

    //获取我的反馈列表
    @GET("certSdk/feedback/list")
    @Headers(TYPE_JSON)
    Observable<LWBean<List<FeedBackBean>>> getMyFeedBackList();

    //获取我的反馈详情
    @GET("certSdk/feedback/detail")
    @Headers(TYPE_JSON)
    Observable<LWBean<FeedBackBean>> getMyFeedBackDetail(@Query("feedback_id")String id);

    //获取我的反馈查询类型选择列表
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/region-cert-list")
    Observable<LWBean<List<ElSearchBean>>> getMyFeedBackElSearchList(@Body RequestBody body);

    //获取使用记录
    @GET("user/u/accessLog")
    Observable<LWBean<List<RecordBean>>> getRecordList(@Query("type")String type,@Query("sort")String sort);

    //获取分类证照
    @GET("user/comm/allCert")
    Observable<LWBean<List<MoreElicenseBean>>> getRecordType();

    //根据查询到的证照类型进行查询
    @Headers(TYPE_JSON)
    @POST("certSdk/record/usage")
    Observable<LWBean<List<RecordBean>>> getRecordNewList(@Body RequestBody body);

    //获取其他tab页
    @GET("user/comm/allGroup")
    Observable<LWBean<List<GroupsBean>>> getOtherTab();

    //添加订阅
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/add-subscribe")
    Observable<LWBean<Object>> addSub(@Body RequestBody body);

    //拖拽接口
    @POST("user/u/reSortSubC")
    Observable<LWBean<Object>> sortSub(@Body RequestBody body);

    //取消订阅
    @POST("certSdk/certificate/delete-subscribe")
    Observable<LWBean<Object>> cancelSub(@Body RequestBody body);

    //获取Lua脚本
    @GET("android/nb/userscript")
    Observable<LWBean<LuaScriptBean>> getLuaScript();

    //获取医保卡H5数据
    @Headers(TYPE_JSON)
    @POST("certSdk/med-card/card-h5")
    Observable<LWBean<Object>> getCardH5(@Body RequestBody body);

    //获取城市信息
    @Headers(TYPE_JSON)
    @POST("certSdk/region/parent")
    Observable<LWBean<List<LocationBean>>> getLocationData(@Body RequestBody body);


    //获取主页信息
    @GET("homepage/v3")
    Call<ResponseBody> getHomePageInfo(@Query("city_code") String city_code , @Query("district") String district);

}
