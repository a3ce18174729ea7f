/*
 * Binds FeedBackBean entries into draggable rows that show the question type, creation time and
 * description. A status badge is green with "已回复" when status is 1 and red with "未回复" otherwise.
 * Taps on rl_list are reported through the base adapter's child click listener.
 */
package com.pelnora.sdk.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.FeedBackBean;

public class FeedBackListAdapter extends BaseItemDraggableAdapter<FeedBackBean,BaseViewHolder> {
    int []drawableIds={
            R.drawable.icon_list1,
            R.drawable.icon_list2,
            R.drawable.icon_list3,
            R.drawable.icon_list5,
            R.drawable.icon_list6,
            R.drawable.icon_list7,
            R.drawable.icon_list8,
    };

    public FeedBackListAdapter() {
        super(R.layout.item_feed_back_list,null);
    }


    @Override
    protected void convert(BaseViewHolder helper, FeedBackBean item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_qa_type_info, item.typeName);
        helper.setText(R.id.tv_create_time_info, item.createTime);
        helper.setText(R.id.tv_extra_desc_info, item.describe);
       RelativeLayout qatypestatuslayout=helper.getView(R.id.rl_sl);
        TextView qatypestatus=helper.getView(R.id.tv_qa_type_status);
       // Any status other than 1 falls into the red branch, and setting both background and text
       // in each branch resets recycled rows.
       if(item.status==1){
           qatypestatuslayout.setBackground(helper.itemView.getResources().getDrawable(R.drawable.round_rectangle_green_24dpbg));
           qatypestatus.setText("已回复");
       }else{
           qatypestatuslayout.setBackground(helper.itemView.getResources().getDrawable(R.drawable.round_rectangle_red_24dpbg));
           qatypestatus.setText("未回复");
       }

        helper.addOnClickListener(R.id.rl_list);
    }

}
