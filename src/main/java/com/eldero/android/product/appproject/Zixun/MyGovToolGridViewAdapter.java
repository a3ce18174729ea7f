/*
 * Grid adapter that shows each app's name and icon in fixed-width cells. It keeps the caller's
 * list reference rather than a copy, and notifyRefresh swaps in a new list and redraws. Counts and
 * item lookups therefore follow whichever list was passed last.
 */
package com.eldero.android.product.appproject.Zixun;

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

public class MyGovToolGridViewAdapter extends BaseAdapter{

    private List<LightAppBean> hotColumns = new ArrayList<>();
    private Context mContext;
    private int mWidth;
    public MyGovToolGridViewAdapter(List<LightAppBean> list, Context mContext, int mWidth) {
        this.hotColumns = list;
        this.mContext=mContext;
        this.mWidth = mWidth;
    }

    public void notifyRefresh(List<LightAppBean> list) {
        this.hotColumns = list;
        this.notifyDataSetChanged();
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
        // Ids are just positions, so they don't stay with an item across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated only when no recycled view is offered; the holder in the tag
        // spares repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mygov_tool_gridview_item, null);
            viewHolder.ll_item = (RelativeLayout) convertView.findViewById(R.id.ll_item);
            // Width is fixed to the value given at construction, e.g. 247px for four columns,
            // while height wraps its content. This is set once for each newly created cell.
            AbsListView.LayoutParams LayoutParams = new AbsListView.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.ll_item.setLayoutParams(LayoutParams);
            viewHolder.coursename = (TextView) convertView.findViewById(R.id.coursename);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LightAppBean lightAppBean=hotColumns.get(position);
        viewHolder.coursename.setText(lightAppBean.getAppname());
        // Glide loads the icon path asynchronously into the recycled image view, replacing any
        // earlier request on that view.
        Glide.with(mContext).load(lightAppBean.getIconpath()).into(viewHolder.imageView);
        return convertView;
    }

    class ViewHolder {
        TextView coursename;
        ImageView imageView;
        RelativeLayout ll_item;
    }
}
