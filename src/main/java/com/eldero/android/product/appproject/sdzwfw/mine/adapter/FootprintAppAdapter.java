/*
 * Lists ItemDetail entries as app rows with an icon, a name and a second line, and reports taps on
 * a row's delete icon to an AppDeleteListener by position. The host swaps the data with setApps,
 * which triggers a redraw, and decides what a delete does. The adapter never removes items itself.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ItemDetail;

import java.util.List;

public class FootprintAppAdapter extends BaseAdapter {
	private Activity activity;
	protected List<ItemDetail> apps;

	public FootprintAppAdapter(Activity activity, List<ItemDetail> apps) {
		this.activity = activity;
		this.apps = apps;
	}

	public void setApps(List<ItemDetail> apps) {
		this.apps = apps;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as zero rows, so the adapter can be built before any data arrives
		// without getItem or getView being reached.
		if (apps != null && apps.size() >= 0) {
			return apps.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int arg0) {
		return apps.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and leaves convertView unused, so the image, texts and
		// listener are always set on a new view.
		View view = LayoutInflater.from(activity).inflate(R.layout.footprint_item_app, parent, false);
		ImageView im_light_app = (ImageView) view.findViewById(R.id.im_light_app);
		TextView tv_app_name = (TextView) view.findViewById(R.id.tv_app_name);
		TextView tv_belong = (TextView) view.findViewById(R.id.tv_belong);
		ImageView im_delete = (ImageView) view.findViewById(R.id.im_delete);


		// The name line takes the item's getAddress value, the icon URL comes from getEmail, and
		// the second line shows getStatus.
		tv_app_name.setText(apps.get(position).getAddress());
		String imgurl = apps.get(position).getEmail();

		tv_belong.setText(apps.get(position).getStatus());

		// The options are collected first and show() starts the load last. The same placeholder
		// icon appears while loading and when the load fails.
		ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
		options.load(imgurl);
		options.into(im_light_app);
		options.placeholder(R.drawable.lightapp_placeholder_icon);
		options.error(R.drawable.lightapp_placeholder_icon);
		options.circle(false);
		options.show();
		// The final position is captured for each row, so the callback gets the index from bind
		// time. With no listener set, a tap does nothing.
		im_delete.setOnClickListener(new View.OnClickListener() {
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
	 * Null until setDeleteListener is called.
	 */
	protected AppDeleteListener listener = null;

	public void setDeleteListener(AppDeleteListener listener) {
		this.listener = listener;

	}

	public interface AppDeleteListener {
		void onDelete(int position);
	}
}
