/*
 * Shows the detail screen for one light app. The static fields set by intent carry the launch
 * arguments; initData and onResume then ask the presenter for details and check the subscription
 * state. The view callbacks showLightAppInfo and showCommentInfoList fill the screen from the
 * results. Subscribing and cancelling run through FavoriteModel requests; on success they post
 * RxBus events, and the subscriptions made in initView turn those events into the button label,
 * which onClick reads back to choose the next action. Comment actions need the details bean to
 * have arrived, and the top comment buttons also need a logged-in user.
 */
package com.eldero.android.product.component.lightapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.lightapp.adapter.CommentAppAdapter;
import com.eldero.android.product.component.lightapp.bean.ImageUtil;
import com.eldero.android.product.component.lightapp.bean.LightAppDetailsBean;
import com.eldero.android.product.component.lightapp.mvp.LightAppInfoDetailsConstract;
import com.eldero.android.product.component.lightapp.mvp.LightAppInfoDetailsPresenter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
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
 * Plays the view role of the light-app details contract, so the presenter can push details and
 * comment lists into it, and handles all the button clicks on the screen itself.
 */
public class JSAppDetailActivity extends BaseActivity<LightAppInfoDetailsPresenter>
        implements LightAppInfoDetailsConstract.View, View.OnClickListener {
    /**
     * 上一个页面传过来的应用的id
     */
    public static String LightAppId;
    /**
     * 应用名称
     */
    public static String lightAppName;

    /**
     * Starts as the level passed to intent, and setLightAppDetailsBeanInfo overwrites it with the
     * recommend level from each details response. Every rating bar and score text on the screen
     * reads it after that.
     */
    public static String Level;

    /**
     * Set only by intent and read once in initView, where ZUtils turns it into the text of
     * tv_add_cont.
     */
    public static String Applevel;

    /**
     * Stays null until the first non-null details response arrives. The comment, write-comment and
     * comment-list actions check it before opening other screens.
     */
    private LightAppDetailsBean lightAppDetailsBean;
    private LightAppBean data;
    private CommentBlf commentService;

    private AlertDialog promptDialog;

    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_title) TextView title;

    @BindView(R.id.js_appdetail_into) SuperButton js_appdetail_into;
    @BindView(R.id.js_appdetail_top_appsub) TextView js_appdetail_top_appsub;
    @BindView(R.id.js_appdetail_top_appshare) TextView js_appdetail_top_appshare;
    @BindView(R.id.js_appdetail_top_appyhd) TextView js_appdetail_top_appyhd;
    /**
     * 应用评论
     */
    @BindView(R.id.js_appdetail_top_appcomment) TextView js_appdetail_top_appcomment;
    @BindView(R.id.js_appdetail_top_img) ImageView js_appdetail_top_img;
    @BindView(R.id.js_appdetail_top_apptitle) TextView js_appdetail_top_apptitle;
    @BindView(R.id.js_appdetail_top_appsource) TextView js_appdetail_top_appsource;
    /**
     * 使用次数
     */
    @BindView(R.id.js_appdetail_top_appbum) TextView js_appdetail_top_appbum;
    @BindView(R.id.js_appdetail_top_appratingbar) SimpleRatingBar js_appdetail_top_appratingbar;
    @BindView(R.id.js_appdetail_top_appscore) TextView js_appdetail_top_appscore;
    @BindView(R.id.js_appdetail_top_progressbar) ProgressBar js_appdetail_top_progressbar;
    @BindView(R.id.js_appdetail_baseinfo_msgrecy) RecyclerView msgrecy;
    @BindView(R.id.js_appdetail_baseinfo_source) TextView js_appdetail_baseinfo_source;
    @BindView(R.id.js_appdetail_baseinfo_classify) TextView js_appdetail_baseinfo_classify;
    @BindView(R.id.js_appdetail_baseinfo_area) TextView js_appdetail_baseinfo_area;
    @BindView(R.id.js_appdetail_baseinfo_version) TextView js_appdetail_baseinfo_version;
    @BindView(R.id.js_appdetail_baseinfo_site) TextView js_appdetail_baseinfo_site;
    @BindView(R.id.js_appdetail_baseinfo_appabstractll) LinearLayout js_appdetail_baseinfo_appabstractll;
    @BindView(R.id.js_appdetail_baseinfo_appabstract) TextView js_appdetail_baseinfo_appabstract;
    @BindView(R.id.js_appdetail_baseinfo_appupdatedetailll)
    LinearLayout js_appdetail_baseinfo_appupdatedetailll;
    @BindView(R.id.js_appdetail_baseinfo_appupdatedetail) TextView js_appdetail_baseinfo_appupdatedetail;

    @BindView(R.id.js_appdetail_comment_appratingbar) SimpleRatingBar js_appdetail_comment_appratingbar;
    @BindView(R.id.js_appdetail_comment_appscore) TextView js_appdetail_comment_appscore;
    @BindView(R.id.js_appdetail_comment_tv) TextView js_appdetail_comment_tv;
    @BindView(R.id.js_appdetail_comment_more) TextView js_appdetail_comment_more;
    @BindView(R.id.js_appdetail_comment_appall) SuperTextView js_appdetail_comment_appall;
    @BindView(R.id.js_appdetail_comment_apprecy) RecyclerView js_appdetail_comment_apprecy;
    @BindView(R.id.js_appdetail_comment_phone) ImageView js_appdetail_comment_phone;
    private CommentAppAdapter mCommentAppAdapter;

    @BindView(R.id.rl_pingfen) RelativeLayout rl_pingfen;
    @BindView(R.id.comment_nodata) LinearLayout comment_nodata;
    @BindView(R.id.tv_add_cont) TextView tv_add_cont;
    @BindView(R.id.tv_pinfen) TextView tv_pinfen;
    /**
     * 评论人数
     */
    @BindView(R.id.tv_ren) TextView tv_ren;
    @BindView(R.id.rate) SimpleRatingBar rate;

    /**
     * 进度条
     */
    @BindView(R.id.pb_1) ProgressBar pb_1;
    @BindView(R.id.pb_2) ProgressBar pb_2;
    @BindView(R.id.pb_3) ProgressBar pb_3;
    @BindView(R.id.pb_4) ProgressBar pb_4;
    @BindView(R.id.pb_5) ProgressBar pb_5;

    /**
     * Holds up to the first five comments shown on this screen. It is a subList view of arrayList,
     * so it depends on that list not being structurally changed while it is in use.
     */
    private List<CommentAppListEntity> curArraylist = new ArrayList<>();

    /**
     * The initial empty list is handed to the adapter in initView, and showCommentInfoList later
     * replaces this field with the list the presenter delivers.
     */
    private List<CommentAppListEntity> arrayList = new ArrayList<>();

    private Subscription subscription;

    /**
     * 跳转到该Activity
     */
    public static void intent(Activity activity, String data, String appName, String level, String applevel) {
        // The arguments are stored in static fields rather than as Intent extras. Whatever the
        // last call to intent stored is what any instance of this screen reads in initView,
        // initData and onResume.
        Intent intent = new Intent(activity, JSAppDetailActivity.class);
        LightAppId = data;
        lightAppName = appName;
        Level = level;
        Applevel = applevel;
        activity.startActivity(intent);
    }

    public JSAppDetailActivity() {
    }

    @Override
    public void showEmptyView() {
    }

    /**
     * Sets the comment area to its no-data state: the placeholder is shown and the rating summary
     * panel is hidden, whatever comments were displayed before.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
        comment_nodata.setVisibility(View.VISIBLE);
        rl_pingfen.setVisibility(View.GONE);
        if (arrayList != null && arrayList.size() > 0) {
        }
    }

    @Override
    public void toastMessage(String msg) {
    }

    @Override
    public void setPresenter() {
        // The presenter must exist before initData or onResume call requestLightAppInfo on it.
        presenter = new LightAppInfoDetailsPresenter();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        // Sets a white status bar; the final true is passed through to BarUtils as given.
        BarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true);
        // Both RxBus subscriptions are bound to ActivityEvent.DESTROY, so they stop when this
        // activity is destroyed. These events are the only way collect and cancelCollect change
        // the subscribe button label.
        RxBus.getInstace().toObservable("collectSuccess").compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(rxEvent -> js_appdetail_top_appyhd.setText("已订阅"));
        RxBus.getInstace().toObservable("cancelCollectSuccess").compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(rxEvent -> js_appdetail_top_appyhd.setText("订阅"));

        // The title view stays in its layout state when the passed name is null or empty.
        if (lightAppName != null && !"".equals(lightAppName)) {
            title.setVisibility(View.VISIBLE);
            title.setText(lightAppName);
        }

        iv_back.setOnClickListener(this);
        js_appdetail_into.setOnClickListener(this);
        js_appdetail_top_appsub.setOnClickListener(this);
        js_appdetail_top_appshare.setOnClickListener(this);
        js_appdetail_top_appcomment.setOnClickListener(this);
        js_appdetail_comment_more.setOnClickListener(this);
        js_appdetail_top_appyhd.setOnClickListener(this);
        js_appdetail_comment_phone.setOnClickListener(this);
        js_appdetail_comment_tv.setOnClickListener(this);
        // Unlike the top comment buttons in onClick, this icon opens the comment writer without
        // checking for a logged-in user. It only needs the details bean and its app id.
        js_appdetail_comment_appall.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (lightAppDetailsBean != null && !"".equals(lightAppDetailsBean.getAppid())) {
                    CommentWriteActivity.intent(JSAppDetailActivity.this, lightAppDetailsBean);
                } else {
                    ToastUtils.showShort("暂不支持评论");
                }
            }
        });

        //设置adapter
        mCommentAppAdapter = new CommentAppAdapter(R.layout.js_appdetail_comment_item, arrayList);
        // A vertical linear layout lists the shown comments one under another.
        js_appdetail_comment_apprecy.setLayoutManager(new LinearLayoutManager(this));
        js_appdetail_comment_apprecy.setAdapter(mCommentAppAdapter);

        // Applevel comes from the intent call, so this label reflects the launch arguments and not
        // the details response.
        tv_add_cont.setText(ZUtils.getLevelByUserLevel(Applevel));
    }

    @Override
    protected void initData() {
        // With no app id, nothing is requested, and the screen keeps its layout defaults until
        // onResume, which checks the id again.
        if (LightAppId != null && !"".equals(LightAppId)) {
            presenter.requestLightAppInfo(LightAppId);

            // The subscription state is fetched in parallel with the details. It only updates the
            // label when a user with a non-empty uuid is logged in.
            isCollect();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.js_appdetail;
    }

    @Override
    public void onClick(View view) {
        // Buttons registered in initView that have no case here fall through to default and do
        // nothing.
        switch (view.getId()) {
            // The back arrow has no break, so it shares the finish call with the enter button;
            // both simply close this screen.
            case R.id.iv_back:
                //返回
            case R.id.js_appdetail_into:
                finish();
                break;
            /**
             * 应用评论
             */
            case R.id.js_appdetail_top_appcomment:
            case R.id.js_appdetail_comment_tv:
                // A null user info means no one is logged in, so the login screen is opened
                // instead of the comment writer.
                if (new UserModel().getUserInfo() == null) {
                    SdLoginUtils.intentLogin(this);
                } else {
                    // An empty app id is treated the same as a missing bean: a toast is shown
                    // instead of opening the writer.
                    if (lightAppDetailsBean != null && !"".equals(lightAppDetailsBean.getAppid())) {
                        CommentWriteActivity.intent(this, lightAppDetailsBean);
                    } else {
                        ToastUtils.showShort("暂不支持评论");
                    }
                }
                break;

            //********************评论列表*******************************
            case R.id.js_appdetail_comment_more:
                // Before the details response arrives, tapping "more" does nothing.
                if (lightAppDetailsBean != null) {
                    CommentAppListActivity.intent(this, lightAppDetailsBean);
                }
                break;
            /**
             * 订阅和取消订阅
             */
            case R.id.js_appdetail_top_appyhd:
                // The current label decides the action. "订阅" subscribes and "已订阅" cancels, and any
                // other text, such as the layout default before isCollect answers, does nothing.
                String status = js_appdetail_top_appyhd.getText().toString();
                if (new UserModel().getUserInfo() == null) {
                    SdLoginUtils.intentLogin(this);
                } else {
                    if (status != null && !"".equals(status)) {
                        if ("订阅".equals(status)) {
                            collect();
                        } else if ("已订阅".equals(status)) {
                            cancelCollect();
                        }
                    }
                }
                break;
            case R.id.js_appdetail_comment_phone://电话
                // Confirms with a dialog before dialing.
                Phone();
                break;

            default:
                break;
        }
    }

    /**
     * 是否收藏
     */
    private void isCollect() {
        // Asks the server whether the current user has already subscribed to this app and sets the
        // button label from the boolean "resut" field of the JSON reply.
        FavoriteModel favoriteModel = new FavoriteModel();
        UserInfoBean userInfoBean = new UserModel().getUserInfo();
        // With no logged-in user, or a user without a uuid, no request is made and the label keeps
        // its current text.
        if (userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getUuid())) {
            favoriteModel.requestIsCollect(userInfoBean.getUuid(), LightAppId, "1")
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String obj) {
                            try {
                                JSONObject object = new JSONObject(obj);
                                // A reply without a "resut" field, or with a non-boolean one,
                                // counts as not subscribed, because optBoolean falls back to
                                // false.
                                boolean resut = object.optBoolean("resut", false);
                                // The bound view field is checked first, so a reply that finds it
                                // null changes nothing; otherwise the button is made clickable and
                                // labelled.
                                if (js_appdetail_top_appyhd != null) {
                                    js_appdetail_top_appyhd.setClickable(true);
                                    if (resut) {
                                        js_appdetail_top_appyhd.setText("已订阅");
                                    } else {
                                        js_appdetail_top_appyhd.setText("订阅");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // On a failed request the label is left untouched and only a toast is
                            // shown.
                            ToastUtils.showShort("服务器错误");
                        }
                    });
        }
    }

    /**
     * 收藏某一个应用
     */
    private void collect() {
        // Sends the subscribe request. On a true "resut" it posts "collectSuccess", and the
        // initView subscription turns that into the "已订阅" label.
        FavoriteModel favoriteModel = new FavoriteModel();
        UserInfoBean userInfoBean = new UserModel().getUserInfo();

        // Without a usable user uuid this method opens login, while cancelCollect in the same
        // situation does nothing.
        if (userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getUuid())) {
            favoriteModel.requestCollect(userInfoBean.getUuid(), LightAppId, "1")
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                boolean resut = object.optBoolean("resut", false);
                                String mesg = object.optString("msg", "");
                                if (resut) {
                                    // The label is not set directly here; it changes only through
                                    // the RxBus event.
                                    RxBus.getInstace().post("collectSuccess", null);
                                    // A non-empty "msg" from the server wins over the default
                                    // toast. For example, an empty msg with resut true shows
                                    // "订阅成功".
                                    ToastUtils.showShort(StringUtils.isEmpty(mesg) ? "订阅成功" : mesg);
                                } else {
                                    ToastUtils.showShort(StringUtils.isEmpty(mesg) ? "订阅失败" : mesg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("订阅失败");
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtils.showShort("服务器错误,请稍后再试!");
                        }
                    });
        } else {
            SdLoginUtils.intentLogin(this);
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Mirrors collect: on a true "resut" it posts "cancelCollectSuccess", and the initView
        // subscription resets the label to "订阅". A JSON parse failure shows the failure toast.
        FavoriteModel favoriteModel = new FavoriteModel();
        UserInfoBean userInfoBean = new UserModel().getUserInfo();

        if (userInfoBean != null && !StringUtils.isEmpty(userInfoBean.getUuid())) {
            favoriteModel.requestCancelCollect(userInfoBean.getUuid(), LightAppId, "1")
                    .execute(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                boolean resut = object.optBoolean("resut", false);
                                String mesg = object.optString("msg", "");
                                if (resut) {
                                    // As in collect, the label changes only through this event,
                                    // not by a direct setText.
                                    RxBus.getInstace().post("cancelCollectSuccess", null);
                                    ToastUtils.showShort(StringUtils.isEmpty(mesg) ? "取消订阅成功" : mesg);
                                } else {
                                    ToastUtils.showShort(StringUtils.isEmpty(mesg) ? "取消订阅失败" : mesg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("取消订阅失败");
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtils.showShort("服务器错误,请稍后再试！");
                        }
                    });
        }
    }

    /**
     * 联系客服
     */
    @SuppressLint("MissingPermission")
    private void Phone() {
        // Uses the framework dialog class, not the support AlertDialog imported for the
        // promptDialog field.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("是否确认呼叫12345？");
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton("呼叫", (dialog, which) -> {
            RxPermissions rxPermissions = new RxPermissions(JSAppDetailActivity.this);
            // The call starts only after CALL_PHONE is granted at runtime. A refusal shows a toast
            // and does not dial.
            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                if (granted) {
                    // ACTION_CALL dials the fixed number right away, without the dialer's own
                    // confirmation, which is why the runtime permission is required.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "12345")));
                } else {
                    ToastUtils.showShort(R.string.refusing_authorization);
                }
            });
            // The dialog is dismissed as soon as the permission request starts; it does not wait
            // for the user's answer.
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Turns server strings into rating and progress numbers and never throws on bad input. For
     * example, "4.5" gives 4.5f, while null, "", or the literal "null" all give 0f.
     */
    private float parseFloatOrZero(String value) {
        try {
            return value == null ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 初始化状态值
     */
    private void initOpenState(LightAppDetailsBean lightAppDetailsBean) {
        // Only the exact string "0" turns the button's shape selector off; any other value,
        // including null, turns it on.
        if ("0".equals(lightAppDetailsBean.getIsopen())) {//不能在线进入
            js_appdetail_into.setShapeUseSelector(false).setUseShape();
        } else {
            js_appdetail_into.setShapeUseSelector(true).setUseShape();
        }
    }

    @Override
    public void showLightAppInfo(LightAppDetailsBean lightAppInfoDetailsBean) {
        // A null response is ignored, so the previous bean and everything on screen stay as they
        // were.
        if (lightAppInfoDetailsBean != null) {
            this.lightAppDetailsBean = lightAppInfoDetailsBean;
            setLightAppDetailsBeanInfo(lightAppDetailsBean);
        }
    }

    @Override
    public void showCommentInfoList(List<CommentAppListEntity> arrayList) {
        // With no network connection the delivered list is dropped, and both arrayList and the
        // adapter keep their old contents.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(getResources().getString(R.string.net_error));
            return;
        }
        // The delivered list replaces the field, so curArraylist is taken as a view of the
        // presenter's list.
        this.arrayList = arrayList;
        if (arrayList != null && arrayList.size() > 0) {
            // 最多显示前5条评论
            if (this.arrayList.subList(0, Math.min(5, this.arrayList.size())).size() > 0) {
                curArraylist = this.arrayList.subList(0, Math.min(5, this.arrayList.size()));
            }

            // For example, 8 comments show the first 5, and 3 comments show all 3. In both cases
            // the "more" link becomes visible and the no-data placeholder is hidden.
            mCommentAppAdapter.setNewData(curArraylist);
            js_appdetail_comment_more.setVisibility(View.VISIBLE);
            comment_nodata.setVisibility(View.GONE);
        } else {
            // An empty or null list is passed to the adapter unchanged. The more link and the
            // placeholder keep whatever visibility they had.
            mCommentAppAdapter.setNewData(this.arrayList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start right after initData.
        // Details and subscription state are therefore reloaded, for example after leaving the
        // comment writer.
        if (!StringUtils.isTrimEmpty(LightAppId)) {
            presenter.requestLightAppInfo(LightAppId);
            // 更改收藏订阅
            isCollect();
        }
    }

    /**
     * Copies one details response into every view on the screen. Throughout, the literal string
     * "null" from the server is shown as empty text rather than the word.
     */
    private void setLightAppDetailsBeanInfo(LightAppDetailsBean lightAppDetailsBean) {
        // Overwrites the static Level passed through intent. For example, "4.5" sets both rating
        // bars and the summary stars to 4.5, and the comment score reads "综合评分4.5". A value of
        // "null" becomes "" and every rating shows 0.
        Level = "null".equals(lightAppDetailsBean.getRecommendLevel()) ? "" : lightAppDetailsBean.getRecommendLevel();
        /**
         * 图标
         */
        ImageUtil.loadImage(js_appdetail_top_img, lightAppDetailsBean.getIconpath());
        /**
         * 标题
         */
        js_appdetail_top_apptitle.setText(lightAppDetailsBean.getAppname());
        /**
         * 厅委办
         */
        js_appdetail_top_appsource.setText(
                "null".equals(lightAppDetailsBean.getServerDepartment()) ? "" : lightAppDetailsBean.getServerDepartment());

        // Both rating bars and both score texts read the same Level, so the top area and the
        // comment area always show the same score.
        js_appdetail_top_appratingbar.setRating(parseFloatOrZero(Level));
        js_appdetail_top_appscore.setText(Level);

        js_appdetail_comment_appratingbar.setRating(parseFloatOrZero(Level));
        js_appdetail_comment_appscore.setText("综合评分" + Level);

        tv_pinfen.setText(Level);
        rate.setRating(parseFloatOrZero(Level));
        /**
         * 使用次数
         */
        if (!TextUtils.isEmpty(lightAppDetailsBean.getUsernum()) && !"0".equals(lightAppDetailsBean.getUsernum())) {
            // Reached only when usernum is non-empty and not "0". For example, "12" shows "使用12次",
            // while the literal "null" leaves the view visible with empty text.
            js_appdetail_top_appbum.setVisibility(View.VISIBLE);
            js_appdetail_top_appbum.setText("null".equals(lightAppDetailsBean.getUsernum()) ? ""
                    : "使用" + lightAppDetailsBean.getUsernum() + "次");
        } else {
            js_appdetail_top_appbum.setVisibility(View.GONE);
        }

        /**
         * 提供单位
         */
        js_appdetail_baseinfo_source.setText(
                "null".equals(lightAppDetailsBean.getServerDepartment()) ? "" : lightAppDetailsBean.getServerDepartment());
        /**
         * 应用类别
         */
        js_appdetail_baseinfo_classify.setText(
                "null".equals(lightAppDetailsBean.getAppTypeName()) ? "" : lightAppDetailsBean.getAppTypeName());
        /**
         * 适用地区
         */
        js_appdetail_baseinfo_area.setText(
                "null".equals(lightAppDetailsBean.getApplicableRegion()) ? "" : lightAppDetailsBean.getApplicableRegion());
        /**
         * 版本号
         */
        if (!TextUtils.isEmpty(lightAppDetailsBean.getVersion())) {
            // An empty version leaves the text as it was before. For example, "2.1" is shown as
            // "V2.1".
            js_appdetail_baseinfo_version.setText(
                    "null".equals(lightAppDetailsBean.getVersion()) ? "" : "V" + lightAppDetailsBean.getVersion());
        }
        /**
         * 应用访问地址
         */
        js_appdetail_baseinfo_site.setText(
                lightAppDetailsBean.getSite().equals("null") ? "" : lightAppDetailsBean.getSite());
        /**
         * 内容简介
         */
        if (!TextUtils.isEmpty(lightAppDetailsBean.getServiceIntroduction())) {
            // The intro block is shown whenever the field is non-empty, even when it holds the
            // literal "null", in which case the block shows empty text.
            js_appdetail_baseinfo_appabstractll.setVisibility(View.VISIBLE);
            js_appdetail_baseinfo_appabstract.setText(
                    "null".equals(lightAppDetailsBean.getServiceIntroduction()) ? ""
                            : lightAppDetailsBean.getServiceIntroduction());
        } else {
            js_appdetail_baseinfo_appabstractll.setVisibility(View.GONE);
        }
        /**
         * 更新说明
         */
        if (!TextUtils.isEmpty(lightAppDetailsBean.getUpdateDescription())) {
            // Follows the same rule as the intro block: hidden when empty, and shown with empty
            // text for the literal "null".
            js_appdetail_baseinfo_appupdatedetailll.setVisibility(View.VISIBLE);
            js_appdetail_baseinfo_appupdatedetail.setText(
                    "null".equals(lightAppDetailsBean.getUpdateDescription()) ? ""
                            : lightAppDetailsBean.getUpdateDescription());
        } else {
            js_appdetail_baseinfo_appupdatedetailll.setVisibility(View.GONE);
        }

        /**
         * 设置启用状态
         */
        initOpenState(lightAppDetailsBean);

        // Each share is scaled by 100 before truncating to int. For example, "0.35" sets progress
        // 35, and an unparsable value sets 0.
        pb_1.setProgress((int) (parseFloatOrZero(lightAppDetailsBean.getOne()) * 100));
        pb_2.setProgress((int) (parseFloatOrZero(lightAppDetailsBean.getTwo()) * 100));
        pb_3.setProgress((int) (parseFloatOrZero(lightAppDetailsBean.getThree()) * 100));
        pb_4.setProgress((int) (parseFloatOrZero(lightAppDetailsBean.getFour()) * 100));
        pb_5.setProgress((int) (parseFloatOrZero(lightAppDetailsBean.getFive()) * 100));

        // A count of "0" or the literal "null" shows the no-data placeholder and hides the
        // summary. Otherwise, for example, "7" shows "7人评分".
        if ("0".equals(lightAppDetailsBean.getCountnum()) || "null".equals(lightAppDetailsBean.getCountnum())) {
            comment_nodata.setVisibility(View.VISIBLE);
            rl_pingfen.setVisibility(View.GONE);
        } else {
            comment_nodata.setVisibility(View.GONE);
            rl_pingfen.setVisibility(View.VISIBLE);
            // This text is set only in this branch, so the no-data case keeps the previous count
            // text on the hidden panel.
            tv_ren.setText(lightAppDetailsBean.getCountnum() + "人评分");
        }
    }

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
}
