/*
 * Shows a list of Site rows and keeps one of them marked as selected. Clicking a row clears the
 * flag on the previous selection, sets it on the clicked Site, redraws every row and then passes
 * the click on to the item listener. Each row's holder colours the name and shows the check icon
 * from that flag.
 */
package com.eldero.android.product.component.site.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.product.R;
import com.eldero.android.product.component.site.bean.Site;

/**
 * 站点列表适配器
 */
public class SiteListAdapter extends BaseRecyclerViewAdapter<Site> {

    /**
     * Being static, this one reference is shared by every SiteListAdapter instance and outlives
     * any single adapter, so a click in any list clears the flag on whichever Site was picked
     * last.
     */
    public static Site selectedSite;

    @Override
    public BaseHolder<Site> getHolder(View v, int viewType) {
        return new SiteDistrictHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_site_list;
    }

    @Override
    public void onBindViewHolder(BaseHolder<Site> holder, final int position) {
        holder.setData((mInfos.get(position)), position);
        holder.itemView.setOnClickListener(view -> {
            if (selectedSite != null) {
                selectedSite.setSelected(false);
            }
            selectedSite = mInfos.get(position);
            selectedSite.setSelected(true);
            // Redraws all rows, not just the clicked one, so the row that held the old selection
            // also repaints as unselected.
            notifyDataSetChanged();
            if (mOnItemClickListener != null && mInfos.size() > 0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    public static class SiteDistrictHolder extends BaseHolder<Site> {
        @BindView(R.id.site_name_tv)
        TextView siteNameTv;
        @BindView(R.id.site_check_iv)
        ImageView siteCheckIv;

        public SiteDistrictHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Site siteBean, int position) {
            siteNameTv.setText(siteBean.getName());
            if (siteBean.isSelected()) {
                siteNameTv.setTextColor(siteNameTv.getContext().getResources().getColor(R.color.app_theme_color));
                siteCheckIv.setVisibility(View.VISIBLE);
            } else {
                siteNameTv.setTextColor(siteNameTv.getContext().getResources().getColor(R.color.color_333));
                siteCheckIv.setVisibility(View.INVISIBLE);
            }
        }
    }
}
