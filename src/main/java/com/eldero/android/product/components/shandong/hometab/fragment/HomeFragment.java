/*
 * Builds the home tab: an auto-scrolling banner with page dots above two grids of HomeGridEntity
 * items, all filled through messages that a HomeBlf sends to the Handler made in initView.
 * onActivityCreated runs findView, initView and setLitener in that order, because the handler and
 * the listeners use the views and adapters that findView creates, and the listeners call the
 * HomeBlf that initView creates. Cached content is asked for first with getDbforHome for "0", "1"
 * and "2", then requestHomeData runs, and a 666 reply sets the "more" links and reads the cache
 * again. The handler field is public and static, so code outside the fragment can reach the
 * current handler.
 */
package com.eldero.android.product.components.shandong.hometab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.R;
import com.eldero.android.platform.a.e;
import com.eldero.android.platform.a.j;
import com.eldero.android.platform.view.AutoScrollViewPager;
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.platform.widget.pullRefreshLayout.PullRefreshLayout;
import com.eldero.android.platform.widget.pullRefreshLayout.n;
import com.eldero.android.product.components.base.googleQRCode.QRCodeActivity;
import com.eldero.android.product.components.shandong.b_2;
import com.eldero.android.product.components.shandong.hometab.activity.MoreServiceActivity;
import com.eldero.android.product.components.shandong.hometab.activity.ServiceListActivity;
import com.eldero.android.product.components.shandong.hometab.adapter.HomeBannerAdapter;
import com.eldero.android.product.components.shandong.hometab.adapter.HomeGridAdapter;
import com.eldero.android.product.components.shandong.hometab.blf.HomeBlf;
import com.eldero.android.product.components.shandong.hometab.entity.HomeGridEntity;

import java.util.ArrayList;

