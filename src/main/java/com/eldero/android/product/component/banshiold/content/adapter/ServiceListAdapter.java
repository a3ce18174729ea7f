/*
 * Adapter for ServiceListActivity's list. It draws each entry's title text and a bordered type
 * label. It holds the activity's datalist itself, so rows follow that list's changes once the
 * adapter is notified. A ViewHolder stored in the view tag caches the two text views, so recycled
 * rows skip the lookups.
 */
package com.eldero.android.product.component.banshiold.content.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.sdzw.zhh.view.BorderTextView;

import java.util.ArrayList;

public class ServiceListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ServiceListEntity> homeList = new ArrayList<>();

    public ServiceListAdapter(ArrayList<ServiceListEntity> list, Context context) {
        // No copy is made; the adapter reads whatever the caller's list holds at draw time.
        homeList = list;
        this.context = context;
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
        final ServiceListEntity homeGridEntity = homeList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sd_item_servicelist, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_typename = (BorderTextView) convertView.findViewById(R.id.tv_typename);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Null titles become "", so a recycled row never keeps the previous entry's text.
        String titletext = TextUtils.isEmpty(homeGridEntity.getTitletext()) ? "" : homeGridEntity.getTitletext();
        String titletype = TextUtils.isEmpty(homeGridEntity.getTitletype()) ? "" : homeGridEntity.getTitletype();
        viewHolder.tv_name.setText(titletext);
        // Three specific type labels each get their own border color. Any other label, including
        // an empty one, gets the fallback color.
        if ("常见问题".equals(titletype)) {
            viewHolder.tv_typename.setBorderColor(Color.parseColor("#EB413D"));
        } else if ("通知公告".equals(titletype)) {
            viewHolder.tv_typename.setBorderColor(Color.parseColor("#68B8DF"));
        } else if ("政策文件".equals(titletype)) {
            viewHolder.tv_typename.setBorderColor(Color.parseColor("#486DE3"));
        } else {
            viewHolder.tv_typename.setBorderColor(Color.parseColor("#4F4F4F"));
        }
        viewHolder.tv_typename.setText(titletype);

        return convertView;
    }

    /**
     * Stored as the row's tag when the row is inflated, and read back when the row is reused.
     */
    class ViewHolder {
        private TextView tv_name;
        private BorderTextView tv_typename;
    }
}
