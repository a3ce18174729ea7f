/*
 * Backs the category ListView, showing each category name with the selected row in top_bg_color
 * and the others in grey. setData replaces the list and the selection together, while setChoicePoi
 * moves only the highlight. Both refresh the views.
 */
package com.eldero.android.product.component.subscribe.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.app.ViewFinder;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;

import java.util.ArrayList;
import java.util.List;

public class SubscribeClassifyAdapter extends BaseAdapter {
    /**
     * Starts empty so that getCount and getClassList work before data arrives. setData swaps in
     * the caller's list reference, and a null list would make getCount throw.
     */
    private List<SubscribeClassifyBean> classList = new ArrayList<>();
    private Context context;
    private int choicePoi;

    public SubscribeClassifyAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<SubscribeClassifyBean> classList, int choicePoi) {
        this.classList = classList;
        this.choicePoi = choicePoi;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classList.size();
    }

    @Override
    public Object getItem(int position) {
        return classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubscribeClassifyBean bean = classList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.subscribe_classify_item, parent, false);
        }
        TextView title = (TextView) ViewFinder.find(convertView, R.id.classify_item_title);
        title.setText(bean.getClassname());
        // Colour is set on every bind in both branches, so a recycled view never keeps an old
        // highlight.
        if (choicePoi == position) {
            title.setTextColor(ContextCompat.getColor(context, R.color.top_bg_color));
        } else {
            title.setTextColor(Color.parseColor("#999999"));
        }
        return convertView;
    }

    public void setChoicePoi(int position) {
        this.choicePoi = position;
        notifyDataSetChanged();
    }

    public List<SubscribeClassifyBean> getClassList() {
        return classList;
    }
}
