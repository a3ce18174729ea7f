/*
 * Binds CityBean search results to location_item views, highlights the selected area, and labels
 * rows according to isLocal. A bean from setCityBean decides the highlight by code containment.
 * Without one, an isLocal adapter compares each row with the "citycodesearch" and
 * "pareacodesearch" values, read on every bind. isLocal also picks the labels: local rows show
 * their names, while other rows are labeled by whether their area or parent code equals "3700". A
 * non-empty color string is applied after highlighting and overrides it.
 */
package com.eldero.android.product.sdzw.citychange.adapter;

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
    /**
     * Set by setCityBean; once non-null, it alone decides which rows are highlighted.
     */
    private CityBean cityBean;
    private ArrayList<CityBean> cityGroupList = new ArrayList<CityBean>();
    private Boolean isLocal;//判断是否是当前定位地区
    /**
     * Optional color string; when non-empty it replaces both the highlight background and the text
     * color of every row.
     */
    private String color;

    public LocationSearchAdapter(ArrayList<CityBean> cityGroupList, Boolean isLocal, Context mContext) {
        this.cityGroupList = cityGroupList;
        this.mContext = mContext;
        this.isLocal = isLocal;
    }

    public LocationSearchAdapter(ArrayList<CityBean> cityGroupList, Boolean isLocal, Context mContext, String color) {
        this.cityGroupList = cityGroupList;
        this.mContext = mContext;
        this.isLocal = isLocal;
        this.color = color;
    }

    /**
     * 单选
     * @param cityBean
     */
    public void setCityBean(CityBean cityBean){
        this.cityBean = cityBean;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the list reference and redraws; the count and items follow the new list.
     */
    public void update(ArrayList<CityBean> cityGroupList) {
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
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates only when no recycled view is supplied and caches the two child views in the
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.location_item, null);
            holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            holder.rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(cityBean != null){
            // Containment rather than equality: a selected code 370602 also highlights a row coded
            // 3706.
            if(this.cityBean.getAreacode().contains(cityGroupList.get(position).getAreacode())){
                holder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                holder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
            }else{
                holder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.tv_location.setTextColor(Color.parseColor("#333333"));
            }
        }else{
            // isLocal is a Boolean that is unboxed here and again for labeling, so a null value
            // throws NullPointerException.
            if (isLocal) {
                // Read on each bind, defaulting to "3700", so a newly stored search code is
                // reflected at the next redraw.
                String chooseCitycode2 = SPUtils.init().getString("citycodesearch", "3700");
                //选择的地区
                if (chooseCitycode2.equals(cityGroupList.get(position).getAreacode())) {
                    holder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                    holder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                    //本级显示所选区县的市级
                } else if (!StringUtils.isEmpty(cityGroupList.get(position).getPareacode()) && SPUtils.init().getString("pareacodesearch", "").equals(cityGroupList.get(position).getAreacode())) {
                    // Matches a row with a non-empty parent code whose own area code equals the
                    // stored "pareacodesearch", highlighting the parent of the chosen area.
                    holder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                    holder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                } else {
                    // Both colors are set in every branch, so a recycled highlighted view is
                    // reset.
                    holder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.tv_location.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                holder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.tv_location.setTextColor(Color.parseColor("#333333"));
            }
        }

        // Applied last, so it overrides whichever highlight was set above; unlike the forward-icon
        // variant, nothing else changes.
        if(color!=null && !color.isEmpty()){
            holder.rl_bg.setBackgroundColor(Color.parseColor(color));
            holder.tv_location.setTextColor(Color.parseColor("#666666"));
        }
        // Local rows keep their names, except "省本级", which is shown as "山东省".
        if(isLocal){
            if (cityGroupList.get(position).getName().equals("省本级")) {
                holder.tv_location.setText("山东省");
            } else {
                holder.tv_location.setText(cityGroupList.get(position).getName());
            }
        }else{
            // Checks run in order: an area code of "3700" gives "省本级", a parent code of "3700"
            // gives "市本级", and any other row drops its first two characters. Such a name needs at
            // least two characters, or substring throws.
            if ("3700".equals(cityGroupList.get(position).getAreacode())) {
                holder.tv_location.setText("省本级");
            } else if ("3700".equals(cityGroupList.get(position).getPareacode())) {
                holder.tv_location.setText("市本级");
            } else {
                holder.tv_location.setText(cityGroupList.get(position).getName().substring(2));
            }
        }

        return convertView;
    }

    /**
     * Caches one row's child views as that view's tag.
     */
    class ViewHolder {
        TextView tv_location;
        RelativeLayout rl_bg;
    }
}
