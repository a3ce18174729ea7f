/*
 * Adapter for the left-hand category list: each row shows a SubAllAdataBean's name, and the row
 * whose adapter position equals the stored checked position gets dark blue text, a white
 * background and a visible marker icon. Every other row gets gray text on a gray background with
 * the icon hidden. setCheckedPosition stores a new index and redraws all rows, so only one row is
 * highlighted at a time.
 */
package com.pelnora.sdk.gangedrecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.SubAllAdataBean;

import java.util.List;

/**
 * 左侧分类列表：选中的一项高亮。
 */
public class SortAdapter extends RvAdapter<SubAllAdataBean> {

    /**
     * Starts at 0, so the first row is highlighted until setCheckedPosition is called; an index
     * outside the list highlights no row.
     */
    private int checkedPosition;

    public SortAdapter(Context context, List<SubAllAdataBean> list, RvListener listener) {
        super(context, list, listener);
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_left;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new RvHolder<SubAllAdataBean>(view, viewType, listener) {
            @Override
            public void bindHolder(SubAllAdataBean bean, int position) {
                TextView tv = itemView.findViewById(R.id.tv_left);
                tv.setText(bean.name);
                boolean checked = position == checkedPosition;
                tv.setTextColor(mContext.getResources().getColor(checked ? R.color.dark_blue : R.color.gray3));
                itemView.findViewById(R.id.rl_bg).setBackgroundColor(mContext.getResources().getColor(checked ? R.color.white : R.color.gray_bg));
                // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift
                // when the selection moves.
                itemView.findViewById(R.id.iv_left).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
            }
        };
    }
}
