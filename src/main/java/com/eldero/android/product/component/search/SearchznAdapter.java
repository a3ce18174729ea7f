/*
 * Feeds a ListView with search results of type ServiceListEntity, showing each row's title text
 * and title type while hiding the icon and collect button. notifyRefresh replaces the list and
 * notifyMore extends it, and both call notifyDataSetChanged so the view redraws. A tap on a row
 * reads the entity at that position and opens one of two detail screens depending on its isbm
 * value, passing the entity's fields as extras.
 */
package com.eldero.android.product.component.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.banshiold.content.ServiceBanShiContentActivity;
import com.eldero.android.product.component.banshiold.content.ServiceLinkContentActivity;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchznAdapter extends BaseAdapter {


    /**
     * Holds the caller's list object itself, not a copy, so notifyMore appends into that same
     * object and getList hands it back.
     */
    protected List<ServiceListEntity> mInfos = new ArrayList<ServiceListEntity>();//本次列表数据

    private Activity mactivity;

    public SearchznAdapter(Activity activity, List<ServiceListEntity> list) {
        this.mactivity = activity;
        this.mInfos = list;
    }

    /**
     * 下拉刷新更新后台数据到适配器
     *
     * @param list 从后台获取的新数据列表
     */
    public void notifyRefresh(List<ServiceListEntity> list) {
        // Swaps in the new list reference, so rows from the previous list are dropped, unlike
        // notifyMore.
        this.mInfos = list;
        this.notifyDataSetChanged();
    }


    /**
     * 上拉加载更多将本次数据添加到前一次的列表中
     *
     * @param list 本次从后台获取的数据列表
     */
    public void notifyMore(List<ServiceListEntity> list) {
        // Appends after the existing rows, e.g. 20 rows plus 10 more gives getCount 30; mInfos
        // must be non-null here.
        mInfos.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A single row layout is used for every position.
        return 0;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing.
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Inflates a new search_app row on each call without reusing convertView, so no bound
        // state carries over from another position.
        View view = LayoutInflater.from(mactivity).inflate(R.layout.search_app, parent, false);
        ImageView icon = (ImageView) view.findViewById(R.id.im_light_app);
        TextView appname = (TextView) view.findViewById(R.id.tv_app_name);
        TextView tv_belong = (TextView) view.findViewById(R.id.tv_belong);
        Button collect = (Button) view.findViewById(R.id.bt_collect);
        appname.setText(mInfos.get(position).getTitletext());
        tv_belong.setText(mInfos.get(position).getTitletype());
        icon.setVisibility(View.GONE);
        collect.setVisibility(View.GONE);

        // The listener captures position and re-reads mInfos when tapped, so it sees the list as
        // it is at tap time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ServiceListEntity entity = mInfos.get(position);
                String isbm = entity.getIsbm();
                Bundle bundle = new Bundle();
                // isbm values "1" and "2" open the link screen; any other value, including null,
                // opens the service content screen.
                if ("1".equals(isbm) || "2".equals(isbm)) {
                    //链接型
                    intent.setClass(mactivity,ServiceLinkContentActivity.class);
                    String webapplyurl = entity.getWebapplyurl();
                    String titletype = entity.getTitletype();
                    String titletext = entity.getTitletext();
                    // Null or empty fields become "", so neither the extras nor the title contain
                    // "null"; e.g. titletype null and titletext "X" gives the title "[]X".
                    if (TextUtils.isEmpty(webapplyurl)) webapplyurl = "";
                    if (TextUtils.isEmpty(titletype)) titletype = "";
                    if (TextUtils.isEmpty(titletext)) titletext = "";
                    intent.putExtra("webapplyurl", webapplyurl);
                    intent.putExtra("title", "[" + titletype + "]" + titletext);
                    intent.putExtra("withshare",true);
                    mactivity.startActivity(intent);
                } else {
                    String itemcode = entity.getItemcode();
                    String titletype = entity.getTitletype();
                    String titletext = entity.getTitletext();
                    String rowguid = entity.getRowguid();
                    // infoKey is the title text again, blanked under the same emptiness check as
                    // titletext.
                    String infoKey = entity.getTitletext();
                    if (TextUtils.isEmpty(itemcode)) itemcode = "";
                    if (TextUtils.isEmpty(titletype)) titletype = "";
                    if (TextUtils.isEmpty(titletext)) titletext = "";
                    if (TextUtils.isEmpty(rowguid)) rowguid = "";
                    if (TextUtils.isEmpty(entity.getTitletext())) infoKey = "";
                    ServiceBanShiContentActivity.actionIntent(mactivity, itemcode, "[" + titletype + "]" + titletext, infoKey, rowguid);
                }
            }
        });


        return view;
    }

    public List<ServiceListEntity> getList() {
        return mInfos;
    }

}
