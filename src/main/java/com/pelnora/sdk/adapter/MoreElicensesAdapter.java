/*
 * Binds MoreElicenseBean groups. Each row shows the group name and passes the group's credential
 * list to an IconLayout for display.
 */
package com.pelnora.sdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.MoreElicenseBean;
import com.pelnora.sdk.widget.IconLayout;

import java.util.List;

/**
 *
 * 更多证照适配器
 */
public class MoreElicensesAdapter extends BaseQuickAdapter<MoreElicenseBean,BaseViewHolder> {

    public MoreElicensesAdapter() {
        super(R.layout.item_more_elicenses,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreElicenseBean item) {

        helper.setText(R.id.service_item_name,item.name);
        IconLayout serviceIconLayout= helper.getView(R.id.service_icon_layout);
        List<CredentialBean> credential = item.credential;
        // A null or empty credential list skips setIconsInfo, so the IconLayout gets no new data
        // for that row.
        if (credential != null && credential.size() > 0) {
            serviceIconLayout.setIconsInfo(item.credential);
        }
    }
}
