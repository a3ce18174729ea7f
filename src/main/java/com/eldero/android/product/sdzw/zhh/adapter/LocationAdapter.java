/*
 * Feeds a list of CityBean entries into location_item rows and highlights the rows that match the
 * current choice. A CityBean set through setCityBean takes priority. Without one, rows are matched
 * only when isLocal is true, against the citycode read from SPUtils at construction and the
 * pareacode read on each draw. A colour string, when given, overrides whatever the matching chose.
 * setCityBean and update both call notifyDataSetChanged, so the list redraws with the new state.
 */
package com.eldero.android.product.sdzw.zhh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;

import java.util.ArrayList;

public class LocationAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CityBean> cityGroupList = new ArrayList<CityBean>();
    private CityBean cityBean;
    /**
     * Read once in the constructor, so a later change to the stored citycode is not seen until a
     * new adapter is built.
     */
    private String chooseCitycode;
    /**
     * Boxed and unboxed in getView, so it must not be null whenever cityBean is unset.
     */
    private Boolean isLocal;
    /**
     * Parsed with Color.parseColor on every draw. Null or empty leaves the matching colours in
     * place, and an unparsable value makes getView throw.
     */
    private  String color;


    public LocationAdapter(ArrayList<CityBean> cityGroupList,Boolean isLocal,Context mContext ) {
        this.cityGroupList = cityGroupList;
        this.mContext = mContext;
        this.isLocal = isLocal;
        this.chooseCitycode = SPUtils.init().getString("citycode","3700");
    }

    public LocationAdapter(ArrayList<CityBean> cityGroupList,Boolean isLocal,Context mContext ,String color) {
        this.cityGroupList = cityGroupList;
        this.mContext = mContext;
        this.isLocal = isLocal;
        this.chooseCitycode = SPUtils.init().getString("citycode","3700");
        this.color = color;

    }

    public void setCityBean(CityBean cityBean){
        this.cityBean = cityBean;
        notifyDataSetChanged();

    }
    /**
     * Replaces the list reference and redraws. The list passed in is kept itself, so later changes
     * to it show on the next redraw.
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
            viewHolder.forword_icon = view.findViewById(R.id.forword_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        if (cityBean!=null){
            // A substring test. A selected code of 370102 contains an item code of 3701, so that
            // row is highlighted as well as the 370102 row.
            if (cityBean.getAreacode().contains(cityGroupList.get(position).getAreacode())) {
                viewHolder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                viewHolder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
            }  else {
                viewHolder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.tv_location.setTextColor(Color.parseColor("#333333"));
            }
        }else {
            if (isLocal){
                if (chooseCitycode.equals(cityGroupList.get(position).getAreacode())) {
                    viewHolder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                    viewHolder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                }else if(!StringUtils.isEmpty(cityGroupList.get(position).getPareacode())&& SPUtils.init().getString("pareacode","3700")
                        .equals(cityGroupList.get(position).getAreacode())) {
                    // Reached when the item has a non-empty parent code and its own area code
                    // equals the pareacode stored in SPUtils, which is read fresh on every draw.
                    viewHolder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                    viewHolder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                }else {
                    viewHolder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    viewHolder.tv_location.setTextColor(Color.parseColor("#333333"));
                }
            }else {
                // With no chosen bean and isLocal false, no row is highlighted.
                viewHolder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                viewHolder.tv_location.setTextColor(Color.parseColor("#333333"));
            }
        }
// Runs after the matching, so with a colour set every row gets that background, #666666 text and a
// visible forward icon, whatever the selection.
if (color!=null&&!color.isEmpty()){
    viewHolder.rl_bg.setBackgroundColor(Color.parseColor(color));
    viewHolder.tv_location.setTextColor(Color.parseColor("#666666"));
    viewHolder.forword_icon.setVisibility(View.VISIBLE);
}
        viewHolder.tv_location.setText(cityGroupList.get(position).getName());
        return view;
    }


    class ViewHolder {
        TextView tv_location;
        ImageView forword_icon;
        RelativeLayout rl_bg;

    }
}
