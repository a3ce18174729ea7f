/*
 * Feeds keyword strings to a list, one text row per keyword from the popup search item layout. The
 * rows have no click listener of their own.
 */
package com.eldero.android.product.appproject.sdzwfw.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.List;

public class SearchKeywordAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * May be null, which gives zero rows. In this class only the constructor assigns it, so
     * nothing here triggers a redraw.
     */
    protected List<String> keywords;

    public SearchKeywordAdapter(Activity activity, List<String> keywords) {
        this.activity = activity;
        this.keywords = keywords;

    }


    @Override
    public int getCount() {
        return keywords != null && keywords.size() >= 0 ? keywords.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the keyword string itself and throws for a position past the end.
        return keywords.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call and the recycled view is ignored.
        view = LayoutInflater.from(activity).inflate(R.layout.popwindow_search_item, viewGroup, false);
        final TextView item = view.findViewById(R.id.tv_item);
        item.setText(keywords.get(i));
        return view;
    }
}
