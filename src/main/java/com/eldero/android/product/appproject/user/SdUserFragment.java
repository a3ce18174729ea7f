/*
 * Drives a personal-center tab: it shows the signed-in user's name, verification level and profile
 * progress, a stacked list of licence cards, and rows that open other screens. The presenter feeds
 * it through setUserInfo, getHotCardResource and getConfigCardsUrl, while getSubscribeCards loads
 * a signed-in user's cards directly from UserModel; both replace the shared list field that the
 * adapter and the overlap decoration read. Tapping a card runs startElicenceDetails, which checks
 * login, verification and holder type, may run a face check, then hands off to useCard, which
 * picks a QR page, a custom page or a third-party web page. SPUtils flags tell onResume to reload
 * cards or open the licence home when the user returns.
 */
package com.eldero.android.product.appproject.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.main.MainActivity;
import com.eldero.android.product.appproject.card.ui.MineCardListAdapter;
import com.eldero.android.product.appproject.jmubalib.AnalyticsModel;
import com.eldero.android.product.appproject.minetab.MineDothingActivity;
import com.eldero.android.product.appproject.minetab.MineFootprintActivity;
import com.eldero.android.product.appproject.sdzwfw.opinion.SdOpinionActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.search.activity.MoreActivity;
import com.eldero.android.product.appproject.sdzwfw.webview.ASDWebViewActivity;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.product.utils.AuthWithFace;
import com.eldero.android.product.utils.SignUtil;
import com.eldero.android.product.widget.CountdownDialog;
import com.eldero.android.utils.LoadingUtils;
import com.eldero.android.utils.RxBus;
import com.eldero.android.utils.RxEventMsg;
import com.pelnora.sdk.activity.AddSubActivity;
import com.pelnora.sdk.activity.ElicensesActivity;
import com.pelnora.sdk.activity.QrCodeActivity;
import com.pelnora.sdk.activity.WebViewActivity;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.listener.ElicensesClickListner;
import com.pelnora.sdk.util.ElicensesUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.umeng.analytics.MobclickAgent;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * -山东个人中心
 */
