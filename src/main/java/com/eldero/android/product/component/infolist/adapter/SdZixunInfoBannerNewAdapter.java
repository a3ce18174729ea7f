/*
 * Supplies one banner row to a vlayout DelegateAdapter list, choosing between a MyBanner carousel
 * and an MZBannerView carousel from the type string given at construction. notifyRefresh stores
 * image URLs and titles and triggers a rebind. On rebind, the holder pushes either those URLs or,
 * when issaveflowopen is true, an equal number of placeholder drawable ids to its banner. Both
 * holder kinds share the adapter's defaultImgs list and its click listener, so page clicks from
 * either carousel reach the one OnBannerClickListener with the page position.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.MyBanner;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class SdZixunInfoBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both lists are replaced by reference in notifyRefresh, not copied. The MZ bind always calls
     * size() on imageUrls, so passing a null list breaks binding.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Placeholder ids, rebuilt on each bind while issaveflowopen is true and shared by both holder
     * types.
     */
    private List<Integer> defaultImgs = new ArrayList<>();

    //数据ITEM
    private final int NORMAL_TYPE = 0;
    private final int MZ_TYPE = 1;

    protected LayoutHelper mLayoutHelper;
    /**
     * Read once when the adapter is built, so a later change to the preference only takes effect
     * in a new adapter.
     */
    private Boolean issaveflowopen ;
    private String type;
    /**
     * Height of the last bound rl_parent, captured in onBindViewHolder. It is 0 if that view had
     * not been laid out yet.
     */
    private int height = 0;

    public int getHeight() {
        return height;
    }

    /**
     * banner样式：7 普通banner，8 魅族样式banner
     */
    public SdZixunInfoBannerNewAdapter(LayoutHelper layoutHelper,String type) {
        this.mLayoutHelper = layoutHelper;
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen",false);
        this.type = type;
    }

    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }

    private OnBannerClickListener mListener;

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    //刷新ITEM
    public void notifyRefresh(List<String> imageUrls, List<String> titles) {
        this.imageUrls = imageUrls;
        this.titles = titles;
        // Rebinds the single item, so the holder runs setData again and restarts its banner with
        // the new lists.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //通过传入的参数context初始化布局
        if (viewType == NORMAL_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            return new BannerHolder(view);
        } else if (viewType == MZ_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner_mz, parent, false);
            return new BannerMzHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_item_banner, parent, false);
            return new BannerHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).setData(imageUrls, titles);
            height = ((BannerHolder) holder).rl_parent.getHeight();
        }else if (holder instanceof BannerMzHolder){
            ((BannerMzHolder) holder).setData(imageUrls, titles);
            height = ((BannerMzHolder) holder).rl_parent.getHeight();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
       // Null or any value other than "8" yields NORMAL_TYPE. Position is ignored because the
       // whole carousel is one item.
       if ("7".equals(type)){
           return NORMAL_TYPE;
       } else if ("8".equals(type)){
           return MZ_TYPE;
       }
         return NORMAL_TYPE;
    }

    @Override
    public int getItemCount() {
        // The carousel is a single row in the delegate list, whatever the number of images.
        return 1;
    }

    class BannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_banner)
        MyBanner banner;
        @BindView(R.id.rl_parent)
        RelativeLayout rl_parent;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //动态设置banner高度
            int dp10 = DensityUtils.dp2px(10);
            // Example: on a 1080 px wide screen where dp2px(10) returns 30 and dp2px(20) returns
            // 60, the height is (1080 - 30) / 3 = 350 px and the width is 1080 - 60 = 1020 px,
            // with integer division dropping any remainder.
            int bannerHeight = (ScreenUtils.getScreenWidth() - dp10) / 3;
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.height = bannerHeight;
            layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20);
            //设置样式，默认为:Banner.NOT_INDICATOR
            banner.setBannerStyle(5);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置自动轮播，默认为true
            banner.isAutoPlay(false);
            //设置轮播时间
            banner.setDelayTime(BaseConfig.BANNER_INTERVAL);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(7);
        }

        public void setData(List<String> imageUrls, List<String> titles) {
            //设置图片集合
            if (! issaveflowopen) {
                // When issaveflowopen is true, only the number of URLs is used. For example, three
                // URLs become three copies of the placeholder drawable id.
                banner.setImages(imageUrls);
            }else {
                defaultImgs.clear();//不清除的话，会累加
                for (int i = 0; i < imageUrls.size(); i++) {
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                banner.setImages(defaultImgs);
            }
            //设置标题集合（当banner样式有显示title时）
            banner.setBannerTitles(titles);
            banner.start();

            //点击事件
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
        @BindView(R.id.rl_parent)
        RelativeLayout rl_parent;

        public BannerMzHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //动态设置banner高度
            int bannerHeight = ScreenUtils.getScreenWidth() * 2 / 5;
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.height = bannerHeight;
            banner.setIndicatorVisible(true);
            //设置轮播时间
            banner.setDelayedTime(BaseConfig.BANNER_INTERVAL);
            //关闭自动轮播
            banner.setmIsAutoPlay(false);
            //设置指示器位置
            banner.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);

        }

        public void setData(List<String> imageUrls, List<String> titles) {
            // Looping is enabled again before the pages are set, since a previous single-page bind
            // may have turned it off on this reused holder.
            banner.setCanLoop(true);
            //设置图片集合
            if (! issaveflowopen) {
                // The lambda builds a new BannerViewHolder each time it is called, so no page
                // holder is shared through it.
                banner.setPages(imageUrls, () -> new BannerViewHolder());
            }else {
                defaultImgs.clear();//不清除的话，会累加
                for (int i = 0; i < imageUrls.size(); i++) {
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                JLog.v("="+defaultImgs.size());
                banner.setPages(defaultImgs, () -> new BannerViewHolder());
            }
            // With exactly one image the carousel neither loops nor auto-plays. The check uses
            // imageUrls, whose size matches the placeholder count when issaveflowopen is true.
            if (imageUrls.size() == 1) {
                banner.setmIsAutoPlay(false);
                banner.setCanLoop(false);
            }

            banner.start();

        }
    }

     /**
      * Builds one carousel page: createView inflates the page layout and keeps its ImageView, and
      * onBind then loads into that view, so createView must run before onBind.
      */
     class BannerViewHolder implements MZViewHolder<Object> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item,null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Object data) {
            // The click forwards the position passed to onBind through the adapter's listener, if
            // one is set.
            mImageView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });

            // CenterCrop runs before RoundedCorners(20), so corners are rounded on the cropped
            // image. Failed loads show the same placeholder drawable used when issaveflowopen is
            // true.
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存处理后的图像
            // 数据绑定
            if (data instanceof Integer) {
                Glide.with(context).load((Integer) data).apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(mImageView);
            } else {
                Glide.with(context).load((String) data).apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(mImageView);

            }
        }
    }

}
