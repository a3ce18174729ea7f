/*
 * Feeds a list of ResourceBean rows, each with a bold name, a description from getSpec, an icon
 * loaded from a URL and a divider line. The list is held by reference and swapped through
 * dataChagne, which asks the view to redraw. Rows reuse a ViewHolder kept in the view's tag, and
 * every row gets a fixed 80 dp height.
 */
package com.eldero.android.product.appproject.fuwumore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class GovServiceGridViewAdapter3 extends BaseAdapter {

    private List<ResourceBean> hotColumns = new ArrayList<>();
    private Context mContext;


    public GovServiceGridViewAdapter3(List<ResourceBean> hotColumns, Context mContext) {
        this.hotColumns = hotColumns;
        this.mContext = mContext;
    }

    /**
     * Replaces the list by reference; null gives zero rows through getCount.
     */
    public void dataChagne(List<ResourceBean> data) {
        this.hotColumns = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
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
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the size comes from the params set on ll_item below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gov_service_gridview_item3, null);
            holder.ll_item = (RelativeLayout) convertView.findViewById(R.id.ll_item);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.vi_line = (View) convertView.findViewById(R.id.vi_line);
            holder.im_icon = (ImageView) convertView.findViewById(R.id.im_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (hotColumns == null) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            ResourceBean bean = hotColumns.get(position);
            // Height is fixed at 80 dp, converted to pixels by DensityUtils.dp2px, so longer text
            // gets no extra room; width fills the parent.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(80));
            holder.ll_item.setLayoutParams(param);
            holder.tv_name.setText(bean.getResourceName());
            // Fake bold is set on the TextView's paint, so it stays on the view when the row is
            // recycled.
            holder.tv_name.getPaint().setFakeBoldText(true);//粗体
            holder.tv_content.setText(bean.getSpec());
            // The category image URL is loaded into im_icon, with the placeholder shown while
            // loading and on error.
            new LoaderUtils.Builder().load(bean.getCateimgUrl()).into(holder.im_icon).placeholder(R.drawable.lightapp_placeholder_icon).error(R.drawable.lightapp_placeholder_icon).hasCrossFade(false).show();
        }
        // The divider is hidden only under the last row; with four beans, position 3 hides it and
        // positions 0 to 2 show it, and the else branch restores it when a last-row view is
        // recycled elsewhere.
        if (position == hotColumns.size() - 1) {
            holder.vi_line.setVisibility(View.GONE);
        } else {
            holder.vi_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    class ViewHolder {
        RelativeLayout ll_item;
        TextView tv_name;
        TextView tv_content;
        View vi_line;
        ImageView im_icon;

    }

}
