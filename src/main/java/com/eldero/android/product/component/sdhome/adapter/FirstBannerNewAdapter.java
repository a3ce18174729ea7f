/*
 * Supplies a single banner row to a vlayout DelegateAdapter, drawn either as a plain carousel or
 * as an MZ-style card carousel depending on the type string given at construction. notifyRefresh
 * stores up to five image URLs plus titles and redraws, and onBindViewHolder hands them to
 * whichever holder getItemViewType selected. When the data-saving setting read in the constructor
 * is on, both holders show one local placeholder drawable per image instead of the URLs, refilling
 * the shared defaultImgs list. Clicks from either carousel go to the single registered
 * OnBannerClickListener with the page position.
 */
package com.eldero.android.product.component.sdhome.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.MyBannerFirst;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class FirstBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    protected LayoutHelper mLayoutHelper;
    /**
     * Read once in the constructor, so a later change to the saving setting only takes effect in a
     * new adapter.
     */
    private Boolean issaveflowopen;
    /**
     * Shared by both holders; whenever the saving setting is on, each setData clears and refills
     * it, so it holds one placeholder id per image from the latest bind.
     */
    private List<Integer> defaultImgs = new ArrayList<>();
    private String type;
    private final int NORMAL_TYPE = 0;
    private final int MZ_TYPE= 1;

    public FirstBannerNewAdapter(LayoutHelper mLayoutHelper,String type) {
        this.mLayoutHelper = mLayoutHelper;
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
        this.type = type;
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.first_banner)
        MyBannerFirst banner;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Multiplying before dividing keeps the integer ratio from truncating to zero; a
            // screen 1080 pixels wide gives 1080*9/20 = 486 pixels.
            int height = ScreenUtils.getScreenWidth() * 9 / 20;
            banner.getLayoutParams().height = height;
            banner.setBannerStyle(1);//设置指示器样式
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerAnimation(Transformer.Default); //设置轮播样式（没有动画效果）
            banner.isAutoPlay(true);//设置是否自动轮播
            banner.setDelayTime(BaseConfig.BANNER_INTERVAL);//设置轮播时间
            banner.setIndicatorGravity(7);//设置指示器位置
            banner.setOffscreenPageLimit(5);//设置预加载页数
        }

        public void setData(List<String> images, List<String> titles) {
            // In placeholder mode, three URLs produce three copies of the same drawable id, so the
            // page count still matches the real data.
            if (!issaveflowopen) {
                banner.setImages(images);
            }else{
                defaultImgs.clear();
                for(int i = 0;i<images.size();i++){
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                banner.setImages(defaultImgs);
            }
            banner.setBannerTitles(titles);
            banner.start();
            // The listener field is read on each click, so a listener registered after binding
            // still receives clicks.
            banner.setOnBannerListener(position -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
        }
    }

    class BannerMzHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        MZBannerView banner;

        public BannerMzHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Same integer ordering as the plain banner; a screen 1080 pixels wide gives 1080*2/5
            // = 432 pixels.
            int height = ScreenUtils.getScreenWidth()*2/5;
            banner.getLayoutParams().height = height;
            banner.setIndicatorVisible(false);
            banner.setDelayedTime(BaseConfig.BANNER_INTERVAL);
        }

        public void setData(List<String> images, List<String> titles) {
            // A previous single-page bind may have turned these off on this reused holder.
            banner.setmIsAutoPlay(true);
            banner.setCanLoop(true);
            if (!issaveflowopen) {
                banner.setPages(images, () -> new BannerViewHolder());
            } else {
                defaultImgs.clear();
                for(int i = 0;i<images.size();i++){
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                JLog.v("="+defaultImgs.size());
                banner.setPages(defaultImgs, () -> new BannerViewHolder());
            }
            // With one page, autoplay and looping are switched off after setPages and before
            // start, so the single image stays still.
            if(images.size()==1){
                banner.setmIsAutoPlay(false);
                banner.setCanLoop(false);
            }
            banner.start();
        }
    }

    /**
     * Creates and fills each page of the MZ banner; data is either a drawable resource id in
     * placeholder mode or an image URL string.
     */
    class BannerViewHolder implements MZViewHolder<Object>{
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            mImageView.setOnClickListener(view -> {
                if(mListener != null){
                    mListener.OnBannerClick(position);
                }
            });
            // Center crop runs before rounding, so the 20-pixel corners are cut from the cropped
            // image; a failed load shows the placeholder drawable, and RESOURCE disk caching
            // stores the transformed result.
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(),new RoundedCorners(20)))
                    .error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if(data instanceof Integer){
                Glide.with(context).load((Integer)data).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);
            }else{
                Glide.with(context).load((String)data).apply(options).transition(new DrawableTransitionOptions().crossFade(400)).into(mImageView);
            }

        }
    }

    private OnBannerClickListener mListener;

    public void setOnBannerClickListener(OnBannerClickListener li) {
        mListener = li;
    }

    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }

    public void notifyRefresh(List<String> imageUrls, List<String> titles) {
        // Example: eight URLs keep indices 0 to 4 in a new list, while five or fewer keep the
        // caller's own list object rather than a copy.
        if(imageUrls.size()>5){
            // 最多显示5张
            this.imageUrls = new ArrayList<>();
            for(int i = 0;i<5;i++){
                this.imageUrls.add(imageUrls.get(i));
            }
        }else{
            this.imageUrls = imageUrls;
        }
        this.titles = titles;
        // Rebinds the one row, which restarts the banner with the new data through setData.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // MZ_TYPE gets the card layout; every other view type falls through to the plain banner
        // layout.
        if (viewType == MZ_TYPE) {
            return new BannerMzHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz, parent, false));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.first_infolist_item_banner, parent, false);
        return new BannerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof BannerHolder){
            ((BannerHolder) holder).setData(imageUrls, titles);
        }else if(holder instanceof BannerMzHolder){
            ((BannerMzHolder) holder).setData(imageUrls, titles);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // "7", any unrecognized type and a null type all yield the plain banner; only "8" selects
        // the MZ carousel.
        if("7".equals(type)){
            return NORMAL_TYPE;
        }else if("8".equals(type)){
            return MZ_TYPE;
        }
        return NORMAL_TYPE;
    }

    @Override
    public int getItemCount() {
        // Exactly one row holds the whole carousel, regardless of how many images it shows.
        return 1;
    }

}
