/*
 * Supplies grid cells, each showing one MoreServiceZTEntity's resource name beside its category
 * image. getView reuses the cell it is handed and sets the name on every call. The image URL goes
 * to h.a with a listener that only sets the bitmap once onLoadingComplete fires.
 */
package com.eldero.android.product.components.shandong.hometab.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.eldero.android.R;
import com.eldero.android.platform.a.h;
import com.eldero.android.platform.a.p;
import com.eldero.android.product.components.shandong.hometab.entity.MoreServiceZTEntity;

import java.util.ArrayList;

public class MoreServiceAdapter extends BaseAdapter {

	private ArrayList<MoreServiceZTEntity> homeList = new ArrayList<MoreServiceZTEntity>();
	private Context context;

	public MoreServiceAdapter(ArrayList<MoreServiceZTEntity> homeList,
							  Context context) {
		this.homeList = homeList;
		this.context = context;
	}

	@Override
	public int getCount() {

		return homeList.size();
	}

	@Override
	public Object getItem(int position) {
		return homeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreServiceZTEntity entity = homeList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.sd_moreservice_grid_leftpic_item, null);
		}

		ImageView pic = (ImageView) p.a(convertView, R.id.img_icon);
		TextView tv_name = (TextView) p.a(convertView, R.id.tv_name);

		// Unlike HomeGridAdapter, the name is set even when it is empty, and the title is never
		// hidden.
		tv_name.setText(entity.getResourcename());
		// No placeholder is set here, so a recycled cell keeps its previous picture until
		// onLoadingComplete sets a new bitmap.
		h.a(entity.getCateimgurl(), pic, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view,
										  Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				((ImageView) view).setImageBitmap(loadedImage);
			}
		});
		return convertView;
	}


}
