/*
 * Shows the details page of one light app. The static fields set by intent() carry the id, name,
 * level and user level into the new activity. initView wires the click handlers and RxBus
 * listeners, while initData and onResume ask the presenter for app details and FavoriteModel for
 * the subscription state. The presenter answers through showLightAppInfo, which fills the header,
 * base info, ratings and star bars, and showCommentInfoList, which shows at most five comments.
 * The subscribe label's text doubles as the subscription state: onClick reads it to choose between
 * collect and cancelCollect, and the RxBus events those requests post rewrite it.
 */
package com.eldero.android.product.appproject.lightapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.adapter.CommentAppAdapter;
import com.eldero.android.product.component.lightapp.bean.ImageUtil;
import com.eldero.android.product.component.lightapp.bean.LightAppDetailsBean;
import com.eldero.android.product.component.lightapp.CommentAppListEntity;
import com.eldero.android.product.component.lightapp.CommentBlf;
import com.eldero.android.product.component.lightapp.mvp.LightAppInfoDetailsConstract;
import com.eldero.android.product.component.lightapp.mvp.LightAppInfoDetailsPresenter;
import com.eldero.android.product.component.lightapp.CommentAppListActivity;
import com.eldero.android.product.component.lightapp.CommentWriteActivity;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.utils.RxBus;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscription;

/**  
 *   轻应用详情页面
 * @ClassName: JSAppDetailActivity 
 */
