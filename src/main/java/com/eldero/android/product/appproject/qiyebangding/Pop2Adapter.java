/*
 * Feeds a list widget with MinzuBean rows, showing each as its name followed by its ename in
 * parentheses when an ename is present. The adapter holds the caller's list by reference.
 * notifyRefresh swaps in a new list and notifyMore appends to the current one, and both then ask
 * the widget to redraw. getList returns that same list.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.alirenzheng.MinzuBean;

import java.util.ArrayList;
import java.util.List;

public class Pop2Adapter extends BaseAdapter {

    private Activity mactivity;
    /**
     * The constructor overwrites this empty list with the caller's list, which may be null.
     */
    protected List<MinzuBean> mInfos = new ArrayList<>();

    public Pop2Adapter(Activity activity, List<MinzuBean> data) {
        this.mactivity=activity;
        this.mInfos = data;
    }
    /**
     * Keeps the given list itself, not a copy, so later edits the caller makes to it appear on the
     * next redraw.
     */
    public void notifyRefresh(List<MinzuBean> list) {
        this.mInfos = list;
        notifyDataSetChanged();
    }
    /**
     * Appends into the held list, so that list must accept addAll.
     */
    public void notifyMore(List<MinzuBean> list) {
        mInfos.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        if (mInfos != null && mInfos.size() >= 0) {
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

        // The id is just the position, so ids move when rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates with attachToRoot false, so the parent's layout params apply but the widget
        // adds the row itself.
        final View inflate = LayoutInflater.from(mactivity).inflate(R.layout.popwindow_item, parent, false);
        TextView tv= (TextView) inflate.findViewById(R.id.tv_item);
        // For example, name "A" with ename "B" shows "A(B)". A null or empty ename shows just "A".
        if(mInfos.get(position).getEname()!=null&&!mInfos.get(position).getEname().isEmpty()){
            tv.setText(mInfos.get(position).getName()+"("+mInfos.get(position).getEname()+")");
        }else {
           tv.setText(mInfos.get(position).getName()); 
        }

        return inflate;
    }
    public List<MinzuBean> getList() {
        return mInfos;
    }
}
