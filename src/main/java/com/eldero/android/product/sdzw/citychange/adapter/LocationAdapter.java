/*
 * Binds a list of CityBean rows to location_item views for a list widget, highlights the selected
 * area, and relabels some rows for display. A bean passed to setCityBean decides the highlight
 * first. Without one, and only when isLocal is true, the "citycode" and "pareacode" values stored
 * in SPUtils decide it. A non-empty color string is applied last and overrides every row's colors.
 * setCityBean, update and setChildrenList each store their argument and then call
 * notifyDataSetChanged, so the visible rows are rebound.
 */
package com.eldero.android.product.sdzw.citychange.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
    private CityBean cityBean;
    /**
     * Replaced by reference in update and not copied, so later edits the caller makes to the same
     * list appear at the next rebind.
     */
    private ArrayList<CityBean> cityGroupList = new ArrayList<CityBean>();
    private ArrayList<CityBean> showCityGroupList = new ArrayList<CityBean>();
    private Boolean isLocal;//判断是否是当前定位地区
    private boolean isChildrenList = false;
    /**
     * Read only once, in the constructors, with "3700" as the default, so a later change to the
     * stored "citycode" is not seen by this adapter.
     */
    private String chooseCitycode;
    /**
     * Optional color string for Color.parseColor; when non-empty it overrides each row's highlight
     * and shows the forward icon.
     */
    private String color;

    public LocationAdapter(ArrayList<CityBean> cityGroupList, Boolean isLocal, Context mContext) {
        this.cityGroupList = cityGroupList;
        this.mContext = mContext;
        this.isLocal = isLocal;
        chooseCitycode = SPUtils.init().getString("citycode", "3700");
    }

    public LocationAdapter(ArrayList<CityBean> cityGroupList, Boolean isLocal, Context mContext,String color) {
        this.cityGroupList = cityGroupList;
        this.mContext = mContext;
        this.isLocal = isLocal;
        chooseCitycode = SPUtils.init().getString("citycode", "3700");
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

    public void update(ArrayList<CityBean> cityGroupList) {
        this.cityGroupList = cityGroupList;
        notifyDataSetChanged();
    }

    public void setChildrenList(boolean childrenList) {
        this.isChildrenList = childrenList;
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
        // The row id is its position, so ids shift when update swaps in a different list.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated only when none is passed in for recycling; its child views are cached
        // in a ViewHolder tag so recycled views skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.location_item, null);
            holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            holder.rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
            holder.forword_icon = (ImageView) convertView.findViewById(R.id.forword_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The test is substring containment, not equality: a selected code 370602 highlights a row
        // coded 3706 as well as one coded 370602.
        if(cityBean != null){
            if(this.cityBean.getAreacode().contains(cityGroupList.get(position).getAreacode())){
                holder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                holder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
            }else{
                holder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.tv_location.setTextColor(Color.parseColor("#333333"));
            }
        }else{
            // Each branch sets both background and text color, so a recycled view that was
            // highlighted is reset when it is rebound to an unselected row.
            if (isLocal) {
                //选择的地区
                if (chooseCitycode.equals(cityGroupList.get(position).getAreacode())) {
                    holder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                    holder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                    //本级显示所选区县的市级
                } else if (!StringUtils.isEmpty(cityGroupList.get(position).getPareacode()) && SPUtils.init().getString("pareacode", "3700").equals(cityGroupList.get(position).getAreacode())) {
                    // Reached when the row has a non-empty parent code and the stored "pareacode"
                    // equals the row's own area code, so the parent of the selected area is
                    // highlighted too.
                    holder.rl_bg.setBackgroundResource(R.drawable.circlecorner_appline_select);
                    holder.tv_location.setTextColor(mContext.getResources().getColor(R.color.app_theme_color));
                } else {
                    holder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.tv_location.setTextColor(Color.parseColor("#333333"));
                }
            } else {
                holder.rl_bg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.tv_location.setTextColor(Color.parseColor("#333333"));
            }
        }

        // Runs after highlighting, so a non-empty color replaces both the highlight and the white
        // default; Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if(color!=null && !color.isEmpty()){
            holder.rl_bg.setBackgroundColor(Color.parseColor(color));
            holder.tv_location.setTextColor(Color.parseColor("#666666"));
            holder.forword_icon.setVisibility(View.VISIBLE);
        }

        // Top-level list: the entry named "省本级" is shown as "山东省", and every other entry keeps its
        // name.
        if(!isChildrenList){
            if (cityGroupList.get(position).getName().equals("省本级")) {
                holder.tv_location.setText("山东省");
            }else{
                holder.tv_location.setText(cityGroupList.get(position).getName());
            }
        }else{
            if(cityGroupList.get(position).getName().equals("省本级")){
                holder.tv_location.setText("省本级");
            }else {
                // In the child list, position 0 is always labeled "市本级" whatever its name. Later
                // rows drop their first two characters, so a six-character name shows its last
                // four, and a name shorter than two characters makes substring throw.
                if (position == 0) {
                    holder.tv_location.setText("市本级");
                } else {
                    holder.tv_location.setText(cityGroupList.get(position).getName().substring(2));
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated row and is stored as that row's tag.
     */
    class ViewHolder {
        TextView tv_location;
        RelativeLayout rl_bg;
        ImageView forword_icon;
    }

    /**
     * Appends each bean to showCityGroupList. These are the same objects as in the input, so
     * setName renames them there too. Tracing it with a first name "烟台市": that row becomes "市本级"
     * and shortName becomes "烟台", while a later "烟台市芝罘区" contains "市" and becomes "芝罘区". A first
     * name that does not end in "市" keeps its name and is used whole as shortName.
     */
    private void showNewCityGroupList(ArrayList<CityBean> cityGroupList){
        if(cityGroupList != null && cityGroupList.size() > 0){
            String firstName = cityGroupList.get(0).getName();
            String shortName = firstName;
            for (int i=0;i<cityGroupList.size();i++) {
                showCityGroupList.add(cityGroupList.get(i));
                if(i == 0) {
                    if (!TextUtils.isEmpty(firstName) && firstName.endsWith("市")) {
                        showCityGroupList.get(0).setName("市本级");
                        shortName = firstName.split("市")[0]; //烟台市 -> 烟台
                    } else {
                        //区县信息 不做处理
                    }
                }else{
                    //非第一个数据 即当前列表xx级（区、县）
                    if(cityGroupList.get(i).getName().contains("市")){
                        // String.split takes a regular expression, and index 1 is the piece
                        // between the first and second "市".
                        showCityGroupList.get(i).setName(cityGroupList.get(i).getName().split("市")[1]);
                    }else if(cityGroupList.get(i).getName().contains(firstName)){
                        //包含烟台市字样 取得烟台市之后的字段
                        showCityGroupList.get(i).setName(cityGroupList.get(i).getName().split(shortName)[1]);
                    }
                }
            }
        }
    }
}
