/*
 * Shows a second-level home page for one channel. newInstance stores the channel id and title as
 * arguments; initView reads them and picks a HomePresenter request. The presenter's results come
 * back through showThirdHomePage and showApp, which fill two grids. A title ending in 市 leads to
 * requestShiApp, and any other title leads to requestThirdComppage. Entries in a page response can
 * start follow-up requests, whose results fill the second grid or the app grid. The same choice of
 * request is repeated when the empty view is tapped and in onResume.
 */
package com.eldero.android.product.component.home;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;

import java.util.List;

public class SdSecondFragment extends BaseFragment<HomePresenter>implements HomeContract.View{

    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    @BindView(R.id.emptyview)
    ImageView emptyview;
    @BindView(R.id.v_tab)
    View v_tab;
    @BindView(R.id.column_title_tv)
    TextView column_title_tv;
    @BindView(R.id.mygridview)
    GridView mygridview;
    @BindView(R.id.v_tabs)
    View v_tabs;
    @BindView(R.id.column_title_tvs)
    TextView column_title_tvs;
    @BindView(R.id.mygridviews)
    GridView mygridviews;
    @BindView(R.id.ll_parent)
    RelativeLayout ll_parent;
    @BindView(R.id.ll_parents)
    RelativeLayout ll_parents;

    /**
     * Argument key for the channel id. The title uses the literal key "title", which initView
     * reads back.
     */
    public static final String CHANNEL_ID = "channelid";
    private String channelid;
    private String title;

    public static SdSecondFragment newInstance(String channelid,String title) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);
        args.putString("title",title);
        SdSecondFragment fragment = new SdSecondFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.homesec;
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showEmptyView() {
        // The spinner is hidden and stopped so the empty view can act as a retry button; its click
        // handler is set in initView.
        emptyview.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if(bundle != null){
            // Missing keys default to empty strings, so an empty title falls into the non-city
            // branch below.
            channelid = bundle.getString(CHANNEL_ID,"");
            title=bundle.getString("title","");
            tv_title.setText(title);
        }
        // City-level pages load the city's apps; others load the channel page
        if(title.endsWith("市")){
            presenter.requestShiApp();
            progressbar.setVisibility(View.VISIBLE);
            progressbar.spin();
        }else {
            // The second argument is "" here and "1" when showThirdHomePage requests a nested
            // section, and showThirdHomePage branches on a type of "1".
            presenter.requestThirdComppage(channelid,"");
            progressbar.setVisibility(View.VISIBLE);
            progressbar.spin();
        }

        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry hides the empty view and restarts the spinner, then repeats the same
                // request that initView chose from the title.
                emptyview.setVisibility(View.GONE);
                progressbar.setVisibility(View.VISIBLE);
                progressbar.spin();
                if(title.endsWith("市")){
                    presenter.requestShiApp();
                }else {
                    presenter.requestThirdComppage(channelid,"");
                }
            }
        });
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showHomePage(List<ResourceBean> list){

    }
    @Override
    public void showThirdHomePage(List<ResourceBean> list,String type){
        // The spinner is stopped on every page response, whichever branch follows.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        if("1".equals(type)){
            ll_parents.setVisibility(View.VISIBLE);
            // Cells in the second grid get a third of the screen width, for example 360 px on a
            // 1080 px screen.
            HomeLocalsAdapter gridViewAdapter=new HomeLocalsAdapter(list,getActivity(),ScreenUtils.getScreenWidth()/3);
            mygridviews.setAdapter(gridViewAdapter);
        }else {
            // Each entry may start its own request, so one response can lead to several presenter
            // calls and several later callbacks.
            for (ResourceBean bean:list) {
                // An entry with inventtype "202" sets the second section's heading and requests
                // its contents with "1". That response returns through the first branch above.
                // continue skips the other checks for this entry.
                if("202".equals(bean.getInventtype())){
                    column_title_tvs.setText(bean.getResourceName());
                    presenter.requestThirdComppage(bean.getResourceId(),"1");
                    continue;
                }else if("省级服务".equals(bean.getResourceName())){
                    column_title_tv.setText(bean.getResourceName());
                    // The application-wide city field is set before the apps request is made.
                    JmportalApplication.city="省本级";
                    presenter.requestShiApp();
                }else if("3".equals(bean.getResourceType())){
                    column_title_tv.setText(bean.getResourceName());
                    // The site id is read from saved preferences under "sitid", falling back to
                    // BaseConfig.SITEID when none is stored.
                    presenter.requestApp(SPUtils.init().getString("sitid", BaseConfig.SITEID),bean.getResourceId());
                }
            }
        }


    }
    @Override
    public void showApp(List<LightAppBean> list) {
        // Only city pages stop the spinner here. Other pages already stopped it in
        // showThirdHomePage before requesting apps.
        if(title.endsWith("市")){
            progressbar.setVisibility(View.GONE);
            progressbar.stopSpinning();
            // On city pages the heading text comes from the application-wide type field.
            column_title_tv.setText(JmportalApplication.type);
        }
        ll_parent.setVisibility(View.VISIBLE);
        // Each response replaces the grid's adapter with a new one, with cells a third of the
        // screen wide.
        HomeLocaloAdapter gridViewAdapter=new HomeLocaloAdapter(list,getActivity(),ScreenUtils.getScreenWidth()/3);
        mygridview.setAdapter(gridViewAdapter);
    }

    @Override
    public void showCollectionList(List<LightAppBean> list) {

    }


    @Override
    public void onResume() {
        super.onResume();
        //恢复相关网络请求
        if(title.endsWith("市")){
            presenter.requestShiApp();
        }else {
            // Repeats initView's choice of request, so the page is requested again whenever the
            // fragment resumes.
            presenter.requestThirdComppage(channelid,"");
        }

    }
}
