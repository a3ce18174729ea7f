/*
 * Adapts a mixed list of credentials: entries flagged isTitle render as section headers, and the
 * rest render as cards with a name, a background image and a subscribe toggle. The view type, 0
 * for titles and 1 for cards, picks the layout, decides which child views the holder looks up, and
 * selects the binding branch. All three must stay in step.
 */
package com.pelnora.sdk.gangedrecyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.CredentialBean;

import java.util.List;

/**
 * 分类详情
 */
public class ClassifyDetailAdapter extends RvAdapter<CredentialBean>{

    public ClassifyDetailAdapter(Context context, List<CredentialBean> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new ClassifyHolder(view,viewType,listener);
    }


    @Override
    protected int getLayoutId(int viewType) {
        return viewType == 0?R.layout.item_classify_title:R.layout.item_classify_detail;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for title entries and 1 otherwise; getLayoutId and ClassifyHolder both switch
        // on these two values.
        return list.get(position).isTitle?0:1;
    }

    public class ClassifyHolder extends RvHolder<CredentialBean>{

        TextView tvTitle;
        TextView cardName;
        TextView cardName1;
        TextView tvState;
        ImageView ivBg;


        /**
         * Looks up only the views of its own type, so a title holder's card fields stay null and a
         * card holder's tvTitle stays null.
         */
        public ClassifyHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            switch (viewType){
                case 0:
                    tvTitle = itemView.findViewById(R.id.tv_title);
                    break;
                case 1:
                    cardName = itemView.findViewById(R.id.tv_card_name);
                    cardName1 = itemView.findViewById(R.id.tv_card_name1);
                    tvState = itemView.findViewById(R.id.tv_state);
                    ivBg = itemView.findViewById(R.id.iv_bg);
                    break;
            }


        }

        @Override
        public void bindHolder(CredentialBean sortBean, int position) {
            // The type is recomputed from the item at position, which RecyclerView binds only to a
            // holder created for that same type.
            int itemViewType = ClassifyDetailAdapter.this.getItemViewType(position);
            switch (itemViewType){
                case 0:
                    tvTitle.setText(sortBean.titleName);
                    break;
                case 1:
                    // The same typeName fills both card labels.
                    cardName.setText(sortBean.typeName);
                    cardName1.setText(sortBean.typeName);
                    setSate(sortBean,tvState);
                    Glide.with(mContext).load(sortBean.imgUrl).into(ivBg);

                    // A new listener replaces the old one on every bind, so a click always acts on
                    // the bean bound most recently.
                    tvState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clicks are ignored while isLoading is set; otherwise the current
                            // isSubscribe state decides between subscribe and cancel.
                            if (!sortBean.isLoading){
                                    if (!sortBean.isSubscribe){
                                        addSub(sortBean,tvState);
                                    }else{
                                        cancelSub(sortBean,tvState);
                                    }
                            }

                        }
                    });


                    break;
            }

        }
    }

    private void addSub(CredentialBean sortBean, TextView tv) {
    }

    private void cancelSub(CredentialBean sortBean, TextView tv) {
    }



    /**
     * Subscribed items offer cancel in red; the rest offer subscribe in dark blue.
     */
    private void setSate(CredentialBean data, TextView tv) {
        if(data.isSubscribe){
            tv.setText("取消订阅");
            tv.setTextColor(mContext.getResources().getColor(R.color.red));

        }else{
            tv.setText("订阅");
            tv.setTextColor(mContext.getResources().getColor(R.color.dark_blue));

        }
    }
}
