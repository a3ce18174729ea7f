/*
 * Adapts a list of strings to the library's generic flow adapter: the constructor hands the list
 * to the base class and keeps its own reference, which notify replaces.
 */
package com.eldero.android.product.component.search;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class FlowAdapter extends com.example.library.FlowAdapter<String> {
    private List<String> list;
    private Activity activity;

    public FlowAdapter(List<String> list) {
        super(list);
        this.list = list;
    }


    public void notify(List<String> list) {
        this.list = list;
    }

    @Override
    public View getView(int position) {
        return null;
    }


}
