/*
 * Lists LocationBean names and shows the tv_choose marker only on the row whose name equals the
 * location name stored through PreferenceHelper.
 */
package com.pelnora.sdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.LocationBean;
import com.pelnora.sdk.util.PreferenceHelper;

public class LocationLeftdapter extends BaseQuickAdapter<LocationBean,BaseViewHolder> {



    public LocationLeftdapter() {
        super(R.layout.item_location_left,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        String name=PreferenceHelper.getLocationName(mContext);
        // The stored name is read on every bind, so after it changes, a data refresh moves the
        // marker. A null stored name hides the marker on every row.
        if(name!=null&&item.name.equals(name)){
            helper.setVisible(R.id.tv_choose, true);
        }else{
            helper.setVisible(R.id.tv_choose, false);
        }
        helper.setText(R.id.tv_left, item.name);
    }
}
