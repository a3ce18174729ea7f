/*
 * Shows a paged list of system notices in a pull-to-refresh RecyclerView and reacts to
 * MessagePresenter through the MessageContract.View callbacks. initData shows the loading dialog
 * and asks for the first page. Pull-to-refresh reloads the list and resets pageNum, and pull-up
 * asks for the next numbered page. The presenter replies with showMessages to replace the list,
 * showMoreMessages to append, disableLoadMore when paging ends, or hideLoading and the showError
 * variants, which stop the refresh animations and show the empty-state layout when no messages are
 * held. Tapping a message opens its URL in WebviewActivity.
 */
package com.eldero.android.product.appproject.sdzwfw.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.message.MessageContract;
import com.eldero.android.product.component.message.MessageListAdapter;
import com.eldero.android.product.component.message.MessagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MsgNoticeFragment extends BaseFragment<MessagePresenter> implements MessageContract.View {

    @BindView(R.id.message_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.message_rv)
    RecyclerView messageRv;
    @BindView(R.id.ll_nonotice)
    LinearLayout nodataExp;

    private EventTracker statistics;
    private MessageListAdapter adapter;
    /**
     * Built once in initViews and dismissed by most callbacks that end a load; initData shows it,
     * so initViews has to run before initData.
     */
    private LoadingDialog loadingDialog;
    /**
     * Page number of the last page loaded; pull-to-refresh resets it to 1.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.notice_fragment;
    }

    @Override
    protected void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        messageRv.setLayoutManager(layoutManager);

        statistics = new EventTracker();
        adapter = new MessageListAdapter(2);
        messageRv.setAdapter(adapter);
        LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
        builder.setIconType(1);
        builder.setTipWord("加载中");
        loadingDialog = builder.create();
        adapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message, int position) {
                // Ignores a tap that follows the previous one too quickly, so a double tap starts
                // only one web view.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // An empty URL produces a toast instead of starting WebviewActivity.
                if (StringUtils.isEmpty(message.getUrl())) {
                    ToastUtils.showShort("未提供相应服务链接，请稍后再试");
                } else {
                    WebviewActivity.start(getActivity(), message.getUrl(), "", "", "");
                }
            }

            @Override
            public void onItemDelete(Message message, int position) {
                // Removes the row at position from the adapter's list and passes the list back
                // through setMessages so the row disappears; an out-of-range position makes remove
                // throw IndexOutOfBoundsException.
                List<Message> messages = adapter.getMessages();
                messages.remove(position);
                adapter.setMessages(messages);
            }
        });

        // 下拉刷新
        refreshLayout.setOnRefreshListener(layout -> {
            // Refresh reloads through loadSystemMessages, which takes no page number, so the
            // counter goes back to 1 and the next load-more asks for page 2.
            pageNum = 1;
            presenter.loadSystemMessages();
            statistics.onEvent("公告-刷新");
        });
        // 上拉加载
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Asks for another page only when the loaded count is a non-zero multiple of 10. With
            // 20 messages and pageNum 2 it requests page 3. With 23 or 0 messages it only ends the
            // load-more animation.
            if (adapter.getMessages().size() == 0 || adapter.getMessages().size() % 10 != 0) {
                layout.finishLoadMore();
                return;
            }
            // Increments before passing the value, so the first load-more after a refresh
            // requests 2, then 3.
            presenter.loadSystemMessagePage(++pageNum);
        });
    }

    @Override
    public void createPresenter() {
        presenter = new MessagePresenter();
    }

    @Override
    public void showMessages(List<Message> messages) {
        loadingDialog.dismiss();
        // A full load hides the empty-state layout before it replaces the adapter content.
        nodataExp.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        adapter.setMessages(messages);
    }

    @Override
    public void showMoreMessages(List<Message> messages) {
        // Turns load-more back on, because an earlier disableLoadMore may have switched it off.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore();
        adapter.addMessages(messages);
    }

    @Override
    public void disableLoadMore() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more animation, whichever one started the request,
        // then falls back to the empty-state layout if nothing is listed.
        loadingDialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (adapter.getMessages().size() == 0) {
            showEmpty();
        }
        LoginHelper.openThirdLogin(getActivity());
    }

    @Override
    public void showEmpty() {
        loadingDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        loadingDialog.dismiss();
        ToastUtils.showShort(error);
    }

    @Override
    public void showError() {
        loadingDialog.dismiss();
        // Unlike the variant that takes a message, this one ends the refresh animation and shows
        // the empty-state layout when the list is empty.
        refreshLayout.finishRefresh();
        if (adapter.getMessages().size() == 0) {
            showEmpty();
        }
    }

    @Override
    protected void initData() {
        // Initial load: shows the dialog built in initViews and asks for the first page; the view
        // callbacks above dismiss the dialog again.
        loadingDialog.show();
        presenter.loadSystemMessages();
    }
}
