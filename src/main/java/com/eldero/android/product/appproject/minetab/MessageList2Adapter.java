/*
 * Shows the info items of the first InfoListEntity in the given list as rows, each showing only
 * that item's info title from the sd_item_message2 layout. Entries after index 0 of the outer list
 * are never read.
 */
package com.eldero.android.product.appproject.minetab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.InfoListEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageList2Adapter extends BaseAdapter {
    private List<InfoListEntity> homeList = new ArrayList<>();
    private Context context;

    public MessageList2Adapter(List<InfoListEntity> homeList, Context context) {
        this.homeList = homeList;
        this.context = context;
    }

    public int getCount() {
        // A null or empty outer list gives zero rows, so getItem and getView are not reached;
        // otherwise the row count is the size of the first entity's info list.
        if (homeList == null || homeList.size() == 0) {
            return 0;
        } else {
            return homeList.get(0).getInfo().size();
        }
    }

    public Object getItem(int i) {
        return homeList.get(0).getInfo().get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        InfoListEntity entity = homeList.get(0);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sd_item_message2, null);
        }
        TextView name = convertView.findViewById(R.id.tv_name);
        // Each element of the info list is cast to InfoBean, so every element must be one.
        name.setText(((InfoBean) entity.getInfo().get(position)).getInfotitle());
        return convertView;
    }
}
