/*
 * A ListView adapter over a list owned by the caller. Each row uses the platform two-line layout,
 * with the item name on the first line and the department name on the second.
 */
package com.eldero.android.product.appproject.consultation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 办事咨询的事项搜索结果：事项名称与所属部门
 */
public class ConsultationItemSearchAdapter extends BaseAdapter {

    private final List<ConsultationItemSearchEntity> items;
    private final Context context;

    /**
     * The list is kept by reference, so changes to it appear only after notifyDataSetChanged, and
     * a null list fails at getCount.
     */
    public ConsultationItemSearchAdapter(List<ConsultationItemSearchEntity> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every bind overwrites both texts, so no stale values
        // remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ConsultationItemSearchEntity item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getOrgname());
        return view;
    }
}
