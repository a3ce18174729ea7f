/*
 * Binds service-list search results to rows that show each entry's title text and type label, with
 * the row's image and collect button hidden, and sends a tap to one of two detail screens. The
 * entry's isbm value picks the path. A value of "1" or "2" opens ServiceLinkContentActivity with a
 * web URL and a bracketed title. Any other value, null included, goes through
 * ServiceBanShiContentActivity.actionIntent. notifyRefresh swaps in a new list and notifyMore
 * appends to the current one.
 */
package com.eldero.android.product.sdzw.search.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.banshiold.content.ServiceBanShiContentActivity;
import com.eldero.android.product.component.banshiold.content.ServiceLinkContentActivity;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchznAdapter extends BaseAdapter{

	private Activity mactivity;
	/**
	 * The constructor replaces this with the caller's list itself, not a copy, so notifyMore adds
	 * to the list the caller holds.
	 */
	protected List<ServiceListEntity> mInfos = new ArrayList<ServiceListEntity>();
	public SearchznAdapter(Activity mactivity,List<ServiceListEntity> mInfos){
		this.mactivity=mactivity;
		this.mInfos=mInfos;
	}
	public void notifyRefresh(List<ServiceListEntity> infos) {
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    public void notifyMore(List<ServiceListEntity> infos) {
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }
	@Override
	public int getCount() {
		return (mInfos!= null && mInfos.size() >= 0) ? mInfos.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return mInfos.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mactivity);
		View rootview = inflater.inflate(R.layout.search_app, parent, false);
		ImageView imglightapp = (ImageView)rootview.findViewById(R.id.im_light_app);
		TextView tvAppName = (TextView)rootview.findViewById(R.id.tv_app_name);
		TextView tvBelong = (TextView)rootview.findViewById(R.id.tv_belong);
		Button mCollectButton = (Button)rootview.findViewById(R.id.bt_collect);
		tvAppName.setText(mInfos.get(position).getTitletext());
		String itemtypename = mInfos.get(position).getTitletype();
		tvBelong.setText(itemtypename);
		// The image and collect button in this layout are hidden for these entries, so only the
		// name and type text show.
		imglightapp.setVisibility(View.GONE);
		mCollectButton.setVisibility(View.GONE);
		rootview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				ServiceListEntity serviceListItemEntity = mInfos.get(position);
				String url = serviceListItemEntity.getIsbm();
				Bundle bundle = new Bundle();
				// The constant strings are on the left of equals, so a null isbm makes both tests
				// false and falls through to the else branch without throwing.
				if ("1".equals(url) || "2".equals(url)) { //跳到链接
					intent.setClass(mactivity, ServiceLinkContentActivity.class);
					// Each null or empty field becomes "" so no extra carries null. With type
					// "Tax" and name "Register" the title is "[Tax]Register", and with both empty
					// it is "[]".
					String webapplyurl = TextUtils.isEmpty(serviceListItemEntity.getWebapplyurl()) ? "" : serviceListItemEntity.getWebapplyurl();
					String itemtypename = TextUtils.isEmpty(serviceListItemEntity.getTitletype()) ? "" : serviceListItemEntity.getTitletype();
					String itemname = TextUtils.isEmpty(serviceListItemEntity.getTitletext()) ? "" : serviceListItemEntity.getTitletext();
			        intent.putExtra("webapplyurl", webapplyurl);
			        intent.putExtra("title", "["+itemtypename+"]"+itemname);
			        intent.putExtra("withshare", true);
			        mactivity.startActivity(intent);
				} else {
					String itemcode = TextUtils.isEmpty(serviceListItemEntity.getItemcode()) ? "" : serviceListItemEntity.getItemcode();
					String itemtypename = TextUtils.isEmpty(serviceListItemEntity.getTitletype()) ? "" : serviceListItemEntity.getTitletype();
					String itemname = TextUtils.isEmpty(serviceListItemEntity.getTitletext()) ? "" : serviceListItemEntity.getTitletext();
					String rowguid = TextUtils.isEmpty(serviceListItemEntity.getRowguid()) ? "" : serviceListItemEntity.getRowguid();
					// web is read from the title text, the same source as itemname.
					String web =  TextUtils.isEmpty(serviceListItemEntity.getTitletext()) ? "" : serviceListItemEntity.getTitletext();
					String typename = "["+itemtypename+"]"+itemname;
					// Passes the same bracketed "[type]name" title that the link branch builds,
					// together with the item code and rowguid, each defaulted to "" when empty.
					ServiceBanShiContentActivity.actionIntent(mactivity, itemcode,typename,web,rowguid);
				}
				
			}
		});
		return rootview;
	}
	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	public List<ServiceListEntity> getList() {
		return mInfos;
	}
}
