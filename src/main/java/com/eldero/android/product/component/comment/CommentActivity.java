/*
 * Comment screen for one title/resource pair with a given ctype. It reads those three ids from the
 * launch intent, asks CommentPresenter for the first page, and shows the results in a
 * pull-to-refresh list that loads more pages on demand. Praise taps and the write dialog are
 * routed to the presenter. The presenter answers through the CommentContract.View methods, which
 * update the adapter, footer, empty view and toasts.
 */
package com.eldero.android.product.component.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.InputDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.View {

    private static final String TITLE_ID = "TITLE_ID";
    private static final String RESOURCE_ID = "RESOURCE_ID";
    private static final String CTYPE = "CTYPE";

    @BindView(R.id.comment_list)
    SingleLayoutListView listView;
    @BindView(R.id.comment_progressbar)
    ProgressBar commentPb;
    @BindView(R.id.comment_nodata)
    View nodateView;
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    private CommentListAdapter mAdapter;
    private String titleid = "";
    private String resourceid = "";
    private String ctype = "";
    private InputDialog mDialog;


    /**
     * Builds the intent with the three ids under the private extra keys that initData later reads,
     * then starts this activity.
     */
    public static void launch(Activity from, String titleid, String resourceid, String ctype) {
        Intent intent = new Intent();
        intent.putExtra(TITLE_ID, titleid);
        intent.putExtra(RESOURCE_ID, resourceid);
        intent.putExtra(CTYPE, ctype);
        intent.setClass(from, CommentActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_infolist;
    }

    @Override
    public void createPresenter() {
        this.presenter = new CommentPresenter();
    }

    @Override
    protected void initView() {
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        mAdapter = new CommentListAdapter(this);
        listView.setAdapter(mAdapter);

        // Pulling to refresh reloads the first page with the ids stored by initData.
        listView.setOnRefreshListener(() -> presenter.loadComments(titleid, resourceid, ctype));

        listView.setOnLoadListener(() -> {
            // Load-more uses the id of the last loaded comment as the cursor for the next page.
            // When the list is empty there is no cursor, so only the footer is refreshed.
            if (mAdapter.getCommentList().size() > 0) {
                String id = mAdapter.getCommentList().get(mAdapter.getCount() - 1).getCommentid();
                presenter.loadMoreComments(titleid, resourceid, id, ctype);
            } else {
                listView.updateFooter();
            }
        });

        // A row already praised only shows a toast. Otherwise the praise request carries the row
        // position, so praiseComment(int) can later update that row.
        mAdapter.setOnPariseListener((commentid, position, isgood) -> {
            if (isgood) {
                ToastUtils.show(R.string.parise_already);
            } else {
                presenter.praiseComment(commentid, "", 3, position);
            }
        });

        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public void showLoadError() {
        listView.setLoadFailed(true);
        listView.updateFooter();
    }

    @Override
    public void appendComments(List<CommentBean> infos) {
        listView.setLoadFailed(false);
        listView.updateFooter();
        mAdapter.addComments(infos);
    }

    /**
     * Fills the ids from the intent before the first load. If the intent is null, the fields keep
     * their "" defaults and the load runs with those.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            titleid = intent.getStringExtra(TITLE_ID);
            resourceid = intent.getStringExtra(RESOURCE_ID);
            ctype = intent.getStringExtra(CTYPE);
        }
        presenter.loadComments(titleid, resourceid, ctype);
    }

    /**
     * 发表评论
     */
    public void writeOnClick(View v) {
        InputDialog.Builder builder = new InputDialog.Builder(this);
        // Input that is exactly "" and input that is only whitespace get different toasts. Only
        // trimmed, non-empty text closes the dialog and is posted.
        builder.setOnConfirmListener((string) -> {
            if ("".equals(string)) {
                ToastUtils.show(R.string.comment_toast_one);
                return;
            }
            String str = string.trim();
            if ("".equals(str)) {
                ToastUtils.show(R.string.comment_toast_two);
                return;
            }
            mDialog.cancel();
            presenter.addComment(titleid, resourceid, str, "", ctype);
        });
        mDialog = builder.build();
        mDialog.show();
    }

    @Override
    public void praiseComment(int position) {
        mAdapter.incrementPraiseCount(position);
    }

    /**
     * Called after each full load. It hides the spinner, ends the refresh animation, and shows the
     * no-data view only when the adapter holds no comments.
     */
    @Override
    public void updateEmptyState() {
        commentPb.setVisibility(View.GONE);
        listView.onRefreshComplete();
        commentPb.setVisibility(View.GONE);
        if (mAdapter.getCommentList().size() > 0) {
            nodateView.setVisibility(View.GONE);
        } else {
            nodateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showCommentList(List<CommentBean> comments) {
        mAdapter.setComments(comments);
        updateEmptyState();
    }

    /**
     * The dialog is dismissed and the message shown in every case. A successful post reloads the
     * first page so the new comment appears.
     */
    @Override
    public void showWriteResult(String msg, boolean success) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtils.show(msg);
        if (success) {
            presenter.loadComments(titleid, resourceid, ctype);
        }
    }
}
