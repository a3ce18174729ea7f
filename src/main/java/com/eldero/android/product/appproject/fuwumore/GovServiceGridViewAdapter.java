/*
 * Feeds a grid with one cell per LightAppBean, showing the app name, an icon loaded from its icon
 * path, and a region label. The caller's list is held by reference and can be swapped through
 * dataChagne, which calls notifyDataSetChanged so the grid asks getCount and getView again.
 * getView reuses recycled cells through a ViewHolder kept in each view's tag, so each bind must
 * overwrite every field the cell shows.
 */
package com.eldero.android.product.appproject.fuwumore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class GovServiceGridViewAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, which may be null; getCount
     * turns null into zero cells.
     */
    private List<LightAppBean> hotColumns = new ArrayList<>();
    private Context mContext;
    private int itemHeight;

    public GovServiceGridViewAdapter(List<LightAppBean> hotColumns, Context mContext) {
        this.hotColumns = hotColumns;
        this.mContext = mContext;
    }

    public void viewChange(int height) {
        this.itemHeight = height;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new list by reference and triggers a redraw; passing null empties the grid.
     */
    public void dataChagne(List<LightAppBean> data) {
        this.hotColumns = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (hotColumns == null) {
            return 0;
        } else {
            return hotColumns.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return hotColumns.get(position);
    }

    /**
     * Ids are just positions, so they shift when the list changes and do not stay tied to one app.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // First use inflates the cell and caches its child views in a holder stored as the tag;
        // later calls reuse that holder and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the grid supplies no layout params; they are set on
            // ll_item below instead.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gov_service_gridview_item, null);
            holder.ll_item = (RelativeLayout) convertView.findViewById(R.id.ll_item);
            holder.coursename = (TextView) convertView.findViewById(R.id.coursename);
            holder.belong_tv = (TextView) convertView.findViewById(R.id.belong_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no list the cell is only painted white, and its text and icon keep whatever a
        // recycled view last held.
        if (hotColumns == null) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            LightAppBean lightAppBean = hotColumns.get(position);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            holder.ll_item.setLayoutParams(param);
            holder.coursename.setText(lightAppBean.getAppname());
            // The icon is loaded through LoaderUtils from the bean's icon path, with a placeholder
            // shown while loading and on error, and cross-fade off.
            new LoaderUtils.Builder().load(lightAppBean.getIconpath()).into(holder.imageView).placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
            // A region equal to the literal text "null" is shown as an empty label; every other
            // value goes to setText unchanged.
            if("null".equals(lightAppBean.getApplicableRegion())){
                holder.belong_tv.setText("");
            }else {
                holder.belong_tv.setText(lightAppBean.getApplicableRegion());
            }
        }

        return convertView;
    }


    class ViewHolder {
        RelativeLayout ll_item;
        TextView coursename;
        TextView belong_tv;
        ImageView imageView;
    }

}
