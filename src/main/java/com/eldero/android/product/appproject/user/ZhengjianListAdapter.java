/*
 * List adapter that inflates a new card row for every position and ignores convertView. It fills
 * the icon, texts and background from the entity's type code alone, not from the entity's own name
 * or description fields. Type strings "0" to "5" map to six fixed card looks, and any other type
 * leaves the row with the layout's default content. Row height follows the same screen-width
 * formula as FristBannerAdapter.
 */
package com.eldero.android.product.appproject.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ZhengjianListAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument, so the adapter shares the caller's list rather than a
	 * copy.
	 */
	private List<ZhengjianEntity> list = new ArrayList<>();
	private Activity activity;

	public ZhengjianListAdapter(Activity activity, List<ZhengjianEntity> list) {
		this.activity = activity;
		this.list = list;
	}

	/**
	 * Overloads the name of Object.notify() with a different signature; it only swaps the list and
	 * refreshes the rows.
	 */
	public void notify(List<ZhengjianEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		return 17;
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

		// The position doubles as the id, so ids change whenever entries are inserted or removed.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The modulo keeps the index within range for any position below getCount.
		final ZhengjianEntity zhengjianEntity = list.get(position % list.size());
		//string转化为int型的，避免大量的if

		int value = 1;
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		// Inflating with the parent gives the row AbsListView.LayoutParams, which the cast further
		// down relies on. Since convertView is never reused, every call inflates a new row.
		RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.banner_layout, parent, false);
		ImageView imageView = (ImageView) relativeLayout.findViewById(R.id.imageView);
		ImageView im_icon = (ImageView) relativeLayout.findViewById(R.id.im_icon);
		TextView tv_belong = (TextView) relativeLayout.findViewById(R.id.tv_belong);
		TextView tv_name = (TextView) relativeLayout.findViewById(R.id.tv_name);
		TextView tv_shuoming = (TextView) relativeLayout.findViewById(R.id.tv_shuoming);
		TextView tv_bd = (TextView) relativeLayout.findViewById(R.id.tv_bd);

		if (position < list.size()) {
			// A string switch compares with equals, so a null type would throw
			// NullPointerException here.
			switch (zhengjianEntity.getType()) {
				case "0":
					value = 1;
					break;
				case "1":
					value = 2;
					break;
				case "2":
					value = 3;
					break;
				case "3":
					value = 4;
					break;
				case "4":
					value = 5;
					break;
				case "5":
					value = 6;
					break;
				// -1 matches no case in the second switch, so unknown types keep the inflated
				// layout unchanged.
				default:
					value = -1;
					break;
			}
			// Example: type "3" gives value 4, which draws the driving-licence card with the
			// bg_jsz background.
			switch (value) {
				case 1:
					im_icon.setImageResource(R.drawable.icon_sb);
					tv_belong.setText("山东省人力资源社会保障厅");
					tv_name.setText("社会保障卡");
					tv_shuoming.setText("·社保查询 ·社保咨询");
					tv_bd.setText("未关联");
					imageView.setBackgroundResource(R.mipmap.bg_sb);

					break;
				case 2:
					im_icon.setImageResource(R.drawable.icon_gjj);
					tv_belong.setText("山东省住房公积金管理中心");
					tv_name.setText("住房公积金");
					tv_shuoming.setText("·公积金查询");
					tv_bd.setText("未关联");
					imageView.setBackgroundResource(R.mipmap.bg_gjj);

					break;
				case 3:
					im_icon.setImageResource(R.drawable.icon_sb);
					tv_belong.setText("山东省公安厅");
					tv_name.setText("电子身份证");
					tv_shuoming.setText("·同名查询 ·身份证寄递查询");
					tv_bd.setText("未关联");
					imageView.setBackgroundResource(R.mipmap.bg_icard);
					break;
				case 4:
					im_icon.setImageResource(R.drawable.icon_sb);
					tv_belong.setText("山东省公安厅");
					tv_name.setText("机动车驾驶证电子信息");
					tv_shuoming.setText("驾驶证信息展示");
					tv_bd.setText("未关联");
					imageView.setBackgroundResource(R.mipmap.bg_jsz);
					break;
				case 5:
					im_icon.setImageResource(R.drawable.icon_sb);
					tv_belong.setText("山东省公安厅");
					tv_name.setText("交通卡");
					tv_shuoming.setText("·查询余额 ·乘车记录");
					tv_bd.setText("未关联");
					imageView.setBackgroundResource(R.mipmap.bg_jtk);
					break;
				case 6:
					im_icon.setImageResource(R.drawable.icon_sb);
					tv_belong.setText("山东省公安厅");
					tv_name.setText("护照");
					tv_shuoming.setText("·出入境预约 ·出入境办理进度查询");
					tv_bd.setText("未关联");
					imageView.setBackgroundResource(R.mipmap.bg_jhz);
					break;
			}
		}
		// Only the height is set: on a 1080 px screen where 60 dp is 180 px, the height is 900 * 2
		// / 5 = 360, and the width stays as the layout gives it.
		int scaleWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60);
		int scaleHeidht = scaleWidth * 2 / 5;
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) relativeLayout.getLayoutParams();
		lp.height = scaleHeidht;
		relativeLayout.setLayoutParams(lp);

		// The padding is in raw pixels, not dp, so it looks smaller on denser screens.
		relativeLayout.setPadding(20, 20, 20, 20);

		return relativeLayout;
	}
}
