/*
 * Routes navigation requests from script pages to native screens, web views, WeChat mini programs
 * and the licence wallet, choosing the target from fields of a JSON parameter object. openActivity
 * reloads the cached user and reads a nested "params" object. It then picks a branch by link type,
 * flag or nativeModule, and many branches send a signed-out user to third-party login instead.
 * Licence flows run in a fixed order: initCards registers a card click listener, a ticket is
 * fetched, and later taps go through startElicenceDetails and then toQueryAuthStatus, which decide
 * by account type, auth level and the certificate's fields. getDrivingCardInfo fills static
 * licence URLs and titles in AppConstants, and those later steps read them.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.jssdklib.intent.StatisticsReporter;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.favorite.SdFavoriteActivity;
import com.eldero.android.product.appproject.sdzwfw.matter.MatterWebviewActivity;
import com.eldero.android.product.appproject.sdzwfw.mine.MineDoThingActivity;
import com.eldero.android.product.appproject.sdzwfw.mine.MineFootprintActivity;
import com.eldero.android.product.appproject.sdzwfw.mine.minecertificate.CertificateInfo;
import com.eldero.android.product.appproject.sdzwfw.opinion.SdOpinionActivity;
import com.eldero.android.product.appproject.sdzwfw.search.SdSearchActivity;
import com.eldero.android.product.appproject.sdzwfw.setting.SdSettingActivity;
import com.eldero.android.product.appproject.sdzwfw.webview.ASDWebViewActivity;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.site.SiteSelectActivity;
import com.eldero.android.product.component.statistics.StatisticsModel;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.app.SignatureHelper;
import com.eldero.android.product.auth.AuthTipsDialog;
import com.eldero.android.product.auth.BeanConverter;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.auth.LightAppPermission;
import com.eldero.android.sdzwfw.activity.wxapi.WXEntryActivity;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.jssdklib.navigator.WXNavigatorModule;
import com.pelnora.sdk.activity.AddSubActivity;
import com.pelnora.sdk.activity.ElicensesActivity;
import com.pelnora.sdk.activity.QrCodeActivity;
import com.pelnora.sdk.activity.WebViewActivity;
import com.pelnora.sdk.util.ElicensesUtils;
import com.taobao.weex.WXSDKEngine;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.eldero.android.utils.LoadingUtils;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigatorModule extends WXNavigatorModule {

    /**
     * Cached signed-in user, reloaded at the start of every openActivity call; null means no one
     * is signed in. All helpers read this field, including the public startElicenceDetails and
     * clickCardItem. A tap reaching them through the listener registered by initCards therefore
     * sees the user loaded by the most recent openActivity.
     */
    private UserInfoBean userInfoBean;//用户信息

    /**
     * Dispatches on the inner object. "web" in linkType or flag is checked first, then
     * nativeModule, which falls back to flag when empty. Example: {"params":{"flag":"search"}}
     * leaves nativeModule empty, so it becomes "search" and SdSearchActivity opens. Branches that
     * cast context need an Activity; the "setup" branch works with any Context.
     */
    @Override
    public void openActivity(Context context, JSONObject params) {
        LogUtils.log("nav", "openActivity===" + params.toString());
        // Reloaded before anything else so every branch and helper below sees the current sign-in
        // state.
        userInfoBean = new UserModel().getUser();
        JSONObject jsonInnerParams = params.optJSONObject("params");
        // Without the inner object nothing opens and no message is shown.
        if (null == jsonInnerParams) {
            return;
        }
        String linkType = jsonInnerParams.optString("linkType");
        String flag = jsonInnerParams.optString("flag", "");
        String nativeModule = jsonInnerParams.optString("nativeModule", "");
        // optString returns an empty string rather than null, so nativeModule is at least empty
        // and the switch below never receives null.
        if (StringUtils.isNullOrEmpty(nativeModule)) {
            nativeModule = flag;
        }
        // title and url come from the outer object, while appid, sort and params come from the
        // inner one.
        if ("web".equals(linkType) || "web".equals(flag)) {
            String title = params.optString("title");
            String url = params.optString("url");
            String appid = jsonInnerParams.optString("appid", "");
            String sort = jsonInnerParams.optString("sort", "");
            // Click statistics are sent for every web link, before the target is chosen;
            // appClickStats skips sending when appid is empty.
            appClickStats(jsonInnerParams.optString("appid", ""));//数据埋点
            // When the inner params value is a nested object, optString yields its JSON text,
            // which intentAppWebviewActivity parses again.
            String otherPamars = jsonInnerParams.optString("params", "");
            // sort "matter" skips the permission checks in intentAppWebviewActivity and opens the
            // matter page directly from the parsed params.
            if ("matter".equals(sort)) {
                MatterWebviewActivity.start((Activity) context, BeanConverter.parseLightApp(jsonInnerParams.optString("params", "")));
            } else {
                intentAppWebviewActivity(appid, url, title, otherPamars, context);
            }
            //需要登录并且该用户没有登录，跳转到登录页面
        } else if ("collect".equals(nativeModule)) {
            // This branch and the "Favorite" case open the same favourites screen behind the same
            // login gate.
            if (userInfoBean == null) {
                LoginHelper.openThirdLogin((Activity) context);
            } else {
                SdFavoriteActivity.start(context);
            }
            //我的->消息
        } else if ("message".equals(nativeModule)) {
            if (userInfoBean == null) {
                LoginHelper.openThirdLogin((Activity) context);
            } else {
                JSONObject jsonParams = jsonInnerParams.optJSONObject("params");
                // The tab index defaults to 2 when the nested params object or its index key is
                // missing.
                int index = 2;
                if (jsonParams != null) {
                    index = jsonParams.optInt("index", 2);
                }
                MessageActivity.start((Activity) context, index);
            }
            // app内打开列表
        } else if ("infoList".equals(nativeModule)) {
            // parserResourceBean reads fields directly from the nested params object, so this
            // branch expects that object to be present.
            ResourceBean resourceBean = parserResourceBean(jsonInnerParams.optJSONObject("params"));
            WrapFragmentActivity.startColumn((Activity) context, resourceBean);
            // app内打开资讯
        } else if ("info".equals(nativeModule)) {
            // optString on the outer object returns the inner object's JSON text, so the parser
            // sees the same fields as jsonInnerParams, not the nested params.
            String infoJsonStr = params.optString("params");
            InfoBean infoBean = new InfoListParser().parseInfoBean(infoJsonStr);
            ListIntentMethod.openInfo(context, infoBean, "");
            // app内打开酷图
        } else if ("kutu".equals(nativeModule)) {
            String infoJsonStr = params.optString("params");
            InfoBean infoBean = new InfoListParser().parseInfoBean(infoJsonStr);
            // Same parsing as the info branch; the only difference is the forced info type, "4"
            // here and "5" for infoLink.
            infoBean.setInfoType("4");
            ListIntentMethod.openInfo(context, infoBean, "");
            // app内打开外链：
        } else if ("infoLink".equals(nativeModule)) {
            String infoJsonStr = params.optString("params");
            InfoBean infoBean = new InfoListParser().parseInfoBean(infoJsonStr);
            infoBean.setInfoType("5");
            ListIntentMethod.openInfo(context, infoBean, "");
            // app内打开地图
        } else if ("map".equals(nativeModule)) {
            String poiType = jsonInnerParams.optString("poiType");
            String poiLocation = jsonInnerParams.optString("poiLocation");
            String poiName = jsonInnerParams.optString("poiName");
            boolean hasPoi = true;
            // A location counts only when it contains a comma; with no usable location, neither
            // map screen opens.
            if (poiLocation == null || "".equals(poiLocation) || !poiLocation.contains(",")) {
                hasPoi = false;
            }
            // Example: poiType "3" with poiLocation "117.1,36.6" opens street view at 117.1 and
            // 36.6. Any other poiType opens the map with the two halves passed as strings. In the
            // street-view case, halves that are not numbers make parseDouble throw
            // NumberFormatException.
            if ("3".equals(poiType) && hasPoi) {
                String[] pos = poiLocation.split(",");
                LBSStreetActivity.start(context, Double.parseDouble(pos[0]), Double.parseDouble(pos[1]), "");
            } else if (hasPoi) {
                String[] pos = poiLocation.split(",");
                LBSMapActivity.launch(context, pos[0], pos[1], poiName, "");
            }
            // app内打开资讯栏目
        } else if ("channel".equals(nativeModule)) {
            // Channel id and name are passed along with the fixed values 1 and an empty string.
            WrapFragmentActivity.startZt(context, jsonInnerParams.optString("channelid"), jsonInnerParams.optString("channelname"), 1, "");
            // 打开微信小程序
        } else if ("WXMiniProgram".equals(nativeModule)) {
            openMiniProgram(jsonInnerParams.optString("appid"), jsonInnerParams.optString("miniprogramid"), jsonInnerParams.optString("path"));
            //设置页
        } else if ("setup".equals(nativeModule)) {
            context.startActivity(new Intent(context, SettingActivity.class));
            //地域选择
        } else if ("site".equals(nativeModule)) {
            SiteSelectActivity.start((Activity) context);
            //搜索页
        } else if ("search".equals(nativeModule)) {
            SdSearchActivity.start((Activity) context);
        } else {
            // Remaining names are matched exactly and case-sensitively. Anything unmatched,
            // including an empty name, shows a toast saying the feature needs the newest version.
            switch (nativeModule) {
                case "allCard":
                    intentAllCards(context);
                    break;
                case "subscribeCard":
                    //认证启用前
                    startElicenceSubscribe(context);
                    break;
                case "useCard":
                    //证照详情
                    clickCardItem(context, jsonInnerParams.optString("params"));
                    break;
                //设置
                case "setting":
                    SdSettingActivity.start(context);
                    break;
                case "minedothing":
                    intentMineDoing(context);
                    break;
                case "vote":
                    intentOpinion(context);
                    break;
                case "footer":
                    intentMyFooter(context);
                    break;
                case "Favorite":
                    intentMyCollect(context);
                    break;
                case "userAgreement":
                    LightAppPermission.showUserAgreement((Activity) context);
                    break;
                case "secretAgreement":
                    LightAppPermission.showSecretAgreement((Activity) context);
                    break;
                case "scan":
                    // Only posts the plain string "qrcode" on the default EventBus; opening a
                    // scanner is left to whichever subscriber receives it.
                    EventBus.getDefault().post("qrcode");
                    break;
                case "weex_promote":
                    intentPromote(context);
                    break;
                case "h5_weex":
                    String data = jsonInnerParams.optString("url");
                    if (!TextUtils.isEmpty(data)) {
                        // Script bundles open in the Weex page and other pages in a web view.
                        // ".jsp" also contains ".js", so it is checked inside: "a/list.jsp" goes
                        // to WebviewActivity, while "a/main.js" or "a/main.bundle.wx" goes to
                        // WXPageActivity. An empty url opens nothing.
                        if (data.contains(".js") || data.contains(".bundle.wx")) {
                            if (data.contains(".jsp")) {
                                WebviewActivity.start((Activity) context, data, "", "", "");
                            } else {
                                WXPageActivity.start((Activity) context, data, "");
                            }
                        } else {
                            WebviewActivity.start((Activity) context, data, "", "", "");
                        }
                    }
                    break;
                case "wx_xcx":
                    openWxXcx(jsonInnerParams, context);
                    break;
                default:
                    ToastUtils.showLong("此功能仅在最新版本可用");
                    break;
            }
        }
    }

    /**
     * 打开微信小程序，微信小程序id和url在前台获取；
     *
     * @param jsonObject
     * @param context
     */
    private void openWxXcx(JSONObject jsonObject, Context context) {
        // Reads id, page path and model from the same inner object that openActivity received.
        String id = jsonObject.optString("xcx_id");
        String url = jsonObject.optString("xcx_url");
        String model = jsonObject.optString("xcx_model");
        // Without a mini program id, no request is built or sent.
        if (StringUtils.isBlank(id)) {
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");// 填应用AppId
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id;               // 填小程序原始id
        // The path is set only when non-blank, so a blank value leaves the request's path at its
        // default.
        if (!StringUtils.isBlank(url)) {
            req.path = url; // 填小程序页面路径
        }
        // Example: "TEST" gives 1 and "PREVIEW" gives 2. A blank or unknown value such as "test"
        // falls back to 0, since the comparison is case-sensitive.
        if (StringUtils.isBlank(model)) { // 正式版:0，测试版:1，体验版:2
            req.miniprogramType = 0;
        } else {
            if (model.equals("RELEASE")) {
                req.miniprogramType = 0;
            } else if (model.equals("TEST")) {
                req.miniprogramType = 1;
            } else if (model.equals("PREVIEW")) {
                req.miniprogramType = 2;
            } else {
                req.miniprogramType = 0;
            }
        }
        // The request is handed to the WeChat SDK; the boolean it returns is not checked here.
        api.sendReq(req);
    }

    /**
     * 解析栏目ResourceBean
     */
    private ResourceBean parserResourceBean(JSONObject json) {
        // Copies the column fields one by one; issearch arrives as a string and is converted
        // below.
        ResourceBean resource = new ResourceBean();
        resource.setResourceType(json.optString("resourcetype"));
        resource.setBannerid(json.optString("bannerid"));
        resource.setCommonType(json.optString("commontype"));
        int issearch = 0;
        try {
            // optString gives an empty string for a missing key, so parseInt throws and issearch
            // stays 0. For example, "1" becomes 1 and "abc" becomes 0.
            issearch = Integer.parseInt(json.optString("issearch"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        resource.setIssearch(issearch);
        resource.setResourceId(json.optString("resourceid"));
        resource.setResourceName(json.optString("resourcename"));
        return resource;
    }

    /**
     * 数据统计接口，自定义栏位进行埋点
     *
     * @param id id
     */
    private void appClickStats(String id) {
        // Fires an asynchronous click-statistics request for one app id; both callbacks only log,
        // so a failure never reaches the user.
        if (StringUtils.isEmpty(id)) {
            return;
        }
        // Loads the user again rather than using the field, so it reports whatever UserModel holds
        // at that moment.
        UserInfoBean userInfoBean = new UserModel().getUser();
        ApiClient.request("jmubanjzk", "jdaaszdycollect", new StatisticsModel().buildRequest(userInfoBean, 0L, "", "5", "clicked", id, "", "JMOPEN"), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("HC", "自定义数据埋点:" + result);
            }

            @Override
            public void onError(int code, String msg) {
                Log.i("HC", "自定义数据埋点:" + msg);
            }
        });
    }

    /**
     * 申请证照  我的证照
     *
     * @param context context
     */
    private void intentAllCards(Context context) {
        // Type "1" users at auth level "1" or "2" get the auth tips dialog; every other signed-in
        // user goes on to the licence wallet.
        if (userInfoBean != null) {
            if (userInfoBean.getUsertype().equals("1")
                    && ("1".equals(userInfoBean.getAuthlevel()) || "2".equals(userInfoBean.getAuthlevel()))) {
                AuthTipsDialog.show(context);
            } else {
                // The click listener is registered before the wallet opens, so taps on its cards
                // already route to startElicenceDetails.
                initCards(context);
                // getTicket reports success plus a result that is the ticket on success or a
                // message on failure; the message is shown as a toast.
                new UserModel().getTicket((success, result) -> {
                    if (success) {
                        // Licence URLs are refreshed and needFresh is stored as true before the
                        // wallet starts.
                        getDrivingCardInfo();
                        SPUtils.getInstance().put("needFresh", true);
                        ElicensesActivity.start(context, (String) result);
                    } else {
                        ToastUtils.showLong((String) result);
                    }
                });
            }
        } else {
            LoginHelper.openThirdLogin((Activity) context);
        }
    }


    /**
     * 添加证照：认证启用前
     *
     * @param context context
     */
    private void startElicenceSubscribe(Context context) {
        if (userInfoBean != null) {
            // Same ticket flow as intentAllCards, but without the auth-level check and opening the
            // add page instead of the wallet.
            initCards(context);
            new UserModel().getTicket((success, result) -> {
                if (success) {
                    getDrivingCardInfo();
                    SPUtils.getInstance().put("needFresh", true);
                    AddSubActivity.start(context, (String) result);
                } else {
                    ToastUtils.showLong((String) result);
                }
            });
        } else {
            LoginHelper.openThirdLogin((Activity) context);
        }
    }

    /**
     * 证照详情
     *
     * @param context context
     * @param name    name
     */
    private void intentElicenceDetails(Context context, String name) {
        if (userInfoBean == null) {
            LoginHelper.openThirdLogin((Activity) context);
        } else {
            // Fetches a fresh ticket and opens the QR code page for the given certificate name; on
            // failure the returned message is shown.
            new UserModel().getTicket((success, result) -> {
                if (success) {
                    QrCodeActivity.start(context, (String) result, name);
                } else {
                    ToastUtils.showLong((CharSequence) result);
                }
            });
        }

    }

    /**
     * 获取驾驶证行驶证信息
     */
    private void getDrivingCardInfo() {
        // Reads the card list from Weex storage under "cardInfo". The callback's "data" entry must
        // be a JSON array in text form. A JSONException is only printed, which leaves the licence
        // globals unchanged.
        WXSDKEngine.getIWXStorageAdapter().getItem("cardInfo", map -> {
            String s = Objects.requireNonNull(map.get("data")).toString();
            try {
                JSONArray msg = new JSONArray(s);
                for (int i = 0; i < msg.length(); i++) {
                    JSONObject jsonObject = msg.getJSONObject(i);
                    // Entries whose certEnglishName is "jsz" update the driving-licence globals
                    // and "xsz" entries update the vehicle-licence ones. Other entries are
                    // skipped, and a later matching entry overwrites an earlier one.
                    if (jsonObject.optString("certEnglishName", "").equals("jsz")) {
                        // optString falls back to the current value, so a missing electronUrl
                        // keeps the previous URL.
                        AppConstants.drivingLicenseUrl = jsonObject.optString("electronUrl", AppConstants.drivingLicenseUrl);
                        if (!StringUtils.isNullOrEmpty(AppConstants.drivingLicenseUrl)) {
                            // Ensures a query string exists so the later "&idCode=..." appends
                            // form a valid query. For example, "/cert/view" becomes
                            // "/cert/view?where=", while "/cert/view?x=1" is kept as is.
                            if (!AppConstants.drivingLicenseUrl.contains("?")) {
                                AppConstants.drivingLicenseUrl = AppConstants.drivingLicenseUrl + "?where=";
                            }
                        }
                        // The title key is "CertName" with that exact capitalisation; if it is
                        // missing, the previous title is kept.
                        AppConstants.drivingLicenseTitle = jsonObject.optString("CertName", AppConstants.drivingLicenseTitle);
                    } else if (jsonObject.optString("certEnglishName", "").equals("xsz")) {
                        AppConstants.vehicleLicenseUrl = jsonObject.optString("electronUrl", AppConstants.vehicleLicenseUrl);
                        if (!StringUtils.isNullOrEmpty(AppConstants.vehicleLicenseUrl)) {
                            if (!AppConstants.vehicleLicenseUrl.contains("?")) {
                                AppConstants.vehicleLicenseUrl = AppConstants.vehicleLicenseUrl + "?where=";
                            }
                        }
                        AppConstants.vehicleLicenseTitle = jsonObject.optString("CertName", AppConstants.vehicleLicenseTitle);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void initCards(Context context) {
        // Registers the wallet's card click callback. Fast repeated taps are dropped; each
        // accepted tap is tracked, converted to a CertificateInfo and checked by
        // startElicenceDetails.
        ElicensesUtils.setOnElicenseClickListener((bean, activity) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            new EventTracker().track("3", "我的证照");
            CertificateInfo info = BeanConverter.toCertificate(bean);
            startElicenceDetails(activity, info);
        });
    }


    public void startElicenceDetails(Activity context, CertificateInfo info) {
        // The certificate's message field is used as the card code that toQueryAuthStatus matches;
        // status, sex and age select the path.
        String name = info.getMessage();
        int status = info.getStatus();
        int sex = info.getSex();
        int age = info.getAge();
        // Every early exit here also closes the wallet's loading indicator, so it does not stay on
        // screen.
        if (userInfoBean == null) {
            LoginHelper.openThirdLogin(context);
            ElicensesUtils.closeLoding();
        } else if ((!"1".equals(userInfoBean.getAuthlevel()) && !"2".equals(userInfoBean.getAuthlevel()))
                || age == 1 || "2".equals(userInfoBean.getUsertype())) {
            // Reached when the auth level is not "1" or "2", or age is 1, or the user type is "2".
            // Examples: type "2" with age 3 gets card_person; type "1" with age 1 gets card_legal;
            // type "1" at level "3" with age 2 goes on to toQueryAuthStatus.
            if (age == 3 && "2".equals(userInfoBean.getUsertype())) {
                ToastUtils.showLong(R.string.card_person);
                ElicensesUtils.closeLoding();
            } else if (age == 1 && !"2".equals(userInfoBean.getUsertype())) {
                ToastUtils.showLong(R.string.card_legal);
                ElicensesUtils.closeLoding();
            } else {
                toQueryAuthStatus(status, sex, name, context, info);
            }
        } else {
            // Reached only with auth level "1" or "2", a user type other than "2" and an age other
            // than 1, such as type "1", level "2", age 2.
            ElicensesUtils.closeLoding();
            AuthTipsDialog.show(context);
        }
    }

    private void toQueryAuthStatus(int status, int sex, String name, Activity context, CertificateInfo info) {
        // A non-zero status opens the card directly; status 0 first runs checkRealNameAuth and
        // opens only on success. Both paths dispatch on sex the same way: 0 opens the QR page, 1
        // handles a fixed set of card codes, 2 opens the ticket web view, and other values open
        // nothing.
        if (status != 0) {
            ElicensesUtils.closeLoding();
            switch (sex) {
                case 0:
                    intentElicenceDetails(context, info.getName());
                    break;
                case 1:
                    // A code that matches none of the cases falls through with no action and no
                    // message.
                    switch (name) {
                        case "11100000717823004M001":
                            // Type "2" users get a toast. Other users need both a card id and a
                            // real name before a signature is requested; without them nothing
                            // opens.
                            if ("2".equals(userInfoBean.getUsertype())) {
                                ToastUtils.showShort(R.string.card_person);
                            } else if (!StringUtils.isNullOrEmpty(userInfoBean.getCardid()) && !StringUtils.isNullOrEmpty(userInfoBean.getRealname())) {
                                SignatureHelper.requestSignature(userInfoBean.getCardid(), userInfoBean.getRealname(), "", "", "", "", "", "", new SignatureHelper.SignatureCallback() {
                                    @Override
                                    public void onSuccess(String signature) {
                                        // Fast repeated taps are dropped here as well, after the
                                        // signature has already been fetched.
                                        if (ClickUtils.isFastClick()) {
                                            return;
                                        }
                                        // The SDK URL is the main URL joined to the signature with
                                        // "?"; the SDK's result is ignored.
                                        EsscSDK.getInstance().startSdk(context, Biap.getInstance().getMainUrl() + "?" + signature, new ESSCCallBack() {
                                            @Override
                                            public void onESSCResult(String s) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(String errorMsg) {

                                    }
                                });
                            }
                            break;
                        case "11100000000013127D003":
                            // If getDrivingCardInfo has not yet loaded a URL, this returns and
                            // nothing opens.
                            if (StringUtils.isNullOrEmpty(AppConstants.vehicleLicenseUrl)) {
                                return;
                            }
                            // Example: vehicleLicenseUrl "/cert/view?where=" gives
                            // "/cert/view?where=&idCode=<card id>&licenseName=<title>&name=<real
                            // name>".
                            WebviewActivity.start(context, AppConstants.vehicleLicenseUrl + "&idCode=" + userInfoBean.getCardid() +
                                    "&licenseName=" + AppConstants.vehicleLicenseTitle + "&name=" + userInfoBean.getRealname(), "行驶证", "0", "0");
                            break;
                        case "11100000000013127D002":
                            if (StringUtils.isNullOrEmpty(AppConstants.drivingLicenseUrl)) {
                                return;
                            }
                            WebviewActivity.start(context, AppConstants.drivingLicenseUrl + "&idCode=" + userInfoBean.getCardid() +
                                    "&licenseName=" + AppConstants.drivingLicenseTitle + "&name=" + userInfoBean.getRealname(), "驾驶证", "0", "0");
                            break;
                        case "11100000MB0143028R001":
                            // This code opens the ASD web view with fixed arguments and uses no
                            // user data.
                            ASDWebViewActivity.start(context, "0", "");
                            break;
                    }
                    break;
                case 2:
                    // The ticket, the certificate's code id and its name are passed to the web
                    // view; on failure the returned message is shown.
                    new UserModel().getTicket((success, result) -> {
                        if (success) {
                            WebViewActivity.start(context, (String) result, info.getCodeId(), info.getName());
                        } else {
                            ToastUtils.showLong((CharSequence) result);
                        }
                    });
                    break;
            }
        } else {
            // Loading indicators are closed and any message is shown before success is checked, so
            // this happens on both outcomes.
            new UserModel().checkRealNameAuth(context, (success, result) -> {
                LoadingUtils.cancel();
                ElicensesUtils.closeLoding();
                String msg = (String) result;
                if (!StringUtils.isNullOrEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
                if (success) {
                    switch (sex) {
                        case 0:
                            intentElicenceDetails(context, info.getName());
                            break;
                        case 1:
                            switch (name) {
                                case "11100000717823004M001":
                                    if ("2".equals(userInfoBean.getUsertype())) {
                                        ToastUtils.showShort(R.string.card_person);
                                    } else if (!StringUtils.isNullOrEmpty(userInfoBean.getCardid()) && !StringUtils.isNullOrEmpty(userInfoBean.getRealname())) {
                                        // Same signature flow as the non-zero status path, with
                                        // EsscStartListener in place of the inline callback.
                                        SignatureHelper.requestSignature(userInfoBean.getCardid(), userInfoBean.getRealname(), "", "", "", "", "", "", new EsscStartListener(this, context));
                                    }
                                    break;
                                case "11100000000013127D003":
                                    if (StringUtils.isNullOrEmpty(AppConstants.vehicleLicenseUrl)) {
                                        return;
                                    }
                                    WebviewActivity.start(context, AppConstants.vehicleLicenseUrl + "&idCode=" + userInfoBean.getCardid() +
                                            "&licenseName=" + AppConstants.vehicleLicenseTitle + "&name=" + userInfoBean.getRealname(), "行驶证", "0", "0");
                                    break;
                                case "11100000000013127D002":
                                    if (StringUtils.isNullOrEmpty(AppConstants.drivingLicenseUrl)) {
                                        return;
                                    }
                                    WebviewActivity.start(context, AppConstants.drivingLicenseUrl + "&idCode=" + userInfoBean.getCardid() +
                                            "&licenseName=" + AppConstants.drivingLicenseTitle + "&name=" + userInfoBean.getRealname(), "驾驶证", "0", "0");
                                    break;
                                case "11100000MB0143028R001":
                                    ASDWebViewActivity.start(context, "0", "");
                                    break;
                            }
                            break;
                        case 2:
                            new UserModel().getTicket((success1, result1) -> {
                                if (success1) {
                                    WebViewActivity.start(context, (String) result1, info.getCodeId(), info.getName());
                                } else {
                                    ToastUtils.showLong((CharSequence) result1);
                                }
                            });
                            break;
                    }
                }
            });
        }
    }

    /**
     * 我的代办
     *
     * @param context context
     */
    private void intentMineDoing(Context context) {
        // Same login gate as the next three helpers: a null user goes to third-party login,
        // otherwise the screen opens.
        if (userInfoBean == null) {
            LoginHelper.openThirdLogin((Activity) context);
        } else {
            MineDoThingActivity.start((Activity) context);
        }
    }

    /**
     * 意见反馈
     *
     * @param context context
     */
    private void intentOpinion(Context context) {
        if (userInfoBean == null) {
            LoginHelper.openThirdLogin((Activity) context);
        } else {
            SdOpinionActivity.start(context);
        }
    }

    /**
     * 我的足迹
     *
     * @param context context
     */
    private void intentMyFooter(Context context) {
        if (userInfoBean == null) {
            LoginHelper.openThirdLogin((Activity) context);
        } else {
            MineFootprintActivity.start(context);
        }
    }

    /**
     * 我的收藏
     *
     * @param context context
     */
    private void intentMyCollect(Context context) {
        if (userInfoBean == null) {
            LoginHelper.openThirdLogin((Activity) context);
        } else {
            SdFavoriteActivity.start(context);
        }
    }

    /**
     * 打开证照详情
     *
     * @param context    context
     * @param appJsonStr 证照json
     */
    public void clickCardItem(Context context, String appJsonStr) {
        // Public entry also used by the "useCard" case; it relies on userInfoBean already having
        // been loaded by openActivity.
        if (userInfoBean == null) {
            LoginHelper.openThirdLogin((Activity) context);
        } else {
            CertificateInfo info = BeanConverter.parseCertificate(appJsonStr);
            // For the two codes whose pages are built from AppConstants URLs, licence info is
            // reloaded before the details flow reads it.
            if (!StringUtils.isNullOrEmpty(info.getMessage()) && ("11100000000013127D002".equals(info.getMessage()) || "11100000000013127D003".equals(info.getMessage()))) {
                getDrivingCardInfo();
            }
            if (info != null) {
                // Tracks the same event as a wallet tap, then goes through the same checks in
                // startElicenceDetails.
                new EventTracker().track("3", "我的证照");
                startElicenceDetails((Activity) context, info);
            } else {
                ToastUtils.showLong("无效卡包数据");
            }
        }
    }

    /**
     * 我的推广
     *
     * @param context context
     */
    private void intentPromote(Context context) {
        if (userInfoBean != null) {
            // Type "2" accounts are refused with a toast, and type "1" at level "1" or "2" gets
            // the auth dialog. Every other signed-in user opens the fixed promotion page.
            if (userInfoBean.getUsertype().equals("2")) {
                ToastUtils.showLong("法人账号无法使用该功能");
            } else if (userInfoBean.getUsertype().equals("1")
                    && ("1".equals(userInfoBean.getAuthlevel()) || "2".equals(userInfoBean.getAuthlevel()))) {
                AuthTipsDialog.show(context);
            } else {
                WebviewActivity.start((Activity) context, "http://app.example/promote/index.html", "推荐码", "0", "0");
            }
        } else {
            LoginHelper.openThirdLogin((Activity) context);
        }
    }

    /**
     * 打开轻应用，按用户类型和认证等级校验权限
     *
     * @param id       轻应用id
     * @param webUrl   服务地址
     * @param title    标题
     * @param infoJson 轻应用json
     * @param context  context
     */
    public void intentAppWebviewActivity(String id, String webUrl, String title, String infoJson, Context context) {
        // A JSONException from parsing infoJson is only printed, so malformed light-app data opens
        // nothing.
        try {
            // The social security card title is handled before any JSON. Auth level "1" or "2"
            // shows the auth dialog and type "2" gets a toast. Other users with a card id and real
            // name start the SDK.
            if ("社会保障卡".equals(title)) {
                if (null != userInfoBean) {
                    String user_type = userInfoBean.getUsertype();
                    String authlevel = userInfoBean.getAuthlevel();
                    if (("1".equals(authlevel)) || ("2".equals(authlevel))) {
                        LightAppPermission.showAuthDialog(context);
                    } else {
                        if ("2".equals(user_type)) {
                            ToastUtils.showShort(R.string.card_person);
                            return;
                        }
                        if (!StringUtils.isNullOrEmpty(userInfoBean.getCardid()) && !StringUtils.isNullOrEmpty(userInfoBean.getRealname())) {
                            SignatureHelper.requestSignature(userInfoBean.getCardid(), userInfoBean.getRealname(), "", "", "", "", "", "", new SignatureHelper.SignatureCallback() {
                                @Override
                                public void onSuccess(String signature) {
                                    if (ClickUtils.isFastClick()) {
                                        return;
                                    }
                                    EsscSDK.getInstance().startSdk(context, Biap.getInstance().getMainUrl() + "?" + signature, new ESSCCallBack() {
                                        @Override
                                        public void onESSCResult(String s) {

                                        }
                                    });
                                    // Reported only after the SDK has been started, not when a
                                    // fast tap was dropped.
                                    StatisticsReporter.reportAppStart();
                                }

                                @Override
                                public void onError(String errorMsg) {

                                }
                            });
                        }
                    }
                } else {
                    LoginHelper.openThirdLogin((Activity) context);
                }
            } else {
                // With light-app JSON and an id, access is decided by lightNature and the user;
                // with JSON but no id, the counting web view opens.
                if (!TextUtils.isEmpty(infoJson)) {
                    JSONObject infoJsonObject = new JSONObject(infoJson);
                    if (!StringUtils.isNullOrEmpty(id)) {
                        LightAppBean lightAppBean = BeanConverter.buildLightApp(id, webUrl, title, infoJsonObject);
                        String lightNature = lightAppBean.getLightNature();
                        // For business licence and e-signature titles, lightNature is reduced to
                        // "2" or "1" and must equal the user type. Example: lightNature "0"
                        // becomes "1", so a type "2" user gets card_person. A type "1" user passes
                        // that check and then needs an auth level other than "1" or "2".
                        if (title.equals("电子营业执照") || title.contains("电子签")) {
                            if (null != userInfoBean) {
                                String user_type = userInfoBean.getUsertype();
                                String authlevel = userInfoBean.getAuthlevel();
                                if (!"2".equals(lightNature)) {
                                    lightNature = "1";
                                }
                                if (!user_type.equals(lightNature)) {
                                    if (lightNature.equals("2")) {
                                        ToastUtils.showShort(R.string.card_legal);
                                    } else {
                                        ToastUtils.showShort(R.string.card_person);
                                    }
                                    return;
                                } else if ("2".equals(user_type)) {
                                    if (title.equals("电子营业执照")) {
                                        ASDWebViewActivity.start((Activity) context, "0", "");
                                    } else {
                                        WXEntryActivity.launch((Activity) context);
                                    }
                                } else {
                                    if (("1".equals(authlevel)) || ("2".equals(authlevel))) {
                                        LightAppPermission.showAuthDialog(context);
                                    } else {
                                        if (title.equals("电子营业执照")) {
                                            ASDWebViewActivity.start((Activity) context, "0", "");
                                        } else {
                                            WXEntryActivity.launch((Activity) context);
                                        }
                                    }
                                }
                            } else {
                                LoginHelper.openThirdLogin((Activity) context);
                            }
                        } else if ("0".equals(lightNature) || StringUtils.isNullOrEmpty(lightNature)) {
                            AppWebviewActivity.startWebview((Activity) context, lightAppBean.getUrl(), title, "0", "", lightAppBean.getAppid(), lightAppBean.getAppname(), "");
                        } else {
                            if (null != userInfoBean) {
                                if (LightAppPermission.checkLightAppAccess(context, lightAppBean, userInfoBean)) {
                                    AppWebviewActivity.startWebview((Activity) context, lightAppBean.getUrl(), title, "0", "", lightAppBean.getAppid(), lightAppBean.getAppname(), "");
                                }
                            } else {
                                LoginHelper.openThirdLogin((Activity) context);
                            }
                        }
                    } else {
                        WebviewCountActivity.start((Activity) context, webUrl, title, "", "");
                    }
                } else if (!TextUtils.isEmpty(id)) {
                    AppWebviewActivity.startWebview((Activity) context, webUrl, title, "0", "", id, title, "");
                } else {
                    WebviewCountActivity.start((Activity) context, webUrl, title, "", "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
