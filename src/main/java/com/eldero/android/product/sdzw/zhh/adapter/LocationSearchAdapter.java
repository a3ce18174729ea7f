/*
 * Adapts a list of CityBean entries for search results in location_item rows. A bean given through
 * setCityBean decides the highlight by a substring match on area codes. Without one, rows are
 * matched only when isLocal is true, against the citycodesearch and pareacodesearch values that
 * SPUtils returns on every draw. An optional colour string then overrides the background and text
 * colour of every row. setCityBean and update both trigger notifyDataSetChanged, so changes show
 * without building a new adapter.
 */
package com.eldero.android.product.sdzw.zhh.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class LocationSearchAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CityBean> cityGroupList = new ArrayList<CityBean>();
    private CityBean cityBean;
    /**
     * Unboxed in getView whenever cityBean is null, so it must be set to a non-null value then.
     */
    private Boolean isLocal;
    /**
     * Hex colour for Color.parseColor. Null or empty keeps the selection colours, and a bad value
     * makes getView throw.
     */
    private  String color;

    public LocationSearchAdapter(ArrayList<CityBean> cityGroupList, Boolean isLocal, Context mContext ) {
        this.cityGroupList = cityGroupList;
        this.mContext = mContext;
        this.isLocal = isLocal;
    }

    public LocationSearchAdapter(ArrayList<CityBean> cityGroupList, Boolean isLocal, Context mContext , String color) {
        this.cityGroupList = cityGroupList;
        this.mContext = mContext;
        this.isLocal = isLocal;
        this.color = color;
    }

    public void setCityBean(CityBean cityBean){
        this.cityBean = cityBean;
        notifyDataSetChanged();

    }
    /**
     * Swaps in the given list as is and redraws. getCount and getView then read the new list.
     */
    public void update(ArrayList<CityBean> cityGroupList){
        this.cityGroupList = cityGroupList;
        notifyDataSetChanged();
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
        // The position is used as the id.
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
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        if (cityBean!=null){
            // Substring match. With a chosen code of 370102, items coded 37, 3701 or 370102 all
            // test true and are highlighted.
            if (cityBean.getAreacode().contains(cityGroupList.get(position).getAreacode())) {
                viewHolder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                viewHolder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
            }else {
                viewHolder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.tv_location.setTextColor(Color.parseColor("#333333"));
            }
        }else {
            if (isLocal){
                // citycodesearch falls back to 3700 and pareacodesearch to an empty string when
                // read through SPUtils.
                if (SPUtils.init().getString("citycodesearch","3700").equals(cityGroupList.get(position).getAreacode())) {
                    viewHolder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                    viewHolder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                }else if(!StringUtils.isEmpty(cityGroupList.get(position).getPareacode())&& SPUtils.init().getString("pareacodesearch","")
                        .equals(cityGroupList.get(position).getAreacode())) {
                    // Reached when the item has a non-empty parent code and its own area code
                    // equals the stored pareacodesearch value.
                    viewHolder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                    viewHolder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                }else {
                    viewHolder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.tv_location.setTextColor(Color.parseColor("#333333"));
                }
            }else {
                // isLocal false with no chosen bean means every row is drawn plain.
                viewHolder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.tv_location.setTextColor(Color.parseColor("#333333"));
            }
        }
        // Runs last, so a non-empty colour replaces the background and sets #666666 text on every
        // row, selected or not.
        if (color!=null&&!color.isEmpty()){
            viewHolder.rl_bg.setBackgroundColor(Color.parseColor(color));
            viewHolder.tv_location.setTextColor(Color.parseColor("#666666"));
        }
        viewHolder.tv_location.setText(cityGroupList.get(position).getName());
        return view;
    }


    class ViewHolder {
        TextView tv_location;
        RelativeLayout rl_bg;

    }
}
