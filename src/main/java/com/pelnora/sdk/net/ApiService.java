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

import j.d_2;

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
    d_2<LWBean<Object>> postSms(@Field("phone_number") String phoneNumber, @Field("cause") String cause, @Field("udid") String udid);

    //用户登录获取userData
    @FormUrlEncoded
    @POST("v2/user/login")
    d_2<LWBean<UserDataBean>> postVerifyLogin(@Field("code") String code, @Field("phone_number") String phoneNumber, @Field("udid") String udid);

    //获取证照列表数据
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/subscribe-cert")
    d_2<LWBean<MyCertBean>> getMyCert(@Body RequestBody body);

    //电子证照主页跳转数据
    @GET("user/certs")
    d_2<LWBean<ElicensesHomeBean>> getElicenseList();

    //提交身份认证用户数据
    @Headers(TYPE_JSON)
    @POST("user/service/authent")
    d_2<LWBean<Object>> postIdCardInfo(@Body RequestBody body);

    //上传用户头像图片
    @Multipart
    @POST("user/service/upPhoto")
    d_2<LWBean<Object>> upLoadPhoto(@Part MultipartBody.Part file);

    //获取openId
    @POST("certSdk/token/open-id")
    d_2<LWBean<Object>> getOpenId(@Header("ticket")String ticket);

    //获取列表
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/region-cert")
    d_2<LWBean<List<MoreElicenseBean>>> getAllList(@Body RequestBody body);

    //获取证照信息
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/subscribe-cert")
    d_2<LWBean<MyCertBean>> postSubItemData(@Body RequestBody body);

    //获取证照集合
    @Headers(TYPE_JSON)
    @POST("user/u/subAiShanDongApp")
    d_2<LWBean<List<CredentialBean>>> postSubNewItemData(@Body RequestBody body);

    //获取证照二维码集合
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/region-cert")
    d_2<LWBean<List<SubAllAdataBean>>> getSubAllData(@Body RequestBody body);

    //获取证照二维码集合
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/region-cert")
    d_2<LWBean<List<ElListBean>>> getElData(@Body RequestBody body);

    //获取证照二维码集合，openId和reCode放在请求头
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/region-cert")
    d_2<LWBean<List<SubAllAdataBean>>> getNewSubAllData(@Body RequestBody body, @Header("openId")String openId, @Header("reCode")String reCode);

    //获取证照详情
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/cert-detail")
    d_2<LWBean<List<QrInfoBean>>> getQrInfo(@Body RequestBody body);

    //获取问题分类
    @Headers(TYPE_JSON)
    @POST("certSdk/dictionary/question-type")
    d_2<LWBean<List<QuestionBean>>> getQuestionType(@Body RequestBody body);

    //拖动完毕排序向后端请求
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/reset-sort")
    d_2<LWBean<Object>> postResetSort(@Body RequestBody body);

    //获取证照预览图
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/show-image")
    d_2<LWBean<List<String>>> getPreview(@Body RequestBody body);

    //获取二维码请求信息
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/get-qrcode")
    d_2<LWBean<List<ScanCodeDataBean>>> getScanCode(@Body RequestBody body);

    //搜索证照
    @Headers(TYPE_JSON)
    @POST("user/certs/search")
    d_2<LWBean<List<CredentialBean>>> getSearchData(@Body RequestBody body);

    //外部链接点击数据统计
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/outerlink-cert-hits")
    d_2<LWBean<Object>> addCertLinkHit(@Body RequestBody body);

    //获取证照订阅列表数据
    @Headers(TYPE_JSON)
    @POST("user/u/subGC")
    d_2<LWBean<List<SubAllAdataBean>>> getAllSubList(@Body RequestBody body);

    //获取主页切换tab数据
    @GET("user/u/subGS")
    d_2<LWBean<HomeTabData>> getHomeSubTab(@Query("ticket")String ticket);

    //刷新主页tab数据
    @GET("user/u/subGS")
    d_2<LWBean<HomeTabData>> getHomeSubTabRefresh();

    //获取二维码内容，ticket作为查询参数
    @POST("user/certs/info/{type}")
    d_2<LWBean<QrCodeNewBean>> getQrCodeDetail(@Path("type")String type, @Query("ticket")String ticket);

    //获取二维码内容，ticket放在请求头
    @POST("user/certs/info/{type}")
    d_2<LWBean<QrCodeNewBean>> getQrCodeNewDetail(@Path("type")String type, @Header("ticket")String ticket);

    //刷新二维码数据
    @GET("user/certs/info/refresh")
    d_2<LWBean<List<DatasBean>>> getQrCodeDetailRefresh(@Query("token")String token);

    //上传身份证照片
    @Multipart
    @POST("nbidcard/ocr/idcard")
    d_2<LWBean<IdCardBean>> doOCR(@Part MultipartBody.Part img, @Part MultipartBody.Part side);

    //上传我的问题反馈
    @Headers(TYPE_JSON)
    @POST("certSdk/feedback/add-feedback")
    d_2<LWBean<Object>> postFeedBack(@Body RequestBody body);

    //获取我的反馈列表
    @GET("certSdk/feedback/list")
    @Headers(TYPE_JSON)
    d_2<LWBean<List<FeedBackBean>>> getMyFeedBackList();

    //获取我的反馈详情
    @GET("certSdk/feedback/detail")
    @Headers(TYPE_JSON)
    d_2<LWBean<FeedBackBean>> getMyFeedBackDetail(@Query("feedback_id")String id);

    //获取我的反馈查询类型选择列表
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/region-cert-list")
    d_2<LWBean<List<ElSearchBean>>> getMyFeedBackElSearchList(@Body RequestBody body);

    //获取使用记录
    @GET("user/u/accessLog")
    d_2<LWBean<List<RecordBean>>> getRecordList(@Query("type")String type,@Query("sort")String sort);

    //获取分类证照
    @GET("user/comm/allCert")
    d_2<LWBean<List<MoreElicenseBean>>> getRecordType();

    //根据查询到的证照类型进行查询
    @Headers(TYPE_JSON)
    @POST("certSdk/record/usage")
    d_2<LWBean<List<RecordBean>>> getRecordNewList(@Body RequestBody body);

    //获取其他tab页
    @GET("user/comm/allGroup")
    d_2<LWBean<List<GroupsBean>>> getOtherTab();

    //添加订阅
    @Headers(TYPE_JSON)
    @POST("certSdk/certificate/add-subscribe")
    d_2<LWBean<Object>> addSub(@Body RequestBody body);

    //拖拽接口
    @POST("user/u/reSortSubC")
    d_2<LWBean<Object>> sortSub(@Body RequestBody body);

    //取消订阅
    @POST("certSdk/certificate/delete-subscribe")
    d_2<LWBean<Object>> cancelSub(@Body RequestBody body);

    //获取Lua脚本
    @GET("android/nb/userscript")
    d_2<LWBean<LuaScriptBean>> getLuaScript();

    //获取医保卡H5数据
    @Headers(TYPE_JSON)
    @POST("certSdk/med-card/card-h5")
    d_2<LWBean<Object>> getCardH5(@Body RequestBody body);

    //获取城市信息
    @Headers(TYPE_JSON)
    @POST("certSdk/region/parent")
    d_2<LWBean<List<LocationBean>>> getLocationData(@Body RequestBody body);


    //获取主页信息
    @GET("homepage/v3")
    Call<ResponseBody> getHomePageInfo(@Query("city_code") String city_code , @Query("district") String district);

}
