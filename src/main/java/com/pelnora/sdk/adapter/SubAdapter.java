/*
 * Binds credentials to cards. Glide loads imgUrl into the background image, the add icon reflects
 * isSubscribe, and typeName fills two text views. Taps on the add icon are registered as child
 * clicks, so they reach the adapter's OnItemChildClickListener with the item_sub_add id instead of
 * being handled here.
 */
package com.pelnora.sdk.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;

public class SubAdapter extends BaseQuickAdapter<CredentialBean, BaseViewHolder> {
    public SubAdapter() {
        super(R.layout.item_sub, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CredentialBean item) {
        if (item != null) {
            final ImageView imageBg = (ImageView) helper.getView(R.id.item_sub_bg);
            ImageView imagAdd = (ImageView) helper.getView(R.id.item_sub_add);
            Glide.with(mContext).load(item.imgUrl).into(imageBg);

            imagAdd.setImageResource(item.isSubscribe ? R.drawable.icon_subscribe_right : R.drawable.icon_subscribe_add);
            helper.addOnClickListener(R.id.item_sub_add);
            if (item != null) {
                helper.setText(R.id.item_sub_name,item.typeName);
                helper.setText(R.id.item_sub_name1,item.typeName);

            }
        }
    }
}
