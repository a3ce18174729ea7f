/*
 * Backs a list of LetterEntity records with one row per record, built from the sd_item_letterlist
 * layout. The list given to the constructor is the one read on every call, so a caller that
 * changes it must then call notifyDataSetChanged. Each row shows the project name and the receive
 * time cut to its first ten characters.
 */
package com.eldero.android.product.appproject.minetab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;

import java.util.ArrayList;

public class LetterListAdapter extends BaseAdapter {
    private ArrayList<LetterEntity> homeList = new ArrayList<>();
    private Context context;

    public LetterListAdapter(ArrayList<LetterEntity> homeList, Context context) {
        this.homeList = homeList;
        this.context = context;
    }

    public int getCount() {
        return homeList.size();
    }

    public Object getItem(int i) {
        return homeList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LetterEntity entity = homeList.get(position);
        if (convertView == null) {
            // A row is inflated only when the list offers no recycled view, so every field below
            // must be set on every call or a reused row would keep another record's text.
            convertView = LayoutInflater.from(context).inflate(R.layout.sd_item_letterlist, null);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_time = convertView.findViewById(R.id.tv_time);
        TextView tv_state = convertView.findViewById(R.id.tv_state);
        tv_name.setText(entity.getProjectname());
        // Blank times, or times under ten characters, are shown unchanged because substring(0, 10)
        // would throw on them; a longer time keeps its first ten characters, so a 19-character
        // value is shown as its first 10.
        if (StringUtils.isTrimEmpty(entity.getReceivetime()) || entity.getReceivetime().length() < 10) {
            tv_time.setText(entity.getReceivetime());
        } else {
            tv_time.setText(entity.getReceivetime().substring(0, 10));
        }
        entity.getProstate();
        // Setting the state text on every bind clears whatever text a recycled row still carried.
        tv_state.setText("");
        return convertView;
    }
}
