/*
 * Supplies grid cells for a list of CityBean entries, each showing the entry's name in the
 * location_item layout. A cell is highlighted when its area code equals the code given to the
 * constructor, or when the entry has a non-empty parent code and its own code equals the pareacode
 * value read from SPUtils. Every other cell gets a white background and dark grey text. The list
 * reference passed in is kept as it is, and there is no method to replace it.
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

//gridview的适配器
public class AreaGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Code of the cell to highlight; the two-argument constructor sets it to 3700. It must not be
     * null, since getView calls equals on it.
     */
    private String citycode;
    private String parcitycode;
    private ArrayList<CityBean> cityGroupList = new ArrayList<CityBean>();

    public AreaGridAdapter(ArrayList<CityBean> cityGroupList,Context mContext,String citycode) {
        this.cityGroupList = cityGroupList;
        this.mContext = mContext;
        this.citycode = citycode;
    }

    public AreaGridAdapter(ArrayList<CityBean> cityGroupList,Context mContext) {
        this(cityGroupList, mContext, "3700");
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
        // The position doubles as the id, so an id follows the row, not the city in it.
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
            // Every branch sets both the background and the text colour, so a recycled cell never
            // keeps the highlight of the row it showed before.
            if (citycode.equals(cityGroupList.get(position).getAreacode())) {
                viewHolder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                viewHolder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
            }else if(!StringUtils.isEmpty(cityGroupList.get(position).getPareacode())&& SPUtils.init().getString("pareacode","3700")
                    .equals(cityGroupList.get(position).getAreacode())){
                viewHolder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                viewHolder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
            } else {
                viewHolder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.tv_location.setTextColor(Color.parseColor("#333333"));
            }
        viewHolder.tv_location.setText(cityGroupList.get(position).getName());
        return view;
    }


    class ViewHolder {
        TextView tv_location;
        RelativeLayout rl_bg;
    }
}
