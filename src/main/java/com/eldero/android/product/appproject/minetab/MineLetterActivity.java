/*
 * Shows one user's records as a paged list with pull-to-refresh and automatic load-more, fetched
 * through SdBanjianPresenter and returned to showBanjian or showMessage. The field state decides
 * what a response does. Refresh, reload and the first load leave it at 0, so the list is replaced.
 * Load-more first advances page and sets it to 1, so the rows are appended, and a failed load-more
 * steps page back in showMessage so the next try asks for the same page. Tapping a row shows a
 * wait dialog for 1.5 seconds and then opens ServiceLinkContentActivity with that record's fields.
 */
package com.eldero.android.product.appproject.minetab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.component.banshiold.content.ServiceLinkContentActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.search.activity.BanshiBaseActivity;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;

public class MineLetterActivity extends BanshiBaseActivity<SdBanjianPresenter> implements SdBanjianContract.View {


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
    /**
     * Wait dialog shown on a row tap; the delayed runnable dismisses whichever dialog this field
     * holds when it runs.
     */
    private MaterialDialog builder;
    private String title = "";
    /**
     * Page number for the next request, created in initView; the listeners and reload read it only
     * when they fire.
     */
    private Page page;
    private LetterListAdapter adapter2;
    /**
     * Rows shown by the list; adapter2 wraps this same instance, so showBanjian edits it in place
     * and then notifies the adapter.
     */
    private ArrayList<LetterEntity> datalist = new ArrayList<>();
    private ArrayList<LetterEntity> morelist = new ArrayList<>();
    /**
     * 0 means the pending response replaces datalist; 1 means it is appended, and a failure steps
     * page back.
     */
    private int state = 0;
    private UserInfoBean userEntity;
    /**
     * Passed as the type argument of every list request.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListener();
    }


    /**
     * Restarts from page 1 after hiding the list and empty image and showing the spinner; its View
     * parameter gives it the shape of a click handler.
     */
    public void reload(View view) {
        emptyview.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        progressbar.spin();
        page.setPageStart();
        state = 0;
        presenter.requestNewLetterListUrl(userEntity.getUuid(), type, page.getCurrentPage());
    }

