/*
 * Feeds a list of light apps to an adapter-backed view, one image per entry. Each item is sized
 * from the screen width, its icon is loaded through LoaderUtils with a default image while loading
 * and on error, and a tap opens the entry's URL in WebviewActivity. dataChagne swaps in a new list
 * and refreshes the view. Views are recycled through a ViewHolder kept in each item's tag.
 */
package com.eldero.android.product.appproject.fuwumore;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialColumnAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument, so it may be null; getCount treats null as empty.
     */
    private List<LightAppBean> hotColumns = new ArrayList<>();
    private Activity mactivity;
    private int itemHeight;

    public SpecialColumnAdapter(List<LightAppBean> hotColumns,Activity activity) {
        this.hotColumns = hotColumns;
        this.mactivity =activity;
    }

    public void viewChange(int i) {
        itemHeight=i;
        notifyDataSetChanged();
    }


    /**
     * Keeps the passed list itself, without copying it, so later changes to that list show up on
     * the next refresh.
     */
    public void dataChagne(List<LightAppBean> datas){
        hotColumns=datas;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        if (hotColumns == null) {
            return 0;
        }
        return hotColumns.size();
    }

    @Override
    public Object getItem(int position) {
        return hotColumns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // New views store their ViewHolder in the tag, so recycled views can skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mactivity).inflate(R.layout.special_column_gridview_item, null);
            holder.im_bg = view.findViewById(R.id.imageView);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final LightAppBean entity = hotColumns.get(position);
        // Width is the screen minus 20 dp, and height is one fifth of that width minus 32 dp,
        // rounded down. Example at 3x density on a 1080 px screen: width 1020, height (1020 - 96)
        // / 5 = 184.
        int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20);
        int height  = (width - DensityUtils.dp2px(32))*1/5;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.im_bg.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        holder.im_bg.setLayoutParams(layoutParams);
        new LoaderUtils.Builder()
                .load(entity.getIconpath())
                .into(holder.im_bg)
                .placeholder(R.mipmap.bg_zhuanlan_default)
                .error(R.mipmap.bg_zhuanlan_default)
                .hasCrossFade(false)
                .show();
        // Set again on every bind so a recycled view opens the entry now at this position, not the
        // one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewActivity.intentActivity(mactivity, entity.getUrl(), entity.getAppname(), "0", "0");
            }
        });
        return view;
    }

    class ViewHolder{
        ImageView im_bg;
    }
}
