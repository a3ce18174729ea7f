/*
 * Drives a left-hand category list of ElListBean items in which one row is marked selected.
 * setSelectedPosition moves the isSelected flag from the previous index to the new one, scrolls
 * the given RecyclerView there, and rebinds every row. convert then styles each row from its own
 * flag and shows the dictionary abbreviation.
 */
package com.pelnora.sdk.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.ElListBean;

public class Leftdapter extends BaseQuickAdapter<ElListBean, BaseViewHolder> {

    public Leftdapter() {
        super(R.layout.item_left, null);
    }

    /**
     * Index of the item whose flag was last set here. It starts at 0, so the first change clears
     * item 0's flag, and nothing here sets that flag initially.
     */
    private int prePosition = 0;

    public void setSelectedPosition(RecyclerView recyclerView, int position) {
        // Repeating the current position does nothing. Example: with prePosition 0, a call with 3
        // clears item 0, sets item 3 and stores 3. A position outside the data makes get throw
        // IndexOutOfBoundsException.
        if (this.prePosition != position) {
            recyclerView.smoothScrollToPosition(position);
            mData.get(prePosition).isSelected = false;
            this.prePosition = position;
            mData.get(prePosition).isSelected = true;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ElListBean item) {

        ElListBean.DictionaryBean itemBean = item.dictionary;
        if (itemBean != null && itemBean.name != null) {
            helper.setText(R.id.tv_left, itemBean.abbreviation);
        }


        TextView tvTitle = helper.getView(R.id.tv_left);
        RelativeLayout relativeLayout = helper.getView(R.id.rl_bg);
        ImageView ivSel = helper.getView(R.id.iv_left);

        // Selected rows show 16sp dark-blue text on white with the marker visible. Other rows show
        // 14sp gray text on gray_bg with the marker INVISIBLE, which keeps its space so the text
        // does not shift. Both branches set every style, so recycled rows are restyled.
        if (item.isSelected) {
            ivSel.setVisibility(View.VISIBLE);
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_bg));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray3));
            ivSel.setVisibility(View.INVISIBLE);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }


    }
}
