/*
 * Feeds a grid of light apps, with each cell showing the app's name and its icon loaded by Glide.
 * Cells are recycled through a ViewHolder stored as the view's tag, and each new cell gets the
 * fixed width given to the constructor. notifyRefresh swaps in a new list and redraws the grid.
 */
package com.eldero.android.product.appproject.consultation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class MyGovToolGridViewAdapter extends BaseAdapter {
    private List<LightAppBean> hotColumns = new ArrayList<>();

    private Context mContext;
    private int mWidth;

    public MyGovToolGridViewAdapter(List<LightAppBean> hotColumns, Context mContext, int mWidth) {
        this.hotColumns = hotColumns;
        this.mContext = mContext;
        this.mWidth = mWidth;
    }

    /**
     * Keeps the list it is given as the new source, then asks the grid to redraw.
     */
    public void notifyRefresh(List<LightAppBean> data) {
        hotColumns = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hotColumns.size();
    }

    @Override
    public Object getItem(int position) {
        return hotColumns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LightAppBean resource = hotColumns.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Only a newly inflated cell gets AbsListView params with width mWidth and wrapped
            // height on ll_item. Recycled cells keep the params set when they were first created.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mygov_tool_gridview_item, null);
            holder.ll_item = (RelativeLayout) convertView.findViewById(R.id.ll_item);
            AbsListView.LayoutParams linparams = new AbsListView.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll_item.setLayoutParams(linparams);
            holder.coursename = (TextView) convertView.findViewById(R.id.coursename);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.coursename.setText(resource.getAppname());
        // The icon is loaded on every bind, so a recycled cell shows the icon for its new
        // position.
        Glide.with(mContext).load(resource.getIconpath()).into(holder.imageView);
        return convertView;
    }

    class ViewHolder {
        TextView coursename;
        ImageView imageView;
        RelativeLayout ll_item;
    }
}
