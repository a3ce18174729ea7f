/*
 * Binds CityBean rows to location_item views and highlights the row whose area code matches the
 * code stored under "citycode_sb", or the parent of that area. The stored values are read from
 * SPUtils on every bind. Unhighlighted rows get back the background and text colors captured from
 * the inflated layout, not fixed colors.
 */
package com.eldero.android.product.sdzw.citychange.adapter;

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

    public LocationAdapter2(ArrayList<CityBean> cityGroupList, Context mContext) {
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
    public long getItemId(int arg0) {
        // The position doubles as the row id.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.location_item, null);
            holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            holder.rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
            // Captured before any highlight is applied, so these hold the layout's own look. The
            // else branch below restores them when a recycled, highlighted view is bound to an
            // unselected row.
            holder.defaultBg = holder.rl_bg.getBackground();
            holder.defaultColors = holder.tv_location.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read on every getView, so a newly stored code shows at the next redraw; "3700" is used
        // when nothing is stored.
        String chooseCitycode2 = SPUtils.init().getString("citycode_sb", "3700");
            //选择的地区
            if (chooseCitycode2.equals(cityGroupList.get(position).getAreacode())) {

                holder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                holder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                //本级显示所选区县的市级
            } else if (!StringUtils.isEmpty(cityGroupList.get(position).getPareacode()) && SPUtils.init().getString("pareacode_sb", "").equals(cityGroupList.get(position).getAreacode())) {
                // Matches a row that has a non-empty parent code and whose own area code equals
                // the stored "pareacode_sb", which is the parent of the selected area.
                holder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                holder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
            } else {
                holder.rl_bg.setBackgroundDrawable(holder.defaultBg);
                holder.tv_location.setTextColor(holder.defaultColors);
            }

        // The name is shown as is, with no relabeling.
        holder.tv_location.setText(cityGroupList.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_location;
        RelativeLayout rl_bg;
        Drawable defaultBg;
        ColorStateList defaultColors;
    }
}
