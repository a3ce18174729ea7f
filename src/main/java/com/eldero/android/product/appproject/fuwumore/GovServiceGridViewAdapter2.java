/*
 * Feeds a grid of LightAppBean cells with no region label, a tinted built-in icon for the cell
 * named "更多", and a corner badge for new or hot apps. Data enters through the constructor or
 * dataChagne, both of which keep the caller's list by reference, and notifyDataSetChanged makes
 * the grid call getView again. Recycled cells come back with their old icon, background and badge,
 * so each branch of getView resets the ones it does not set.
 */
package com.eldero.android.product.appproject.fuwumore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class GovServiceGridViewAdapter2 extends BaseAdapter {

    private List<LightAppBean> hotColumns = new ArrayList<>();
    private Context mContext;
    private int itemHeight;

    public GovServiceGridViewAdapter2(List<LightAppBean> hotColumns, Context mContext) {
        this.hotColumns = hotColumns;
        this.mContext = mContext;
    }

    public void viewChange(int height) {
        this.itemHeight = height;
        notifyDataSetChanged();
    }

    public void dataChagne(List<LightAppBean> data) {
        this.hotColumns = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list yields zero cells rather than an exception.
        if (hotColumns == null) {
            return 0;
        } else {
            return hotColumns.size();
        }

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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // First use inflates gov_service_gridview_item2 and caches its five child views, including
        // the badge view, in a holder kept as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gov_service_gridview_item2, null);
            holder.ll_item = (RelativeLayout) convertView.findViewById(R.id.ll_item);
            holder.coursename = (TextView) convertView.findViewById(R.id.coursename);
            holder.belong_tv = (TextView) convertView.findViewById(R.id.belong_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.im_hot_new = (ImageView) convertView.findViewById(R.id.im_hot_new);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (hotColumns == null) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            LightAppBean lightAppBean = hotColumns.get(position);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            holder.ll_item.setLayoutParams(param);
            holder.coursename.setText(lightAppBean.getAppname());
            // The region label is hidden on every bind, so belong_tv never shows in this grid.
            holder.belong_tv.setVisibility(View.GONE);
            // The "更多" cell is matched by its display name, not by an id, and uses a local
            // drawable tinted with the gengduo color instead of a loaded icon.
            if ("更多".equals(lightAppBean.getAppname())) {
                ImageView imageView2 = new ImageView(mContext);
                Drawable tintIcon = ContextCompat.getDrawable(mContext, R.drawable.gengduo);
                // Wrapping lets DrawableCompat apply the tint on older platform versions as well
                // as newer ones.
                tintIcon = DrawableCompat.wrap(tintIcon);
                DrawableCompat.setTint(tintIcon, ContextCompat.getColor(mContext, R.color.gengduo));
                // The image is cleared and the tint drawn as background, so an icon left by a
                // recycled cell does not sit on top of it.
                holder.imageView.setImageDrawable(null);
                holder.imageView.setBackground(tintIcon);
            } else {
                // Clears a tinted background that a recycled "更多" cell may have left before the
                // network icon is loaded.
                holder.imageView.setBackground(null);
                new LoaderUtils.Builder().load(lightAppBean.getIconpath()).into(holder.imageView).placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
            }

            // isNew wins over isHot: a bean with both set to "1" shows the new badge, and with
            // neither the badge is hidden so a recycled cell loses its old one.
            if ("1".equals(lightAppBean.getIsNew())) {
                holder.im_hot_new.setVisibility(View.VISIBLE);
                holder.im_hot_new.setBackgroundResource(R.drawable.newpic);
            } else if ("1".equals(lightAppBean.getIsHot())) {
                holder.im_hot_new.setVisibility(View.VISIBLE);
                holder.im_hot_new.setBackgroundResource(R.drawable.hot);
            } else {
                holder.im_hot_new.setVisibility(View.GONE);
            }

        }

        return convertView;
    }


    class ViewHolder {
        RelativeLayout ll_item;
        TextView coursename;
        TextView belong_tv;
        ImageView imageView;
        ImageView im_hot_new;
    }

}