    private void setListener() {
        listview.setOnRefreshListener(() -> {
            page.setPageStart();
            state = 0;
            presenter.requestNewLetterListUrl(userEntity.getUuid(), type, page.getCurrentPage());
        });

        listview.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request so it asks for the next one; showMessage
                // undoes this if the request fails.
                page.addPage();
                state = 1;
                presenter.requestNewLetterListUrl(userEntity.getUuid(), type, page.getCurrentPage());
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                final LetterEntity entity = datalist.get(position - 1);
                // The dialog stays up for the 1500 ms delay below; the runnable dismisses it
                // before starting the next screen.
                builder = new MaterialDialog.Builder(MineLetterActivity.this).theme(Theme.LIGHT).content("正在查询，请稍后...").progress(true, 0).progressIndeterminateStyle(false).show();
                // A Handler made here posts to the main thread's queue, so run() executes on the
                // UI thread after the delay.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        builder.dismiss();
                        Intent myIntent = new Intent();
                        myIntent.setClass(MineLetterActivity.this, ServiceLinkContentActivity.class);
                        // The list's first row is not a data item, so row position p maps to
                        // datalist index p - 1. Every extra below uses the record read at tap time.
                        myIntent.putExtra("webapplyurl", BaseConfig.getMyLetterDetailUrl(entity.getProjid(), entity.getProjpwd()));
                        // The detail screen gets a fixed title, the flag isshowTS set to true, and
                        // the user object this screen was started with.
                        myIntent.putExtra("isshowTS", true);
                        myIntent.putExtra("title", "办件详细");
                        myIntent.putExtra("userEntity", userEntity);

                        // Identifying fields of the record; the record's orgcode is sent under the
                        // key deptid.
                        myIntent.putExtra("projid", entity.getProjid());
                        myIntent.putExtra("deptid", entity.getOrgcode());
                        myIntent.putExtra("itemname", entity.getItemname());
                        myIntent.putExtra("itemcode", entity.getItemcode());
                        myIntent.putExtra("projectname", entity.getProjectname());

                        startActivity(myIntent);
                    }
                }, 1500);
            }
        });


    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarMode(this, true);
        // Load-more on scroll and pull-to-refresh are both on; after a refresh the list does not
        // jump to its first row.
        listview.setCanLoadMore(true);
        listview.setAutoLoadMore(true);
        listview.setCanRefresh(true);
        listview.setMoveToFirstItemAfterRefresh(false);
        listview.setDoRefreshOnUIChanged(false);
        top_arrow_back_img.setVisibility(View.VISIBLE);
        top_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Title and user come from the extras that actionIntent puts; every list request calls
        // userEntity.getUuid(), so a missing user extra throws at the first request.
        title = getIntent().getStringExtra("title");
        userEntity = (UserInfoBean) getIntent().getSerializableExtra("userEntity");
        top_title_txt.setText(title);

        top_title_txt.setTextColor(getResources().getColor(R.color.black));
        top_rl.setBackgroundColor(getResources().getColor(R.color.white));
        // page starts at 1 and adapter2 is bound to datalist; initData's first request and
        // showBanjian need both.
        page = new Page();
        page.setPageStart();
        adapter2 = new LetterListAdapter(datalist, this);
        listview.setAdapter(adapter2);
    }

    @Override
    protected void initData() {
        // First load: state is still 0, so showBanjian replaces the empty list with page 1.
        presenter.requestNewLetterListUrl(userEntity.getUuid(), type, page.getCurrentPage());
    }

    /**
     * Starts this screen with the two extras initView reads back, under the same keys.
     */
    public static void actionIntent(Activity activity, String title, UserInfoBean userInfoBean) {
        Intent intent = new Intent(activity, MineLetterActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("userEntity", userInfoBean);
        activity.startActivity(intent);
    }


    @Override
    public void setUserInfo(UserInfoBean mUserInfo) {

    }

    @Override
    public void toastMessage(String error) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {
        // Creates the presenter that every request call goes to.
        presenter = new SdBanjianPresenter();
    }


    @Override
    public void showBanjian(ArrayList<LetterEntity> banjianlist) {
        // For example, page 1 with 10 rows and then a load-more with 10 more leaves 20 rows; a
        // refresh instead clears first and leaves 10.
        if (state == 0) {
            datalist.clear();
        }
        morelist = banjianlist;
        // A null response counts as an empty page, so addAll never gets null.
        if (morelist == null) {
            morelist = new ArrayList<>();
        }

        datalist.addAll(morelist);

        // With no rows at all, the spinner keeps spinning and stays visible.
        if (datalist.size() > 0) {
            progressbar.stopSpinning();
            progressbar.setVisibility(View.GONE);
        } else {
            progressbar.spin();
            progressbar.setVisibility(View.VISIBLE);

        }
        adapter2.notifyDataSetChanged();
        // Both indicators are completed, whichever one started the request.
        listview.onLoadMoreComplete();
        listview.onRefreshComplete();
    }

    @Override
    public void showMessage(String error) {
        // A failed load-more goes back to the page before it.
        if (state == 1) {
            page.backPage();
        }


        // The parse-error text is handled as no data: the toast says there is nothing when the
        // adapter is empty, and nothing more otherwise.
        if ("解析错误".equals(error)) {
            if (adapter2.getCount() == 0)
                ToastUtils.showShort("暂无办件信息");
            else
                ToastUtils.showShort("没有更多办件信息");

            listview.setEmptyView(emptyview);
            progressbar.stopSpinning();
            progressbar.setVisibility(View.GONE);
            listview.onLoadMoreComplete();
            listview.onRefreshComplete();
        } else {
            // Any other error text is shown as it is; the empty image, spinner and indicators are
            // reset the same way.
            ToastUtils.showShort(error);
            listview.setEmptyView(emptyview);
            progressbar.stopSpinning();
            progressbar.setVisibility(View.GONE);
            listview.onLoadMoreComplete();
            listview.onRefreshComplete();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.sd_activity_servicelist2;
    }

}
