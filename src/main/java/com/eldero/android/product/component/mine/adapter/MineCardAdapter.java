/*
 * A vlayout section that renders one row holding an auto-scrolling MZBannerView of MineCardEntity
 * cards, a strip of dot indicators and a "more" button. setCardList replaces the list and
 * notifies. Each bind then calls CardHolder.refreshIndicators, which rebuilds one dot per card,
 * hands the list to the banner with BannerViewHolder as the page builder, starts autoplay and adds
 * a page listener that highlights the dot matching the selected page. BannerViewHolder fills each
 * page the same way MineCardAcAdapter fills its rows and reports page taps through
 * OnBannerClickListener. The dots live in the adapter-level mIndicators list, shared by
 * refreshIndicators and that page listener.
 */
package com.eldero.android.product.component.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.component.mine.MineCardEntity;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.HolderCreator;

import java.util.ArrayList;
import java.util.List;

public class MineCardAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so a bind before setCardList shows no dots and hands the banner an empty page
     * list.
     */
    private List<MineCardEntity> cardList = new ArrayList<>();
    /**
     * Dot views currently shown, where index i belongs to card i; refreshIndicators clears and
     * refills it on every bind.
     */
    private ArrayList<ImageView> mIndicators = new ArrayList<>();
    /**
     * Receives both banner page taps and the "more" button tap.
     */
    private OnBannerClickListener mListener;

    @Override
    public LayoutHelper onCreateLayoutHelper () {
        // SingleLayoutHelper lays out exactly one item; the 8 dp bottom margin spaces this section
        // from the next.
        MarginLayoutHelper helper = new SingleLayoutHelper();
        helper.setMarginBottom(DensityUtils.dip2px(8));
        return helper;
    }

    @Override
    public int getItemCount () {
        // Always one row whatever the card count, because the cards are banner pages inside that
        // row, not separate rows.
        return 1;
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        CardHolder cardHolder = (CardHolder) holder;
        // Each bind rebuilds dots and pages, so the notifyDataSetChanged in setCardList is what
        // pushes a new list into the banner.
        cardHolder.refreshIndicators();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_card_item, parent, false);
        return new CardHolder(view);
    }

    public void setOnBannerClickListener (OnBannerClickListener listener) {
        mListener = listener;
    }

    public void setCardList (List<MineCardEntity> cardList) {
        // The list is stored as passed, not copied.
        this.cardList = cardList;
        notifyDataSetChanged();
    }

    class CardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_card)
        MZBannerView banner;
        @BindView(R.id.card_indicator_container)
        LinearLayout indicatorLl;
        @BindView(R.id.more_arraw_iv)
        TextView more_arraw_iv;

        public CardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Banner width is the screen width minus 45 dp and height a third of that, e.g. 1080
            // px at density 3 gives 1080 - 135 = 945 wide and 315 high.
            int bannerWidth = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(45);
            int bannerHeight = bannerWidth/3;
            banner.getLayoutParams().height = bannerHeight;
            // The banner's own indicator stays hidden because the dots in indicatorLl are used
            // instead.
            banner.setIndicatorVisible(false);// 是否显示指示器
            banner.setDelayedTime(AppConstants.bannerDelayMillis);// 自动轮播时间
            banner.setIndicatorMargin(0, DensityUtils.dip2px(30));
            // Taps that ClickUtils.isFastClick flags are dropped; the handler calls mListener
            // without a null check, so setOnBannerClickListener must have been called before this
            // button can be tapped.
            more_arraw_iv.setOnClickListener(view -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                mListener.onMoreClick();
            });
        }

        public void refreshIndicators() {
            // Both the container and the list are emptied first so dots do not pile up across
            // repeated binds.
            indicatorLl.removeAllViews();
            mIndicators.clear();

            ImageView imageView;
            for (int i = 0; i < cardList.size(); i++) {
                imageView = new ImageView(banner.getContext());
                // Padding is in raw pixels, 6 on each side, not dp.
                imageView.setPadding(6, 0, 6, 0);
                // Only the first dot starts as selected, before any page change is reported.
                if (i == 0) {
                    imageView.setImageResource(R.drawable.mine_card_indicator_selected);
                } else {
                    imageView.setImageResource(R.drawable.mine_card_indicator_normal);
                }
                mIndicators.add(imageView);
                indicatorLl.addView(imageView);
            }
            // The supplier returns a new BannerViewHolder on each call, so each instance keeps its
            // own view fields.
            banner.setPages(cardList,() -> new BannerViewHolder());
            banner.start();//开始轮播
            banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled (int i, float v, int i1) {
                }

                @Override
                public void onPageSelected (int position) {
                    // Every dot is reset on each change, so only the dot whose index equals the
                    // selected position is shown as selected.
                    for(int i=0; i<mIndicators.size(); i++){
                        if(i == position){
                            mIndicators.get(i).setImageResource(R.drawable.mine_card_indicator_selected);
                        }else {
                            mIndicators.get(i).setImageResource(R.drawable.mine_card_indicator_normal);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged (int state) {
                }
            });
        }
    }

    /**
     * Builds and fills one banner page; createView must run before onBind on the same instance
     * because onBind writes into the views that createView caches.
     */
    class BannerViewHolder implements HolderCreator<Object> {

        private ImageView img_card_bg;
        private ImageView img_card_ic;
        private TextView txt_card_dept;
        private TextView txt_card_name;
        private TextView txt_card_acts;
        private TextView txt_card_isrele;
        @Override
        public View createView(Context context) {
            View convertView = LayoutInflater.from(context)
                    .inflate(R.layout.mine_card_image_item, null);

            img_card_bg = convertView.findViewById(R.id.img_card_bg);
            img_card_ic = convertView.findViewById(R.id.img_card_ic);
            txt_card_dept = convertView.findViewById(R.id.txt_card_dept);
            txt_card_name = convertView.findViewById(R.id.txt_card_name);
            txt_card_acts = convertView.findViewById(R.id.txt_card_acts);
            txt_card_isrele = convertView.findViewById(R.id.txt_card_isrele);
            return convertView;
        }

        @Override
        public void onBind(Context context, int position, Object o) {
            MineCardEntity cardEntity = (MineCardEntity) o;
            // The tap reports this page's position; nothing happens while no listener is set.
            img_card_bg.setOnClickListener(view -> {
                if(mListener != null){
                    mListener.OnBannerClick(position);
                }
            });

            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                    .placeholder(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // Same choice as for the rows: the URL unless StringUtils.isBlank rejects it,
            // otherwise the resource id.
            if(StringUtils.isBlank(cardEntity.getCardBgImgUrl())){
                com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(context)
                        .load(cardEntity.getCardBgImgId());
                request.apply(options);
                request.transition(new DrawableTransitionOptions().crossFade(400));
                request.into(img_card_bg);
            }else {
                com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(context)
                        .load(cardEntity.getCardBgImgUrl());
                request.apply(options);
                request.transition(new DrawableTransitionOptions().crossFade(400));
                request.into(img_card_bg);
            }

            RequestOptions icOptions = new RequestOptions()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if(StringUtils.isBlank(cardEntity.getCardImgUrl())){
                com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(context)
                        .load(cardEntity.getCardImgId());
                request.apply(icOptions);
                request.transition(new DrawableTransitionOptions().crossFade(400));
                request.into(img_card_ic);
            }else {
                com.bumptech.glide.RequestBuilder<Drawable> request = Glide.with(context)
                        .load(cardEntity.getCardImgUrl());
                request.apply(icOptions);
                request.transition(new DrawableTransitionOptions().crossFade(400));
                request.into(img_card_ic);
            }
            txt_card_dept.setText(cardEntity.getCardDeptName());
            txt_card_name.setText(cardEntity.getCardName());
            // Acts are joined as ".act" plus three spaces and trimmed, e.g. ["A","B"] gives ".A
            // .B".
            StringBuilder builder = new StringBuilder();
            for(String act : cardEntity.getCardActs()){
                builder.append(".").append(act).append("   ");
            }
            String acts = builder.toString().trim();
            txt_card_acts.setText(acts);
            if(cardEntity.isRele()){
                txt_card_isrele.setText("已关联");
            }else {
                txt_card_isrele.setText("未关联");
            }
        }
    }
    /**
     * Implemented by the screen to react to a tap on the page at the given banner position and to
     * the "more" button.
     */
    public interface OnBannerClickListener {
        void OnBannerClick(int i);
        void onMoreClick();
    }
}
