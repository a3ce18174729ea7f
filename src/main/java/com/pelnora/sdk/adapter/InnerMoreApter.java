/*
 * Binds CredentialBean entries into item_more_cert_inner rows, putting typeName in both text views
 * and loading imgUrl into the image with Glide.
 */
package com.pelnora.sdk.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;

public class InnerMoreApter extends BaseQuickAdapter<CredentialBean,BaseViewHolder> {
    public InnerMoreApter() {

        // A null list makes the base adapter start with an empty list.
        super(R.layout.item_more_cert_inner, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CredentialBean item) {

        helper.setText(R.id.tv_inner_name,item.typeName);

        helper.setText(R.id.item_sub_name,item.typeName);
        ImageView img = helper.getView(R.id.iv_inner);
        Glide.with(mContext).load(item.imgUrl).into(img);
    }
}
