/*
 * Shows one row per MessageEntity with its type, title, summary, a formatted read time and a
 * circle marking unread messages, using the sd_item_message layout. The list given to the
 * constructor is read directly on each call, so changes to it need notifyDataSetChanged.
 */
package com.eldero.android.product.appproject.minetab;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.utils.TimeConvertUtil;
import com.eldero.android.product.widget.CircleView;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {
    private ArrayList<MessageEntity> homeList = new ArrayList<>();
    private Context context;

    public MessageListAdapter(ArrayList<MessageEntity> homeList, Context context) {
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
        MessageEntity entity = homeList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sd_item_message, null);
        }
        CircleView view = convertView.findViewById(R.id.circle);
        TextView typename = convertView.findViewById(R.id.tv_type);
        TextView name = convertView.findViewById(R.id.tv_name);
        TextView time = convertView.findViewById(R.id.tv_time);
        TextView content = convertView.findViewById(R.id.tv_content);
        typename.setText(entity.getMsgtype());
        name.setText(entity.getTitle());
        String readtime = entity.getReadtime();
        // An empty or null read time becomes "0" so Long.parseLong below gets a number instead of
        // an empty string; any non-empty value must parse as a decimal long.
        if (TextUtils.isEmpty(readtime)) {
            readtime = "0";
        }
        String readstate = entity.getReadstate();
        if (TextUtils.isEmpty(readstate)) {
            readstate = "";
        }
        // Only a read state of exactly "0" shows the circle; null, empty or any other value hides
        // it with INVISIBLE, which keeps its space in the row so the text beside it does not
        // shift.
        if ("0".equals(readstate)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
        time.setText(TimeConvertUtil.formatDate1(Long.parseLong(readtime)));
        content.setText(entity.getSummary());
        return convertView;

    }
}
