/*
 * Adapts a list of hot-search tag strings to the library FlowAdapter base, and notify replaces
 * only the list reference held in this subclass.
 */
package com.eldero.android.product.sdzw.search.adapter;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * 热搜标签
 */

public class FlowAdapter extends com.example.library.FlowAdapter<String> {

    private List<String> list;
    private Activity activity;
    public FlowAdapter(List<String> list) {
        super(list);
        this.list = list;
    }

    public void notify(List<String> mylist) {
        this.list = mylist;
    }

    @Override
    public View getView(int position) {

        return null;

    }
}
