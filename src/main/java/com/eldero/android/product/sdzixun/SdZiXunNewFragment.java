/*
 * Shows one channel's page: a top banner, a light-app grid and a second banner with titles and
 * subtexts, all in a layout that initView inflates and adds to the fragment's root view.
 * newInstance stores the channel id in the arguments, initData reads it and asks the
 * SdZixunPresenter for the page, and onRefresh repeats that request. showHomePage, the contract's
 * view callback, routes each ResourceBean by resource type and common type to showBanner,
 * showInfoList or showLightApps. It can also request a second-level page, whose beans are handled
 * by showSecondHomePage. A stored flow-saving preference swaps remote images for a placeholder
 * drawable.
 */
package com.eldero.android.product.sdzixun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.fragment.MyInfoListNewFragment;
import com.eldero.android.product.component.lightapp.GovToolGridViewAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.MyBanner;
import com.eldero.android.product.widget.MyBannerZc;
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.widget.XScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Transformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SdZiXunNewFragment extends BaseFragment<SdZixunPresenter> implements SdZixunContract.View, View.OnClickListener, XScrollView.IXScrollViewListener {

	private MyBanner banner;
	/**
	 * Set by onRefresh and cleared at the end of showHomePage.
	 */
	private boolean isrefresh=false;
	private GovToolGridViewAdapter toolGridViewAdapter;
	/**
	 * Placeholder drawable IDs shared by both banners; each use clears the list and adds one entry
	 * per image.
	 */
	private List<Integer> defaultImgs=new ArrayList<>();
	/**
	 * Read in initView and unboxed by showBanner and showInfoList, so initView must run before
	 * either of them.
	 */
	private Boolean issaveflowopen;
	@BindView(R.id.home_refresh_layout)
	SmartRefreshLayout refreshLayout;//刷新
	@BindView(R.id.home_rv)
	RecyclerView homeRv;

	private MyGridView banshi_gride;
	private MyBannerZc bannerzc;//滚动

	public static final String CHANNEL_ID="channelid";
	/**
	 * The channel id travels in the fragment arguments so that initData can read it back.
	 */
	public static SdZiXunNewFragment newInstance(String channelid){
		Bundle args = new Bundle();
		args.putString(CHANNEL_ID,channelid);
		SdZiXunNewFragment fragment = new SdZiXunNewFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setPresenter() {
		presenter=new SdZixunPresenter();
	}

	private String channelid;//频道id

	private TabLayout columnTl;

	@Override
	protected int getContentViewId() {
		return R.layout.fristfragment;
	}

	@Override
	protected void initView() {
		// Added to the fragment's own view. The banner and grid views below are looked up from this view.
		View jlfirst = LayoutInflater.from(getActivity()).inflate(R.layout.jlfirstcontentlayout, (ViewGroup) getView(), false);
		((ViewGroup) getView()).addView(jlfirst);
		// The preference defaults to false, which means real image URLs are shown.
		issaveflowopen= SPUtils.init().getBoolean("issetting_saveflowopen", false);
		//轮播图
		banner = (MyBanner)jlfirst.findViewById(R.id.item_banner);
		// A third of the screen width minus 10dp: on a 1080px screen at 3x density, (1080 - 30) /
		// 3 = 350.
		int height= (ScreenUtils.getScreenWidth()-DensityUtils.dp2px(10))/3;
		ViewGroup.LayoutParams params = banner.getLayoutParams();
		params.height = height;
		// Leaves 20dp of the screen width unused: 1080 - 60 = 1020 on that screen.
		params.width=ScreenUtils.getScreenWidth()-DensityUtils.dp2px(20);
		banner.setBannerStyle( 5);
		banner.setImageLoader(new GlideImageLoader());
		banner.setBannerAnimation(Transformer.Default);
		banner.isAutoPlay(false);
		banner.setDelayTime(BaseConfig.BANNER_INTERVAL);
		banner.setIndicatorGravity(7);

		//便捷事项
		banshi_gride=(MyGridView)jlfirst.findViewById(R.id.banshi_gride);
//轮播图和便民
		bannerzc=(MyBannerZc)jlfirst.findViewById(R.id.item_banner2);
		// The second banner is 9/20 of the screen width tall: 486px on a 1080px screen.
		int height2= ScreenUtils.getScreenWidth()*9/ 20;
		bannerzc.getLayoutParams().height = height2;
		bannerzc.setBannerStyle(1);
		bannerzc.setImageLoader(new GlideImageLoader());
		bannerzc.setBannerAnimation(Transformer.Default);
		bannerzc.isAutoPlay(false);
		bannerzc.setDelayTime(BaseConfig.BANNER_INTERVAL);
		bannerzc.setIndicatorGravity(1);
		bannerzc.setOffscreenPageLimit(3);

	}

	@Override
	protected void initData() {
		Bundle bundle=getArguments();
		if (bundle!=null){
			// A missing key gives an empty id; with no arguments at all, channelid stays null and
			// null is requested.
			channelid=bundle.getString(CHANNEL_ID,"");
		}
		presenter.requestComppage(channelid);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK is handled, and the SCAN_RESULT extra must be present
		// and non-empty.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String scanResult = data.getStringExtra("SCAN_RESULT");
            if (scanResult != null && !"".equals(scanResult)) {
                // 判断扫到二维码是不是网址
                if (scanResult.startsWith("http://") || scanResult.startsWith("https://")) {
                    // Only http and https results open WebviewActivity.
                    WebviewActivity.intentActivity(getActivity(), scanResult, "", "0", "0");
                }else if(scanResult.startsWith("jislogin:")){
                }
            }
        }
	}
	
	@Override
	public void onRefresh() {
		// The flag stays set until the reloaded page reaches showHomePage.
		isrefresh=true;
		presenter.requestComppage(channelid);
	}
	@Override
	public void onLoadMore() {

	}

	@Override
	public void showEmptyView() {

	}

	@Override
	public void toastMessage(String msg) {

	}

	//栏目等数据
	@Override
	public void showHomePage(List<ResourceBean> beanlist) {
		// Each bean is handled on its own, so one page can fill several views; a later bean of the
		// same kind overwrites the view filled by an earlier one.
		for (ResourceBean resourceBean : beanlist) {
			// Type "2" beans carry infos and are routed by commonType: "7" fills the top banner
			// and "8" fills the second banner.
			if ("2".equals(resourceBean.getResourceType())){
				String commonType=resourceBean.getCommonType();

				if ("1".equals(commonType)){//搜索

				} else if ("7".equals(commonType)){//banner

					showBanner(resourceBean.getInfos(),commonType);

				}else if ("8".equals(commonType)){//图文列表

					showInfoList(resourceBean.getInfos(),commonType);

				}else if ("9".equals(commonType)){//图片列表

				}
			}else if ("3".equals(resourceBean.getResourceType())){
				//便捷业务
				showLightApps(resourceBean, resourceBean.getApps(), resourceBean.getApplayout());
			}else if ("1".equals(resourceBean.getResourceType())){
				// Type "1" beans are sub-channels; their own resources are requested by id through
				// requestSecondComppage.
				presenter.requestSecondComppage(resourceBean.getResourceId());
			}
		}
		if (isrefresh) {
			isrefresh = false;
		}
	}

	@Override
	public void showSecondHomePage(List<ResourceBean> second) {
		//栏目列表
		List<Fragment> fragmentList = new ArrayList<>();
		List<String> channelNameList = new ArrayList<>();

		// Builds one MyInfoListNewFragment and one tab name per bean, in lists local to this call.
		for (ResourceBean resourceBean : second) {
			MyInfoListNewFragment myInfoListNewFragment = MyInfoListNewFragment.newInstance(resourceBean.getResourceId(), resourceBean.getCommonType(), resourceBean.getIssearch());
			channelNameList.add(resourceBean.getResourceName());
			fragmentList.add(myInfoListNewFragment);
		}

		// Only recolors the tabs, and only while the fragment is attached and columnTl is set.
		if (isAdded() && columnTl != null) {
			columnTl.setTabTextColors(getActivity().getResources().getColor(R.color.color3),getActivity().getResources().getColor(R.color.app_theme_color));
		}
	}

	@Override
	public void showThirdHomePage(List<ResourceBean> list) {

	}



	@Override
	public void finishRefresh() {

	}

	//轮播图渲染
	private void showBanner(List<InfoBean> beans,String commontype) {
		//对list进行筛选，避免存在条目大于5条
		int size=beans.size();
		// Caps the list at five entries. subList is a view of the caller's list, not a copy; for
		// example, 8 beans become beans 0 to 4.
		if (size>5){
			beans=beans.subList(0,5);
		}
		//设置图片集合
		List<String> imagePathList=new ArrayList<>();
		List<String> titlelist=new ArrayList<>();
		for (InfoBean bean : beans) {
			String imageUrl = bean.getImageurl();
			// Only the first of several comma-separated URLs is used, and "_middle" becomes
			// "_big": "a_middle.jpg,b_middle.jpg" yields "a_big.jpg".
			if(imageUrl.contains(",")) {
				String[] str = imageUrl.split(",");
				imageUrl = str[0].replaceAll("_middle","_big");
			}else{
				imageUrl=bean.getImageurl().replaceAll("_middle","_big");
			}
			imagePathList.add(imageUrl);
			titlelist.add(bean.getInfotitle());
		}
		// When flow saving is on, one placeholder drawable per image replaces the URLs, so the
		// slide count still matches the titles.
		if (!issaveflowopen){
			banner.setImages(imagePathList);
		}else {
			defaultImgs.clear();
			for (int i = 0; i < imagePathList.size(); i++) {
				defaultImgs.add(R.drawable.general_default_imagebg2_1);
			}
			banner.setImages(defaultImgs);
		}
		banner.setBannerTitles(titlelist);
		banner.start();
		// beans was reassigned above, so the lambda captures this effectively final copy; click
		// positions index the capped list.
		List<InfoBean> bannerBeans = beans;
		banner.setOnBannerListener(position -> {
					// Returns without opening anything when DoubleClickUtils.isDoubleClick reports
					// true.
					if (DoubleClickUtils.isDoubleClick()) return;
					ListIntentMethod.openInfo(getActivity(),bannerBeans.get(position),"");
				}
		);
	}
	//设置便捷业务样式
	private void showLightApps(ResourceBean resourceBean,List<LightAppBean> beans,String columnstyle){

        // A null or empty list leaves the grid's adapter and visibility as they were.
        if (beans!=null && beans.size()>0){
            int width = ScreenUtils.getScreenWidth();
            // Each item gets a third of the screen width, 360px on a 1080px screen.
            int notifyGridcolumn = 3;

            toolGridViewAdapter = new GovToolGridViewAdapter(beans, getActivity(), width/notifyGridcolumn);
            banshi_gride.setAdapter(toolGridViewAdapter);
            banshi_gride.setVisibility(View.VISIBLE);
        }

		banshi_gride.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});
	}

	private void showInfoList(List<InfoBean> beans,String commontype){

		List<String> images = new ArrayList<>();
		List<String> title = new ArrayList<>();
		List<String> subtext = new ArrayList<>();
		// Null or empty input returns before touching the second banner, which keeps its earlier
		// content.
		if(beans==null||beans.size()==0){
			return;
		}else {
			for(InfoBean bean : beans){
				String imageUrl = bean.getImageurl();
				if(imageUrl.contains(",")) {
					String[] str = imageUrl.split(",");
					imageUrl = str[0].replaceAll("_middle","_big");
				}else{
					imageUrl=bean.getImageurl().replaceAll("_middle","_big");
				}
				images.add(imageUrl);
				title.add(bean.getInfotitle());
				// Appending "" turns the subtext into a String, whatever getTitleSubtext returns.
				subtext.add(bean.getTitleSubtext()+"");
			}
		}
		// Uses the same placeholder swap as showBanner, with one drawable per image.
		if (!issaveflowopen){
			bannerzc.setImages(images);
		}else {
			defaultImgs.clear();
			for (int i = 0; i < images.size(); i++) {
				defaultImgs.add(R.drawable.general_default_imagebg2_1);
			}
			bannerzc.setImages(defaultImgs);
		}
		bannerzc.setBannerTitles(title);
		bannerzc.setSubtext(subtext);
		bannerzc.start();
		bannerzc.setOnBannerListener(position -> {
					if (DoubleClickUtils.isDoubleClick()) return;
					// beans is not reassigned in this method, so the lambda captures it directly;
					// positions index the full list.
					ListIntentMethod.openInfo(getActivity(),beans.get(position),"");
				}

		);

	}

	//设置tablayout tab的长度
	public void setTabWidth(final TabLayout tabLayout, final int padding) {
		tabLayout.post(new Runnable() {//在列表初始化的时候必须post，否则有的tab宽度显示不正常
			@Override
			public void run() {
				try {
					//拿到tabLayout的mTabStrip属性
					LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
					// Each tab is sized to its text width, with padding pixels of margin on each
					// side: a 120px text with padding 20 takes 160px of the strip.
					for (int i = 0; i < mTabStrip.getChildCount(); i++) {
						View tabView = mTabStrip.getChildAt(i);
						//拿到tabView的mTextView属性
						Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
						mTextViewField.setAccessible(true);
						TextView mTextView = (TextView) mTextViewField.get(tabView);
						tabView.setPadding(0, 0, 0, 0);
						//tab宽度取文字宽度
						int width = 0;
						width = mTextView.getWidth();
						// measure(0, 0) uses UNSPECIFIED specs to get the natural text width
						// before layout.
						if (width == 0) {
							mTextView.measure(0, 0);
							width = mTextView.getMeasuredWidth();
						}
						//设置tab左右间距,注意这里不能使用Padding,因为源码中线的宽度是根据 tabView的宽度来设置的
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
						params.width = width;
						params.leftMargin = padding;
						params.rightMargin = padding;
						tabView.setLayoutParams(params);
						tabView.invalidate();
					}
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
