// Stand-in for AutoFlowLayout (com.example.library.FlowAdapter): makes the view of each item.
package com.example.library;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class FlowAdapter<T> {
    private final List<T> list;

    public FlowAdapter(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public int getCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public abstract View getView(int position);
}
