/*
 * Lists InfoBeanRead titles, and each row has a delete image whose taps are reported by position
 * to an OnItemClickListener. The caller replaces the data with notifyDataSetChanged(List), which
 * swaps the list and redraws. Unlike the other search adapters here, rows are recycled through
 * convertView.
 */
package com.eldero.android.product.sdzw.search.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBeanRead;

import java.util.List;

public class ZujiinfoAdapter extends BaseAdapter {
	private List<InfoBeanRead> list;
	private Handler handler;
	private    Activity activity;
	/**
	 * Null until set, and delete taps are dropped while it is null.
	 */
	protected OnItemClickListener mOnItemClickListener = null;
	public ZujiinfoAdapter(Activity activity, Handler handler, List<InfoBeanRead> list) {
		this.activity = activity;
		this.handler = handler;
		this.list = list;
	}

	/**
	 * Overloads the BaseAdapter method: it stores the new list by reference and then asks the view
	 * to redraw.
	 */
	public void notifyDataSetChanged(List<InfoBeanRead> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();

	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The layout is inflated only when there is no recycled row; otherwise the existing row's
		// views are looked up and refilled.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.footer_info_layout, null);
		}
		TextView history = (TextView) convertView.findViewById(R.id.history);
		ImageView deleteimg = (ImageView) convertView.findViewById(R.id.img_delete);
		history.setText(list.get(position).getInfotitle());
		// A new listener is set on every bind and replaces the one from the row's earlier use, so
		// a recycled row reports its current position.
		deleteimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnItemClickListener != null){
					mOnItemClickListener.onItemClick(position);
				}
			}
		});
		return convertView;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	public void setOnItemClickListener(OnItemClickListener listener){
		this.mOnItemClickListener = listener;
	}

}
