/*
 * Binds a list of InfoBean records to rows that show each item's title and time, and opens an item
 * through ListIntentMethod when its row is tapped. Callers either replace the backing list with
 * notifyRefresh or append a page with notifyMore, and both redraw the list.
 */
package com.eldero.android.product.sdzw.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class SearchzixunAdapter extends BaseAdapter{

	private Activity mactivity;
	/**
	 * The constructor replaces this empty list with the caller's own list rather than a copy, so
	 * changes made by the caller or by notifyMore are shared.
	 */
	protected List<InfoBean> mInfos = new ArrayList<InfoBean>();
	public SearchzixunAdapter(Activity mactivity,List<InfoBean> mInfos){
		this.mactivity=mactivity;
		this.mInfos=mInfos;
	}
	public void notifyRefresh(List<InfoBean> infos) {
        this.mInfos = infos;
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfoBean> infos) {
        // Appends to whatever list is current, which after notifyRefresh is the list passed there.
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
		// A new row is inflated on every call and convertView is not reused, so each row gets its
		// own listener bound to its own position.
		View rootview = inflater.inflate(R.layout.search_zixun, parent, false);
		TextView tv_info_title=(TextView)rootview.findViewById(R.id.tv_info_title);
		TextView tv_time=(TextView) rootview.findViewById(R.id.tv_time);
		tv_info_title.setText(mInfos.get(position).getInfotitle());
		tv_time.setText(mInfos.get(position).getTime());
		rootview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns early when the double-click check reports a repeat tap, so the item is
				// not opened for that tap.
				if (DoubleClickUtils.isDoubleClick()) {
					return;
				}
				ListIntentMethod.openInfo(mactivity,mInfos.get(position),"");
			}
		});
		return rootview;
	}
	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	public List<InfoBean> getList() {
		return mInfos;
	}
}
