/*
 * Lists CityBean entries in location_item rows. It highlights the entry whose area code equals the
 * citycode_sb value in SPUtils, and any entry with a non-empty parent code whose own code equals
 * pareacode_sb. Both values are read on every getView call, so a change to them shows after the
 * next redraw. Unmatched rows are given back the background and text colours the layout had when
 * the row was first inflated.
 */
package com.eldero.android.product.sdzw.zhh.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;

import java.util.ArrayList;

public class LocationAdapter2 extends BaseAdapter {

    private Context mContext;
    private ArrayList<CityBean> cityGroupList = new ArrayList<CityBean>();


    public LocationAdapter2(ArrayList<CityBean> cityGroupList,Context mContext ) {
        this.cityGroupList = cityGroupList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return cityGroupList.size();
    }
    @Override
    public Object getItem(int position) {
        return cityGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not tied to a particular city.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.location_item, null);
            viewHolder.tv_location = (TextView) view.findViewById(R.id.tv_location);
            viewHolder.rl_bg = view.findViewById(R.id.rl_bg);
            // Captured before any highlight is applied, so it holds the layout's own look and can
            // restore a recycled row that was highlighted for another position.
            viewHolder.defaultBg = viewHolder.rl_bg.getBackground();
            viewHolder.defaultTextColor = viewHolder.tv_location.getTextColors();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
            // citycode_sb is read with 3700 as its default, while pareacode_sb below is read with
            // an empty string as its default.
            if (SPUtils.init().getString("citycode_sb","3700").equals(cityGroupList.get(position).getAreacode())) {
                viewHolder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                viewHolder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
            }else if(!StringUtils.isEmpty(cityGroupList.get(position).getPareacode())&& SPUtils.init().getString("pareacode_sb","")
                    .equals(cityGroupList.get(position).getAreacode())){
                viewHolder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                viewHolder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
            }else {
                // setBackgroundDrawable is the older form of setBackground. Here it puts back the
                // drawable saved at inflation.
                viewHolder.rl_bg.setBackgroundDrawable(viewHolder.defaultBg);
                viewHolder.tv_location.setTextColor(viewHolder.defaultTextColor);
            }

        viewHolder.tv_location.setText(cityGroupList.get(position).getName());
        return view;
    }


    class ViewHolder {
        TextView tv_location;
        RelativeLayout rl_bg;
        Drawable defaultBg;
        /**
         * Kept as a state list rather than one colour, so state-dependent text colours from the
         * layout survive the restore.
         */
        ColorStateList defaultTextColor;
    }
}