public class HomeFragment extends b_2 {
	/**
	 * Built in initView around the handler and null before that, so the refresh, retry and "more"
	 * listeners rely on initView having run first.
	 */
	HomeBlf baseFrameService;
	/**
	 * Reassigned on every initView, so it points to the handler of the most recently
	 * initialised fragment until that fragment's view is destroyed, then it is null.
	 */
	public static Handler handler;
	/**
	 * This fragment's own handler, kept so onDestroyView can clear the static field only while it
	 * still points here, and can drop this handler's queued messages.
	 */
	private Handler homeHandler;
	protected AutoScrollViewPager bannerViewpager;
	protected RelativeLayout bannerRl;
	protected HomeBannerAdapter bannerAdapter;
	protected LinearLayout dianLinear;
	PullRefreshLayout pull_layout;
	private MyGridView gv_gr;
	private MyGridView gv_fr;
	HomeGridAdapter grAdapter;
	HomeGridAdapter frAdapter;
	/**
	 * Backing lists of the two grid adapters; they are cleared and refilled in place so the
	 * adapters keep seeing the same objects.
	 */
	ArrayList<HomeGridEntity> grlist=new ArrayList<HomeGridEntity>();
	ArrayList<HomeGridEntity> frlist=new ArrayList<HomeGridEntity>();
	ImageView emptyview;
	TextView tv_more_gr,tv_more_fr;
	protected ArrayList<HomeGridEntity> bannerList = new ArrayList<HomeGridEntity>();
	/**
	 * Last page position the pager reported; it can be far beyond the banner count, so
	 * pagerselectdian takes it modulo the size.
	 */
	protected int viewpagerPoi = 0;
	private View root;
	/**
	 * Ids taken from message 666; an empty one hides the matching "more" link, and each is passed
	 * on when its link is clicked.
	 */
	String grid="",frid="";
	private RelativeLayout rl_content_collect;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState){
		root = inflater.inflate(R.layout.sd_tab_fragment_home, container, false);
		return root;
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // The banner's j and k calls run only when a_2.p is true, j on resume and k on stop.
	    if(com.eldero.android.product.a.a_2.p){
	    	bannerViewpager.j();
	    }
	   
	}
	@Override
	public void onStop() {
	    super.onStop();
	    if(com.eldero.android.product.a.a_2.p){
	    	bannerViewpager.k();
	    }
	}
	@Override
	public void onDestroyView() {
		// Only clear the shared field if no newer fragment has replaced it, otherwise that
		// fragment would lose its handler.
		if (handler == homeHandler) {
			handler = null;
		}
		if (homeHandler != null) {
			// Drops queued messages so none reach handleMessage after the views are gone.
			homeHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroyView();
	}


	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findView();
		initView();
		setLitener();
	}
	public void initView(){
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Messages sent after the view is destroyed are ignored, since the view fields
				// would refer to a dead layout.
				if (getView() == null) {
					return;
				}
				// Every handled message ends the pull-to-refresh animation, whatever its code.
				pull_layout.setRefreshing(false);
				switch (msg.what) {
				// 201 to 203 each reload one cached category: 201 gives "0", 202 gives "1" and 203
				// gives "2".
				case 201:
					baseFrameService.getDbforHome("0");
					break;
				case 202:
					baseFrameService.getDbforHome("1");
					break;
				case 203:
					baseFrameService.getDbforHome("2");
					break;
				case 301:
					// A null banner list becomes empty, which shows no pages and no dots.
					bannerList.clear();
					ArrayList<HomeGridEntity> list0=(ArrayList<HomeGridEntity>)msg.obj;
					if(list0==null){
						list0=new ArrayList<HomeGridEntity>();
					}
					bannerList.addAll(list0);
					showBannerView(bannerList);
					break;
				case 302:
					ArrayList<HomeGridEntity> list1=(ArrayList<HomeGridEntity>)msg.obj;
					if(list1==null){
						list1=new ArrayList<HomeGridEntity>();
					}
					// An empty result keeps the current grid, including the 16 placeholders from
					// findView if nothing has loaded yet.
					if(list1.size()>0){
						grlist.clear();
						grlist.addAll(list1);
						grAdapter.notifyDataSetChanged();
					}
					break;
				case 303:
					ArrayList<HomeGridEntity> list2=(ArrayList<HomeGridEntity>)msg.obj;
					if(list2==null){
						list2=new ArrayList<HomeGridEntity>();
					}
					if(list2.size()>0){
						frlist.clear();
						frlist.addAll(list2);
						frAdapter.notifyDataSetChanged();
					}
					break;
				case 500:
					// The pull layout stays hidden until a 666 message shows it again.
					emptyview.setVisibility(View.VISIBLE);
					pull_layout.setVisibility(View.GONE);
					break;
				case 666:
				    pull_layout.setVisibility(View.VISIBLE);
				    // Both ids come from the message's Bundle; a missing key gives null, which
				    // TextUtils.isEmpty treats like an empty string.
				    grid=msg.getData().getString("grid"); frid=msg.getData().getString("frid");
                    j.b("parse home grid frid->"+grid+"^^"+frid);
				    if (!TextUtils.isEmpty(grid)) {
                        tv_more_gr.setVisibility(View.VISIBLE);
                    }else {
                        tv_more_gr.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(frid)) {
                        tv_more_fr.setVisibility(View.VISIBLE);
                    }else {
                        tv_more_fr.setVisibility(View.GONE);
                    }
                    // Once the ids are known, all three cached categories are read again.
                    getDbHome();
				    break;
				default:
					break;
				}
			}
		};
		homeHandler = handler;
		// The service gets this handler before any request is made, so its replies can reach
		// handleMessage.
		baseFrameService = new HomeBlf(getActivity(), handler);
		// Cached content is requested before the network call, so the grids can fill without
		// waiting for it.
		getDbHome();
		baseFrameService.requestHomeData();
	}
	/**
	 * Each call asks the service for one category; the answers come back as messages, not as
	 * return values.
	 */
	final void  getDbHome() {
		baseFrameService.getDbforHome("0");
      baseFrameService.getDbforHome("1");
      baseFrameService.getDbforHome("2");
	}
	private void findView() {
		pull_layout=(PullRefreshLayout)root.findViewById(R.id.pull_layout);
		emptyview=(ImageView)root.findViewById(R.id.emptyview);
		pull_layout.setColorSchemeColors(getResources().getColor(com.eldero.android.R.color.top_bg_color));
		pull_layout.setRefreshDrawable(new n(getActivity(),pull_layout));
		bannerViewpager = (AutoScrollViewPager)root.findViewById(R.id.home_banner_viewpager);
		bannerRl = (RelativeLayout) root.findViewById(R.id.rl_home_banner);
		dianLinear=(LinearLayout)root.findViewById(R.id.dian);
		rl_content_collect=(RelativeLayout)root.findViewById(R.id.rl_content_collect);
		tv_more_gr=(TextView)root.findViewById(R.id.tv_more_gr);
		tv_more_fr=(TextView)root.findViewById(R.id.tv_more_fr);
		//设置广告条宽高比例
		int Screen_width= e.a(getActivity());
		// The banner is half as tall as it is wide: a width of 1080 from e.a gives a height of
		// 540.
		int H = 1 * Screen_width / 2;
		LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(Screen_width, H);
		bannerRl.setLayoutParams(params);
		
		// 设置滚动监听器,监听viewpager
		bannerViewpager.setOnPageChangeListener(viewpagerChangeListener);
		bannerViewpager.setInterval(4000);
		bannerViewpager.setSlideBorderMode(1);
		
		gv_gr = (MyGridView) root.findViewById(R.id.home_gridview_gr);
		gv_fr = (MyGridView) root.findViewById(R.id.home_gridview_fr);
		gv_gr.setFocusable(false);
		gv_fr.setFocusable(false);
		// 先用空条目占位
		HomeGridEntity e=new HomeGridEntity();
		// The same empty HomeGridEntity is added 16 times to each list, so each grid shows 16
		// cells before data loads.
		for (int i = 0; i < 16; i++) {
			grlist.add(e);
			frlist.add(e);
		}
		grAdapter = new HomeGridAdapter(grlist, getActivity());
		frAdapter = new HomeGridAdapter(frlist, getActivity());
		gv_gr.setAdapter(grAdapter);
		gv_fr.setAdapter(frAdapter);
		// bannerList is still empty here, so the pager starts with no pages and no dots.
		showBannerView(bannerList);
	}
	
	/**
	 * Rebuilds one dot per banner; the dot at viewpagerPoi modulo the banner count gets radio, the
	 * rest get radio_select.
	 */
	public void pagerselectdian() {
		dianLinear.removeAllViews();
		TextView [] tv=new TextView[bannerList.size()];
		if(getActivity()!=null){
			// With no banners the loop body never runs, so the modulo by zero below is never
			// reached.
			for(int i=0;i<bannerList.size();i++){
				TextView t=new TextView(getActivity());
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
		                e.a(getActivity(), 12),
		                e.a(getActivity(), 8));
				layout.setMargins(0, 0,e.a(getActivity(), 2) , 0); 
				t.setLayoutParams(layout);
				tv[i]=t;
				// Example: with 3 banners and page 1501, 1501 % 3 = 1, so the second dot is
				// marked.
				if(i==viewpagerPoi%bannerList.size()){
					tv[i].setBackgroundResource(R.drawable.radio);
				}else{
					tv[i].setBackgroundResource(R.drawable.radio_select);
				}
				dianLinear.addView(tv[i]);
			}
		}
	}
	// 设置Banner显示
	public void showBannerView(ArrayList<HomeGridEntity> arraylist) {
		// The passed list becomes the field itself, so later changes to either one are shared.
		this.bannerList = arraylist;
		bannerAdapter = new HomeBannerAdapter(getActivity(), bannerList);
		bannerViewpager.setAdapter(bannerAdapter);
		if (bannerList.size() > 1) {
			// With more than one banner the pager starts at size × 500, e.g. 1500 for 3 banners;
			// as a multiple of the size it maps to index 0, which matches the reset of
			// viewpagerPoi to 0 below.
			bannerViewpager.setCurrentItem(bannerList.size() * 500);
		}
		viewpagerPoi = 0;
		//显示点
		pagerselectdian();
	}
	
	 //监听viewpager
	 public ViewPager.OnPageChangeListener viewpagerChangeListener=new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Stores the raw page position; the modulo is applied only when the dots are
				// drawn.
				viewpagerPoi=arg0;
				pagerselectdian();
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		};
		private void setLitener() {
			pull_layout.setOnRefreshListener(new PullRefreshLayout.a_2() {
				@Override
				public void onRefresh() {
					// Pulling reloads from the network; the indicator stops on the next handled
					// message.
					baseFrameService.requestHomeData();
				}
			});
			
			//查看更多
			tv_more_gr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tab index 0 goes with grid here, and 1 with frid below.
					MoreServiceActivity.actionIntent(getActivity(), 0, grid);
				}
			});

			tv_more_fr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MoreServiceActivity.actionIntent(getActivity(), 1, frid);
				}
			});

		    //监听item点击事件
		    gv_gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
		        @Override  
		        public void onItemClick(AdapterView<?> parent, final View view,  
		                int position, long id) {  
		            // Items whose resourceid is empty or null are ignored.
		            final String resourceid=grlist.get(position).getResourceid();
		            if(!TextUtils.isEmpty(resourceid)){
						ServiceListActivity.actionIntent(getActivity(), resourceid,grlist.get(position).getResourcename(),0);
					}
		        }
		      
		    });
		    gv_fr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
					 String resourceid=frlist.get(position).getResourceid();
			            if(!TextUtils.isEmpty(resourceid)){
							ServiceListActivity.actionIntent(getActivity(), resourceid,frlist.get(position).getResourcename(),0);
						}
				}
			});
		    rl_content_collect.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(getActivity(), QRCodeActivity.class);
					startActivity(intent);
				}
			});
		    
		    emptyview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hides the empty image and asks again; the grids reappear only after a 666
					// reply.
					emptyview.setVisibility(View.GONE);
					baseFrameService.requestHomeData();
				}
			});
		    
		 	
		}

}
