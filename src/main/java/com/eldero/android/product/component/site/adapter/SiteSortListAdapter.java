/*
 * Lists SiteSort categories with one marked as selected, using the same click flow as the site
 * list but holding the selection per adapter instance. A click clears the selected flag on the
 * remembered category, sets it on the clicked one, redraws every row and then calls the item
 * listener. The holder switches background, text colour and text size from isSelectedFlag.
 */
package com.eldero.android.product.component.site.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseHolder;
import com.eldero.android.complat.base.BaseRecyclerViewAdapter;
import com.eldero.android.product.R;
import com.eldero.android.product.component.site.bean.SiteSort;

public class SiteSortListAdapter extends BaseRecyclerViewAdapter<SiteSort> {

    /**
     * The category whose flag the next click clears. It starts null, so a category flagged in the
     * data before any click or setSelectedSiteSort call is not cleared by the first click.
     */
    private SiteSort selectedSiteSort;

    /**
     * 设置当前选中的分类
     */
    public void setSelectedSiteSort(SiteSort selectedSiteSort) {
        // Stores the reference without touching its selected flag, so the row is drawn highlighted
        // only if that flag is already true.
        this.selectedSiteSort = selectedSiteSort;
    }

    @Override
    public BaseHolder<SiteSort> getHolder(View v, int viewType) {
        return new SiteCityHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseHolder<SiteSort> holder, final int position) {
        holder.setData((mInfos.get(position)), position);
        holder.itemView.setOnClickListener(view -> {
            if (selectedSiteSort != null) {
                selectedSiteSort.setSelected(false);
            }
            selectedSiteSort = mInfos.get(position);
            selectedSiteSort.setSelected(true);
            notifyDataSetChanged();
            if (mOnItemClickListener != null && mInfos.size() > 0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_sitesort_list;
    }

    public static class SiteCityHolder extends BaseHolder<SiteSort> {
        @BindView(R.id.sitesort_rl)
        RelativeLayout sitesortRl;
        @BindView(R.id.sitesort_name_tv)
        TextView sitesortNameTv;

        private final Context context;

        public SiteCityHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
        }

        @Override
        public void setData(SiteSort siteSort, int position) {
            if (siteSort.isSelectedFlag()) {
                sitesortRl.setBackgroundColor(context.getResources().getColor(R.color.site_select_bg_color));
                sitesortNameTv.setTextColor(context.getResources().getColor(R.color.app_theme_color));//选中状态颜色
                // Selected text is drawn at 15 and unselected text at 13, in scaled pixels, the
                // default unit of TextView.setTextSize(float).
                sitesortNameTv.setTextSize(15);
            } else {
                sitesortRl.setBackgroundColor(context.getResources().getColor(R.color.site_unselect_bg_color));
                sitesortNameTv.setTextColor(context.getResources().getColor(R.color.color_333));//未选中状态颜色
                sitesortNameTv.setTextSize(13);
            }
            sitesortNameTv.setText(siteSort.getName());
        }
    }
}
