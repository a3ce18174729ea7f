/*
 * Shows the detail page of one light app and lets the user comment on it and subscribe to it.
 * `start` stores the app id and title in static fields. `initView` wires the click handlers, and
 * `loadData` asks `DetailPresenter` for the detail and the server for the subscription state. The
 * presenter calls back `onDetailLoaded`, which keeps the bean for the comment entries and fills
 * every label, rating bar and progress bar through `fillDetail`. Subscribing or cancelling posts a
 * "subscribe" event on success, and `observeEvents` turns that and "login" into a fresh state
 * query. The subscribe label's own text is the state that `onClick` reads to choose between
 * subscribing and cancelling.
 */
package com.eldero.android.product.appproject.sdzwfw.lightapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.bumptech.glide.Glide;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.lightapp.comment.CommentWriteActivity;
import com.eldero.android.product.appproject.sdzwfw.lightapp.bean.AppDetailsBean;
import com.eldero.android.product.appproject.sdzwfw.lightapp.mvp.AppDetailView;
import com.eldero.android.product.appproject.sdzwfw.lightapp.mvp.DetailPresenter;
import com.eldero.android.product.appproject.sdzwfw.webview.SmartLuWebviewActivity;
import com.eldero.android.product.auth.LightAppPermission;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailActivity extends BaseActivity<DetailPresenter> implements AppDetailView, View.OnClickListener {

    /**
     * These static fields outlive any one instance: `start` writes `appId` and `title`, and
     * `fillDetail` writes `score` and `authen`, so they keep the last values written until
     * overwritten.
     */
    public static String title;//应用的名字
    public static String appId;//应用的id
    public static String score;//应用的评分
    public static String authen;//应用权限限制
    private UserModel userModel;
    /**
     * Re-read from `userModel` at each action, so a login or logout between two clicks is seen.
     */
    private UserInfoBean userInfo;
    /**
     * The last non-null bean from `onDetailLoaded`; it is null until the detail arrives, so every
     * comment entry checks it first.
     */
    private AppDetailsBean appDetail;
    private FavoriteModel favoriteModel;//订阅
    private ApiClient requestHelper;

    @BindView(R.id.top_toolbar)
    JmTopBar top_toolbar;
    @BindView(R.id.top_img)
    ImageView top_img;//应用图片
    @BindView(R.id.top_apptitle)
    TextView top_apptitle;//应用名字
    @BindView(R.id.top_appsource)
    TextView top_appsource;//应用来源
    @BindView(R.id.baseinfo_service_contentTv)
    TextView baseinfo_service_contentTv;//服务介绍
    @BindView(R.id.baseinfo_update_contentTv)
    TextView baseinfo_update_contentTv;//更新的内容
    @BindView(R.id.top_appscore)
    TextView top_appscore;//评分
    @BindView(R.id.top_appbum)
    TextView top_appbum;//应用使用的次数
    @BindView(R.id.top_appyhd)
    TextView top_appyhd;//应用订阅
    @BindView(R.id.top_appratingbar)
    SimpleRatingBar top_appratingbar;
    @BindView(R.id.top_appcomment)
    TextView top_appcomment;//写评论
    @BindView(R.id.js_appdetail_into)
    SuperButton js_appdetail_into;//应用进入

    @BindView(R.id.baseinfo_service_ll)
    LinearLayout baseinfo_service_ll;
    @BindView(R.id.baseinfo_update_ll)
    LinearLayout baseinfo_update_ll;
    @BindView(R.id.baseinfo_sourceTv)
    TextView baseinfo_sourceTv;
    @BindView(R.id.baseinfo_classifyTv)
    TextView baseinfo_classifyTv;
    @BindView(R.id.baseinfo_areaTv)
    TextView baseinfo_areaTv;
    @BindView(R.id.baseinfo_versionTv)
    TextView baseinfo_versionTv;
    @BindView(R.id.baseinfo_siteTv)
    TextView baseinfo_siteTv;

    @BindView(R.id.comment_phone)
    ImageView comment_phone;
    @BindView(R.id.comment_appall)
    SuperTextView comment_appall;
    @BindView(R.id.comment_appscore)
    TextView comment_appscore;//综合评分
    @BindView(R.id.comment_appratingbar)
    SimpleRatingBar comment_appratingbar;//评分的星星
    @BindView(R.id.comment_nodata)
    LinearLayout comment_nodata;//暂无评论
    @BindView(R.id.comment_tv)
    TextView comment_tv;

    @BindView(R.id.baseinfo_authenTv)
    TextView baseinfo_authenTv;
    @BindView(R.id.rl_pingfen)
    RelativeLayout rl_pingfen;
    @BindView(R.id.tv_ren)
    TextView tv_ren;//多少人评分
    @BindView(R.id.tv_pinfen)
    TextView tv_pinfen;//评分
    @BindView(R.id.rate)
    SimpleRatingBar rate;//星星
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
    @BindView(R.id.asBtn_debug)
    AttachSideButton attachSideButton;

    /**
     *                  应用详情
     * @param activity   上下文
     * @param appId      应用的ID
     * @param title      应用的名字
     */
    public static void start(Activity activity, String appId, String title) {
        // The intent carries no extras; the id and title reach the new screen only through the
        // static fields set next, which `initView` and `loadData` read.
        Intent intent = new Intent(activity, AppDetailActivity.class);
        AppDetailActivity.appId = appId;
        AppDetailActivity.title = title;
        activity.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        // The user and favorite models are created here, before any handler that reads them can
        // fire.
        requestHelper = new ApiClient();
        favoriteModel = new FavoriteModel();
        userModel = new UserModel();

        // `title` is the static value from `start`; a screen opened any other way shows whatever
        // title was stored last.
        top_toolbar.setTitle(title);
        top_toolbar.setOnLeftClickListener(this::onBackPressed);
        js_appdetail_into.setOnClickListener(this);
        top_appcomment.setOnClickListener(this);
        top_appyhd.setOnClickListener(this);
        comment_phone.setOnClickListener(this);
        comment_tv.setOnClickListener(this);

        // `isFastClick` drops a tap that follows the previous one too closely, so a quick double
        // tap opens the web page once, with an empty title.
        attachSideButton.setOnClickListener(view -> {
            // 防止重复点击
            if (ClickUtils.isFastClick()) {
                return;
            }
            SmartLuWebviewActivity.start(this, "https://service.example/api-gateway/robot-web-server/index.do?tpl=TPL_ID&webid=WEB_ID",
                    "");
        });
        // This entry asks for no login and rejects a blank comment key. top_appcomment and
        // comment_tv below also reject a blank key but need a logged-in user.
        comment_appall.setRightImageViewClickListener(view -> {
            if (appDetail != null) {
                if (StringUtils.isBlank(appDetail.getCommentKey())) {
                    ToastUtils.show("暂不支持评论");
                } else {
                    CommentWriteActivity.start(AppDetailActivity.this, appDetail);
                }
            } else {
                ToastUtils.show("暂不支持评论");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appdetail;
    }
    @Override
    public void createPresenter() {
        // The presenter field set here is the one `loadData` calls `loadDetail` on.
        presenter = new DetailPresenter();
    }

    @Override
    public void onClick(View view) {
        // Every listener set in `initView` lands here except `comment_appall`'s; the comment and
        // subscribe entries need a logged-in user and send anyone else to third-party login.
        switch (view.getId()) {
            case R.id.js_appdetail_into:
                // The enter button only closes this screen.
                finish();
                break;
            case R.id.top_appcomment:
                userInfo = userModel.getUser();
                if (userInfo == null) {
                    LoginHelper.openThirdLogin(this);
                } else {
                    // Both a loaded detail and a non-blank comment key are needed; otherwise a
                    // toast says comments are not supported.
                    if (appDetail != null && !StringUtils.isBlank(appDetail.getCommentKey())) {
                        CommentWriteActivity.start(this, appDetail);
                    } else {
                        ToastUtils.show("暂不支持评论");
                    }
                }
                break;
            case R.id.top_appyhd:
                // The label text is the subscription state: "订阅" subscribes, "已订阅" cancels, and
                // any other text, empty included, does nothing.
                String subText = top_appyhd.getText().toString();
                userInfo = userModel.getUser();
                if (userInfo == null) {
                    LoginHelper.openThirdLogin(this);
                } else {
                    if (subText != null && !"".equals(subText)) {
                        if ("订阅".equals(subText)) {
                            subscribe2();
                        } else if ("已订阅".equals(subText)) {
                            cancelSubscribe();
                        }
                    }
                }
                break;
            case R.id.comment_tv:
                userInfo = userModel.getUser();
                if (userInfo == null) {
                    LoginHelper.openThirdLogin(this);
                } else {
                    if (appDetail != null && !StringUtils.isBlank(appDetail.getCommentKey())) {
                        CommentWriteActivity.start(this, appDetail);
                    } else {
                        ToastUtils.show("暂不支持评论");
                    }
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // A blank `appId` skips both the detail request and the state query, but the events below
        // are still observed.
        if (!StringUtils.isBlank(appId)) {
            presenter.loadDetail(appId);
            refreshSubscribeState();
        }
        observeEvents();
    }
    /**
     * Sends cancellightorder for `appId` with the user's uuid, mobile and login name; with no user
     * or uuid it does nothing, whereas `subscribe2` opens login in that case.
     */
    private void cancelSubscribe() {
        userInfo = userModel.getUser();
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getUuid())) {
            ApiClient.request("jmportalnzjk", "cancellightorder",
                    favoriteModel.buildFavoriteListParams(userInfo.getUuid(), appId,
                            "1", userInfo.getMobile(), userInfo.getLoginname()), new Callback2<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // Only the text "true" under result counts as success; a missing
                                // key defaults to "false", and malformed JSON lands in the catch,
                                // both shown as failure.
                                String mRslt = object.optString("result", "false");
                                if ("true".equals(mRslt)) {
                                    // Posting "subscribe" makes `observeEvents` re-query the
                                    // state, so the label set next is later checked against the
                                    // server.
                                    EventBus.getInstance().post("subscribe", null);
                                    // The view is null if unbind ran because the screen closed
                                    // while the request was in flight.
                                    if (top_appyhd != null) {
                                        top_appyhd.setText("订阅");
                                    }
                                    ToastUtils.show("取消订阅成功");
                                } else {
                                    ToastUtils.show("取消订阅失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.show("取消订阅失败");
                            }
                        }
                        @Override
                        public void onError(int errorType, String s) {
                            // The error type and message are ignored; every failure shows the same
                            // toast.
                            ToastUtils.show("服务器错误,请稍后再试！");
                        }
                    });
        }
    }
    private void subscribe2() {
        userInfo = userModel.getUser();
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getUuid())) {
            // Same request shape as the cancel call, but to lightorder, and success flips the
            // label to "已订阅".
            ApiClient.request("jmportalnzjk", "lightorder",
                    favoriteModel.buildFavoriteListParams(userInfo.getUuid(), appId,
                            "1", userInfo.getMobile(), userInfo.getLoginname()), new Callback2<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                String mRslt = object.optString("result", "false");
                                if ("true".equals(mRslt)) {
                                    EventBus.getInstance().post("subscribe", null);
                                    if (top_appyhd != null) {
                                        top_appyhd.setText("已订阅");
                                    }
                                    ToastUtils.show("订阅成功");
                                } else {
                                    ToastUtils.show("订阅失败");
                                }
                            } catch (JSONException e) {
                                ToastUtils.show("订阅失败");
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(int errorType, String s) {
                            ToastUtils.show("服务器错误,请稍后再试！");
                        }
                    });
        } else {
            LoginHelper.openThirdLogin(this);
        }
    }
    @SuppressLint("CheckResult")
    private void observeEvents() {
        // bindToLifecycle ends each subscription when this screen is destroyed, so the returned
        // Disposables need not be kept (hence CheckResult is suppressed). The handlers null-check
        // top_appyhd because unbind clears the views.
        EventBus.getInstance().observe("subscribe").compose(bindToLifecycle()).subscribe(event -> refreshSubscribeState());
        // A login may change who is subscribed, so the state is fetched again rather than assumed.
        EventBus.getInstance().observe("login").compose(bindToLifecycle()).subscribe(event -> refreshSubscribeState());
        // Logout needs no request, since with no user the label is always "订阅".
        EventBus.getInstance().observe("logout").compose(bindToLifecycle()).subscribe(event -> {
            if (top_appyhd != null) {
                top_appyhd.setText("订阅");
            }
        });
    }
    /**
     * Asks islightorder whether the current user has subscribed `appId` and sets the label to
     * match; without a user with a uuid, it resets the label to "订阅" and sends nothing.
     */
    private void refreshSubscribeState() {
        userInfo = userModel.getUser();
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getUuid())) {
            ApiClient.request("jmportalnzjk", "islightorder",
                    favoriteModel.buildFavoriteOrderParams(userInfo.getUuid(), appId,
                            "1"), new Callback2<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                String mRslt = object.optString("result", "false");
                                if (top_appyhd != null) {
                                    // The label becomes clickable once an answer parses; malformed
                                    // JSON leaves both the label and its clickability unchanged.
                                    top_appyhd.setClickable(true);
                                    if ("true".equals(mRslt)) {
                                        top_appyhd.setText("已订阅");
                                    } else {
                                        top_appyhd.setText("订阅");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(int errorType, String s) {
                            ToastUtils.show("服务器错误,请稍后再试！");
                        }
                    });
        } else {
            if (top_appyhd != null) {
                top_appyhd.setText("订阅");
            }
        }
    }

    private void updateButton(AppDetailsBean appDetailsBean) {
        // Status "0" draws the enter button without the pressed-state selector, and any other
        // status, null included, with it; `setUseShape` applies the choice.
        if ("0".equals(appDetailsBean.getStatus())) {
            js_appdetail_into.setShapeUseSelector(false).setUseShape();
        } else {
            js_appdetail_into.setShapeUseSelector(true).setUseShape();
        }
    }

    private void fillDetail(AppDetailsBean appDetailsBean) {
        authen = appDetailsBean.getAuthen();
        // `authen` is passed as it is to `LightAppPermission.levelName` for the permission label.
        baseinfo_authenTv.setText(LightAppPermission.levelName(authen));
        // The server may send the text "null", which becomes "", and a blank score becomes 0f. For
        // example, "4.5" gives 4.5f, while "null" gives 0f.
        score = "null".equals(appDetailsBean.getScore()) ? "" : appDetailsBean.getScore();
        float scoreValue = StringUtils.isBlank(score) ? 0f : Float.parseFloat(score);
        Glide.with(this)
                .load(appDetailsBean.getIcon())
                .into(top_img);

        top_apptitle.setText(appDetailsBean.getTitle());

        top_appsource.setText("null".equals(appDetailsBean.getSource()) ? "" : appDetailsBean.getSource());
        top_appratingbar.setRating(scoreValue);

        // Concatenation prints the float in Java form, so 4.5f shows "4.5" and 0f shows "0.0"; the
        // same value feeds all three rating bars.
        top_appscore.setText("" + scoreValue);
        comment_appratingbar.setRating(scoreValue);
        comment_appscore.setText("综合评分" + scoreValue);
        tv_pinfen.setText("" + scoreValue);
        rate.setRating(scoreValue);

        // An empty count or "0" hides the view; "12" shows "使用12次"; the text "null" keeps the view
        // visible but blank.
        if (!TextUtils.isEmpty(appDetailsBean.getUseCount()) && !"0".equals(appDetailsBean.getUseCount())) {
            top_appbum.setVisibility(View.VISIBLE);
            top_appbum.setText("null".equals(appDetailsBean.getUseCount()) ? "" : "使用" + appDetailsBean.getUseCount() + "次");
        } else {
            top_appbum.setVisibility(View.GONE);
        }

        baseinfo_sourceTv.setText("null".equals(appDetailsBean.getSource()) ? "" : appDetailsBean.getSource());
        baseinfo_classifyTv.setText("null".equals(appDetailsBean.getClassify()) ? "" : appDetailsBean.getClassify());
        baseinfo_areaTv.setText("null".equals(appDetailsBean.getArea()) ? "" : appDetailsBean.getArea());
        // An empty version leaves the label as it was; "2.1" shows "V2.1".
        if (!TextUtils.isEmpty(appDetailsBean.getVersion())) {
            baseinfo_versionTv.setText("null".equals(appDetailsBean.getVersion()) ? "" : "V" + appDetailsBean.getVersion());
        }
        baseinfo_siteTv.setText(appDetailsBean.getSite().equals("null") ? "" : appDetailsBean.getSite());

        // Each section hides when its text is empty; the text "null" keeps the section visible
        // with blank content.
        if (!TextUtils.isEmpty(appDetailsBean.getServiceContent())) {
            baseinfo_service_ll.setVisibility(View.VISIBLE);
            baseinfo_service_contentTv.setText("null".equals(appDetailsBean.getServiceContent()) ? "" : appDetailsBean.getServiceContent());
        } else {
            baseinfo_service_ll.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(appDetailsBean.getUpdateContent())) {
            baseinfo_update_ll.setVisibility(View.VISIBLE);
            baseinfo_update_contentTv.setText("null".equals(appDetailsBean.getUpdateContent()) ? "" : appDetailsBean.getUpdateContent());
        } else {
            baseinfo_update_ll.setVisibility(View.GONE);
        }

        // The button style is set only after all the text fields are filled.
        updateButton(appDetailsBean);

        // Each bar is that star level's share of all ratings, in percent and truncated by the int
        // cast: 3 of 10 gives 30, and 1 of 3 gives 33. The bars are left as they were when the
        // count is blank, "0" or "null".
        if (!StringUtils.isBlank(appDetailsBean.getRatingCount()) && !"0".equals(appDetailsBean.getRatingCount())
                && !"null".equals(appDetailsBean.getRatingCount())) {
            pb_1.setProgress((int) ((Float.parseFloat(appDetailsBean.getRating1()) / Float.parseFloat(appDetailsBean.getRatingCount())) * 100));
            pb_2.setProgress((int) ((Float.parseFloat(appDetailsBean.getRating2()) / Float.parseFloat(appDetailsBean.getRatingCount())) * 100));
            pb_3.setProgress((int) ((Float.parseFloat(appDetailsBean.getRating3()) / Float.parseFloat(appDetailsBean.getRatingCount())) * 100));
            pb_4.setProgress((int) ((Float.parseFloat(appDetailsBean.getRating4()) / Float.parseFloat(appDetailsBean.getRatingCount())) * 100));
            pb_5.setProgress((int) ((Float.parseFloat(appDetailsBean.getRating5()) / Float.parseFloat(appDetailsBean.getRatingCount())) * 100));
        }
        // A count of "0" or "null" swaps the rating block for the no-comment view; any other
        // count, such as "10", shows "10人评分".
        if ("0".equals(appDetailsBean.getRatingCount()) || "null".equals(appDetailsBean.getRatingCount())) {
            comment_nodata.setVisibility(View.VISIBLE);
            rl_pingfen.setVisibility(View.GONE);
        } else {
            comment_nodata.setVisibility(View.GONE);
            rl_pingfen.setVisibility(View.VISIBLE);
            tv_ren.setText(appDetailsBean.getRatingCount() + "人评分");
        }
    }

    @Override
    public void onDetailLoaded(AppDetailsBean appDetailsBean) {
        // A null bean is ignored, which keeps any earlier detail and leaves the page as it was.
        if (appDetailsBean != null) {
            this.appDetail = appDetailsBean;
            fillDetail(appDetail);
        }
    }
    @Override
    public void showMessage(String errMsg) { }

}
