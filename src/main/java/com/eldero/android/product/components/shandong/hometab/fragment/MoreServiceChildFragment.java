/*
 * Shows one tab of a more-services grid, chosen by the tabpos argument: tab 0 lists
 * MoreServiceZTEntity items with MoreServiceAdapter, and any other value lists MoreServiceJGEntity
 * items with MoreServiceAdapter2. newInstance stores tabpos, id and servicetype as arguments.
 * onActivityCreated then runs findView, which reads them and sets the adapter, then initView,
 * which builds the handler and the HomeBlf and starts loading, then setListener. Results come back
 * as messages; each one hides the progress wheel, and 602 or 603 replace the matching list sorted
 * by getSort.
 */
package com.eldero.android.product.components.shandong.hometab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.eldero.android.R;
import com.eldero.android.platform.b_2;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.components.shandong.hometab.activity.ServiceDetailActivity;
import com.eldero.android.product.components.shandong.hometab.activity.hdWebActivity;
import com.eldero.android.product.components.shandong.hometab.adapter.MoreServiceAdapter;
import com.eldero.android.product.components.shandong.hometab.adapter.MoreServiceAdapter2;
import com.eldero.android.product.components.shandong.hometab.blf.HomeBlf;
import com.eldero.android.product.components.shandong.hometab.entity.MoreServiceJGEntity;
import com.eldero.android.product.components.shandong.hometab.entity.MoreServiceZTEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MoreServiceChildFragment extends b_2{
	GridView gridview;
	 MoreServiceAdapter adapter;
	 MoreServiceAdapter2 adapter2;
	/**
	 * data backs tab 0 and data2 the other tabs; both are refilled in place, so their adapters
	 * keep seeing the same lists.
	 */
	ArrayList<MoreServiceZTEntity> data=new ArrayList<MoreServiceZTEntity>();
	ArrayList<MoreServiceJGEntity> data2=new ArrayList<MoreServiceJGEntity>();
	ProgressWheel progressbar;
	ImageView emptyview;
	int tabpos=0;
	String id="";
	HomeBlf moreService;
	/**
	 * Replaced every time initView runs.
	 */
	private Handler handler;
	/**
	 * Overwritten from the arguments in findView; it becomes null if newInstance was given null.
	 */
	String servicetype="0";
	
	@Override
	protected View getInflatView(LayoutInflater paramLayoutInflater,ViewGroup container) {
		return paramLayoutInflater.inflate(R.layout.sd_fragment_moreservice, container, false);
	}

	@Override
	public void onDestroyView() {
		// Drops queued messages, since handleMessage touches views without checking that they
		// still exist.
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findView();
		initView();
		setListener();
	}

	private void setListener() {
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes the list of the current tab; only tabs 0 and 1 react to
				// clicks.
				switch (tabpos) {
				case 0:
					if(!TextUtils.isEmpty(data.get(position).getUrladdress())){
						String url=data.get(position).getUrladdress();
						// The resourceid is appended as transmitValue, with & if the URL already
						// has a query and ? otherwise.
						if(url.contains("?")){
							url+="&transmitValue="+data.get(position).getResourceid();
						}else{
							url+="?transmitValue="+data.get(position).getResourceid();
						}
		            	startActivity(new Intent(getActivity(), hdWebActivity.class).putExtra("url", url).putExtra("name", data.get(position).getRescoutentityname()));
		            }else{
		            	// Without a URL the detail screen opens with type 1; tab 1 below passes
		            	// orid with type 2.
		            	ServiceDetailActivity.actionIntent(getActivity(), data.get(position).getResourceid()+"", 1);
		            }
					break;
				case 1:
					 ServiceDetailActivity.actionIntent(getActivity(), data2.get(position).getOrid()+"", 2);
					break;
				default:
					break;
				}
			}
		});
		emptyview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry shows the wheel, hides the grid and repeats the request for this tab.
				progressbar.setVisibility(View.VISIBLE);
				progressbar.spin();
				emptyview.setVisibility(View.GONE);
				gridview.setVisibility(View.GONE);
				if(tabpos==0){
					moreService.requestMoreServiceZT(id,servicetype);
				}
			    else{
			    	moreService.requestMoreServiceJG();
			    }
			}
		});
	}

	private void initView() {
		handler=new Handler(){
			public void handleMessage(Message msg) {
				// Every message first stops the wheel and shows the grid; 500 then hides the grid
				// again.
				progressbar.setVisibility(View.GONE);
				progressbar.stopSpinning();
				gridview.setVisibility(View.VISIBLE);
				switch (msg.what) {
				// 601 repeats the network request for the current tab.
				case 601:
					if(tabpos==0){
						moreService.requestMoreServiceZT(id,servicetype);
					}
					else{
						moreService.requestMoreServiceJG();
					}
					break;
				case 602:
					// 602 is applied only on tab 0 and 603 only on tab 1, so a reply for the other
					// list is ignored; an empty or null list keeps the current data, but the
					// adapter is still notified.
					if(tabpos==0){
						ArrayList<MoreServiceZTEntity> list0=(ArrayList<MoreServiceZTEntity>)msg.obj;
						if(list0==null){
							list0=new ArrayList<MoreServiceZTEntity>();
						}
						 if(list0.size()>0){
							 data.clear();
							 data.addAll(list0);
							 // Sorted ascending by getSort, e.g. 3, 1, 2 becomes 1, 2, 3.
							 Collections.sort(data, new Comparator<MoreServiceZTEntity>() {
				                    public int compare(MoreServiceZTEntity arg0, MoreServiceZTEntity arg1) {
				                        Integer hits0, hits1;
				                        hits0 = arg0.getSort();
				                        hits1 = arg1.getSort();
				                        return hits0.compareTo(hits1);
				                    }
				                });
						 }
						 adapter.notifyDataSetChanged();
					}
					break;
                case 603:
					if(tabpos==1){
						ArrayList<MoreServiceJGEntity> list2=(ArrayList<MoreServiceJGEntity>)msg.obj;
						if(list2==null){
							list2=new ArrayList<MoreServiceJGEntity>();
						}
						 if(list2.size()>0){
							 data2.clear();
							 data2.addAll(list2);
							 Collections.sort(data2, new Comparator<MoreServiceJGEntity>() {
				                    public int compare(MoreServiceJGEntity arg0, MoreServiceJGEntity arg1) {
				                        Integer hits0, hits1;
				                        hits0 = arg0.getSort();
				                        hits1 = arg1.getSort();
				                        return hits0.compareTo(hits1);
				                    }
				                });
						 }
						 adapter2.notifyDataSetChanged();
					}
					break;
				case 500:
					emptyview.setVisibility(View.VISIBLE);
					gridview.setVisibility(View.GONE);
				    break;
				default:
					break;
				}
			}; 
		};
		moreService=new HomeBlf(getActivity(),handler);
		// The cached list for this tab is read first, then the network request follows.
		moreService.getMoreService(tabpos+"",servicetype);
		if(tabpos==0){
			moreService.requestMoreServiceZT(id,servicetype);
		}
	    else{
	    	moreService.requestMoreServiceJG();
	    }
	}

	private void findView() {
		progressbar=(ProgressWheel)rootView.findViewById(R.id.progressbar);
		gridview=(GridView)rootView.findViewById(R.id.gridview);
		emptyview=(ImageView)rootView.findViewById(R.id.emptyview);
		// The arguments must be set before the view is created, as newInstance does.
		tabpos=getArguments().getInt("tabpos", 0);
		id=getArguments().getString("id");
		servicetype=getArguments().getString("servicetype");
		// Only one adapter is created, so the other stays null for this fragment's life.
		if(tabpos==0){
			adapter=new MoreServiceAdapter(data,getActivity());
			gridview.setAdapter(adapter);
		}else{
			adapter2=new MoreServiceAdapter2(data2,getActivity());
			gridview.setAdapter(adapter2);
		}
	}
	
    /**
     * Packs the tab position, id and service type into the arguments Bundle, which the framework
     * restores when it re-creates the fragment, unlike constructor parameters.
     */
    public static b_2 newInstance(int pos,String id,String servicetype) {

        Bundle bundle = new Bundle();

        bundle.putInt("tabpos", pos);
        bundle.putString("servicetype", servicetype);
        bundle.putString("id", id);

        b_2 fragment =  new MoreServiceChildFragment();

        fragment.setArguments(bundle);

       return fragment;

    }

	

}
