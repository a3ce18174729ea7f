/*
 * Shows submitted feedback in a ListView, one row per item, using the platform's two-line row
 * layout with the content on top and the creation time below. Items arrive through setItems; until
 * then the adapter starts with an empty list.
 */
package com.eldero.android.product.appproject.sdzwfw.opinion;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已提交的意见反馈：内容与提交时间
 */
public class OpinionListAdapter extends BaseAdapter {

    private final Activity activity;
    private List<OpinionItem> items = new ArrayList<>();

    public OpinionListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws; passing null would make
     * getCount throw.
     */
    public void setItems(List<OpinionItem> items) {
        this.items = items;
        notifyDataSetChanged();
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
        // The position doubles as the id, so ids are not stable once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and both text views are overwritten below, so no old
        // text is left behind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        OpinionItem item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getContent());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getCreatetime());
        return view;
    }
}
