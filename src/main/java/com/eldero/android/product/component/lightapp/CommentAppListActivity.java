/*
 * Shows a paged list of comments for the app whose bean arrives in the launching intent, with
 * pull-to-refresh and load-more both driving requests through the presenter. The refresh and more
 * flags choose between a first page (type 0, cursor "0") and a next page keyed by the last loaded
 * comment's id (type 1), 10 rows at a time. Each response comes back through showCommentInfoList,
 * which stores the batch and lets showView either replace or extend arrayList, the list the
 * adapter was built over. showError only ends the loading indicators and keeps the rows already
 * shown. A bottom dialog with an emoji filter and a character counter is also built here.
 */
package com.eldero.android.product.component.lightapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.lightapp.adapter.CommentAppListAdapter;
import com.eldero.android.product.component.lightapp.bean.LightAppDetailsBean;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.component.lightapp.mvp.LightAppInfoDetailsConstract;
import com.eldero.android.product.component.lightapp.mvp.LightAppInfoDetailsPresenter;
import com.eldero.android.product.sdzw.zhh.view.ProductTitleBar;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用评论列表
 */
public class CommentAppListActivity extends BaseActivity<LightAppInfoDetailsPresenter> implements LightAppInfoDetailsConstract.View, View.OnClickListener, ProductTitleBar.OnTopBackImgClickListener {
    /**
     * Key of the Bundle extra that intent() fills and initView reads back with getBundleExtra, so
     * both sides must use this same key.
     */
    public static final String NAME_BUNDLE1 = "name_bundle1";
    /**
     * Key of the parcelable app bean inside that Bundle.
     */
    public static final String NAME_APP_BEAN1 = "name_app_bean1";
    /**
     * Reassigned to each response's list rather than copied, so it only ever holds the latest page
     * until showView appends it.
     */
    private List<CommentAppListEntity> refreshArrayList = new ArrayList<>();//用于展示在界面本次加载的列表数据
    /**
     * The adapter is built over this very instance, and its last element's commentid is the paging
     * cursor for load-more.
     */
    private List<CommentAppListEntity> arrayList = new ArrayList<>();//用于展示在界面加载到现在的所有列表数据
    private CommentAppListAdapter adapter;
    @BindView(R.id.comment_list)
    SingleLayoutListView listView;
    @BindView(R.id.comment_nodata)
    LinearLayout comment_nodata;
    @BindView(R.id.comment_write_linear)
    LinearLayout writeLinear;
    @BindView(R.id.comment_progressbar)
    ProgressBar comment_progressbar;
    @BindView(R.id.titlebar)
    ProductTitleBar titlebar;
    private String titleid = "";
    private String resourceid = "";
    private String ctype = "";
    /**
     * Paging cursor sent with each request: "0" on refresh, otherwise the id of the last comment
     * held.
     */
    private String commentid = "";
    AlertDialog dlg;
    /**
     * Starts true so the first request made by initData is a refresh; the two listeners always set
     * refresh and more as opposites before requesting.
     */
    private boolean refresh = true;
    private boolean more = false;
    /**
     * Request type passed to the presenter: 0 for a refresh, 1 for load-more.
     */
    private int type = 0;
    private LightAppDetailsBean lightAppDetailsBean;
    private CommentBlf commentService;
    private ColumnEntity mColumnEntity;
    private String lgname = "";
    private String ename = "";

