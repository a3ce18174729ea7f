/*
 * Shows one category of the user's cards as a list, filled first from locally stored resources and
 * then from the presenter's result. On first visibility it opens a loading dialog, reads local
 * beans for the type and asks the presenter for cards. If any local beans exist it renders them at
 * once, and showCates later replaces the contents and dismisses the dialog. onResume reloads the
 * logged-in user and requests again, and an RxBus event keyed by the type swaps in a new list. A
 * tap opens the card's first light app after login and permission checks, a long press asks to
 * remove the card, and the sort bar opens the sort screen.
 */
package com.eldero.android.product.appproject.card.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.card.constract.CardContract;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.appproject.card.presenter.CardPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.appproject.sdzwfw.webview.ASDWebViewActivity;
import com.eldero.android.product.sdzw.zhh.MyView;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.product.utils.SignUtil;
import com.eldero.android.utils.RxBus;
import com.eldero.android.utils.RxEventMsg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AllCardListFragment extends BaseLazyFragment<CardPresenter> implements
        CardContract.View {


    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.paixu_rl)
    RelativeLayout paixu_rl;
    @BindView(R.id.tv_paixu)
    TextView tv_paixu;
    /**
     * Created only in preRenderPage, so it is null until the first visible call; every dismiss
     * site checks for null and isShowing.
     */
    private JmTipDialog mTipDialog;
    /**
     * The adapter is built around this same instance in initView. showCates clears and refills it
     * in place, while onFirstUserVisible and the RxBus handler replace the reference, so those
     * paths hand the new list to adapter.notify explicitly.
     */
    private List<ResourceBean> resourceBeans=new ArrayList<>();
    private SdCardRecycleViewAdapter adapter;
    /**
     * Null means nobody is logged in, and every click handler then routes to login instead. It is
     * reloaded on each onResume, so a login finished on another screen takes effect on return.
     */
    private UserInfoBean mUserInfoEntity = null;

    /**
     * These keys are used both for the fragment arguments and for the extras passed to
     * SdPaixuActivity.
     */
    public static final String UUID = "uuid";
    public static final String TYPE = "type";
    private String uuid;
    private String type;

    private void preRenderPage() {
        mTipDialog = new JmTipDialog.Builder(getActivity())
                .setIconType(1)
                .setTipWord("加载中")
                .create();
        mTipDialog.show();
    }

    /**
     * The values are read back in initData; if the fragment has no arguments bundle at all, uuid
     * and type stay null.
     */
    public static AllCardListFragment newInstance(String uuid, String type) {
        Bundle args = new Bundle();
        args.putString(UUID, uuid);
        args.putString(TYPE, type);
        AllCardListFragment fragment = new AllCardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * The dialog is shown before the request so that showCates or showLocalResBeans can dismiss
     * it. Local beans are shown immediately only when non-empty; otherwise the screen waits for
     * the presenter's result.
     */
    @Override
    protected void onFirstUserVisible() {
        preRenderPage();
        CardModel cardModel =  new CardModel();
        // Replaces the list reference, so the adapter only sees these beans through the notify
        // call in showLocalResBeans.
        resourceBeans = cardModel.queryBySpec(type);
        presenter.requestCardByType(uuid, type);
        if(resourceBeans!=null&&resourceBeans.size()>0){
            showLocalResBeans();
        }

    }
    /**
     * Stops any refresh animation, dismisses the loading dialog, and either pushes the current
     * list to the adapter or shows the no-data text when the list is null or empty.
     */
    public void showLocalResBeans() {
        refreshLayout.finishRefresh();
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
        if (resourceBeans != null && resourceBeans.size() > 0) {
            info_nodata_tv.setVisibility(View.GONE);
             adapter.notify(resourceBeans);
        } else {
            info_nodata_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserInvisible() {
    }

    @Override
    protected void initView() {
        tv_paixu.setTypeface(Typeface.DEFAULT_BOLD);
        // Pull-to-refresh and load-more are both off, so the refresh layout only serves as a
        // container and finishRefresh has nothing to stop.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Caps the shared pool per view type id: up to 10 recycled views for type 1 and 2 for type
        // 19.
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(19, 2);
        mRecyclerView.setRecycledViewPool(viewPool);

        adapter = new SdCardRecycleViewAdapter(resourceBeans);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyView.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int type) {
                // Drops a second tap that arrives too soon after the first, so one card is not
                // opened twice.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (mUserInfoEntity == null) {
                    SdLoginUtils.intentLogin(getActivity());
                } else {
                    if (item instanceof ResourceBean) {

                        ResourceBean bean = (ResourceBean) item;
                        // Only the first light app of a card is used; a card with no apps ignores
                        // the tap.
                        List<LightAppBean> apps = bean.getApps();
                        if(apps==null || apps.size()<=0){
                            return ;
                        }

                        // User info is read fresh for the permission check, while the URL
                        // parameters below come from mUserInfoEntity cached at onResume.
                        UserInfoBean user = new UserModel().getUserInfo();
                        LightAppBean lightAppBean = apps.get(0);

                        //Z政务判断权限
                        if (!ZUtils.canStepInto(getActivity(), lightAppBean, user)) {
                            return;
                        }

                        // This card type does not open a web page: the user's card id and real
                        // name are signed, and on success the SDK starts with the Biap main URL
                        // plus "?" plus the signed query. A failure only shows the returned
                        // message. The return keeps the web-page path below from also running.
                        if(lightAppBean.getAppname().contains("社会保障卡") ){
                            SignUtil.sign(mUserInfoEntity.getCardid(),mUserInfoEntity.getRealname(),"", "", "", "", "", "", new SignUtil.CallBackNet() {
                                @Override
                                public void onSuccess(String str) {
                                    BaseConfig.requestCountNew();
                                    EsscSDK.getInstance().startSdk(getActivity(), Biap.getInstance().getMainUrl() + "?" + str, new ESSCCallBack() {
                                        @Override
                                        public void onESSCResult(String result) {
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String message) {
                                    ToastUtils.showShort(message);
                                }
                            });
                            return;
                        }

                        //追加身份证号参数
                        String authUrl = lightAppBean.getUrl();
                        // The id parameter is joined with whichever separator the URL needs, e.g.
                        // "page" becomes "page?idCode=X" and "page?a=1" becomes
                        // "page?a=1&idCode=X". Either way the URL now has a "?", so the branches
                        // below can add with "&".
                        if( authUrl.contains("?")){
                            authUrl = authUrl+ "&idCode=" + mUserInfoEntity.getCardid() ;
                        } else {
                            authUrl = authUrl+ "?idCode=" + mUserInfoEntity.getCardid() ;
                        }
                        // The driving-licence check uses contains, so any app name holding that
                        // text matches; the business-licence check needs the exact name and opens
                        // ASDWebViewActivity without using the built URL. All others get
                        // licenseName set to the app name plus the user's real name.
                        if(lightAppBean.getAppname().contains("机动车驾驶证")){
                            WebviewActivity.intentActivity(getActivity(), authUrl + "&licenseName=机动车驾驶证电子信息&name="+mUserInfoEntity.getRealname(),   "证件详情",
                                    "0", "0");
                        } else if (lightAppBean.getAppname().equals("电子营业执照")){
                            ASDWebViewActivity.start(getActivity(), "0", "");
                        }else {
                            authUrl = authUrl + "&licenseName=" + lightAppBean.getAppname() + "&name="+mUserInfoEntity.getRealname();
                            WebviewActivity.intentActivity(getActivity(), authUrl,  "证件详情", "",
                                    "");
                        }
                    }
                }
            }
            // A long press never opens the card; it only offers removal through a confirmation
            // dialog.
            @Override
            public void onItemLongClick(Object item) {
                if (item instanceof ResourceBean) {
                    ResourceBean bean = (ResourceBean) item;
                    showToAuthDialog(bean);
                }
            }
        });

        // Sorting needs a login and at least one card. The intent carries the logged-in user's id
        // under the UUID key, not the uuid argument of this fragment.
        paixu_rl.setOnClickListener(v -> {
            if (mUserInfoEntity == null) {
                SdLoginUtils.intentLogin(getActivity());
                return;
            }
            if(resourceBeans!=null && resourceBeans.size() > 0) {
                Intent intent = new Intent(getActivity(), SdPaixuActivity.class);
                intent.putExtra(UUID, mUserInfoEntity.getUserid());
                intent.putExtra(TYPE, type);
                startActivity(intent);
            } else {
                ToastUtils.showShort("暂无可排序内容");
            }
        });

    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        // A missing key falls back to "", but when there is no bundle the fields keep their
        // previous values.
        Bundle arguments = getArguments();
        if (null != arguments) {
            uuid = arguments.getString(UUID, "");
            type = arguments.getString(TYPE, "");
        }

        // The event key joins a fixed prefix with the type, e.g. type "2" listens on
        // "listChange2". bindUntilEvent ends the subscription when the fragment is destroyed.
        RxBus.getInstace().toObservable("listChange"+type).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Consumer<RxEventMsg>() {
            @Override
            public void accept(RxEventMsg listRxEventMsg) throws Exception {
                  // The event content replaces the list outright and is cast unchecked to a list
                  // of ResourceBean. This handler only hides the no-data text for a non-empty
                  // list; it never shows it.
                  resourceBeans = (List<ResourceBean>) listRxEventMsg.getContent();
                  adapter.notify(resourceBeans);
                if(resourceBeans!= null && resourceBeans.size() >0){
                    info_nodata_tv.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void setPresenter() {
        presenter = new CardPresenter();
    }

    /**
     * Runs on every return to the screen, so the list is requested again each time besides the
     * first-visible request.
     */
    @Override
    public void onResume() {
        super.onResume();
        mUserInfoEntity = new UserModel().getUserInfo();
        presenter.requestCardByType(uuid,type);
    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Dismisses the loading dialog, then refills the shared list in place so the adapter's
     * reference stays valid. A null or empty result clears the list and shows the no-data text.
     */
    @Override
    public void showCates(List<ResourceBean> listresbean) {
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
        if(listresbean!=null && listresbean.size()>0 ){
            resourceBeans.clear();
            resourceBeans.addAll(listresbean);
            adapter.notify(resourceBeans);
            info_nodata_tv.setVisibility(View.GONE);
        } else {
            resourceBeans.clear();
            adapter.notify(resourceBeans);
            info_nodata_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchCates(List<ResourceBean> listresbean, String pResId) {
    }

    @Override
    public void showLightApps(List<LightAppBean> listapp, int position) {

    }

    /**
     * Builds a confirm dialog from a custom layout whose message names the resource. Confirming
     * needs a login; it then asks the presenter to cancel the card with the user id, the bean's
     * card id and this fragment's type, and dismisses the dialog.
     */
    public void showToAuthDialog(ResourceBean bean ) {
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.card_to_auth_tips, null);
        TextView btn_cancel = (TextView) customView.findViewById(R.id.tv_quxiao);
        TextView btn_confirm = (TextView) customView.findViewById(R.id.tv_qianwang);
        TextView txt_title = (TextView) customView.findViewById(R.id.tv_title);
        TextView txt_content = (TextView) customView.findViewById(R.id.tv_content);
        txt_title.setText("提示");
        txt_content.setText("您确定要移除" + bean.getResourceName());
        txt_title.setTypeface(Typeface.DEFAULT_BOLD);

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(customView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        btn_confirm.setText("确定");
        btn_confirm.setOnClickListener(view -> {
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (mUserInfoEntity == null) {
                dialog.dismiss();
                SdLoginUtils.intentLogin(getActivity());
                return;
            }
            presenter.requestCancelCard(mUserInfoEntity.getUserid(), bean.getCardid(), type);
            dialog.dismiss();
        });

        btn_cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Size is applied only after show(), through the window attributes.
        dialog.show();
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Both sides derive from screen width, e.g. 1080 px gives a 756 × 432 px dialog.
        lp.width = (int) (screenWidth * 0.7);
        lp.height = (int) (screenWidth * 0.4);
        // Touches outside do not close the dialog; only its buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_refresh_recyclerview_paixu;
    }
}
