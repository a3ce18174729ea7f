/*
 * Supplies city-group rows to a list, each showing a CityGroupEntity's group name. getView
 * compares every position with the static JsCityChangeActivity.cityPos: that row gets the color16
 * background and theme-colored text, and all others get white with black text. So a new cityPos
 * appears only after a redraw such as changeLists. changeList swaps the data and redraws, and rows
 * reuse views through a ViewHolder stored in the tag.
 */
package com.eldero.android.product.sdzw.zhh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.zhh.activity.JsCityChangeActivity;
import com.eldero.android.product.sdzw.zhh.entity.CityGroupEntity;

import java.util.ArrayList;

public class CityChooseListAdapter extends BaseAdapter {


    private ArrayList<CityGroupEntity> cityList = new ArrayList<CityGroupEntity>();
    private Context mContext;
    private String group = "1";

    public CityChooseListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the given list by reference; its items must be CityGroupEntity or the cast in getView
     * fails.
     */
    public void changeList(ArrayList citylist) {
        this.cityList = citylist;
        notifyDataSetChanged();
    }
    /**
     * Redraws with unchanged data, for when only the selected position has moved.
     */
    public void changeLists(){
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        CityGroupEntity entity = cityList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.citychoose_list_item, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            holder.ll_group = convertView.findViewById(R.id.ll_group);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both colors are set in each branch because recycled rows keep the previous row's look;
        // with cityPos 2, a view reused from row 2 for row 7 is reset to white here.
        if (JsCityChangeActivity.cityPos == position){
            holder.ll_group.setBackgroundColor(mContext.getResources().getColor(R.color.color16));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
        }else{
            holder.ll_group.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
        }


        holder.tvTitle.setText(entity.getGroupName());

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        LinearLayout ll_group;
    }
}
