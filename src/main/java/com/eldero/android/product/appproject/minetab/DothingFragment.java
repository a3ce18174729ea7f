/*
 * Shows a paged list of LetterEntity case records for the current user, filtered by the TYPE
 * argument. initView sets up the pull-to-refresh list, the page counter and the adapter, and
 * initData shows a loading dialog and asks SdBanjianPresenter for the first page. Refresh,
 * load-more and the retry view all send the same request with a different page. The presenter
 * answers through showBanjian with data or showMessage with a status text. Both callbacks read the
 * shared state flag to tell a refresh from a load-more and keep loadedPages in step with the page
 * counter.
 */
package com.eldero.android.product.appproject.minetab;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.afollestad.materialdialogs.MaterialDialog;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.widget.expection.LimitExpection;

import java.util.ArrayList;

/**
 * 描述：我的-办件
 */

public class DothingFragment extends BaseFragment<SdBanjianPresenter> implements SdBanjianContract.View {

    @BindView(R.id.listview)
    SingleLayoutListView listview;
    @BindView(R.id.emptyException)
    EmptyExpection emptyExpection;
    @BindView(R.id.expection_limit)
    LimitExpection limitExpection;
    /**
     * Set before each request and read when the result arrives: on success a refresh replaces the
     * list and a load-more appends to it.
     */
    private int state = 0;//刷新为0  加载更多为1
    private UserInfoBean userEntity;
    private ArrayList<LetterEntity> datalist = new ArrayList<>();
    private LetterListAdapter adapter2;
    private ArrayList<LetterEntity> morelist = new ArrayList<>();
    private MaterialDialog builder;
    private Page page;
    /**
     * Counts load-more pages that succeeded since the last refresh; showMessage uses it to
     * reposition the page counter after a failed load-more.
     */
    private int loadedPages = 0;//已成功加载的更多页数
    private JmTipDialog mTipDialog;
    private String type = "1";//状态类型


    @Override
    protected int getContentViewId() {
        return R.layout.sd_fragment_dothing;
    }

    private void preRenderPage() {
        mTipDialog = new JmTipDialog.Builder(getActivity())
                .setIconType(1)
                .setTipWord("加载中")
                .create();
        mTipDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so the loading dialog does not outlive the fragment's view; elsewhere it
        // is only hidden, so refresh and reload can show it again.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }
    /**
     * Called from the retry view; it needs initView to have created page and userEntity, and it
     * restarts from the first page as a refresh.
     */
    public void reload(){
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        emptyExpection.setVisibility(View.GONE);
        limitExpection.setVisibility(View.GONE);
        listview.setCanLoadMore(true);
        page.setPageStart();
        state = 0;
        presenter.requestDothingListUrl(userEntity.getUuid(),type, page.getCurrentPage());
    }

    private void setListener() {
        //刷新
        listview.setOnRefreshListener(
                () -> {
                    if (mTipDialog != null) {
                        mTipDialog.show();
                    }
                    listview.setCanLoadMore(true);
                    page.setPageStart();
                    state = 0;
                    presenter.requestDothingListUrl(userEntity.getUuid(),type, page.getCurrentPage());
                });
        //加载更多动作
        listview.setOnLoadListener(() -> {
            page.addPage();
            state = 1;//加载更多
            presenter.requestDothingListUrl(userEntity.getUuid(),type, page.getCurrentPage());
        });
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // List positions run one ahead of datalist indices here, so one is subtracted before
            // the detail screen is opened.
            MineDothingContentActivity.intentActivity(getActivity(),datalist.get(position-1));
        });

        limitExpection.setOnRefreshListener(new LimitExpection.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }


    @Override
    protected void initView() {
        listview.setCanLoadMore(true);
        listview.setAutoLoadMore(true);
        listview.setCanRefresh(true);
        listview.setMoveToFirstItemAfterRefresh(false);
        listview.setDoRefreshOnUIChanged(false);
        userEntity = new UserModel().getUserInfo();
        page = new Page();
        page.setPageStart();
        adapter2 = new LetterListAdapter(datalist, getActivity());
        listview.setAdapter(adapter2);

        setListener();
    }

    @Override
    protected void initData() {
        // Expects arguments as set by newInstance; getArguments() returns null for a fragment
        // created without them.
        type = getArguments().getString("TYPE", "1");
        preRenderPage();
        presenter.requestDothingListUrl(userEntity.getUuid(),type, page.getCurrentPage());
    }

    @Override
    public void setPresenter() {
        presenter = new SdBanjianPresenter();
    }

    public static DothingFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        DothingFragment fragment = new DothingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void showBanjian(ArrayList<LetterEntity> banjianlist) {
        emptyExpection.setVisibility(View.GONE);
        limitExpection.setVisibility(View.GONE);
        listview.onLoadMoreComplete();//加载更多完成
        listview.onRefreshComplete();//刷新完成
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.hide();
        }
        // A refresh resets the count and a successful load-more adds one, so two load-mores after
        // a refresh leave loadedPages at 2.
        loadedPages = state == 0 ? 0 : loadedPages + 1;
        if (state == 0) {//刷新
            if (banjianlist == null || banjianlist.size() <= 0) {
                emptyExpection.setVisibility(View.VISIBLE);
            }
            datalist.clear();
        }

        // A batch of fewer than 10 items is taken as the last page and turns load-more off; a null
        // batch becomes an empty list and leaves load-more on, and on a refresh the empty view was
        // already shown above.
        morelist = banjianlist;
        if (null == morelist) {
            morelist = new ArrayList<LetterEntity>();
        } else if (morelist.size() < 10) {
            listview.setCanLoadMore(false);
        }

        datalist.addAll(morelist);
        adapter2.notifyDataSetChanged();

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showMessage(String msg) {
        listview.onLoadMoreComplete();//加载更多完成
        listview.onRefreshComplete();//刷新完成
        // After a failed load-more the page counter is recomputed from loadedPages instead of
        // staying at the page that failed; after a failed refresh only the count is reset.
        if (state == 1) {
            page.setPage(loadedPages + 1);
        } else {
            loadedPages = 0;
        }
        limitExpection.setVisibility(View.GONE);
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.hide();
        }
        // Branches on exact status texts from the presenter: "请求失败" shows the retry view, "暂无办件信息"
        // shows the empty view only for a refresh with no rows, "解析错误" toasts no-data or
        // no-more-data by adapter count and shows the empty view, and any other text is toasted as
        // is.
        if ("请求失败".equals(msg)) {
            limitExpection.setVisibility(View.VISIBLE);
            emptyExpection.setVisibility(View.GONE);
        } else if ("暂无办件信息".equals(msg)) {
            if (state == 0 && (datalist == null || datalist.size() <= 0)) {
                emptyExpection.setVisibility(View.VISIBLE);
            }
        } else if ("解析错误".equals(msg)) {
            if(adapter2.getCount()==0){
                ToastUtils.showShort("暂无办件信息");
            }else{
                ToastUtils.showShort("没有更多办件信息");
            }
            emptyExpection.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(msg);
            emptyExpection.setVisibility(View.GONE);
        }
    }

    @Override
    public void toastMessage(String msg) {

    }
}
