/*
 * Adapter for a grid of title-only cells built from MoreServiceJGEntity items. Tapping a cell
 * opens ServiceListActivity with the item's resource code as the id, its name as the title, and
 * tab position 1. notifydate replaces the backing list and redraws.
 */
package com.eldero.android.product.component.banshiold.content.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.banshiold.content.ServiceListActivity;
import com.eldero.android.product.component.banshiold.content.entity.MoreServiceJGEntity;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceAdapter2 extends BaseAdapter {
    private Context context;
    private List<MoreServiceJGEntity> homeList = new ArrayList<>();
    private Activity mactivity;

    /**
     * Keeps the caller's list itself, so changes made to it elsewhere show after a notify.
     */
    public MoreServiceAdapter2(Activity activity, List<MoreServiceJGEntity> list, Context context){
        mactivity = activity;
        homeList = list;
        this.context = context;
    }

    public void notifydate(List<MoreServiceJGEntity> list){
        homeList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return homeList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MoreServiceJGEntity homeGridEntity = homeList.get(position);
        if (convertView == null){
            // A new view is inflated only when none is recycled. The name is set on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.sd_moreservice_grid_onlytitle_item, null);
        }
        TextView tv_name = (TextView)convertView.findViewById(R.id.tv_name);
        tv_name.setText(homeGridEntity.getResourcename());
        // The listener is set again on each bind, so a recycled cell uses its current position.
        convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The resource code is passed on as the id without the empty check that
                // HomeGridAdapter makes.
                ServiceListActivity.actionIntent(mactivity,homeList.get(position).getResourcecode(),homeList.get(position).getResourcename(),1);
            }
        });
        return convertView;
    }
}
