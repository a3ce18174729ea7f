package com.pelnora.sdk.adapter;

import com.chad.library.a.a.b_2;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.LocationBean;
import com.pelnora.sdk.util.PreferenceHelper;

public class LocationLeftdapter extends b_2<LocationBean,BaseViewHolder> {



    public LocationLeftdapter() {
        super(R.layout.item_location_left,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {
        // Read from preferences on every bind. item.name must not be null; a null stored name
        // marks no row as chosen.
        String name=PreferenceHelper.getLocationName(mContext);
        if(name!=null&&item.name.equals(name)){
            helper.a(R.id.tv_choose, true);
        }else{
            helper.a(R.id.tv_choose, false);
        }
        helper.a(R.id.tv_left, item.name);
    }
}
