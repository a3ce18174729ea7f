/*
 * Binds CredentialBean entries into item_more_inner rows, showing typeName in two text views and
 * loading imgUrl into the image with Glide. The state label reads "取消订阅" in red when isSubscribe
 * is set, and "订阅" in dark blue otherwise. Both branches set text and color, so recycled rows are
 * restyled.
 */
package com.pelnora.sdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;

public class InnerApter extends BaseQuickAdapter<CredentialBean, BaseViewHolder> {

    public InnerApter() {
        super(R.layout.item_more_inner, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CredentialBean item) {

        helper.setText(R.id.tv_inner_name,item.typeName);

        helper.setText(R.id.item_sub_name,item.typeName);
        ImageView img = helper.getView(R.id.iv_inner);
        Glide.with(mContext).load(item.imgUrl).into(img);
        TextView textView = helper.getView(R.id.tv_state);
        if(item.isSubscribe){
            textView.setText("取消订阅");
            textView.setTextColor(mContext.getResources().getColor(R.color.red));
        }else{
            textView.setText("订阅");
            textView.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
        }
    }
}
