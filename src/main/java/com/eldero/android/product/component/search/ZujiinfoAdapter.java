/*
 * Shows a list of InfoBeanRead titles, one per row with a delete icon, reusing recycled row views.
 * The owner swaps in data through the notifyDataSetChanged(List) overload and receives delete
 * taps, by position, through OnItemClickListener.
 */
package com.eldero.android.product.component.search;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBeanRead;

import java.util.List;

public class ZujiinfoAdapter extends BaseAdapter {
    private Activity activity;
    private List<InfoBeanRead> list;
    protected OnItemClickListener mOnItemClickListener = null;

    private Handler handler;

    public ZujiinfoAdapter(Activity activity, Handler handler, List<InfoBeanRead> list) {
        this.activity = activity;
        this.handler = handler;
        this.list = list;
    }


    /**
     * Replaces the list reference, then calls the inherited no-argument notify so the ListView
     * rebinds its rows.
     */
    public void notifyDataSetChanged(List<InfoBeanRead> loadList) {
        this.list = loadList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no null guard here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            // Inflated only when no recycled view is given; a recycled row keeps its views and
            // only gets new text below.
            convertView = LayoutInflater.from(activity).inflate(R.layout.zuji_info_layout, null);
        }

        TextView history = (TextView) convertView.findViewById(R.id.history);
        ImageView delete = (ImageView) convertView.findViewById(R.id.img_delete);

        history.setText(list.get(position).getInfotitle());

        // The click listener is set again on every bind, so a recycled row reports its current
        // position rather than the one it was first built for.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(position);
            }
        });


        return convertView;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
