/*
 * Shows system messages in a pull-to-refresh list and acts as the MessageContract.View that
 * MessagePresenter reports to. initViews builds the adapter, loading dialog and listeners, and
 * must run before initData and before any presenter callback because both use them. initData opens
 * the dialog, shows any cached system messages at once, and then replaces them from the network.
 * Loading more pages works by send time, using the last item shown as the cursor.
 */
package com.eldero.android.product.component.message.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.daimajia.swipe.util.Attributes;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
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

public class MessageSystemFragment extends BaseFragment<MessagePresenter> implements MessageContract.View {


    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;
    @BindView(R.id.message_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.message_rv)
    RecyclerView messageRv;

    private MessageListAdapter listAdapter;
    private LoadingDialog mTipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment;
    }


    @Override
    public void disableLoadMore() {
        // Load-more stays off until showMoreMessages turns it back on after a successful page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoading() {
        // Closes the dialog and both refresh and load-more indicators, shows the placeholder if
        // the list is empty, and then calls LoginHelper.openThirdLogin with the host activity.
        mTipDialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (listAdapter.getMessages().size()==0) {
            showEmpty();
        }
        LoginHelper.openThirdLogin(getActivity());
    }

    @Override
    public void showError() {
        mTipDialog.dismiss();
        refreshLayout.finishRefresh();
        // A failed refresh keeps whatever list is already shown; the placeholder appears only when
        // nothing has been loaded.
        if (listAdapter.getMessages().size()==0) {
            showEmpty();
        }
    }


    @Override
    protected void initData() {
        // The dialog opens before both loads. Whichever calls showMessages first closes it, and a
        // later network result replaces the cached list.
        mTipDialog.show();
        presenter.loadCachedSystemMessages();
        presenter.refreshSystemMessages();
    }

    @Override
    public void showMessages(List<Message> messages) {
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        // setMessages replaces the whole list, unlike addMessages in showMoreMessages.
        listAdapter.setMessages(messages);
    }

    @Override
    public void showMoreMessages(List<Message> messages) {
        // Turns load-more back on in case a failed page had called disableLoadMore.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore();
        listAdapter.addMessages(messages);
    }

    @Override
    protected void initViews(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        messageRv.setLayoutManager(manager);

        DividerItemDecoration decoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), manager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.message_divider);
        if (drawable!=null) decoration.setDrawable(drawable);
        messageRv.addItemDecoration(decoration);

        listAdapter = new MessageListAdapter(1);
        listAdapter.setMode(Attributes.Mode.Single);
        messageRv.setAdapter(listAdapter);

        LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
        builder.setIconType(1);
        builder.setTipWord("加载中");
        // The dialog is created here, so every view callback that dismisses it depends on
        // initViews having run first.
        mTipDialog = builder.create();

        listAdapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message, int position) {
                // A message without a link only shows a toast; otherwise its URL opens in
                // WebviewActivity.
                if (StringUtils.isEmpty(message.getUrl())){
                    ToastUtils.show("未提供相应服务链接，请稍后再试");
                }else {
                    WebviewActivity.start(getActivity(), message.getUrl(),"","","");
                }
            }

            @Override
            public void onItemDelete(Message message, int position) {
                // Deleting changes only the adapter's list; no server call is made and the cached
                // rows stay in MessageDao.
                List<Message> messages = listAdapter.getMessages();
                messages.remove(position);
                listAdapter.setMessages(messages);
            }
        });

        // Pull-to-refresh fetches the newest batch again, which also replaces the cached system
        // rows when the reply is not empty.
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> presenter.refreshSystemMessages());
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            // With an empty list there is no send time to page from, so the gesture is just
            // finished.
            if (listAdapter.getMessages().size()==0) {
                layout.finishLoadMore();
                return;
            }
            // The last item's send time is the cursor; with 20 items shown, index 19 supplies the
            // time.
            Message lastMessage = listAdapter.getMessages().get(listAdapter.getItemCount()-1);
            presenter.loadMoreSystemMessages(lastMessage.getSendTime());
        });
    }


    @Override
    public void createPresenter() {
        presenter = new MessagePresenter();
    }

    @Override
    public void showEmpty() {
        // Only shows the placeholder; showMessages hides it again when a list arrives.
        mTipDialog.dismiss();
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        mTipDialog.dismiss();
        // Shows the text passed by the presenter, such as the server message from a failed
        // removal.
        ToastUtils.show(message);
    }

}
