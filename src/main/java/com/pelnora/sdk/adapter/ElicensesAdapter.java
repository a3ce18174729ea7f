/*
 * Binds each GroupsItemBean into an item_elicenses row, loading imgUrl into the image with Glide
 * and showing typeName in both the title and name text views.
 */
package com.pelnora.sdk.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.GroupsItemBean;

public class ElicensesAdapter extends BaseQuickAdapter<GroupsItemBean,BaseViewHolder> {

    public ElicensesAdapter() {
        // The layout is inflated for every row, and a null list makes the base adapter start with
        // an empty list.
        super(R.layout.item_elicenses,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupsItemBean item) {

        if(item!=null){
            ImageView img = helper.getView(R.id.elicense_img);
           Glide.with(mContext).load(item.imgUrl).into(img);
        }

        if(item!=null){
            helper.setText(R.id.elicense_title,item.typeName);
            helper.setText(R.id.elicense_name,item.typeName);

        }

    }
}