public class SdUserFragment extends BaseFragment<SdMinePresenter> implements SdMineContract.View, View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the id it is given.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";

    @BindView(R.id.im_head)
    ImageView im_head;//个人头像
    @BindView(R.id.tv_unlogin)
    TextView tv_unlogin;//点击登录
    @BindView(R.id.tv_name)
    TextView tv_name;//姓名

    @BindView(R.id.ll_wodebanjian)
    RelativeLayout ll_wodebanjian;//我的办件

    @BindView(R.id.ll_wodezixun)
    RelativeLayout ll_wodezixun;
    @BindView(R.id.ll_yinyezhizhao)
    RelativeLayout ll_yinyezhizhao;
    @BindView(R.id.tuiguang_r1)
    RelativeLayout tuiguang_rl;
    @BindView(R.id.ll_wodepingjia)
    RelativeLayout ll_wodepingjia;
    @BindView(R.id.ll_wodeshoucang)
    RelativeLayout ll_wodeshoucang;
    @BindView(R.id.ll_dengji)
    LinearLayout ll_dengji;//等级
    @BindView(R.id.ll_wodezuji)
    RelativeLayout ll_wodezuji;
    @BindView(R.id.tv_dengji)
    TextView tv_dengji;//等级

    @BindView(R.id.pb_complete)
    ProgressBar pb_complete;//进度条

    @BindView(R.id.tv_wodezhenjian)
    TextView tv_wodezhenjian;

    @BindView(R.id.rv_cardlist)
    RecyclerView rv_cardlist;

    @BindView(R.id.tv_zhengjian_all)
    TextView tv_zhengjian_all;

    @BindView(R.id.rl_complete)
    RelativeLayout rl_complete;

    @BindView(R.id.ll_wodexiaoxi)
    RelativeLayout ll_wodexiaoxi;

    @BindView(R.id.tv_contactus)
    TextView tv_contactus;

    @BindView(R.id.tv_card_empty)
    TextView tv_card_empty;

    @BindView(R.id.rl_no_subscrible)
    RelativeLayout rl_no_subscrible;

    @BindView(R.id.tv_to_subscribe)
    TextView tv_to_subscribe;

    @BindView(R.id.rl_source)
    RelativeLayout rl_source;

    @BindView(R.id.iv_source)
    ImageView iv_source;

    /**
     * Set only by setUserInfo: true once a non-null user arrives, false when null arrives; most
     * rows in onClick use it to decide between login and navigation.
     */
    private boolean islogin = false;
    /**
     * Last user pushed by the presenter; onClick and the face-check paths read the name, ID
     * number, type and uuid from it, so those paths expect setUserInfo to have delivered a user
     * first.
     */
    UserInfoBean mUserInfoEntity = null;
    private MineCardListAdapter mineCardListAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Cards currently shown; replaced by getHotCardResource and getSubscribeCards before the
     * adapter is notified, and read by the item decoration to find the last card.
     */
    private List<ResourceBean> list = new ArrayList<>();
    private boolean isInThirdCardActivity = false;
    /**
     * Host activity used by the face-check result handling; reassigned on every
     * startElicenceDetails call, so it holds the activity of the most recent card tap.
     */
    Activity curActivity = getActivity();
    private Disposable disposable;
    /**
     * Card chosen in startElicenceDetails, kept so the asynchronous face-check callbacks can pass
     * it to useCard after they return.
     */
    CertificateBean curCertificateBean;
    /**
     * Static defaults for the two vehicle licence pages; getConfigCardsUrl overwrites them, and
     * being static, the new values are shared by every instance for the life of the process.
     */
    public static String driveLicenceUrl = "https://msjw.gat.shandong.gov.cn/dzjz/client/initData?where=";//驾驶证链接
    public static String drivingLicenceUrl = "https://msjw.gat.shandong.gov.cn/dzjz/wsclient/initDataveh?where=";//行驶证链接
    public static String driveLicenceName = "机动车驾驶证电子信息";
    public static String drivingLicenceName = "机动车行驶证";

    /**
     * Posts callbacks from UserModel onto the main looper so view and activity work runs on the UI
     * thread whatever thread the callback arrives on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static callback handed to the SDK started in useCard; it is only assigned in initView, so
     * that method must run before a card reaches that path.
     */
    private static ESSCCallBack esscCallBack;
    /**
     * Vertical overlap between stacked cards, in pixels; computed in initAdapter and read by the
     * decoration and by setMyCardListHeight, so initAdapter has to run before any height is set or
     * no overlap is subtracted.
     */
    private float offHeight = 0;

    /**
     * Factory that stores the given id under CHANNEL_ID in the fragment's arguments.
     */
    public static SdUserFragment newInstance(String id) {
        SdUserFragment fragment = new SdUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new SdMinePresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_new_home_layout;
    }

    @Override
    public void showMessage(List<com.eldero.android.product.appproject.minetab.MessageEntity> list) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    private void initAdapter() {
        // Card width is the screen width minus 20dp of side space; the card height ratio and
        // overlap below all derive from it.
        int minecardWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20);
        // Overlap is one third of a card's height, where height is width × 0.30029154. With a
        // 1020px card width: height ≈ 306.3px, overlap ≈ 102.0px.
        offHeight = minecardWidth * 0.30029154f * 0.333f;

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        rv_cardlist.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Allows up to 20 recycled views of view type 1 to be kept for reuse.
        viewPool.setMaxRecycledViews(1, 20);
        rv_cardlist.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rv_cardlist.setAdapter(delegateAdapter);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setMarginLeft(DensityUtils.dp2px(10));
        mineCardListAdapter = new MineCardListAdapter(linearLayoutHelper);
        delegateAdapter.addAdapter(mineCardListAdapter);

        // Integer division runs first: a 1020px width gives 1020 / 15 = 68, times 2 = 136px for
        // the image height.
        int sourceCardHeight = minecardWidth / 15 * 2;
        ViewGroup.LayoutParams lp = iv_source.getLayoutParams();
        lp.height = sourceCardHeight;
        iv_source.setLayoutParams(lp);


        // Pulls every card but the last up by the overlap, so each card partly covers the one
        // before it and the list looks stacked.
        rv_cardlist.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With no cards there is nothing to overlap; this also avoids comparing against
                // list.size() - 1 = -1.
                if (list == null || list.size() <= 0) {
                    return;
                }

                int position = parent.getChildPosition(view);
                // Only the last card keeps its full bottom edge; with 3 cards, positions 0 and 1
                // get a bottom of -offHeight and position 2 gets none.
                if (position != list.size() - 1) {
                    //卡片之间重叠显示
                    outRect.bottom = -(int) offHeight;
                }
            }
        });

        // Card taps read the stored user fresh from UserModel instead of the field, so a login
        // that finished in another screen is seen here.
        mineCardListAdapter.setOnItemClickListener(new MineCardListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ResourceBean info) {

                UserInfoBean userInfoBean = new UserModel().getUserInfo();
                // Guard placed after the user lookup but before any navigation, so a rapid second
                // tap starts nothing.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (userInfoBean == null) {
                    SdLoginUtils.intentLogin(getActivity());
                    return;
                }
                // Copies the tapped resource into a CertificateBean, the shape
                // startElicenceDetails expects; commonType must be a numeric string or parseInt
                // throws.
                CertificateBean mCertificateBean = new CertificateBean();
                if (info != null) {
                    mCertificateBean.setId(info.getResourceId());
                    mCertificateBean.setCertName(info.getResourceName());
                    mCertificateBean.setTypeCode(info.getResourceType());
                    mCertificateBean.setHolderType(Integer.parseInt(info.getCommonType()));
                    mCertificateBean.setFaceIdentification(info.getIscomment());
                    mCertificateBean.setImgUrl(info.getCateimgUrl());
                    mCertificateBean.setShowType(info.getOrderid());
                    mCertificateBean.setElectronUrl(info.getHudongUrl());
                    startElicenceDetails(getActivity(), mCertificateBean);
                } else {
                    ToastUtils.showShort("功能敬请期待～");
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {

        // Registers the handler the licence SDK calls when one of its own cards needs checking;
        // the SDK credential is mapped to a CertificateBean and goes through the same checks as a
        // tap in this list, using the SDK's activity as host.
        ElicensesUtils.setOnElicenseClickListener(new ElicensesClickListner() {
            @Override
            public void checkFace(CredentialBean credentialBean, Activity curActivity) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                CertificateBean certificateBean = new CertificateBean();
                certificateBean.setId(credentialBean.id);
                certificateBean.setTypeCode(credentialBean.typeCode);
                certificateBean.setHolderType(credentialBean.holderType);
                certificateBean.setFaceIdentification(credentialBean.faceIdentification);
                certificateBean.setShowType(credentialBean.showType);
                certificateBean.setCertName(credentialBean.typeName);
                certificateBean.setElectronUrl(credentialBean.electronUrl);
                startElicenceDetails(curActivity, certificateBean);
            }
        });

        initAdapter();

        // A login or logout event from anywhere makes the presenter reload user info, which
        // reaches setUserInfo and reloads the cards; both subscriptions end when the fragment is
        // destroyed.
        RxBus.getInstace().toObservable("login")
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(msg -> {
                    presenter.queryUserInfo();
                });

        RxBus.getInstace()
                .toObservable("logout")
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<RxEventMsg>() {
                    @Override
                    public void accept(RxEventMsg msg) throws Exception {
                        presenter.queryUserInfo();
                    }
                });

        tv_wodezhenjian.setTypeface(Typeface.DEFAULT_BOLD);

        im_head.setOnClickListener(this);
        tv_unlogin.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_zhengjian_all.setOnClickListener(this);
        ll_wodebanjian.setOnClickListener(this);
        ll_wodepingjia.setOnClickListener(this);
        ll_wodezixun.setOnClickListener(this);
        ll_wodeshoucang.setOnClickListener(this);
        ll_wodexiaoxi.setOnClickListener(this);
        ll_yinyezhizhao.setOnClickListener(this);

        ll_wodezuji.setOnClickListener(this);
        ll_dengji.setOnClickListener(this);
        tuiguang_rl.setOnClickListener(this);
        tv_contactus.setOnClickListener(this);
        tv_to_subscribe.setOnClickListener(this);


        // Empty callback that only makes esscCallBack non-null before useCard passes it to the
        // SDK.
        esscCallBack = response -> {
        };
    }

    /**
     * Chooses the card source by the stored login state: subscribed cards for a signed-in user,
     * the default template cards from the presenter otherwise.
     */
    private void initlist() {

        UserInfoBean userInfoBean = new UserModel().getUserInfo();

        if (userInfoBean != null) {
            // 获取用户订阅的列表
            getSubscribeCards();
        } else {
            //获取默认模板卡夹列表
            presenter.queryHotCard();
        }
    }

    // 展示卡夹为空的view
    private void setNoDefaultCardsView() {
        // Used when there are no cards at all, including after a failed subscription request: only
        // the empty text is shown.
        if (tv_card_empty != null) {
            tv_card_empty.setVisibility(View.VISIBLE);
        }
        if (rl_no_subscrible != null) {
            rl_no_subscrible.setVisibility(View.GONE);
        }
        if (tv_to_subscribe != null) {
            tv_to_subscribe.setVisibility(View.GONE);
        }
    }

    // 展示没有订阅卡夹的view
    private void setNoSubscribeView() {
        // Used when a signed-in user has no subscriptions: shows both the no-subscription panel
        // and the subscribe link.
        if (tv_card_empty != null) {
            tv_card_empty.setVisibility(View.GONE);
        }
        if (rl_no_subscrible != null) {
            rl_no_subscrible.setVisibility(View.VISIBLE);
        }
        if (tv_to_subscribe != null) {
            tv_to_subscribe.setVisibility(View.VISIBLE);
        }
    }

    // 展示可订阅卡夹的view
    private void setToSubscribeView() {
        // Used when a signed-in user has between 1 and 4 cards: only the subscribe link stays
        // visible so more can be added.
        if (tv_card_empty != null) {
            tv_card_empty.setVisibility(View.GONE);
        }
        if (rl_no_subscrible != null) {
            rl_no_subscrible.setVisibility(View.GONE);
        }
        if (tv_to_subscribe != null) {
            tv_to_subscribe.setVisibility(View.VISIBLE);
        }
    }

    // 展示订阅卡夹中的view
    private void showSubscribeView() {
        // Hides every empty or subscribe hint; used when default cards exist or a user already has
        // 5 or more cards.
        if (tv_card_empty != null) {
            tv_card_empty.setVisibility(View.GONE);
        }
        if (rl_no_subscrible != null) {
            rl_no_subscrible.setVisibility(View.GONE);
        }

        if (tv_to_subscribe != null) {
            tv_to_subscribe.setVisibility(View.GONE);
        }
    }


    /**
     * Asks for the vehicle licence page settings as well as the user; the results come back
     * through getConfigCardsUrl and setUserInfo.
     */
    @Override
    protected void initData() {
        //获取我的卡夹驾驶证等的URL
        presenter.requestConfigCardsUrl();
        //获取用户的信息
        presenter.queryUserInfo();
    }


    //人脸比对完成后的操作
    private void setFaceRxbus() {

        // Listens for bus event code 402, the face-check result; the disposable is kept so the
        // listener can be dropped after its first event and in onDestroy.
        disposable = RxBus.getInstace().toObservable(402)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(msg -> {
                    // Disposes on the first event, so each registration handles a single result.
                    if (disposable != null) {
                        disposable.dispose();
                        disposable = null;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    // The bus may deliver on a worker thread; dialogs, toasts and useCard are
                    // moved onto the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ElicensesUtils.closeLoding();
                            LoadingUtils.cancel();
                            // The result arrives as a map carrying a result flag and a message;
                            // any other content type is ignored apart from hiding the loading
                            // views.
                            if (msg.getContent() != null && msg.getContent() instanceof Map) {
                                HashMap<String, String> datas = (HashMap<String, String>) msg.getContent();
                                String result = datas.get("result");
                                String message = datas.get("msg");
                                if (!TextUtils.isEmpty(message)) {
                                    // This marker message asks for a second face check: a
                                    // countdown dialog runs it either when the user confirms or
                                    // when the countdown ends, and useCard runs if the check
                                    // reports success.
                                    if (message.equals("needalipayface")) {
                                        AuthWithFace authWithFace = new AuthWithFace(curActivity);
                                        CountdownDialog myDialog = new CountdownDialog(curActivity);
                                        myDialog.setOnNegativeListener(new CountdownDialog.OnNegativeListener() {
                                            @Override
                                            public void onClick(int position, String itemName, String AttrsName) {

                                            }
                                        });
                                        // Confirming and letting the countdown finish do the same
                                        // thing; both start the face check with the stored user's
                                        // name and ID number.
                                        myDialog.setOnPositiveListener(new CountdownDialog.OnPositiveListener() {
                                            @Override
                                            public void onClick() {
                                                authWithFace.authWithAlipay(mUserInfoEntity.getRealname(), mUserInfoEntity.getCardid(), new AuthWithFace.ResultCallBack() {
                                                    @Override
                                                    public void onDataBack(boolean success, Object data) {
                                                        boolean result = false;
                                                        if (data instanceof HashMap) {
                                                            result = "true".equals(((HashMap<String, String>) data).get("result"));
                                                        }
                                                        if (success) {
                                                            useCard(getActivity(), curCertificateBean);
                                                        }
                                                    }
                                                });

                                            }
                                        });

                                        myDialog.setOnCountDownListener(new CountdownDialog.OnCountDownListener() {
                                            @Override
                                            public void countDownFinish() {
                                                authWithFace.authWithAlipay(mUserInfoEntity.getRealname(), mUserInfoEntity.getCardid(), new AuthWithFace.ResultCallBack() {
                                                    @Override
                                                    public void onDataBack(boolean success, Object data) {
                                                        boolean result = false;
                                                        if (data instanceof HashMap) {
                                                            result = "true".equals(((HashMap<String, String>) data).get("result"));
                                                        }
                                                        if (success) {
                                                            useCard(getActivity(), curCertificateBean);
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                        myDialog.show();
                                    } else if (!"true".equals(result)) {
                                        ToastUtils.showShort(message);
                                    }

                                }
                                // A "true" result opens the card right away with the activity
                                // saved by startElicenceDetails, even when a message was also
                                // present.
                                if ("true".equals(result)) {
                                    useCard(curActivity, curCertificateBean);
                                }
                            }
                        }
                    });
                });
    }


    /**
     * Single click handler for every row registered in initView; most rows send a signed-out user
     * to login and otherwise open their target screen or page.
     */
    @Override
    public void onClick(View v) {
        // One guard covers all rows, so a quick double tap on any of them does nothing.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_wodebanjian:
                if (!islogin) {
                    SdLoginUtils.intentLogin(getActivity());
                    return;
                } else {
                    MineDothingActivity.intentActivity(getActivity());
                }
                break;
            case R.id.ll_wodepingjia:
                if (!islogin) {
                    SdLoginUtils.intentLogin(getActivity());
                    return;
                } else {
                    WebviewActivity.intentActivity(getActivity(), "https://isdapp.shandong.gov.cn/jmopenpub/jmopen_files/webapp/html5/shandonghaochaping/index.html", "", "0", "0");
                }
                break;
            case R.id.ll_wodezuji:
                if (!islogin) {
                    SdLoginUtils.intentLogin(getActivity());
                    return;
                } else {
                    Intent intent = new Intent(getActivity(), MineFootprintActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_wodeshoucang:
                if (!islogin) {
                    SdLoginUtils.intentLogin(getActivity());
                    return;
                } else {
                    MobclickAgent.onEvent(getContext(), "wdsc");
                    Intent intent = new Intent(getActivity(), MoreActivity.class);
                    intent.putExtra("keyword", "我的收藏");
                    intent.putExtra("type", "5");
                    intent.putExtra("uuid", mUserInfoEntity.getUuid());
                    startActivity(intent);
                }
                break;
            case R.id.ll_wodexiaoxi:
                // The message row checks the stored user object instead of islogin; both are set
                // together in setUserInfo.
                if (mUserInfoEntity == null) {
                    SdLoginUtils.intentLogin(getActivity());
                    return;
                } else {
                    Intent intent3 = new Intent(getActivity(), MessageActivity.class);
                    getActivity().startActivity(intent3);
                }
                break;
            case R.id.tv_zhengjian_all:
                if (!islogin) {
                    SdLoginUtils.intentLogin(getActivity());
                } else {
                    // Usertype "2" or any authlevel other than "0" may open the licence home;
                    // other users get the verification dialog. Authlevel "0" with usertype "1"
                    // gives the dialog, while usertype "2" with authlevel "0" opens the home.
                    if (mUserInfoEntity.getUsertype().equals("2") || !mUserInfoEntity.getAuthlevel().equals("0")) {
                        startElicenceHome(getActivity());
                    } else {
                        showToAuthDialog();
                    }

                }
                break;
            case R.id.tuiguang_r1:
                if (!islogin) {
                    SdLoginUtils.intentLogin(getActivity());
                } else {
                    // Usertype "2" is refused with a toast, usertype "1" with authlevel "0" must
                    // verify first, and every other case opens the recommendation page.
                    if (mUserInfoEntity.getUsertype().equals("2")) {
                        ToastUtils.showShort("法人账号无法使用该功能");
                    } else if (mUserInfoEntity.getUsertype().equals("1") && "0".equals(mUserInfoEntity.getAuthlevel())) {
                        showToAuthDialog();
                    } else {
                        WebviewActivity.intentActivity(getActivity(), "http://isdapp.shandong.gov.cn/sdtg/wdtj/index.html", "推荐码", "0", "0");
                    }

                }
                break;
            case R.id.ll_wodezixun:
                if (!islogin) {
                    SdLoginUtils.intentLogin(getActivity());
                    return;
                } else {
                    WebviewActivity.intentActivity(getActivity(), "http://isdapp.shandong.gov.cn/jmopen/webapp/html5/wdzx/index.html", "我的咨询", "0", "0");
                }
                break;
            case R.id.ll_yinyezhizhao:
                if (!islogin) {
                    SdLoginUtils.intentLogin(getActivity());
                    return;
                } else {
                    ASDWebViewActivity.start(getActivity(), "0", "");
                }
                break;
            case R.id.tv_to_subscribe:
                startElicenceSubscribe(getActivity());
                break;
            // Avatar, name, login hint and level row all open login when signed out and the
            // personal center when signed in.
            case R.id.ll_dengji:
            case R.id.im_head:
            case R.id.tv_phone:
            case R.id.tv_name:
            case R.id.tv_unlogin:
                if (!islogin) {
                    SdLoginUtils.intentLogin(getActivity());
                } else {
                    SdLoginUtils.intentPersonalCenter(getActivity());
                }
                break;
            case R.id.tv_contactus:
                if (!islogin) {
                    SdLoginUtils.intentLogin(getActivity());
                    return;
                }
                Intent intent2 = new Intent(getActivity(), SdOpinionActivity.class);
                startActivity(intent2);
                break;
        }

    }


    /**
     * Runs both SPUtils checks on every return to this fragment; each flag is cleared right after
     * it is acted on, so it fires only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // "thirdcards" asks for the licence home to be opened on the next visit to this tab.
        if (SPUtils.init().getBoolean("thirdcards", false)) {
            startElicenceHome(getActivity());
            SPUtils.init().put("thirdcards", false);
        }
        // "needFreshCards" is set just before the licence home or subscribe screen is launched, so
        // returning from them reloads the card list.
        if (SPUtils.init().getBoolean("needFreshCards", false)) {
            initlist();
            SPUtils.init().putBoolean("needFreshCards", false);
        }
    }

    /**
     * A fragment switched by show/hide gets no onResume, so the "thirdcards" check is repeated
     * here when it becomes visible.
     */
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (SPUtils.init().getBoolean("thirdcards", false)) {
                startElicenceHome(getActivity());
                SPUtils.init().put("thirdcards", false);
            }
        }
    }

    /**
     * Presenter callback with the current user or null for signed out; it reloads the cards first,
     * then updates the header, level text and profile progress bar.
     */
    @Override
    public void setUserInfo(UserInfoBean entity) {
        // initlist decides from UserModel's stored user, not from the entity passed in.
        initlist();
        mUserInfoEntity = entity;
        if (mUserInfoEntity == null) {
            islogin = false;

            tv_unlogin.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.GONE);
            ll_dengji.setVisibility(View.GONE);

            rl_complete.setVisibility(View.GONE);
        } else {
            String dengjiLevel = ZUtils.getLevelByUserLevel(entity.getAuthlevel());

            // Moves islogin to true for any non-null user.
            if (!islogin)
                islogin = true;
            tv_unlogin.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            ll_dengji.setVisibility(View.VISIBLE);

            rl_complete.setVisibility(View.VISIBLE);
            // Name fallback: with no real name the login name is shown; the anonymous marker shows
            // a non-verified label; any other real name is masked by changeName.
            if (mUserInfoEntity.getRealname() == null || "".equals(mUserInfoEntity.getRealname())) {
                tv_name.setText(mUserInfoEntity.getLoginname());
            } else {
                if ("匿名用户".equals(mUserInfoEntity.getRealname())) {
                    tv_name.setText("非实名用户");
                } else {
                    tv_name.setText(changeName(mUserInfoEntity.getRealname()));
                }

            }

            // The level text appears only for usertype "1"; other types get an empty string.
            if (!mUserInfoEntity.getUsertype().equals("1")) {
                tv_dengji.setText("");
            } else {
                tv_dengji.setText(dengjiLevel);
            }

            // Progress by authlevel: blank, 0 or any unlisted value gives 20; 1 or 2 gives 60; 3
            // or 6 gives 80 when email equals "" and 100 otherwise. A non-blank authlevel that is
            // not an integer makes parseInt throw.
            if (StringUtils.isTrimEmpty(entity.getAuthlevel())) {
                pb_complete.setProgress(20);
            } else {
                if (Integer.parseInt(entity.getAuthlevel()) == 0) {
                    pb_complete.setProgress(20);
                } else if (Integer.parseInt(entity.getAuthlevel()) == 1) {
                    pb_complete.setProgress(60);
                } else if (Integer.parseInt(entity.getAuthlevel()) == 2) {
                    pb_complete.setProgress(60);
                } else if (Integer.parseInt(entity.getAuthlevel()) == 3) {
                    // Email is compared with equals(""), so a null email counts as filled and
                    // shows 100.
                    if ("".equals(entity.getEmail())) {
                        pb_complete.setProgress(80);
                    } else {
                        pb_complete.setProgress(100);
                    }
                } else if (Integer.parseInt(entity.getAuthlevel()) == 6) {
                    if ("".equals(entity.getEmail())) {
                        pb_complete.setProgress(80);
                    } else {
                        pb_complete.setProgress(100);
                    }
                } else {
                    pb_complete.setProgress(20);
                }

            }
        }
    }


    @Override
    public void toastMessage(String toastr) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showCollectionList(List<LightAppBean> list) {

    }

    //获取默认卡夹列表后的回调
    @Override
    public void getHotCardResource(List<ResourceBean> resourcelist) {
        // Callback with the default cards for a signed-out user; the list replaces the shared
        // field before the adapter is notified.
        list = resourcelist;
        if (list != null && list.size() > 0) {
            showSubscribeView();
            setMyCardListHeight(list.size());
        } else {
            setNoDefaultCardsView();

            setMyCardListHeight(0);
        }

        // The adapter is notified in both branches, so an empty or null result clears any cards
        // still on screen.
        mineCardListAdapter.notify(list);
    }

    /**
     * Drops the face-result subscription if it is still open when the fragment goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Sizes the RecyclerView to fit the stacked cards, since each card after the first adds only
     * its height minus the overlap.
     */
    private void setMyCardListHeight(int count) {
        int height = 0;
        float tMinecardWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20);
        float itemHeight = tMinecardWidth * 0.30029154f;

        // Worked example with itemHeight ≈ 306.3 and offHeight ≈ 102.0: count 1 → 306; count 3 →
        // 306.3 + 204.3 × 2 ≈ 714; count 6 or more is capped at 306.3 + 204.3 × 5 ≈ 1327, so
        // further cards need scrolling.
        if (count <= 0) {
            height = 0;
        } else if (count == 1) {
            height = (int) itemHeight;
        } else if (count <= 5) {
            height = (int) (itemHeight + (itemHeight - offHeight) * (count - 1));
        } else {
            height = (int) (itemHeight + (itemHeight - offHeight) * 5);
        }

        // 10dp is added on top of the computed height, so an empty list still gets a 10dp strip.
        if (rv_cardlist != null) {
            ViewGroup.LayoutParams lp = rv_cardlist.getLayoutParams();
            lp.height = height + DensityUtils.dp2px(10);
            rv_cardlist.setLayoutParams(lp);
        }
    }

    /**
     * Scans the config entries: a name containing the driving-licence word replaces the driver URL
     * and name, a name containing the vehicle-licence word replaces the vehicle ones; when several
     * match, the last one wins.
     */
    @Override
    public void getConfigCardsUrl(List<LightAppBean> resourcelist) {
        if (resourcelist != null && resourcelist.size() > 0) {
            for (int i = 0; i < resourcelist.size(); i++) {
                LightAppBean lightAppBean = resourcelist.get(i);
                if (lightAppBean.getAppname().contains("驾驶证")) {
                    SdUserFragment.driveLicenceUrl = lightAppBean.getUrl();
                    SdUserFragment.driveLicenceName = lightAppBean.getAppname();
                } else if (lightAppBean.getAppname().contains("行驶证")) {
                    SdUserFragment.drivingLicenceUrl = lightAppBean.getUrl();
                    SdUserFragment.drivingLicenceName = lightAppBean.getAppname();
                }
            }
        }

    }

    /**
     * 用于修改名字
     *
     * @param str
     */
    public String changeName(String str) {
        // Replaces the first character with a full-width asterisk unless it already is one, for
        // example "Alice" becomes "＊lice"; str must have at least one character or substring
        // throws.
        String firstname = str.substring(0, 1);
        if (!"＊".equals(firstname)) {
            return "＊" + str.substring(1);
        }

        return str;
    }

    /**
     * 判断是否为数字
     *
     * @param content
     * @return
     */
    public static boolean isNumber(String content) {
        // Matches one or more digits, optionally followed by one more character and further
        // digits: "12" and "12.5" match, "" and "1." do not.
        boolean isNumber = content.matches("^[0-9]+(.[0-9]+)?$");
        if (isNumber) {
            return true;
        }
        return false;
    }

    /**
     * Builds a dialog that sends the user to the verification-level screen; the cancel button just
     * closes it and tapping outside does not.
     */
    public void showToAuthDialog() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.card_to_auth_tips, null);
        TextView quxiao = (TextView) v.findViewById(R.id.tv_quxiao);
        TextView qianwang = (TextView) v.findViewById(R.id.tv_qianwang);
        TextView titleView = (TextView) v.findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(v);
        // A transparent window background lets the inflated layout's own shape show as the dialog.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        qianwang.setOnClickListener((v1) -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            SdLoginUtils.intentAuthenLevel(getActivity());

            dialog.dismiss();

        });
        quxiao.setOnClickListener((v12) -> dialog.dismiss());
        dialog.show();

        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Both sides are based on screen width: on a 1080px-wide screen the dialog is 756 × 432px.
        // The attributes are applied after show().
        lp.width = (int) (0.7 * width);
        lp.height = (int) (0.4 * width);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(lp);
    }


    /**
     * 电子证照的详情方法
     *
     * @param curActivity
     */
    public void startElicenceDetails(Activity curActivity, CertificateBean certificateBean) {

        // Saves the caller's activity for the face-result handling; card taps pass this fragment's
        // activity, SDK callbacks pass the SDK's.
        this.curActivity = curActivity;

        String typeCode = certificateBean.getTypeCode();
        int faceIdentification = certificateBean.getFaceIdentification();
        int holderType = certificateBean.getHolderType();
        int showType = certificateBean.getShowType();
        UserInfoBean mUserInfoEntity = new UserModel().getUserInfo();//用户信息
        if (mUserInfoEntity == null) {
            //去登录
            SdLoginUtils.intentLogin(curActivity);
            ElicensesUtils.closeLoding();
        } else if ("0".equals(mUserInfoEntity.getAuthlevel()) && holderType != 1 && !"2".equals(mUserInfoEntity.getUsertype())) {//未认证的去认证，holderType等于1为法人证照
            // Reached for authlevel "0" when the card is not a legal-person card (holderType 1)
            // and the user is not type "2": the loading view is closed and the verification dialog
            // is shown.
            ElicensesUtils.closeLoding();
            showToAuthDialog();
        } else {
            //实名认证的
            if (holderType == 3) {
                // Holder type 3 is refused for usertype "2" accounts.
                if ("2".equals(mUserInfoEntity.getUsertype())) {
                    ToastUtils.showShort(R.string.card_person);
                    ElicensesUtils.closeLoding();
                    return;
                }
            }
            // Holder type 1 is refused for every account type except "2".
            if (holderType == 1) {
                if (!"2".equals(mUserInfoEntity.getUsertype())) {
                    ToastUtils.showShort(R.string.card_legal);
                    ElicensesUtils.closeLoding();
                    return;
                }
            }

            // Saved before the face check because the callback below and the bus handler read it
            // later.
            curCertificateBean = certificateBean;
            if (faceIdentification == 0)//需人脸认证后用证
            {
                // Loading is shown only when the host is MainActivity. The matching cancel
                // is done in the callback and in useCard.
                if (curActivity instanceof MainActivity) {
                    LoadingUtils.show(curActivity, "");
                }
                // faceIdentification 0 means a face check must pass before the card opens. The
                // name and ID number come from the field filled by setUserInfo, not from the local
                // user read above.
                AuthWithFace authWithFace = new AuthWithFace(curActivity);
                authWithFace.authWithAlipay(this.mUserInfoEntity.getRealname(), this.mUserInfoEntity.getCardid(), new AuthWithFace.ResultCallBack() {
                    @Override
                    public void onDataBack(boolean success, Object data) {
                        if (curActivity instanceof MainActivity) {
                            LoadingUtils.cancel();
                        }
                        ElicensesUtils.closeLoding();
                        if (success) {
                            useCard(getActivity(), curCertificateBean);
                        }
                    }
                });
            } else {
                useCard(getActivity(), curCertificateBean);
            }

        }
    }

    /**
     * Needs a ticket from UserModel to open the licence home; a failure toast shows the result as
     * text, and success sets "needFreshCards" so onResume reloads the cards on return.
     */
    private void startElicenceHome(Activity curActivity) {
        if (new UserModel().getUserInfo() == null) {
            SdLoginUtils.intentLogin(curActivity);
        } else {
            new UserModel().getTicket(new UserModel.ResultCallBack() {
                @Override
                public void onDataBack(boolean success, Object result) {
                    if (!success) {
                        ToastUtils.showShort((String) result);
                    } else {
                        SPUtils.init().putBoolean("needFreshCards", true);
                        ElicensesActivity.start(curActivity, (String) result);
                    }
                }
            });
        }
    }


    /**
     * Same ticket flow as startElicenceHome, but it opens the subscribe screen; the refresh flag
     * again makes onResume reload the list.
     */
    private void startElicenceSubscribe(Activity curActivity) {
        if (new UserModel().getUserInfo() == null) {
            SdLoginUtils.intentLogin(curActivity);
        } else {
            new UserModel().getTicket(new UserModel.ResultCallBack() {
                @Override
                public void onDataBack(boolean success, Object result) {

                    if (!success) {
                        ToastUtils.showShort((String) result);
                    } else {
                        SPUtils.init().putBoolean("needFreshCards", true);
                        AddSubActivity.start(curActivity, (String) result);
                    }

                }
            });
        }
    }

    /**
     * 二维码页面
     *
     * @param mContext
     * @param certId
     */
    private void intentElicenceDetails(Activity mContext, String certId) {

        // Opens the QR page for one card after fetching a ticket; the result is posted to the main
        // thread before any toast or activity start.
        if (new UserModel().getUserInfo() == null) {
            SdLoginUtils.intentLogin(mContext);
        } else {
            new UserModel().getTicket(new UserModel.ResultCallBack() {
                @Override
                public void onDataBack(boolean success, Object result) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!success) {
                                ToastUtils.showShort((CharSequence) result);
                            } else {
                                QrCodeActivity.start(mContext, (String) result, certId);
                            }
                        }
                    });
                }
            });
        }
    }

    //用证方法
    public void useCard(Activity context, CertificateBean certificateBean) {
        // Sends analytics code "3" and closes both loading views before any check, so every
        // caller's spinner ends here even when nothing opens.
        new AnalyticsModel().requestAnalytics("3", null);
        UserInfoBean userEntity = new UserModel().getUserInfo();
        if (context instanceof MainActivity) {
            LoadingUtils.cancel();
        }

        ElicensesUtils.closeLoding();

        if (certificateBean == null) {
            return;
        }

        if (userEntity == null)
            return;

        int showType = certificateBean.getShowType();
        String typeCode = certificateBean.getTypeCode();

        // Show type picks the page: 0 is the QR page, 1 a custom page chosen by type code, 2 a
        // third-party web page opened with a ticket; any other value does nothing.
        switch (showType) {
            case 0://电子证照二维码
                intentElicenceDetails(context, certificateBean.getId());
                break;
            case 1://自定义详情页面
                switch (typeCode) {
                    // This type code goes to an external SDK: usertype "2" accounts are refused, a
                    // blank ID number or real name silently stops, and otherwise the user's data
                    // is signed first.
                    case "11100000717823004M001":
                        if ("2".equals(userEntity.getUsertype())) {
                            ToastUtils.showLong(R.string.card_person);
                            return;
                        }
                        if (StringUtils.isTrimEmpty(userEntity.getCardid()) || StringUtils.isTrimEmpty(userEntity.getRealname())) {
                            return;
                        }
                        // On success the signed string becomes the query of the SDK's main URL,
                        // and the SDK starts with the static esscCallBack set in initView; on
                        // failure the returned text is toasted.
                        SignUtil.sign(userEntity.getCardid(), userEntity.getRealname(), "", "", "", "", "", "", new SignUtil.CallBackNet() {
                            @Override
                            public void onSuccess(String s) {
                                BaseConfig.requestCountNew();
                                EsscSDK.getInstance().startSdk(context, Biap.getInstance().getMainUrl() + "?" + s, esscCallBack);
                            }

                            @Override
                            public void onFail(String s) {
                                ToastUtils.showShort(s);
                            }
                        });
                        break;
                    case "11100000000013127D002":
                        // The two vehicle licence pages join the configured URL with the user's ID
                        // number, the page name and the real name as extra query parameters; a
                        // blank URL shows a notice instead.
                        if (StringUtils.isTrimEmpty(driveLicenceUrl)) {
                            ToastUtils.showShort("暂未提供地址");
                        } else {
                            WebviewActivity.intentActivity(context, SdUserFragment.driveLicenceUrl + "&idCode=" + userEntity.getCardid() + "&licenseName=" + SdUserFragment.driveLicenceName + "&name=" + userEntity.getRealname(), "驾驶证", "0", "0");
                        }
                        break;
                    case "11100000000013127D003":
                        if (StringUtils.isTrimEmpty(drivingLicenceUrl)) {
                            ToastUtils.showShort("暂未提供地址");
                        } else {
                            WebviewActivity.intentActivity(context, SdUserFragment.drivingLicenceUrl + "&idCode=" + userEntity.getCardid() + "&licenseName=" + SdUserFragment.drivingLicenceName + "&name=" + userEntity.getRealname(), "行驶证", "0", "0");
                        }
                        break;
                    // This type code opens the same web screen as the licence row in onClick; any
                    // other type code does nothing.
                    case "11100000MB0143028R001":

                        ASDWebViewActivity.start(context, "0", "");
                        break;
                    default:

                        break;
                }
                break;
            case 2: //三方H5详情页
                // Fetches a ticket and opens the third-party page with it plus the card's name and
                // id, posting to the main thread first.
                new UserModel().getTicket(new UserModel.ResultCallBack() {
                    @Override
                    public void onDataBack(boolean success, Object result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!success) {
                                    ToastUtils.showShort((CharSequence) result);
                                } else {
                                    WebViewActivity.start(context, (String) result, certificateBean.getCertName(), certificateBean.getId());
                                }
                            }
                        });
                    }
                });

            default:
                break;

        }
    }

    /**
     * 获取用户订阅的电子证照方法
     */
    private void getSubscribeCards() {
        // Asks UserModel for the signed-in user's subscribed cards; with no stored user nothing is
        // requested and the list stays as it was.
        UserModel userModel = new UserModel();
        UserInfoBean userInfoBean = userModel.getUserInfo();
        if (userInfoBean != null) {
            userModel.requestSubScribeCards(getActivity(), new UserModel.ResultCallBack() {
                @Override
                public void onDataBack(boolean success, Object result) {
                    // Results are applied on the main thread, where the view updates and the
                    // adapter notify must run.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                if (result instanceof List) {
                                    List<ResourceBean> certificateBeans = (List<ResourceBean>) result;
                                    list = certificateBeans;
                                    if (list != null && list.size() > 0) {
                                        // 1 to 4 cards keep the subscribe link visible, 5 or more
                                        // hide every hint, and none shows the no-subscription
                                        // panel. The height is then set from the count.
                                        if (list.size() < 5) {
                                            setToSubscribeView();
                                        } else {
                                            showSubscribeView();
                                        }
                                    } else {
                                        setNoSubscribeView();
                                    }

                                    setMyCardListHeight(list.size());
                                }


                            } else {
                                // On failure a text reason is toasted, the list is emptied, the
                                // height drops to the 10dp minimum and the empty text is shown.
                                if (result instanceof String) {
                                    ToastUtils.showShort((String) result);
                                }
                                list = new ArrayList<ResourceBean>();
                                setMyCardListHeight(0);
                                setNoDefaultCardsView();
                            }

                            // Always runs, so the adapter shows whatever list the branches above
                            // left, including an empty one after a failure.
                            mineCardListAdapter.notify(list);
                        }
                    });
                }
            });
        }
    }
}
