/*
 * Binds RecordBean entries to item_record rows, showing the organization name and the creation
 * time string exactly as received; a null entry leaves the recycled row's previous text unchanged.
 */
package com.pelnora.sdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.RecordBean;

public class RecordAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder> {
    public RecordAdapter() {
        super(R.layout.item_record, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean item) {


        if (item != null) {
            helper.setText(R.id.elicense_type_name, item.orgName);
            helper.setText(R.id.elicense_use_time, item.gmtCreate);
        }
    }
}
