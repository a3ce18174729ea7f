/*
 * Backs the popup list that shows every hot-search term, with each string becoming one row whose
 * text goes into tv_item. getView inflates a new row on every call. notifyRefresh swaps in the
 * caller's list, and notifyMore appends to the current list in place.
 */
package com.eldero.android.product.sdzw.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜全部显示的弹出框
 */
public class Pop3Adapter extends BaseAdapter {

    private Activity mactivity;
    /**
     * After construction this holds the caller's own list object, so notifyMore modifies that
     * object and needs it to be modifiable.
     */
    protected List<String> mInfos = new ArrayList<>();

    public Pop3Adapter(Activity mActivity, List<String> mInfos) {
        this.mactivity = mActivity;
        this.mInfos = mInfos;
    }

    public void notifyRefresh(List<String> mInfos){
        this.mInfos = mInfos;
        notifyDataSetChanged();
    }

    public void notifyMore(List<String> mInfos){
        this.mInfos.addAll(mInfos);
        notifyDataSetChanged();
    }
    public List<String> getList(){
        return mInfos;
    }
    @Override
    public int getCount() {
        if (mInfos != null && mInfos.size() >= 0){
            return mInfos.size();
        }
        return 0;
    }
    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each row is inflated afresh.
        View itemView = LayoutInflater.from(mactivity).inflate(R.layout.popwindow_search_item, parent, false);
        TextView tv_item = (TextView) itemView.findViewById(R.id.tv_item);
        tv_item.setText(mInfos.get(position));
        return itemView;
    }
}
