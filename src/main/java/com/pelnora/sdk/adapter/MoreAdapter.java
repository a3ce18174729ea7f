/*
 * Binds CredentialBean entries into item_more rows. It loads imgUrl as the background image with
 * Glide, shows typeName in two text views, and registers item_sub_add so its taps reach the base
 * adapter's child click listener.
 */
package com.pelnora.sdk.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;

public class MoreAdapter extends BaseQuickAdapter<CredentialBean,BaseViewHolder> {
    public MoreAdapter() {
        super(R.layout.item_more, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CredentialBean item) {
        // A null item gets no image, texts or click registration.
        if (item != null) {
            ImageView img = helper.getView(R.id.item_sub_bg);
            Glide.with(mContext).load(item.imgUrl).into(img);
            helper.addOnClickListener(R.id.item_sub_add);


            if (item != null) {
                helper.setText(R.id.item_sub_name, item.typeName);

                helper.setText(R.id.item_sub_name1, item.typeName);

            }
        }
    }
}
