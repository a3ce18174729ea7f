/*
 * Shows searched information items as rows with a title and a time, each from a freshly inflated
 * search_zixun layout. notifyRefresh swaps the backing list and notifyMore appends to it, and both
 * redraw the list. A row click is dropped if DoubleClickUtils reports a double click. Otherwise
 * the item is handed to the shared list navigation helper.
 */
package com.eldero.android.product.component.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class SearchzixunAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so appends in notifyMore change the
     * caller's list too, and that list must not be null.
     */
    protected List<InfoBean> mInfos = new ArrayList<>();
    private Activity mactivity;

    public SearchzixunAdapter(Activity activity, List<InfoBean> mInfos) {
        this.mactivity = activity;
        this.mInfos = mInfos;
    }

    public void notifyRefresh(List<InfoBean> list) {
        this.mInfos = list;
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfoBean> list) {
        mInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means no rows.
        if (mInfos == null || mInfos.size() < 0) {
            return 0;
        } else {
            return mInfos.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }



    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
            return 0;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so the listener captures only this position.
        convertView = LayoutInflater.from(mactivity).inflate(R.layout.search_zixun, parent, false);
        final TextView infotitle = convertView.findViewById(R.id.tv_info_title);
        TextView time = convertView.findViewById(R.id.tv_time);


        infotitle.setText(mInfos.get(position).getInfotitle());

        time.setText(mInfos.get(position).getTime());



        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are ignored, so only one navigation is started per quick
                // burst.
                if (DoubleClickUtils.isDoubleClick()){
                    return;
                }
                // The item is opened by the shared helper, with an empty string as its third
                // argument.
                ListIntentMethod.intentActivity(mactivity,  mInfos.get(position), "");

            }
        });

        return convertView;
    }



    /**
     * Returns the live list, not a copy.
     */
    public List<InfoBean> getList() {
        return mInfos;
    }
}
