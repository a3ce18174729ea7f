/*
 * Binds GroupsBean groups to item_subscribe rows that show the group name.
 * BaseItemDraggableAdapter adds drag and swipe handling once the caller enables it with an
 * ItemTouchHelper.
 */
package com.pelnora.sdk.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.GroupsBean;
import com.pelnora.sdk.widget.SuscribeIconLayout;

public class SubscribeAdapter extends BaseItemDraggableAdapter<GroupsBean, BaseViewHolder> {

    public SubscribeAdapter() {
        super(R.layout.item_subscribe, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupsBean item) {

        holder.setText(R.id.service_item_name, item.name);
        SuscribeIconLayout mIconSubLayout = (SuscribeIconLayout) holder.getView(R.id.service_icon_layout);
    }
}
