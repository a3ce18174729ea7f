/*
 * Binds CredentialBean entries into draggable item_elicenses_common rows. Each row gets a
 * background picked by its position, the type name, group name, creation time with a "申领" suffix,
 * and a Glide-loaded icon. A badge shows only when transProvinceFlag is "1". Taps on the rl_list
 * container are reported through the base adapter's child click listener.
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

public class ElicensesCommonAdapter extends BaseItemDraggableAdapter<CredentialBean,BaseViewHolder> {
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

    public ElicensesCommonAdapter() {
        super(R.layout.item_elicenses_common,null);
    }


    @Override
    protected void convert(BaseViewHolder helper, CredentialBean item) {
        int position = helper.getLayoutPosition();
        // Example: layout position 9 gives 9 % 7 = 2, so the third drawable in the array is used.
        helper.setImageResource(R.id.iv_list_bg,drawableIds[(position)%7]);
        helper.setText(R.id.tv_list_name, item.typeName);
        helper.setText(R.id.tv_list_group, item.groupName);
        helper.setText(R.id.tv_date, item.gmtCreate+"申领");
        TextView isCommon=helper.getView(R.id.tv_is_common);
        // Both outcomes are set on every bind, so a recycled row never keeps the badge from an
        // earlier item, and GONE frees the badge's space.
        isCommon.setVisibility(item.transProvinceFlag.equals("1") ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.rl_list);
        ImageView img=helper.getView(R.id.iv_list_logo);
        Glide.with(mContext).load(item.iconUrl).into(img);
    }

}
