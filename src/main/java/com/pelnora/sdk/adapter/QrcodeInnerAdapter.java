/*
 * Binds each detail field of a QR info record to a row, with the name plus a trailing colon in one
 * text view and the value in the other; a null item leaves the recycled row's previous text in
 * place.
 */
package com.pelnora.sdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.QrInfoBean;

public class QrcodeInnerAdapter extends BaseQuickAdapter<QrInfoBean.DetailFieldsBean, BaseViewHolder> {

    public QrcodeInnerAdapter() {
        super(R.layout.item_qrcode_inner, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QrInfoBean.DetailFieldsBean item) {
        if (item != null) {
            helper.setText(R.id.item_tv_1, item.name + ":");
            helper.setText(R.id.item_tv_2, item.value);
        }
    }

}