    /**
     * Starts this screen for the given app, wrapping the bean in a Bundle because initView reads
     * it back with getBundleExtra rather than a direct parcelable extra.
     */
    public static void intent(Activity mContext, LightAppDetailsBean mlightAppDetailsBean) {
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putParcelable(NAME_APP_BEAN1, mlightAppDetailsBean);
        intent.putExtra(NAME_BUNDLE1, bd);
        intent.setClass(mContext, CommentAppListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.comment_infolist;
    }

    @Override
    protected void initView() {
        // The activity must be started through intent(): both the bundle and the bean are used
        // without a null check.
        Bundle bundle = getIntent().getBundleExtra(NAME_BUNDLE1);
        lightAppDetailsBean = bundle.getParcelable(NAME_APP_BEAN1);
        // Turns on refresh and load-more and routes both to the listeners below, which set the
        // mode flags and call requestData.
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(false);
        listView.setDoRefreshOnUIChanged(false);
        listView.setOnRefreshListener(onRefreshListener);
        listView.setOnLoadListener(onLoadMoreListener);
        writeLinear.setOnClickListener(this);
        titlebar.setOnTopBackImgClickListener(this);
        titlebar.setVisibility(View.VISIBLE);
        titlebar.showTopView(R.color.white, 0, "评论", R.color.col_title_color, 0);


    }

    @Override
    public void initData() {

        // The cast holds because arrayList is created as an ArrayList and never reassigned;
        // showView and showError pass the same instance to notifyChange after changing it.
        adapter = new CommentAppListAdapter(this, (ArrayList<CommentAppListEntity>) arrayList);
        listView.setAdapter(adapter);
        comment_progressbar.setVisibility(View.VISIBLE);
        requestData();

    }

    private void requestData() {
        // On refresh the cursor resets to "0". On load-more it becomes the last loaded comment's
        // id, e.g. with 20 rows loaded the 20th row's id is sent to ask for the next 10. If
        // nothing is loaded yet, commentid keeps its previous value.
        if (refresh) {
            type = 0;
            commentid = "0";
            comment_progressbar.setVisibility(View.VISIBLE);
        } else if (more) {
            if (arrayList != null && arrayList.size() > 0) {
                commentid = arrayList.get(arrayList.size() - 1).getCommentid();
            }
            type = 1;
        }
        // The first argument is sent empty, 10 is the page size, and the app is picked by the
        // bean's ename.
        presenter.requestCommentInfolist("",lightAppDetailsBean.getEname(),commentid,10,type);
    }

    /**
     * 下拉刷新数据
     */
    public SingleLayoutListView.OnRefreshListener onRefreshListener = new SingleLayoutListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Setting both flags keeps requestData on exactly one branch and tells showView to
            // replace rather than append.
            refresh = true;
            more = false;
            requestData();
        }
    };

    /**
     * 加载更多数据
     */
    public SingleLayoutListView.OnLoadMoreListener onLoadMoreListener = new SingleLayoutListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Also read later by showView, which appends rather than replaces while refresh is
            // false.
            more = true;
            refresh = false;
            requestData();
        }
    };


    /**
     * 展示请求到的数据
     */
    private void showView() {
        // A refresh clears the old rows before appending, so it replaces the list, while load-more
        // appends. Example: 10 rows shown, load-more returns 10 so 20 are shown; a refresh
        // returning 10 leaves 10.
        if (refresh) {
            arrayList.clear();
            comment_progressbar.setVisibility(View.GONE);
        }
        arrayList.addAll(refreshArrayList);
        // The no-data view appears only when nothing at all is loaded, so an empty load-more page
        // leaves existing rows visible.
        if (arrayList.size() > 0) {
            comment_nodata.setVisibility(View.GONE);
        } else {
            comment_nodata.setVisibility(View.VISIBLE);
        }
        adapter.notifyChange((ArrayList<CommentAppListEntity>) arrayList);
    }


    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    /**
     * Reached from the title bar's back icon, whose listener is set in initView; it just closes
     * the screen.
     */
    @Override
    public void backPress(String website) {
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_write_linear:
                break;
        }
    }

    /**
     * Text as it was before the latest edit, kept so an emoji insertion can be undone; isEmoji is
     * set in onTextChanged and read in afterTextChanged of the same edit.
     */
    private String tmp;
    private boolean isEmoji = false;

    /**
     * 写评论的对话框
     */
    private void showDialog() {
        // show() comes before window.setContentView because AlertDialog installs its own layout
        // when first shown, which would replace the custom layout if it were set earlier.
        dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        dlg.show();
        window.setContentView(R.layout.comment_dialog);
        window.setGravity(Gravity.BOTTOM);
        // 设置显示动画
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        // AlertDialog windows carry this flag by default, which keeps the soft keyboard from the
        // EditText in the custom layout; clearing it lets the keyboard appear.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Resizes the window above the keyboard and asks for the keyboard to be shown when the
        // dialog gets focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p); // 设置生效
        final ImageView cancel = (ImageView) window.findViewById(R.id.cancle);
        final ImageView sendTxtView = (ImageView) window.findViewById(R.id.submit);
        final EditText contentEdit = (EditText) window.findViewById(R.id.comment_edit);
        final TextView change_text_num = (TextView) window.findViewById(R.id.change_text_num);
        sendTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DoubleClickUtils reports as repeated are ignored. Empty text shows
                // comment_toast_one and text that is only whitespace shows comment_toast_two.
                if (!DoubleClickUtils.isDoubleClick()) {
                    String content = contentEdit.getText().toString();
                    if (!"".equals(content)) {
                        if ("".equals(content.trim())) {
                            ToastUtils.showShort(getString(R.string.comment_toast_two));
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.comment_toast_one));
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }

        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Restores the text saved before the emoji edit. setText re-enters this watcher:
                // since the replaced text is nonempty, onTextChanged sees before > 0 and clears
                // isEmoji, so the nested pass only updates the counter. tmp is untouched there
                // because beforeTextChanged ran while isEmoji was still true.
                if (isEmoji) {
                    contentEdit.setText(tmp);
                    contentEdit.setSelection(tmp.length());
                    contentEdit.invalidate();
                    ToastUtils.showShort("不支持表情输入");
                } else {
                    // Remaining count is 140 minus the length, e.g. 25 characters shows
                    // "还可以输入115字"; beyond 140 characters the label is left as it was.
                    int number = s.length();
                    if (number <= 140) {
                        change_text_num.setText("还可以输入" + (140 - number) + "字");
                        change_text_num.setTextColor(Color.BLACK);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Saves only while no emoji is pending, so the restore value stays the last text
                // before the emoji.
                if (!isEmoji) {
                    tmp = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only pure insertions are checked, scanning from the insertion point to the end
                // of the text; any edit that replaces or deletes characters clears the flag.
                if (before == 0) {
                    CharSequence charSequence=s.subSequence(start, s.length());
                    isEmoji = StringUtils.containsEmoji(charSequence.toString());
                } else {
                    isEmoji = false;
                }
            }
        });
    }


    @Override
    public void setPresenter() {
        // Supplies the presenter that requestData calls.
        presenter = new LightAppInfoDetailsPresenter();
    }

    @Override
    public void showLightAppInfo(LightAppDetailsBean bean) {

    }


    @Override
    public void showError(String msg) {
        // Both list indicators are ended because either a refresh or a load-more may have failed;
        // rows already loaded stay, and no-data shows only when there are none.
        comment_progressbar.setVisibility(View.GONE);
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        if (arrayList != null && arrayList.size() > 0) {
            comment_nodata.setVisibility(View.GONE);
        } else {
            comment_nodata.setVisibility(View.VISIBLE);
        }
        adapter.notifyChange((ArrayList<CommentAppListEntity>) arrayList);
    }

    @Override
    public void showCommentInfoList(List<CommentAppListEntity> list) {
        // Both indicators are ended whichever request this answers. showView then merges the page
        // according to the refresh flag still set from that request, so list must not be null,
        // since it goes straight to addAll.
        comment_progressbar.setVisibility(View.GONE);
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        refreshArrayList = list;
        showView();
    }
}
