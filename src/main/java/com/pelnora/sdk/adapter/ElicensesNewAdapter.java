/*
 * Binds CredentialBean entries into draggable item_elicenses_new rows, laid out like the common
 * list. The background is cycled by position and the rows show name, group, creation date and a
 * Glide-loaded icon, with a badge only when transProvinceFlag is "1". Both the delete button and
 * the row container report taps through the base adapter's child click listener.
 */
package com.pelnora.sdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;

public class ElicensesNewAdapter extends BaseItemDraggableAdapter<CredentialBean,BaseViewHolder> {
    /**
     * Seven row backgrounds, cycled by layout position modulo 7.
     */
    int []drawableIds={
            R.drawable.icon_list1,
            R.drawable.icon_list2,
            R.drawable.icon_list3,
            R.drawable.icon_list5,
            R.drawable.icon_list6,
            R.drawable.icon_list7,
            R.drawable.icon_list8,
    };
    public ElicensesNewAdapter() {
        super(R.layout.item_elicenses_new,null);
    }


    @Override
    protected void convert(BaseViewHolder helper, CredentialBean item) {
        int position=helper.getLayoutPosition();
         // Example: position 14 gives 14 % 7 = 0, the first drawable again.
         helper.setImageResource(R.id.iv_list_bg,drawableIds[(position)%7]);
        helper.setText(R.id.tv_list_name, item.typeName);
        helper.setText(R.id.tv_list_group, item.groupName);
        helper.setText(R.id.tv_date, item.gmtCreate+"申领");
        TextView isCommon=helper.getView(R.id.tv_is_common);
        // Setting visibility on every bind resets recycled rows, and GONE removes the badge's
        // space when the flag is not "1".
        isCommon.setVisibility(item.transProvinceFlag.equals("1") ? View.VISIBLE : View.GONE);

        // Delete and row taps share one child click listener, and the owner tells them apart by
        // the clicked view's id.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.rl_list);

        ImageView img=helper.getView(R.id.iv_list_logo);
        Glide.with(mContext).load(item.iconUrl).into(img);
    }

}
