/*
 * Binds each CredentialBean to an item_elicens_right row; the only content set here is the
 * credential's typeName.
 */
package com.pelnora.sdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;

public class SelectRightdapter extends BaseQuickAdapter<CredentialBean, BaseViewHolder> {
    public SelectRightdapter() {
        super(R.layout.item_elicens_right, null);
    }



    @Override
    protected void convert(BaseViewHolder helper, CredentialBean item) {
        helper.setText(R.id.tv_right, item.typeName);

    }


}
