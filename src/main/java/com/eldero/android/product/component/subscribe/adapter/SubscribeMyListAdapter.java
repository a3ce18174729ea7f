/*
 * Backs the user's subscription list, where each row shows the title, the icon and a pin marker
 * when topid is non-zero. The list reference is shared: getList returns it, and
 * SubscribeMyListActivity reads entries by index and removes them directly before calling
 * notifyDataSetChanged.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader2;
import com.eldero.android.product.R;
import com.eldero.android.product.app.ViewFinder;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SubscribeMyListAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount and getList work before data arrives. setData swaps in the caller's
     * reference.
     */
    private List<SubscribeInfoBean> list = new ArrayList<>();
    private Context context;
    public SubscribeMyListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SubscribeInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubscribeInfoBean bean = list.get(position);
        // Rows are inflated only when no view is recycled, and the child views are looked up
        // through ViewFinder on each bind.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_my_infolist_item,parent,false);
        }
        TextView stickTv = (TextView) ViewFinder.find(convertView,R.id.my_subscribe_top);
        TextView titleTv = (TextView) ViewFinder.find(convertView,R.id.my_subscribe_title);
        ImageView iconIv = (ImageView) ViewFinder.find(convertView,R.id.my_subscribe_icon);
        // Visibility is set in both branches so a recycled row does not keep another entry's pin
        // marker.
        if(bean.getTopid()!= 0){
            stickTv.setVisibility(View.VISIBLE);
        }else{
            stickTv.setVisibility(View.GONE);
        }

        titleTv.setText(bean.getResourcename());
        ImageLoader2.ImageOptions options = new ImageLoader2.ImageOptions();
        options.into(iconIv);
        options.load(bean.getCateimgurl());
        options.display();
        return convertView;
    }

    /**
     * Returns the live list, not a copy. Removing one of four entries through it makes getCount
     * return 3 after the next refresh.
     */
    public List<SubscribeInfoBean> getList() {
        return list;
    }
}
