/*
 * Shows the logged-in user's messages in a pull-to-refresh list, acting as the
 * MessageContract.View for MessagePresenter. initViews sets up the adapter, dialog, analytics
 * tracker and listeners before initData runs. initData shows cached user messages, then fetches
 * page 1, and fetches it again on every "login" event. pageNo counts pages for load-more: refresh
 * sets it back to 1, and each load-more adds one before asking for that page. Deleting an item
 * asks the server to remove it, and the presenter then reloads the first page.
 */
package com.eldero.android.product.component.message.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.daimajia.swipe.util.Attributes;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.message.MessageContract;
import com.eldero.android.product.component.message.MessageListAdapter;
import com.eldero.android.product.component.message.MessagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Objects;

public class MessageUserFragment extends BaseFragment<MessagePresenter> implements MessageContract.View {


    @BindView(R.id.ll_nomsg)
    LinearLayout nodataExp;
    @BindView(R.id.message_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.message_rv)
    RecyclerView messageRv;
    private MessageListAdapter listAdapter;
    private LoadingDialog mTipDialog;
    private EventTracker analyticsModel;
    /**
     * The number of the last page requested; it starts at 1 to match the first page that
     * loadUserMessages loads.
     */
    private int pageNo=1;

    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment;
    }

    @Override
    public void disableLoadMore() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoading() {
        mTipDialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (listAdapter.getMessages().size()==0) {
            showEmpty();
        }
        // Reached when the presenter finds no stored user, so besides ending every indicator it
        // calls LoginHelper.openThirdLogin.
        LoginHelper.openThirdLogin(getActivity());
    }

    @Override
    public void showError() {
        mTipDialog.dismiss();
        refreshLayout.finishRefresh();
        // A failed load leaves the shown list in place and shows the placeholder only if the list
        // is empty.
        if (listAdapter.getMessages().size()==0) {
            showEmpty();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The dialog opens before the cache and network loads, and whichever calls showMessages
        // first closes it.
        mTipDialog.show();
        presenter.loadCachedUserMessages();
        presenter.loadUserMessages();
        // reload the user's messages after a login
        EventBus.getInstance().observe("login").compose(getLifecycleProvider()).subscribe(event -> {
            presenter.loadUserMessages();
        });
    }

    @Override
    public void showMessages(List<Message> messages) {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        listAdapter.setMessages(messages);
    }

    @Override
    public void showMoreMessages(List<Message> messages) {
        // Turns load-more back on, because a failed page had turned it off through
        // disableLoadMore.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore();
        listAdapter.addMessages(messages);
    }


    @Override
    protected void initViews(View view) {
        analyticsModel = new EventTracker();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        messageRv.setLayoutManager(manager);

        DividerItemDecoration decoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), manager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.message_divider);
        if (drawable!=null) decoration.setDrawable(drawable);
        messageRv.addItemDecoration(decoration);

        // This adapter is built with 0, while the system list passes 1.
        listAdapter = new MessageListAdapter(0);
        listAdapter.setMode(Attributes.Mode.Single);
        messageRv.setAdapter(listAdapter);

        LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
        builder.setIconType(1);
        builder.setTipWord("加载中");
        mTipDialog = builder.create();
        listAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message, int position) {
                // Rapid repeat taps are ignored, so one tap cannot open the web page twice.
                if(ClickUtils.isFastClick()){
                    return;
                }
                if (StringUtils.isEmpty(message.getUrl())){
                    ToastUtils.show("未提供相应服务链接，请稍后再试");
                }else {
                    WebviewActivity.start(getActivity(), message.getUrl(),"","","");
                }
            }

            @Override
            public void onItemDelete(Message message, int position) {
                // The dialog stays open until the presenter's follow-up reload, or its showError,
                // closes it.
                mTipDialog.show();
                presenter.removeMessage(message.getMsgId());
            }
        });

        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            presenter.loadUserMessages();
            // The reset can follow the request because loadUserMessages always asks for page 1 and
            // never reads pageNo.
            pageNo=1;
            analyticsModel.trackEvent("消息-刷新");
        });
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            if (listAdapter.getMessages().size()==0) {
                layout.finishLoadMore();
                return;
            }
            // pageNo goes up before the request, so after a refresh the first load-more asks for
            // page 2 and the next for page 3. A failed page leaves it raised and turns load-more
            // off.
            pageNo++;
            presenter.loadUserMessagePage(pageNo);
        });
    }


    @Override
    public void createPresenter() {
        presenter = new MessagePresenter();
    }

    @Override
    public void showEmpty() {
        mTipDialog.dismiss();
        // Shows the no-message layout without clearing the list; showMessages hides it again.
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        mTipDialog.dismiss();
        ToastUtils.show(message);
    }
}
