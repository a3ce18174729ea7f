/*
 * Fills a grid with one cell per ResourceBean, showing its name, an image loaded with Glide and a
 * count. Tapping a cell opens HomeWrapFragmentActivity for that bean and records its name in the
 * shared JmportalApplication.type. FenleiActivity and HomeRemenAdapter both build this adapter
 * over their lists. notifyRefresh swaps in a new list and redraws.
 */
package com.eldero.android.product.component.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.appproject.home.HomeWrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class HomeLocalAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with its argument, so a null list passed in makes
     * getCount throw.
     */
    private List<ResourceBean> hotColumns = new ArrayList<>();
    private Activity mactivity;
    private int mWidth;

    public HomeLocalAdapter(List<ResourceBean> hotColumns, Activity mactivity, int mWidth) {
        this.hotColumns = hotColumns;
        this.mactivity = mactivity;
        this.mWidth = mWidth;
    }

    /**
     * Stores the caller's list by reference and then asks the attached grid to rebuild its cells
     * from it.
     */
    public void notifyRefresh(List<ResourceBean> hotColumns) {
        this.hotColumns = hotColumns;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hotColumns.size();
    }

    @Override
    public Object getItem(int position) {
        return hotColumns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ResourceBean entity = hotColumns.get(position);
        ViewHolder holder = null;
        View view = null;
        // A new cell is inflated only when the grid has no old one to reuse. The holder is kept in
        // the view's tag so a reused cell skips the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mactivity).inflate(R.layout.home_local, null);
            holder.rl_item = (RelativeLayout)view. findViewById(R.id.rl_item);
            // The layout was inflated without a parent, so fresh params give the item full width
            // and natural height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.rl_item.setLayoutParams(params);
            holder.tv_light_app = (TextView) view.findViewById(R.id.tv_light_app);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            holder.im_light_app = (ImageView) view.findViewById(R.id.im_light_app);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        holder.tv_light_app.setText(entity.getResourceName());
        // The image is requested on every bind, so a reused cell gets the new bean's picture.
        Glide.with(mactivity).load(entity.getCateimgUrl()).into(holder.im_light_app);
        // A spec of "5" is shown as "5个".
        holder.tv_num.setText(entity.getSpec() + "个");
        // The listener is set on every bind, so a reused cell opens the bean now shown, not the
        // one it held before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeWrapFragmentActivity.intent(mactivity, entity);
                JmportalApplication.type = entity.getResourceName();
            }
        });


        return view;
    }

    class ViewHolder {
        private RelativeLayout rl_item;

        TextView tv_light_app;
        TextView tv_num;
        ImageView im_light_app;
    }
}
