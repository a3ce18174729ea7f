/*
 * Lists ProjectItem records by project name, each with a delete icon whose taps go to an
 * InfoDeleteListener along with the row position. setRecords replaces the list and triggers a
 * redraw. The adapter never changes the list itself.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ProjectItem;

import java.util.List;

public class FootprintInfoAdapter extends BaseAdapter {
	private Activity activity;
	private List<ProjectItem> records;

	/**
	 * records must be non-null, because getCount reads its size with no check.
	 */
	public FootprintInfoAdapter(Activity activity, Handler handler, List<ProjectItem> records) {
		this.activity = activity;
		this.records = records;
	}

	public void setRecords(List<ProjectItem> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int arg0) {
		return records.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		// Recycled rows are reused, so the click listener below is replaced on each bind, which
		// keeps the reported position matched to the row's current item.
		if (view == null) {

			view = LayoutInflater.from(activity).inflate(R.layout.footprint_item_info, null);
		}
		TextView bt = (TextView) view.findViewById(R.id.history);
		ImageView img_delete = (ImageView) view.findViewById(R.id.img_delete);


		bt.setText(records.get(position).getProjectName());
		img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null){
					listener.onDelete(position);
				}
			}
		});

		return view;
	}

	/**
	 * Stays null until setDeleteListener runs, so taps before that are ignored.
	 */
	protected InfoDeleteListener listener = null;

	public void setDeleteListener(InfoDeleteListener listener) {
		this.listener = listener;

	}

	public interface InfoDeleteListener {
		void onDelete(int position);
	}
}
