/*
 * Fills a grid with ResourceBean entries, each cell showing the entry's name and an image that
 * Glide loads from its category image URL. Cells reuse recycled views through a holder kept in the
 * view's tag. A tap logs an analytics event and opens the entry through
 * WrapFragmentActivity.startColumn. notifyRefresh swaps in a new list and redraws the grid.
 */
package com.eldero.android.product.sdzixun;

import android.app.Activity;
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
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ZixunGovToolGridViewAdapter extends BaseAdapter {
    private List<ResourceBean> hotColumns = new ArrayList<>();
    private Activity mactivity;
    private int mWidth;

    /**
     * The list is held by reference, and a null list makes getCount throw.
     */
    public ZixunGovToolGridViewAdapter(List<ResourceBean> hotColumns, Activity mactivity, int width) {
        this.hotColumns = hotColumns;
        this.mactivity = mactivity;
        this.mWidth = width;
    }

    /**
     * Replaces the whole list rather than merging, so positions and ids restart from the new list.
     */
    public void notifyRefresh(List<ResourceBean> newHotColumn) {
        this.hotColumns = newHotColumn;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ResourceBean entity = hotColumns.get(position);
        ViewHolder holder;
        // Inflates only when no recycled view is offered. The holder is stored as the view's tag,
        // so later calls skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mactivity).inflate(R.layout.gov_tool_gridview_item, null);
            holder.ll_item = convertView.findViewById(R.id.ll_item);
            // The item fills the column's width and wraps its content's height.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll_item.setLayoutParams(params);
            holder.coursename = convertView.findViewById(R.id.coursename);
            holder.imageView = convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.coursename.setText(entity.getResourceName());
        Glide.with(mactivity).load(entity.getCateimgUrl()).into(holder.imageView);

        // The listener is set again on every call, and it captures this call's final entity. A
        // recycled cell therefore opens the entry now shown in it, not the one it first displayed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点数据收集-------- 政务工具
                MobclickAgent.onEvent(mactivity, "ZXSY-sdjg");
                WrapFragmentActivity.startColumn(mactivity, entity);
            }
        });

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across notifyRefresh.
        return position;
    }

    class ViewHolder {
        TextView coursename;
        ImageView imageView;
        RelativeLayout ll_item;
    }
}
