/*
 * Fills a grid with app entries, each showing the app name and an icon loaded by Glide from its
 * icon path. Cells are inflated once and then reused through a tag-held ViewHolder. Each cell's
 * width is fixed to the width given to the constructor. Count, item and id all come straight from
 * the list and the position.
 */
package com.eldero.android.product.component.lightapp;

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

import java.util.ArrayList;
import java.util.List;

public class GovToolGridViewAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list reference, so the caller's
     * changes show once the grid is refreshed.
     */
    private List<LightAppBean> hotColumns = new ArrayList<>();
    private Context mContext;
    private int mWidth;

    public GovToolGridViewAdapter(List<LightAppBean> hotColumns, Context context,int mWidth){
        this.hotColumns=hotColumns;
        this.mContext=context;
        this.mWidth=mWidth;
    }

    @Override
    public int getCount() {
        return hotColumns.size();
    }

    @Override
    public Object getItem(int i) {
        return hotColumns.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final LightAppBean mColumnBean = hotColumns.get(i);
        final ViewHolder holder;
        // A new cell is inflated only when no recycled view is passed in; otherwise its holder
        // comes back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.gov_tool_gridview_item, null);
            holder.ll_item =view.findViewById(R.id.ll_item);
            // Width is fixed to mWidth and height wraps the content, so every column is the same
            // width.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll_item.setLayoutParams(layoutParams);
            holder.coursename = view.findViewById(R.id.coursename);
            holder.imageView = view.findViewById(R.id.imageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.coursename.setText(mColumnBean.getAppname());
        // Glide loads the icon path into the reused ImageView, so a recycled cell shows the new
        // row's icon.
        Glide.with(mContext).load(mColumnBean.getIconpath()).into(holder.imageView);

        return view;
    }

    class ViewHolder {
        ImageView imageView;
        TextView coursename;
        RelativeLayout ll_item;
    }

}
