/*
 * Shows the user's messages as a paged list with pull-to-refresh and automatic load-more, fetched
 * through SdMessagePresenter and returned to showMessageList, showEmpty or showMessage. Each
 * response holds groups of items. The first response fills datalist1, and a load-more (state 1)
 * merges its items into the first group, which is the group a row click reads. Refresh and reload
 * go back to page 1 with state 0, so the groups are replaced. Tapping a row opens Article3Activity
 * for that item, and showUpdate shows the HTML in content inside a dialog.
 */
package com.eldero.android.product.appproject.minetab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.Article3Activity;
import com.eldero.android.complat.widget.ProgressWheel;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.eldero.android.product.component.infolist.InfoListEntity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.sdzw.search.activity.BanshiBaseActivity;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

public class MineMessageActivity extends BanshiBaseActivity<SdMessagePresenter> implements SdMessqgeContract.View {

    @BindView(R.id.listview)
    SingleLayoutListView listview;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    @BindView(R.id.emptyview)
    ImageView emptyview;
    @BindView(R.id.top_rl)
    RelativeLayout top_rl;
    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;
    @BindView(R.id.top_title_txt)
    TextView top_title_txt;
    @BindView(R.id.top_arrow_back_img)
    ImageView top_arrow_back_img;
    private Page page;
    /**
     * Groups returned by the presenter; on load-more, items are merged only into the first group's
     * info list, and a click reads only that list.
     */
    private List<InfoListEntity> datalist1 = new ArrayList<>();
    private List<InfoListEntity> morelist1 = new ArrayList<>();
    private MessageList2Adapter adapter3;
    /**
     * 0 replaces datalist1 with the response; 1 merges it into the first group.
     */
    private int state = 0;
    private MaterialDialog builder;
    private MaterialDialog builder2;
    /**
     * Dialog title and HTML body that showUpdate displays.
     */
    private String alerttitle = "";
    private String content = "";
    private int currentReadPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListener();
    }

    /**
     * Restarts from page 1 after hiding the list and empty image and showing the spinner.
     */
    public void reload(View view) {
        emptyview.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
        page.setPageStart();
        state = 0;
        // The page number is the third argument; every request here passes the first two empty.
        presenter.requestMyMessageListUrl("", "", page.getCurrentPage());
    }

    private void setListener() {
        listview.setOnRefreshListener(() -> {
            page.setPageStart();
            state = 0;
            presenter.requestMyMessageListUrl("", "", page.getCurrentPage());
        });

        listview.setOnLoadListener(() -> {
            // Advances the page before asking for it, so each load-more requests the next page.
            page.addPage();
            state = 1;
            presenter.requestMyMessageListUrl("", "", page.getCurrentPage());
        });

        listview.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            // Row position p maps to item p - 1 of the first group's info list; other groups are
            // never read here.
            Article3Activity.intentArticle(this, datalist1.get(0).getInfo().get(position - 1), "");
        });
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE, true);
        listview.setCanLoadMore(true);
        listview.setAutoLoadMore(true);
        listview.setCanRefresh(true);
        listview.setMoveToFirstItemAfterRefresh(false);
        listview.setDoRefreshOnUIChanged(false);
        top_arrow_back_img.setVisibility(View.VISIBLE);
        top_back_rl.setOnClickListener(v -> finish());

        top_rl.setBackgroundColor(getResources().getColor(R.color.white));
        top_title_txt.setText("我的消息");

        top_title_txt.setTextColor(getResources().getColor(R.color.black));
        top_back_rl.setBackgroundColor(getResources().getColor(R.color.white));
        page = new Page();
        page.setPageStart();
        // The adapter is built over datalist1 itself; showMessageList attaches a new one over the
        // same list after each response.
        adapter3 = new MessageList2Adapter(datalist1, this);
        listview.setAdapter(adapter3);
    }

    @Override
    protected void initData() {
        presenter.requestMyMessageListUrl("", "", page.getCurrentPage());
    }

    @Override
    public void setPresenter() {
        presenter = new SdMessagePresenter();
    }

    /**
     * Starts this screen with three extras: title, user id and user type.
     */
    public static void actionIntent(Activity activity, String title, String useruuid, String usertype) {
        Intent intent = new Intent(activity, MineMessageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("useruuid", useruuid);
        intent.putExtra("usertype", usertype);
        activity.startActivity(intent);
    }

    @Override
    public void showMessageList(List<InfoListEntity> messageList) {
        // The spinner is hidden at once and is shown again below only if no groups arrived.
        progressbar.stopSpinning();
        progressbar.setVisibility(View.GONE);
        if (state == 0) {
            datalist1.clear();
        }
        morelist1 = messageList;
        if (morelist1 == null) {
            morelist1 = new ArrayList<>();
        }

        // For example, a first page of one group with 10 items and a load-more of one group with
        // 10 items leave datalist1 with one group of 20 items; if datalist1 is still empty, the
        // new groups are added whole.
        if (state == 1 && datalist1.size() > 0) {
            // A further page joins the first group, the only one the adapter shows and a click reads.
            for (InfoListEntity more : morelist1) {
                datalist1.get(0).getInfo().addAll(more.getInfo());
            }
        } else {
            datalist1.addAll(morelist1);
        }

        if (datalist1.size() > 0) {
            progressbar.stopSpinning();
            progressbar.setVisibility(View.GONE);
        } else {
            progressbar.spin();
            progressbar.setVisibility(View.VISIBLE);
        }
        // A new adapter is attached after every response instead of notifying the old one.
        adapter3 = new MessageList2Adapter(datalist1, this);
        listview.setAdapter(adapter3);
        // Both indicators are completed, whichever one started the request.
        listview.onLoadMoreComplete();
        listview.onRefreshComplete();
    }

    @Override
    public void showMessage(String msg) {
        progressbar.stopSpinning();
        progressbar.setVisibility(View.GONE);
        ToastUtils.showShort(msg);
    }

    @Override
    public void showUpdate() {
        progressbar.stopSpinning();
        progressbar.setVisibility(View.GONE);

        WebView webview = new WebView(this);
        webview.setBackgroundColor(Color.parseColor("#eeeeee"));
        // The view has saved passwords, file access and geolocation turned off.
        webview.getSettings().setSavePassword(false);
        webview.getSettings().setAllowFileAccess(false);
        webview.getSettings().setGeolocationEnabled(false);

        // On API 11 and above, three named JavaScript interfaces are removed from the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webview.removeJavascriptInterface("searchBoxJavaBridge_");
            webview.removeJavascriptInterface("accessibility");
            webview.removeJavascriptInterface("accessibilityTraversal");
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webview.getSettings().setSavePassword(false);
        }

        webview.setWebViewClient(new WebViewClient() {

            // Returning true after loading the URL into the same view keeps link taps inside the
            // dialog rather than handing them to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // content is rendered as UTF-8 HTML.
        webview.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
        // The WebView is the dialog's custom view, not wrapped in a scroll view, under alerttitle
        // with a single confirm button.
        builder2 = new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(alerttitle)
                .customView(webview, false)
                .positiveText(R.string.sure)
                .show();
    }

    @Override
    public void showEmpty() {
        // When the adapter has no rows, the toast says there are no messages; otherwise it says
        // there are no more.
        if (adapter3.getCount() == 0)
            ToastUtils.showShort("暂无消息");
        else
            ToastUtils.showShort("没有更多消息");
        listview.setEmptyView(emptyview);
        progressbar.stopSpinning();
        progressbar.setVisibility(View.GONE);
        listview.onLoadMoreComplete();
        listview.onRefreshComplete();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.sd_activity_servicelist2;
    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String error) {

    }

    @Override
    public void showMessage(ArrayList<MessageEntity> list) {

    }

}
