/*
 * Runs a keyword search over subscribable apps in two groups, keyed by resource ids 1152 and 1154.
 * Submitting the search field clears the list and asks the presenter for the first group's
 * categories. showSearchCates then adds a title adapter and one CardListSearchAdapter per
 * category, starts the query for the second group and requests each category's apps. showLightApps
 * routes those apps by parent id and position into the matching adapter. Tapping subscribe sends
 * the user to login, to an auth prompt or to a confirmation that posts the subscription, and a
 * freshcardlist event reruns the current search.
 */
package com.eldero.android.product.card.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.card.constract.CardContract;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.appproject.card.presenter.CardPresenter;
import com.eldero.android.product.appproject.card.ui.CardSearchItemTitleAdapter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.utils.RxBus;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.utils.LoadingUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CardSearchActivity extends BaseActivity<CardPresenter> implements CardContract.View {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    /**
     * Ordered adapters shown by delegateAdapter: each group contributes a title adapter followed
     * by one adapter per category. The list is replaced with an empty one whenever the results are
     * reset.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    /**
     * Static, so the value is shared by all instances and outlives this activity; it is set to
     * true after a successful subscription.
     */
    public static boolean canFresh = false;
    @BindView(R.id.search_et)
    EditTextWithDelete keywordEdit;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    private CardSearchItemTitleAdapter frCardSearchTitleAdapter;
    private CardSearchItemTitleAdapter grCardSearchTitleAdapter;

    /**
     * 搜索到的关键子
     */
    private String keyword = "";
    /**
     * Set by onTextChanged from the characters just typed; afterTextChanged rolls the field back
     * to temp when it is false.
     */
    private boolean isChinese;

    /**
     * Static defaults that showCates may overwrite; an overwritten value then persists for later
     * instances and later searches.
     */
    private static String gr_resourceid = "1152";
    private static String fr_resourceid = "1154";
    /**
     * Last accepted text. beforeTextChanged records it only while the previous edit was accepted
     * as Chinese, so a rejected insertion restores the text from before it.
     */
    private String temp = "";

    public static void intent(Activity activity) {
        Intent intent = new Intent(activity, CardSearchActivity.class);
        activity.startActivity(intent);
    }

    UserInfoBean userInfoBean;

    @Override
    protected int getContentViewId() {
        return R.layout.card_search_activity;
    }

    private void showSearchContent() {
        tv_nodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showCardList() {
        tv_nodata.setVisibility(View.GONE);
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        recyclerView.removeAllViews();
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Type 1 is the view type every CardListSearchAdapter row reports; types 19 and 11 get
        // pools of only 2 views.
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(19, 2);
        viewPool.setMaxRecycledViews(11, 2);
        //设置最大容纳个数
        recyclerView.setRecycledViewPool(viewPool);
        // Passing true keeps each sub-adapter's own view type numbers, so the pool sizes set above
        // apply to those types directly.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        //设置初始总布局  添加到recyclerView上
        recyclerView.setAdapter(delegateAdapter);

        mAdapters = new LinkedList<>();

        tv_cancel.setOnClickListener(v -> {
            //取消搜索
            finish();
        });

        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Search, Done and unspecified actions all start a search. The hardware Enter key
            // arrives with an event, and only its key-down half searches, so one press runs the
            // search once.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    search_txtClick();
                }
                //如果返回true，代表已经处理，系统不会处理
                //如果返回false，代表没处理，系统会处理
                return true;
            }
            // Any other action is left to the system.
            return false;
        });


        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (isChinese) {
                    temp = charSequence.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // before is the number of characters replaced. For a pure insertion, everything from
                // start to the end of the text is checked, including any characters after the
                // cursor.
                if (before == 0) {
                    CharSequence inputStr = charSequence.subSequence(start, charSequence.length());
                    isChinese = StringUtils.isChinese(inputStr.toString());
                } else {
                    // Deletions and replacements (before > 0) are always accepted; for example,
                    // pasting over a selection is never rolled back.
                    isChinese = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText re-enters this watcher. The old text is non-empty, so before > 0 and the
                // nested pass sets isChinese to true, which stops the rollback from repeating.
                if (!isChinese) {
                    //当不是中文输入的时候进行处理  按保存上一次处理
                    keywordEdit.setText(temp);
                    // Puts the cursor at the end of the restored text.
                    keywordEdit.setSelection(temp.length());
                    keywordEdit.invalidate();
                    ToastUtils.showShort("请输入中文字符");
                }
                // This tests the text now in the field.
                if (StringUtils.isTrimEmpty(editable.toString())) {
                    //搜索内容为内容的时候显示订阅列表
                    showCardList();
                }
            }
        });

        // Clearing the field with the delete control resets the list in the same way as typing it
        // empty.
        keywordEdit.setOnDeleteListener(() -> {
            //删完内容重新显示
            showCardList();
        });

        rl_back.setOnClickListener(v -> {
            finish();
        });
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        UserModel userModel = new UserModel();
        // The subscribe click handlers use this value, and a null value sends the user to login.
        userInfoBean = userModel.getUserInfo();

        // Each freshcardlist event clears the list and reruns the stored keyword search, starting
        // with the first group. bindToLifecycle ends the subscription along with the activity.
        RxBus.getInstace().toObservable("freshcardlist").compose(bindToLifecycle())
                .subscribe((msg) -> {
                    if (delegateAdapter != null) {
                        delegateAdapter.removeAdapters(mAdapters);
                    }
                    mAdapters = new LinkedList<>();
                    if (recyclerView != null) {
                        recyclerView.removeAllViews();
                        recyclerView.setAdapter(delegateAdapter);
                    }
                    LoadingUtils.show(this, "加载中..");
                    tv_nodata.setVisibility(View.GONE);
                    presenter.queryCatesByKeyWords("1",keyword,gr_resourceid);
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingUtils.cancel();
    }

    @Override
    public void showCates(List<ResourceBean> cates) {

        // Looks only at entries whose parent is 1139 and, matching their trimmed names against the
        // two group titles, replaces the static group ids used by later queries.
        for (ResourceBean bean : cates
        ) {
            //获取法人和个人所对应的closefolderid
            if ("1139".equals(bean.getParid())) {
                //取出个人id
                if ("个人".equals(bean.getResourceName().trim())) {
                    gr_resourceid = bean.getResourceId();
                } else if ("法人".equals(bean.getResourceName().trim())) {
                    //取出法人id
                    fr_resourceid = bean.getResourceId();
                }
            }
        }
    }
    /**
     * One adapter per category for each group, in the order the categories arrived, so
     * showLightApps can find a category's adapter by its position.
     */
    public List<CardListSearchAdapter> grAdapterList = new ArrayList<>();
    public List<CardListSearchAdapter> frAdapterList = new ArrayList<>();
    List<LightAppBean> searchGRAppList = new ArrayList<>();
    List<LightAppBean> searchFRApsList = new ArrayList<>();

    /**
     * Category counts from the latest results. gr_size stays 0 when the first group found nothing,
     * which lets an empty second group show the no-data text.
     */
    private int gr_size = 0;
    private int fr_size = 0;
    @Override
    public void showSearchCates(List<ResourceBean> cates, String resourceid) {
        LoadingUtils.cancel ();
        // A result for 1152 always leads to a 1154 query, whether or not anything was found. The
        // two groups therefore load one after the other, and the second group's adapters are
        // appended after the first's in mAdapters.
        switch (resourceid) {
            case "1152":
                //个人
                if (cates != null && cates.size() > 0) {
                    grAdapterList.clear();
                    grCardSearchTitleAdapter = new CardSearchItemTitleAdapter("个人");
                    mAdapters.add(grCardSearchTitleAdapter);
                    showSearchContent();
                    gr_size = cates.size();
                    for (int j = 0; j < cates.size(); j++) {
                        grAdapterList.add(new CardListSearchAdapter(new ArrayList<>()));
                        mAdapters.add(grAdapterList.get(j));
                        // Without a user the handler opens login; a user of type 1 with auth level
                        // 0 gets the auth prompt; any other user gets the subscribe confirmation.
                        grAdapterList.get(j).setOnItemClickListener(lightAppBean -> {
                            if(userInfoBean==null){
                                SdLoginUtils.intentLogin(this);
                            }else {
                                String authlevel = userInfoBean.getAuthlevel();
                                if (userInfoBean.getUsertype().equals("1") && "0".equals(authlevel)) {
                                    ZUtils.showToAuthDialog(this);
                                } else {
                                    showDialog(lightAppBean);
                                }
                            }
                        });
                        // Runs once per category, and each call replaces the DelegateAdapter's
                        // whole set with mAdapters as it stands at that moment.
                        delegateAdapter.setAdapters(mAdapters);
                    }

                    presenter.queryCatesByKeyWords("2",keyword, fr_resourceid);
                    for (int i = 0; i < cates.size(); i++) {
                        // The index i matches the adapter's index in grAdapterList, and
                        // showLightApps uses the position it receives to pick the adapter.
                        presenter.requestAppsByCate(i, cates.get(i));
                    }
                } else {
                    presenter.queryCatesByKeyWords("2",keyword, fr_resourceid);
                    gr_size = 0;
                }

                break;
            case "1154":
                if (cates != null && cates.size() > 0) {
                    frAdapterList.clear();
                    frCardSearchTitleAdapter = new CardSearchItemTitleAdapter("法人");
                    mAdapters.add(frCardSearchTitleAdapter);
                    showSearchContent();
                    fr_size = cates.size();
                    for (int j = 0; j < cates.size(); j++) {
                        frAdapterList.add(new CardListSearchAdapter(new ArrayList<>()));
                        mAdapters.add(frAdapterList.get(j));
                        // Uses the same login, auth and confirmation checks as the handler for the
                        // first group.
                        frAdapterList.get(j).setOnItemClickListener(lightAppBean -> {
                            if(userInfoBean==null){
                                SdLoginUtils.intentLogin(this);
                            }else {
                                String authlevel = userInfoBean.getAuthlevel();
                                if (userInfoBean.getUsertype().equals("1") && "0".equals(authlevel)) {
                                    ZUtils.showToAuthDialog(this);
                                } else {
                                    showDialog(lightAppBean);
                                }
                            }
                        });
                        delegateAdapter.setAdapters(mAdapters);
                    }
                    for (int i = 0; i < cates.size(); i++) {
                        presenter.requestAppsByCate(i, cates.get(i));
                    }
                } else {
                    // The no-data text appears only when both groups came back empty; if the first
                    // group had results, they stay visible.
                    fr_size = 0;
                    if(gr_size==0){
                        tv_nodata.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }


    @Override
    public void showLightApps(List<LightAppBean> lightAppBeans, int position) {
        if (lightAppBeans != null && lightAppBeans.size() > 0) {
            // The first app's parent id decides the group for the whole batch. For example, a
            // batch at position 2 whose first app has parent 1154 goes to frAdapterList.get(2). A
            // null or empty batch is dropped, and that category's adapter stays empty.
            switch (lightAppBeans.get(0).getParentid()) {
                case "1152":
                    //个人
                    if (grAdapterList != null && grAdapterList.size() > 0) {
                        grAdapterList.get(position).notify(lightAppBeans);
                    }
                    break;
                case "1154":
                    if (frAdapterList != null && frAdapterList.size() > 0) {
                        frAdapterList.get(position).notify(lightAppBeans);
                    }
                    break;
            }
        }

    }

    @Override
    public void setPresenter() {
        presenter = new CardPresenter();
    }


    @Override
    public void showEmptyView() {
        LoadingUtils.cancel();
        // Always hides the loading indicator, but shows a toast only when the device is offline;
        // other empty results produce no message.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("连接失败");
        }
    }

    @Override
    public void toastMessage(String msg) {
        // Only hides the loading indicator; msg is not displayed.
        LoadingUtils.cancel();
    }


    private void search_txtClick() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        // Hides the keyboard, then reads the trimmed text. A blank or whitespace-only entry shows
        // search_toast_one and leaves the current list as it is.
        keyword = keywordEdit.getText().toString().trim();
        if (!"".equals(keyword)) {
            keyword = keyword.trim();
            if (!"".equals(keyword)) {
                //有内容，查询卡片列表
                delegateAdapter.removeAdapters(mAdapters);
                mAdapters = new LinkedList<>();
                recyclerView.removeAllViews();
                recyclerView.setAdapter(delegateAdapter);
                LoadingUtils.show(this, "加载中..");
                tv_nodata.setVisibility(View.GONE);
                presenter.queryCatesByKeyWords("1",keyword,gr_resourceid);
            } else {
                ToastUtils.showShort(R.string.search_toast_two);
            }
        } else {
            ToastUtils.showShort(R.string.search_toast_one);
        }
    }

    /**
     * 订阅确认对话框
     */

    public void showDialog(LightAppBean lightAppBean) {
        //顺带给系统的dialog设置了一个匿名类的点击监听。
        new AlertDialog.Builder(this).setMessage("是否订阅").setPositiveButton("确定", (dialogInterface, i) -> {
            // The click handlers open this dialog only when userInfoBean is set, so its user id
            // and name are available here. The type argument is fixed at "1".
            CardModel cardModel = new CardModel();
            cardModel.requestFavourite(userInfoBean.getUserid(), userInfoBean.getRealname(), lightAppBean.getResourceid(), "1", lightAppBean.getSpec(),lightAppBean).execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject resultObj = new JSONObject(result);
                        // Success requires a result field whose text contains "true", and a
                        // missing field counts as "false". A failure shows the server's msg field,
                        // or the default failure toast if there is none.
                        if (resultObj.optString("result", "false").contains("true")) {
                            ToastUtils.showShort("订阅成功");
                            // Sets the static flag and posts a subscribe event. This screen
                            // listens for freshcardlist, not subscribe, so it does not refresh
                            // here.
                            canFresh = true;
                            RxBus.getInstace().post("subscribe", null);
                        } else {
                            ToastUtils.showShort(resultObj.optString("msg", "订阅失败"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("订阅失败");
                    }
                }

                @Override
                public void onFail(int errorType, String msg) {
                    ToastUtils.showShort("订阅失败");
                }
            });
            // The dialog closes as soon as the request is sent, without waiting for the reply.
            dialogInterface.dismiss();
        }).setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss()).create().show();
    }
}
