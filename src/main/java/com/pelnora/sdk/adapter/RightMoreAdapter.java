/*
 * Shows each SubAllAdataBean as a titled section containing a nested two-column grid of its
 * credentials. Each bind creates a new GridLayoutManager and InnerMoreApter for the row's
 * RecyclerView. The grid is filled with the credential list or given an empty view. A tapped
 * CredentialBean is posted on the default EventBus.
 */
package com.pelnora.sdk.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;
import com.pelnora.sdk.bean.SubAllAdataBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RightMoreAdapter extends BaseQuickAdapter<SubAllAdataBean, BaseViewHolder> {
    public RightMoreAdapter() {
        super(R.layout.item_more_right, null);
    }



    @Override
    protected void convert(BaseViewHolder helper, final SubAllAdataBean item) {
        helper.setText(R.id.text_title,item.name);
        RecyclerView recyclerView=(RecyclerView)helper.getView(R.id.recycler_inner);

        GridLayoutManager manager=new GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        final InnerMoreApter innerApter=new InnerMoreApter();
        recyclerView.setAdapter(innerApter);
        List<CredentialBean> credential=item.credential;
        // A null or empty list gets the item_more_empty layout, because the freshly created inner
        // adapter would otherwise show nothing.
        if(credential!=null&&credential.size()>0){
            innerApter.setNewData(item.credential);
        }else{
            innerApter.setEmptyView(View.inflate(mContext,R.layout.item_more_empty, null));
        }
        innerApter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the inner adapter's own data, so the posted bean is the
                // tapped credential of this section, not a section entry.
                CredentialBean clicBean=innerApter.getData().get(position);
                EventBus.getDefault().post(clicBean);
            }
        });
    }


}
