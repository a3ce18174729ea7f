/*
 * Left column of the licence picker: each row shows a category name, and the row's isSelect flag
 * chooses its text color, background and marker.
 */
package com.pelnora.sdk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.MoreElicenseBean;

/**
 * 证照选择弹窗左列：分类名，选中的一项高亮。
 */
public class SelectLeftdapter extends BaseQuickAdapter<MoreElicenseBean, BaseViewHolder> {

    public SelectLeftdapter() {
        // Starts with no data; items are set later.
        super(R.layout.item_left, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreElicenseBean item) {
        helper.setText(R.id.tv_left, item.name);
        TextView tv = helper.getView(R.id.tv_left);
        // Dark blue on white for the selected row, gray on gray for the rest.
        tv.setTextColor(mContext.getResources().getColor(item.isSelect ? R.color.dark_blue : R.color.gray3));
        helper.getView(R.id.rl_bg).setBackgroundColor(mContext.getResources().getColor(item.isSelect ? R.color.white : R.color.gray_bg));
        // INVISIBLE rather than GONE keeps the marker's space, so the text doesn't shift between
        // rows.
        helper.getView(R.id.iv_left).setVisibility(item.isSelect ? View.VISIBLE : View.INVISIBLE);
    }
}
