/*
 * Feeds a list widget with plain strings, one text row each, using the popwindow_search_item
 * layout. The caller's list is held by reference. notifyRefresh replaces it and notifyMore appends
 * to it, and both trigger a redraw. getList returns the same list.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.ArrayList;
import java.util.List;

public class Pop3Adapter extends BaseAdapter {

    private Activity mactivity;
    /**
     * Overwritten by the constructor with the caller's list, which may be null.
     */
    protected List<String> mInfos = new ArrayList<>();

    public Pop3Adapter(Activity activity, List<String> data) {
        this.mactivity=activity;
        this.mInfos = data;
    }
    /**
     * Stores the reference, so caller edits to this list show on the next redraw.
     */
    public void notifyRefresh(List<String> list) {
        this.mInfos = list;
        notifyDataSetChanged();
    }
    /**
     * Adds into the held list, which must therefore be mutable.
     */
    public void notifyMore(List<String> list) {
        mInfos.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list yields a count of zero.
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

        // Position doubles as the id, so ids change when rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, with attachToRoot false so the widget adds it.
        final View inflate = LayoutInflater.from(mactivity).inflate(R.layout.popwindow_search_item, parent, false);
        TextView tv= (TextView) inflate.findViewById(R.id.tv_item);
        // The string at this position is shown exactly as stored.
        tv.setText(mInfos.get(position));
        return inflate;
    }

    public List<String> getList() {
        return mInfos;
    }
}
