/*
 * Shows each SubAllAdataBean as a titled row of credential icons and picks one of two icon widgets
 * by list size. Exactly one credential uses IconOneSubLayout and two or more use IconSubLayout.
 * Only the chosen widget is left visible.
 */
package com.pelnora.sdk.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.SubAllAdataBean;
import com.pelnora.sdk.widget.IconOneSubLayout;
import com.pelnora.sdk.widget.IconSubLayout;

import java.util.List;

public class Rightdapter extends BaseQuickAdapter<SubAllAdataBean, BaseViewHolder> {
    public Rightdapter() {
        super(R.layout.item_right, null);
    }



    @Override
    protected void convert(BaseViewHolder helper, SubAllAdataBean item) {
        helper.setText(R.id.text_title,item.name);

        IconSubLayout mIconSubLayout=(IconSubLayout)helper.getView(R.id.service_icon_layout);
        IconOneSubLayout mIconOneSubLayout=(IconOneSubLayout)helper.getView(R.id.service_one_icon_layout);
        List<CredentialBean> credential=item.credential;
        // With a null or empty list, both layouts are hidden, so a recycled row does not keep
        // what the previous item showed.
        if(credential!=null&&credential.size()>0){

            // Both branches set both visibilities because a recycled row may arrive with either
            // widget showing. For example, a row that last showed three icons and now gets one
            // credential must hide IconSubLayout.
            if(item.credential.size()==1){
                mIconOneSubLayout.setVisibility(View.VISIBLE);
                mIconSubLayout.setVisibility(View.GONE);
                mIconOneSubLayout.setIconsInfo(item.credential);
            }else {
                mIconOneSubLayout.setVisibility(View.GONE);
                mIconSubLayout.setVisibility(View.VISIBLE);
                mIconSubLayout.setIconsInfo(item.credential);
            }
        }else {
            mIconOneSubLayout.setVisibility(View.GONE);
            mIconSubLayout.setVisibility(View.GONE);
        }



    }

    private void addSub(CredentialBean bean,final int position, final InnerApter innerApter) {
    }

    private void cancelSub(CredentialBean bean,final int position, final InnerApter innerApter) {
        bean.isLoading = true;
    }
}
