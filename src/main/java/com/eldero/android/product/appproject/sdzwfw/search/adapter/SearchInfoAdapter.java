/*
 * Shows info search results as rows of title and time. A tap passes the item to
 * ListIntentMethod.openInfo with an empty third argument, and setInfos swaps the backing list and
 * redraws the rows.
 */
package com.eldero.android.product.appproject.sdzwfw.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class SearchInfoAdapter extends BaseAdapter {
    private Activity activity;
    protected List<InfoBean> infos;

    public SearchInfoAdapter( Activity activity,List<InfoBean>infos) {
        this.activity = activity;
        this.infos=infos;
    }

    /**
     * The new list is used from the next redraw on; null gives zero rows.
     */
    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infos != null && infos.size() >= 0 ? infos.size() : 0;
    }


    @Override
    public Object getItem(int i) {
        // Throws for a position of getCount or higher, as List.get does.
        return infos.get(i);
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
        // Inflates a new row on every call; the view passed in is not reused.
        view = LayoutInflater.from(activity).inflate(R.layout.search_new, viewGroup, false);
        TextView infoTitle = view.findViewById(R.id.tv_info_title);
        TextView infoTime = view.findViewById(R.id.tv_time);
        infoTitle.setText(infos.get(i).getInfotitle());
        infoTime.setText(infos.get(i).getTime());
        // Position i is captured and infos is read at click time, so the current list's item is
        // opened. Repeat taps that ClickUtils reports as too fast are dropped.
        view.setOnClickListener(view1 -> {
            if (ClickUtils.isFastClick()) return;
            ListIntentMethod.openInfo(activity, infos.get(i),"");
        });
        return view;
    }
}