public class JSAppDetailActivity extends BaseActivity<LightAppInfoDetailsPresenter> implements LightAppInfoDetailsConstract.View,View.OnClickListener {
    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.js_appdetail_into)
    SuperButton js_appdetail_into;
    @BindView(R.id.js_appdetail_top_img)
    ImageView js_appdetail_top_img;
    @BindView(R.id.js_appdetail_top_apptitle)
    TextView js_appdetail_top_apptitle;
    @BindView(R.id.js_appdetail_top_appsource)
    TextView js_appdetail_top_appsource;
    @BindView(R.id.js_appdetail_top_appbum)
    TextView js_appdetail_top_appbum;
    @BindView(R.id.js_appdetail_top_appscore)
    TextView js_appdetail_top_appscore;
    @BindView(R.id.js_appdetail_top_appratingbar)
    SimpleRatingBar js_appdetail_top_appratingbar;
    @BindView(R.id.js_appdetail_top_appsub)
    TextView js_appdetail_top_appsub;
    @BindView(R.id.js_appdetail_top_appshare)
    TextView js_appdetail_top_appshare;
    @BindView(R.id.js_appdetail_top_appcomment)
    TextView js_appdetail_top_appcomment;

    @BindView(R.id.js_appdetail_baseinfo_source)
    TextView js_appdetail_baseinfo_source;
    @BindView(R.id.js_appdetail_baseinfo_classify)
    TextView  js_appdetail_baseinfo_classify;
    @BindView(R.id.js_appdetail_baseinfo_area)
    TextView js_appdetail_baseinfo_area;
    @BindView(R.id.js_appdetail_baseinfo_version)
    TextView js_appdetail_baseinfo_version;
    @BindView(R.id.js_appdetail_baseinfo_site)
    TextView js_appdetail_baseinfo_site;
    @BindView(R.id.js_appdetail_baseinfo_appabstract)
    TextView js_appdetail_baseinfo_appabstract;
    @BindView(R.id.js_appdetail_baseinfo_appupdatedetail)
    TextView js_appdetail_baseinfo_appupdatedetail;

    @BindView(R.id.js_appdetail_comment_appscore)
    TextView js_appdetail_comment_appscore;
    @BindView(R.id.js_appdetail_comment_appratingbar)
    SimpleRatingBar js_appdetail_comment_appratingbar;
    @BindView(R.id.js_appdetail_comment_appall)
    SuperTextView js_appdetail_comment_appall;
    @BindView(R.id.js_appdetail_comment_more)
    TextView js_appdetail_comment_more;
    @BindView(R.id.js_appdetail_comment_apprecy)
    RecyclerView js_appdetail_comment_apprecy;
    @BindView(R.id.js_appdetail_comment_phone)
    ImageView js_appdetail_comment_phone;
    @BindView(R.id.js_appdetail_comment_tv)
    TextView js_appdetail_comment_tv;

    @BindView(R.id.js_appdetail_top_progressbar)
    ProgressBar js_appdetail_top_progressbar;
    @BindView(R.id.js_appdetail_baseinfo_appabstractll)
    LinearLayout js_appdetail_baseinfo_appabstractll;
    @BindView(R.id.js_appdetail_baseinfo_appupdatedetailll)
    LinearLayout js_appdetail_baseinfo_appupdatedetailll;
    @BindView(R.id.js_appdetail_baseinfo_msgrecy)
    RecyclerView msgrecy;
    @BindView(R.id.js_appdetail_top_appyhd)
    TextView js_appdetail_top_appyhd;
    /**
     * Static, so every instance shares it. It is set by intent() before the activity starts, then
     * read by initData, onResume and all three favorite requests; a later intent() call also
     * changes it for a page that is already open.
     */
    public static String LightAppId;//轻应用详情id
    public static String lightAppName;//轻应用名称
    @BindView(R.id.comment_nodata)
    LinearLayout comment_nodata;
    @BindView(R.id.rl_pingfen)
    RelativeLayout rl_pingfen;
    private LightAppBean data;

    private enum CollapsingToolbarLayoutState {
        EXPANDED, //展开状态
        COLLAPSED, //折叠状态
        INTERNEDIATE
    }

    private CommentBlf commentService;
    /**
     * Starts as the level passed to intent(), then setLightAppDetailsBeanInfo replaces it with the
     * recommend level from the details response.
     */
    public static String Level;
    /**
     * Read only by the switch in initView, which picks the user-level label text.
     */
    public static String Applevel;
    @BindView(R.id.pb_1)
    ProgressBar pb_1;
    @BindView(R.id.pb_2)
    ProgressBar pb_2;
    @BindView(R.id.pb_3)
    ProgressBar pb_3;
    @BindView(R.id.pb_4)
    ProgressBar pb_4;
    @BindView(R.id.pb_5)
    ProgressBar pb_5;
    @BindView(R.id.rate)
    SimpleRatingBar rate;
    @BindView(R.id.tv_ren)
    TextView tv_ren;
    @BindView(R.id.tv_pinfen)
    TextView tv_pinfen;
    /**
     * The adapter starts out backed by arrayList, which is empty until showCommentInfoList
     * replaces it with the presenter's list. curArraylist holds the first five or fewer of those
     * comments.
     */
    private CommentAppAdapter mCommentAppAdapter;
    private List<CommentAppListEntity> curArraylist = new ArrayList<>();
    private List<CommentAppListEntity> arrayList = new ArrayList<>();
    @BindView(R.id.tv_add_cont)
    TextView tv_add_cont;

    /**
     * Passes its arguments through static fields rather than Intent extras, so they must be
     * assigned before startActivity; the started instance reads them in initView and initData.
     */
    public static void intent(Activity activity, String id, String name, String level, String appLevel) {
        Intent intent = new Intent(activity, JSAppDetailActivity.class);
        LightAppId = id;
        lightAppName = name;
        Level = level;
        Applevel = appLevel;
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.js_appdetail;
    }

    /**
     * Stays null until showLightAppInfo receives a non-null bean; the comment and more-comments
     * actions check it before using it.
     */
    private LightAppDetailsBean lightAppDetailsBean;

    private AlertDialog promptDialog;

    /**
     * 订阅请求取消类
     */

    private Subscription subscription;

    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        // Both subscriptions are bound to the DESTROY event, so they stop when the activity is
        // destroyed. They rewrite the subscribe label whenever collect() or cancelCollect() posts
        // its success key.
        RxBus.getInstace().toObservable("collectSuccess").compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(msg->js_appdetail_top_appyhd.setText("已订阅"));
        RxBus.getInstace().toObservable("cancelCollectSuccess").compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(msg->js_appdetail_top_appyhd.setText("订阅"));

        int mainColor = getResources().getColor(R.color.sd_main_color);
        BarUtils.setStatusBarColor(this, mainColor,false);
        // The title is made visible only for a non-empty name; otherwise it keeps whatever
        // visibility the layout gives it.
        if (lightAppName != null && !"".equals(lightAppName)) {
            title.setVisibility(View.VISIBLE);
            title.setText(lightAppName);
        }
        top_back_rl.setOnClickListener(this);
        js_appdetail_into.setOnClickListener(this);
        js_appdetail_top_appsub.setOnClickListener(this);
        js_appdetail_top_appshare.setOnClickListener(this);
        js_appdetail_top_appcomment.setOnClickListener(this);
        js_appdetail_comment_more.setOnClickListener(this);
        js_appdetail_top_appyhd.setOnClickListener(this);
        js_appdetail_comment_phone.setOnClickListener(this);
        js_appdetail_comment_tv.setOnClickListener(this);
        // Unlike the comment buttons in onClick, this path checks only that details are loaded and
        // the app id is not empty; it does not look up the stored user first.
        js_appdetail_comment_appall.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if(lightAppDetailsBean==null||"".equals(lightAppDetailsBean.getAppid())){
                    ToastUtils.showShort("暂不支持评论");
                }else{
                    CommentWriteActivity.intent(JSAppDetailActivity.this,lightAppDetailsBean);
                }

            }
        });
        // The list gets a vertical LinearLayoutManager; its content is swapped later through
        // setNewData.
        mCommentAppAdapter = new CommentAppAdapter(R.layout.js_appdetail_comment_item, arrayList);
        js_appdetail_comment_apprecy.setLayoutManager(new LinearLayoutManager(this));
        js_appdetail_comment_apprecy.setAdapter(mCommentAppAdapter);
        // A switch on a null String throws NullPointerException, so null is mapped to "" first.
        // For example "2" selects the intermediate label, while anything outside "0" to "3" falls
        // to the default, which shows the same text as "0".
        switch (Applevel == null ? "" : Applevel) {
            case "0":
                tv_add_cont.setText("注册用户");
                break;
            case "1":
                tv_add_cont.setText("初级认证用户");
                break;
            case "2":
                tv_add_cont.setText("中级认证用户");
                break;
            case "3":
                tv_add_cont.setText("高级认证用户");
                break;
            default:
                tv_add_cont.setText("注册用户");
                break;
        }


    }

    @Override
    public void setPresenter() {
        // Creates the presenter that initData and onResume use for the details request.
        presenter = new LightAppInfoDetailsPresenter();
    }

    @Override
    protected void initData() {
        // Without an id nothing is requested and the page keeps its layout defaults. onResume
        // repeats the same two requests.
        if (LightAppId != null && !"".equals(LightAppId)) {
            presenter.requestLightAppInfo(LightAppId);
            isCollect();
        }

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_rl://返回
                JSAppDetailActivity.this.finish();
                break;
            case R.id.js_appdetail_top_appyhd://订阅
                // The label text is the only record of whether the app is subscribed; isCollect
                // and the RxBus listeners keep it current.
                String txt =js_appdetail_top_appyhd.getText().toString();
                UserInfoBean userInfo=new UserModel().getUserInfo();
                // The user is sent to login before the label is looked at, so nothing is toggled
                // for anonymous users.
                if(userInfo==null){
                    startActivity(new Intent(this, UserCommonLogin.class));
                    return;
                }
                // An empty label, for instance before isCollect has answered, is ignored. Any text
                // other than the two known values is also ignored by the checks below.
                if(txt==null||"".equals(txt)){
                    return;
                }
                if("订阅".equals(txt)){
                    collect();
                }else if("已订阅".equals(txt)){
                    cancelCollect();
                }
                break;
            // Does nothing until the details have loaded.
            case R.id.js_appdetail_comment_more://更多评论
                if (lightAppDetailsBean != null) {
                    CommentAppListActivity.intent(JSAppDetailActivity.this,lightAppDetailsBean);
                }
                break;
            // Both comment entries share one login check and then the same app-id check.
            case R.id.js_appdetail_top_appcomment://评论
            case R.id.js_appdetail_comment_tv://评论
                UserInfoBean useri=new UserModel().getUserInfo();
                if(useri==null){
                    startActivity(new Intent(this, UserCommonLogin.class));
                    return;
                }
                if(lightAppDetailsBean==null||"".equals(lightAppDetailsBean.getAppid())){
                    ToastUtils.showShort("暂不支持评论");
                }else{
                    CommentWriteActivity.intent(JSAppDetailActivity.this,lightAppDetailsBean);
                }

                break;
            case R.id.js_appdetail_comment_phone://电话
                Phone();
                break;
            // The enter button only closes this page.
            case R.id.js_appdetail_into://进入
                finish();
                break;
        }

    }
    /**
     * Asks the server whether the current user has subscribed to this app, using type "1". Nothing
     * is sent without a stored user with a non-empty uuid, and in that case the label keeps its
     * layout text.
     */
    private void isCollect(){
        FavoriteModel favoriteModel=new FavoriteModel();
        UserInfoBean userInfo=new UserModel().getUserInfo();
        if(userInfo!=null&&!StringUtils.isEmpty(userInfo.getUuid())){
            favoriteModel.requestIsCollect(userInfo.getUuid(), LightAppId,"1")
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject object=new JSONObject(s);
                                // A missing "result" field reads as "false". For example,
                                // {"result":"true"} sets the subscribed label and any other value
                                // sets the subscribe label.
                                String isCollect=object.optString("result","false");
                                // The label is updated only while the bound field is non-null;
                                // otherwise the response is dropped.
                                if(js_appdetail_top_appyhd!=null){
                                    js_appdetail_top_appyhd.setClickable(true);
                                    if("true".equals(isCollect)){
                                        js_appdetail_top_appyhd.setText("已订阅");
                                    }else{
                                        js_appdetail_top_appyhd.setText("订阅");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int i, String s) {
                            ToastUtils.showShort("服务器错误");
                        }
                    });
        }
    }
    /**
     * Sends the user's uuid and name with the app id and name, using type "1". The label is not
     * set here: on success the posted "collectSuccess" event makes the initView listener update
     * it. Without a stored user it opens the login screen instead.
     */
    private void collect(){
        FavoriteModel favoriteModel=new FavoriteModel();
        UserInfoBean userInfo=new UserModel().getUserInfo();
        if(userInfo!=null&&!StringUtils.isEmpty(userInfo.getUuid())){
            favoriteModel.requestCollect(userInfo.getUuid(),userInfo.getName(),LightAppId,lightAppName,"1")
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject object=new JSONObject(s);
                                String isSuccess=object.optString("result","false");
                                String message=object.optString("message","");
                                if("true".equals(isSuccess)){
                                    RxBus.getInstace().post("collectSuccess",null);
                                    // A non-empty server message is preferred over the default
                                    // toast text, both on success and on failure.
                                    ToastUtils.showShort(StringUtils.isEmpty(message)? "订阅成功" :message);
                                }else{
                                    ToastUtils.showShort(StringUtils.isEmpty(message)? "订阅失败" :message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("订阅失败");
                            }
                        }

                        @Override
                        public void onFail(int i, String s) {
                            ToastUtils.showShort("服务器错误");
                        }
                    });
        }else{
            startActivity(new Intent(this, UserCommonLogin.class));
        }

    }
    /**
     * Mirrors collect() but posts "cancelCollectSuccess". Without a stored user it does nothing at
     * all; onClick has already sent anonymous users to login.
     */
    private void cancelCollect(){
        FavoriteModel favoriteModel=new FavoriteModel();
        UserInfoBean userInfo=new UserModel().getUserInfo();
        if(userInfo!=null&&!StringUtils.isEmpty(userInfo.getUuid())){
            favoriteModel.requestCancelCollect(userInfo.getUuid(), LightAppId,"1")
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject object=new JSONObject(s);
                                String isSuccess=object.optString("result","false");
                                String message=object.optString("message","");
                                if("true".equals(isSuccess)){
                                    RxBus.getInstace().post("cancelCollectSuccess",null);
                                    ToastUtils.showShort(StringUtils.isEmpty(message)? "取消订阅成功" :message);
                                }else{
                                    ToastUtils.showShort(StringUtils.isEmpty(message)? "取消订阅失败" :message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("取消订阅失败");
                            }
                        }

                        @Override
                        public void onFail(int i, String s) {
                            ToastUtils.showShort("服务器错误");
                        }
                    });
        }
    }
    /**
     * Asks for confirmation first. Only the positive button requests CALL_PHONE at run time
     * through RxPermissions, and only a granted result starts ACTION_CALL, which places the call
     * directly instead of opening the dialer.
     */
    @SuppressLint("MissingPermission")
    private void Phone() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("是否确认呼叫12345？");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton("呼叫", (dialog, which) -> {
            RxPermissions rxPermissions = new RxPermissions(JSAppDetailActivity.this);
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                    .subscribe(granted -> {
                        if (granted) {
                            startActivity(new Intent(
                                    Intent.ACTION_CALL, Uri.parse("tel:"+"12345")));
                        } else {
                            ToastUtils.showShort(R.string.refusing_authorization);
                        }
                    });
            // The dialog is closed as soon as the permission request starts, not when its result
            // arrives.
            dialog.dismiss();
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns 0 for null or any text Float.parseFloat rejects. For example "4.5" gives 4.5, while
     * "null" and "" both throw NumberFormatException and give 0.
     */
    private float parseFloatOrZero(String value) {
        try {
            return value == null ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * An isopen value of "0" turns the enter button's shape selector off. Any other value,
     * including null, turns it on.
     */
    private void initOpenState(LightAppDetailsBean lightAppBean){
        if("0".equals(lightAppBean.getIsopen())){
            js_appdetail_into.setShapeUseSelector(false).setUseShape();
        }else{
            js_appdetail_into.setShapeUseSelector(true).setUseShape();
        }
    }

    /**
     * A null bean is ignored, so any previously shown details and the stored bean stay in place.
     */
    @Override
    public void showLightAppInfo(LightAppDetailsBean lightAppDetailsBean) {
        if(lightAppDetailsBean!=null){
            this.lightAppDetailsBean = lightAppDetailsBean;
            setLightAppDetailsBeanInfo(this.lightAppDetailsBean);
        }
    }

    /**
     * 暂无数据
     */
    @Override
    public void showEmptyView() {
    }

    /**
     * Besides the toast, shows the no-comment panel and hides the rating summary.
     */
    @Override
    public void showError(String message) {
        ToastUtils.showShort(message);
        comment_nodata.setVisibility(View.VISIBLE);
        rl_pingfen.setVisibility(View.GONE);
        if (arrayList != null) {
            arrayList.size();
        }
    }

    /**
     * When offline, the list is discarded after a toast and the adapter keeps its previous data.
     */
    @Override
    public void showCommentInfoList(List<CommentAppListEntity> arrayList) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(getResources().getString(R.string.net_error));
            return;
        } else {
            // Replaces the field with the presenter's list, so later reads of arrayList see this
            // list.
            this.arrayList = arrayList;
            if (arrayList != null && arrayList.size() > 0) {
                // 最多显示前5条评论
                int count = Math.min(5, this.arrayList.size());
                if (this.arrayList.subList(0, count).size() > 0) {
                    curArraylist = this.arrayList.subList(0, count);
                }
                mCommentAppAdapter.setNewData(curArraylist);
                js_appdetail_comment_more.setVisibility(View.VISIBLE);
                //暂无评论
                comment_nodata.setVisibility(View.GONE);
            } else {
                // A null or empty list is handed to the adapter as is. The more-comments button
                // and the no-comment panel keep their current visibility.
                mCommentAppAdapter.setNewData(this.arrayList);
            }
            return;
        }

    }

    /**
     * Throughout this method the literal text "null" from the response is treated as empty.
     */
    private void setLightAppDetailsBeanInfo(LightAppDetailsBean lightAppDetailsBean) {
        // Level feeds three rating bars and three score texts. For example, "4.5" gives 4.5 stars
        // and the texts "4.5" and "综合评分4.5". A "null" recommend level becomes "", which gives 0
        // stars and empty texts.
        Level = "null".equals(lightAppDetailsBean.getRecommendLevel()) ? "" : lightAppDetailsBean.getRecommendLevel();
        ImageUtil.loadImage(js_appdetail_top_img, lightAppDetailsBean.getIconpath());
        js_appdetail_top_apptitle.setText(lightAppDetailsBean.getAppname());
        js_appdetail_top_appsource.setText("null".equals(lightAppDetailsBean.getServerDepartment()) ? "" : lightAppDetailsBean.getServerDepartment());
        js_appdetail_top_appratingbar.setRating(parseFloatOrZero(Level));
        js_appdetail_top_appscore.setText(Level);
        js_appdetail_comment_appratingbar.setRating(parseFloatOrZero(Level));
        js_appdetail_comment_appscore.setText("综合评分" + Level);
        //tv_pinfen
        tv_pinfen.setText(Level);
        rate.setRating(parseFloatOrZero(Level));
        // The user count is hidden when it is empty or "0". A "null" value keeps the view visible
        // with empty text; otherwise, for example "120", it shows "120人在使用".
        if (!TextUtils.isEmpty(lightAppDetailsBean.getUsernum()) &&!"0".equals(lightAppDetailsBean.getUsernum())) {
            js_appdetail_top_appbum.setVisibility(View.VISIBLE);
            js_appdetail_top_appbum.setText("null".equals(lightAppDetailsBean.getUsernum()) ? "" :
                    lightAppDetailsBean.getUsernum() + "人在使用");
        } else {
            js_appdetail_top_appbum.setVisibility(View.GONE);
        }

        js_appdetail_baseinfo_source.setText("null".equals(lightAppDetailsBean.getServerDepartment()) ? "" : lightAppDetailsBean.getServerDepartment());
        js_appdetail_baseinfo_classify.setText("null".equals(lightAppDetailsBean.getAppTypeName()) ? "" : lightAppDetailsBean.getAppTypeName());
        js_appdetail_baseinfo_area.setText("null".equals(lightAppDetailsBean.getApplicableRegion()) ? "" : lightAppDetailsBean.getApplicableRegion());
        // The version text is written only for a non-empty value and is prefixed with V, so "2.1"
        // shows as "V2.1".
        if(!TextUtils.isEmpty(lightAppDetailsBean.getVersion())){
            js_appdetail_baseinfo_version.setText( "null".equals(lightAppDetailsBean.getVersion()) ? "" : "V" + lightAppDetailsBean.getVersion());
        }

        js_appdetail_baseinfo_site.setText(lightAppDetailsBean.getSite().equals("null") ? "" : lightAppDetailsBean.getSite());
        // The introduction row is hidden when the value is empty. "null" leaves the row visible
        // but with empty text; the update-description row below follows the same rule.
        if(!TextUtils.isEmpty(lightAppDetailsBean.getServiceIntroduction())){
            js_appdetail_baseinfo_appabstractll.setVisibility(View.VISIBLE);
            js_appdetail_baseinfo_appabstract.setText("null".equals(lightAppDetailsBean.getServiceIntroduction()) ? "" : lightAppDetailsBean.getServiceIntroduction());
        }else{
            js_appdetail_baseinfo_appabstractll.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(lightAppDetailsBean.getUpdateDescription())){
            js_appdetail_baseinfo_appupdatedetailll.setVisibility(View.VISIBLE);
            js_appdetail_baseinfo_appupdatedetail.setText("null".equals(lightAppDetailsBean.getUpdateDescription()) ? "" : lightAppDetailsBean.getUpdateDescription());
        }else{
            js_appdetail_baseinfo_appupdatedetailll.setVisibility(View.GONE);
        }
        initOpenState(lightAppDetailsBean);
        // Each star share is scaled by 100 and truncated to an int progress value. For example
        // "0.35" gives 35, and unparsable text gives 0.
        pb_1.setProgress((int)(parseFloatOrZero(lightAppDetailsBean.getOne()) * 100));
        pb_2.setProgress((int)(parseFloatOrZero(lightAppDetailsBean.getTwo()) * 100));
        pb_3.setProgress((int)(parseFloatOrZero(lightAppDetailsBean.getThree()) * 100));
        pb_4.setProgress((int)(parseFloatOrZero(lightAppDetailsBean.getFour()) * 100));
        pb_5.setProgress((int)(parseFloatOrZero(lightAppDetailsBean.getFive()) * 100));
        // A count of "0" or "null" shows the no-comment panel and hides the rating summary.
        // Otherwise the count is shown as, for example, "12人评分".
        if("0".equals(lightAppDetailsBean.getCountnum())||"null".equals(lightAppDetailsBean.getCountnum())){
            comment_nodata.setVisibility(View.VISIBLE);
            rl_pingfen.setVisibility(View.GONE);

        }else{
            comment_nodata.setVisibility(View.GONE);
            rl_pingfen.setVisibility(View.VISIBLE);
            tv_ren.setText(lightAppDetailsBean.getCountnum()+"人评分");
        }

    }

    /**
     * Repeats the details and subscription requests each time the activity resumes, including
     * after returning from the login or comment screens it started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (LightAppId != null && !"".equals(LightAppId)) {
            presenter.requestLightAppInfo(LightAppId);
            isCollect();
        }
    }
}
