/*
 * Adapts a single banner row for a vlayout DelegateAdapter. notifyRefresh swaps in new image,
 * title and subtext lists and triggers a rebind. onBindViewHolder passes those lists to
 * BannerHolder.setData, which configures the banner and starts it. The banner gets one placeholder
 * drawable per URL, chosen by the save-flow preference read in the constructor, together with the
 * titles and subtexts. Clicks on a banner page go to the registered OnBannerClickListener with the
 * page position.
 */
package com.eldero.android.product.sdzixun;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.GlideImageLoader;
import com.eldero.android.product.widget.MyBannerZc;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class ZcInfoBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    protected LayoutHelper mLayoutHelper;
    private Boolean issaveflowopen;
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> subtext=new ArrayList<>();
    private List<Integer> defaultImgs=new ArrayList<>();

    private final int NORMAL_TYPE = 0;
    private OnBannerClickListener mListener;
    private int height = 0;

    /**
     * The save-flow preference is read once here. A change to the stored setting reaches only
     * adapters created afterwards.
     */
    public ZcInfoBannerNewAdapter(LayoutHelper mLayoutHelper, String resourceId) {
        this.mLayoutHelper = mLayoutHelper;
        this.issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
    }

    /**
     * Returns the parent layout height recorded at the last bind. It is 0 before any bind, and 0
     * if the view had not been laid out yet when it was bound.
     */
    public int getHeight() {
        return height;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the given lists themselves rather than copies, so later edits by the caller show up on
     * the next bind. A null image list makes setData fail when it reads imageUrls.size().
     */
    public void notifyRefresh(List<String> newImageUrls, List<String> newTitles, List<String> newSubtext) {
        this.imageUrls = newImageUrls;
        this.titles = newTitles;
        this.subtext=newSubtext;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zc_infolist_item_banner, parent, false);
        return new BannerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BannerHolder bannerHolder = (BannerHolder) holder;
        bannerHolder.setData(imageUrls, titles,subtext);
        // Read during binding, so for a reused view it reflects that view's last layout pass, and
        // for a freshly inflated one it is 0.
        height = bannerHolder.rl_parent.getHeight();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * item显示类型
     */
    @Override
    public int getItemViewType(int position) {
        return NORMAL_TYPE;
    }

    @Override
    public int getItemCount() {
        // Exactly one banner row, whatever the list sizes. An empty image list still binds a
        // banner with no pages.
        return 1;
    }



    class BannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_banner)
        MyBannerZc banner;
        @BindView(R.id.rl_parent)
        RelativeLayout rl_parent;

        public BannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The banner's height is 9/20 of the screen width. For example, a 1080 px wide screen
            // gives 1080 * 9 / 20 = 486 px.
            int height = ScreenUtils.getScreenWidth() * 9 / 20;
            banner.getLayoutParams().height = height;
            banner.setBannerStyle(1);
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.isAutoPlay(false);
            banner.setDelayTime(BaseConfig.BANNER_INTERVAL);
            banner.setIndicatorGravity(1);
            banner.setOffscreenPageLimit(3);
        }

        public void setData(List<String> imageUrls, List<String> titles, List<String> subtext) {
            // Each URL adds one drawable id, so the banner gets as many pages as imageUrls has
            // entries. For example, 3 URLs give 3 copies of the chosen placeholder, and the
            // setting only picks which drawable is used.
            if(!issaveflowopen){
                // defaultImgs is an adapter field shared by every holder, so it is cleared before
                // refilling. This keeps the count from growing across binds.
                defaultImgs.clear();
                for(int i=0;i<imageUrls.size();i++){
                    defaultImgs.add(R.drawable.bg_zixun_default);
                }
                banner.setImages(defaultImgs);
            }else{
                defaultImgs.clear();
                for(int i=0;i<imageUrls.size();i++){
                    defaultImgs.add(R.drawable.general_default_imagebg2_1);
                }
                banner.setImages(defaultImgs);
            }
            banner.setBannerTitles(titles);
            banner.setSubtext(subtext);
            // start runs after images, titles and subtexts are set, so the banner is built from
            // the current data.
            banner.start();
            // The listener is reinstalled on every bind and reads mListener only at click time. A
            // listener registered after binding therefore still receives clicks, and with none
            // registered a click does nothing.
            banner.setOnBannerListener(position -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
        }
    }

    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }
}
