/*
 * Supplies pages and list rows for service items. The outer adapter feeds a ViewPager host with
 * fragments and tab titles that the caller builds, keeping both lists by reference. The nested
 * LetterListAdapter binds each ServiceItem to an inflated row that shows its project name and a
 * shortened receive time.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.mine.DoThingFragment;
import com.eldero.android.product.appproject.sdzwfw.mine.entity.ServiceItem;

import java.util.ArrayList;
import java.util.List;

public class DoThingPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Sets the page count, so every index below titles.size() must also exist in fragments,
	 * because getItem reads that list with the same index.
	 */
	private List<String> titles;
	private List<DoThingFragment> fragments;

	public DoThingPagerAdapter(FragmentManager fm, Context context, List<String> titles, List<DoThingFragment> fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public Fragment getItem(int index) {
		// With three titles but only two fragments, asking for index 2 throws
		// IndexOutOfBoundsException here.
		return fragments.get(index);
	}

	@Override
	public CharSequence getPageTitle(int index) {
		return titles.get(index);
	}

	public static class LetterListAdapter extends BaseAdapter {
		/**
		 * Held by reference and not copied, and it must be non-null because getCount reads its
		 * size directly.
		 */
		private ArrayList<ServiceItem> items;
		private Context context;

		public LetterListAdapter(ArrayList<ServiceItem> items, Context context) {
			this.items = items;
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ServiceItem item = items.get(position);
			// A new row is inflated only when no recycled one is passed in, so a reused row has
			// every text view set again below.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.sd_item_letterlist, null);
			}
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			TextView tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			tv_name.setText(item.getProjectName());
			// Keeps the first 10 characters when the time has at least 10: a 16-character value
			// shows its first 10, while a blank value or a 7-character one is shown unchanged.
			if (!StringUtils.isBlank(item.getReceiveTime()) && item.getReceiveTime().length() >= 10) {
				tv_time.setText(item.getReceiveTime().substring(0, 10));
			} else {
				tv_time.setText(item.getReceiveTime());
			}
			item.getProjectState();
			// The state text is cleared on every bind, so a recycled row never keeps a value from
			// an earlier item.
			tv_state.setText("");
			return convertView;
		}
	}
}
