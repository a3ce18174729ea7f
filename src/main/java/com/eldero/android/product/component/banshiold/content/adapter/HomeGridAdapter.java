/*
 * Adapter for a grid of channels. Each cell shows a name and an image; the name is hidden when it
 * is empty, and a placeholder image is used when the image URL is empty or fails to load. Tapping
 * a cell whose resource id is non-empty opens ServiceListActivity for that id and name on tab 0.
 * notifydate swaps in a new list and redraws.
 */
package com.eldero.android.product.component.banshiold.content.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.banshiold.content.ServiceListActivity;
import com.eldero.android.product.sdzw.sdbanshi.HomeGridEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeGridAdapter extends BaseAdapter {
    private Context context;
    private List<HomeGridEntity> homeList = new ArrayList<>();
    private Activity mactivity;

    public HomeGridAdapter(Activity activity, List<HomeGridEntity> list,Context context){
        mactivity = activity;
        // Keeps the caller's list rather than a copy, so outside changes show up after
        // notifyDataSetChanged.
        homeList = list;
        this.context = context;
    }

    public void notifydate(List<HomeGridEntity> list){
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
        HomeGridEntity homeGridEntity = homeList.get(position);
        if (convertView == null){
            // A row is inflated only when no recycled view is supplied. Every field below is
            // rebound on each call, because a recycled cell still shows the previous item's
            // content.
            convertView = LayoutInflater.from(context).inflate(R.layout.product_tab_left_item, null);
        }
        ImageView channel_img = (ImageView) convertView.findViewById(R.id.channel_img);
        TextView channel_title = (TextView) convertView.findViewById(R.id.channel_title);
        String name = homeGridEntity.getResourcename();
        if (TextUtils.isEmpty(name)){
            channel_title.setVisibility(View.GONE);
        }else {
            channel_title.setText(name);
            channel_title.setVisibility(View.VISIBLE);
        }
        String cateimgurl = homeGridEntity.getCateimgurl();
        if (TextUtils.isEmpty(cateimgurl)){
            channel_img.setImageResource(R.drawable.lightapp_placeholder_icon);
        }else {
            new LoaderUtils.Builder().load(cateimgurl).into(channel_img)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
        }
        // The listener is set again on every bind, so a recycled cell opens its current position
        // and not the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String resourceid = homeList.get(position).getResourceid();
                // Cells without a resource id do nothing when tapped.
                if (!TextUtils.isEmpty(resourceid)) {
                    ServiceListActivity.actionIntent(mactivity, resourceid, homeList.get(position).getResourcename(),0);
                }
            }
        });
        return convertView;
    }
}
