/*
 * Feeds CityListEntity items to a list, inflating city_list_item for each row and writing the city
 * name into its title. notifyData replaces the whole list by reference and redraws, and getView
 * reuses row views through a ViewHolder kept in the tag.
 */
package com.eldero.android.product.sdzw.zhh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.zhh.entity.CityListEntity;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<CityListEntity> cityList = new ArrayList<CityListEntity>();
	private String pid;

	private String choose;

	public CityListAdapter(Context context) {
		this.mContext = context;
	}
	
	public void notifyData(ArrayList<CityListEntity> cityList) {
		this.cityList = cityList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list passed to notifyData gives zero rows.
		if (cityList != null && cityList.size() >= 0) {
			return cityList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// position must lie between 0 and size minus 1; getItem indexes the list the same way.
		CityListEntity entity = cityList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.city_list_item, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			holder.img_choose = (ImageView) convertView.findViewById(R.id.img_choose);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// For a null entry the title is left as it was, so a recycled row keeps its previous city
		// name.
		if (entity != null) {
			String city = entity.getCityName();
			holder.tvTitle.setText(city);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView img_choose;
		TextView tvTitle;
	}

}
