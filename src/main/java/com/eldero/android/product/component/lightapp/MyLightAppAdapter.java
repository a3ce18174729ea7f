/*
 * Shows a list of light-app entries as one section of a vlayout DelegateAdapter, using one visual
 * style for the whole section, chosen by a type string given at construction. getItemViewType maps
 * that string to a view type, getLayoutId and getHolder turn the view type into a layout and a
 * matching holder, and onBindViewHolder fills that holder from mInfos at the bound position. Data
 * arrives through notifyRefresh, which replaces the list, or notifyMore, which appends to it, and
 * both redraw everything. Style "6" differs from the rest: it shows a single row that holds a
 * nested grid of all items. Clicks reach the optional OnItemClickListener with the item and its
 * index.
 */
package com.eldero.android.product.component.lightapp;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class MyLightAppAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned unchanged by onCreateLayoutHelper, so the caller decides how this section is
     * placed.
     */
    protected LayoutHelper mLayoutHelper;

    /**
     * View type ids. TWO_TYPE and TWO_RIGHT_TYPE lead to the same layout and holder, and TWO_TYPE
     * is also the fallback for unknown type strings.
     */
    private final int  TWO_TYPE = 1;
    private final int  FOUR_TYPE = 2;
    private final int  One_TYPE = 3;
    private final int TWO_LEFT_TYPE = 4;
    private final int TWO_RIGHT_TYPE = 5;
    private final int RAD_TYPE = 6;
    /**
     * When null, every click handler below does nothing.
     */
    protected OnItemClickListener mOnItemClickListener = null;

    /**
     * 用以渲染该组件的数据
     */
    protected List<LightAppBean> mInfos = new ArrayList<>();
    /**
     * Fixed for the adapter's life. "1" to "6" each select a style, and any other value, including
     * null, falls back to TWO_TYPE.
     */
    private String type;
    /**
     * Only passed on to the nested grid adapter in the style-6 branch.
     */
    private Activity myactivity;

    public MyLightAppAdapter(Activity myactivity, LayoutHelper layoutHelper,String type) {
        this.myactivity=myactivity;
        this.mLayoutHelper = layoutHelper;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 向该组件中设置数据，并刷新
     */
    public void notifyRefresh(List<LightAppBean> data) {
        // Keeps the caller's list itself rather than a copy, so a later notifyMore adds into that
        // same list. Passing null makes getItemCount return 0.
        mInfos = data;
        notifyDataSetChanged();
    }

    public void notifyMore(List<LightAppBean> data) {
        // Appends to whatever list notifyRefresh last stored. The full redraw rebinds every row,
        // so the click handlers pick up fresh positions.
        mInfos.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 返回相应的LayoutHelper用于布局
     *
     * @return 对应的LayoutHelper
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutType) {
        // attachToRoot is false because RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(layoutType), parent, false);
        // layoutType comes from getItemViewType, and getLayoutId and getHolder must map it to a
        // matching pair, because each holder's binding throws if its layout lacks a bound id.
        return getHolder(view, layoutType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All holders of this adapter share one view type, so a given adapter takes only one
        // branch. position indexes mInfos directly except in style 6.
        if (holder instanceof TwoGridHolder) {
            ((TwoGridHolder) holder).setData(mInfos.get(position),position);
        } else if (holder instanceof FourGridHolder) {
            ((FourGridHolder) holder).setData(mInfos.get(position),position);
        } else if (holder instanceof Two_Left_GridHolder) {
            ((Two_Left_GridHolder) holder).setData(mInfos.get(position),position);
        }else if (holder instanceof Two_Right_GridHolder) {
            ((Two_Right_GridHolder) holder).setData(mInfos.get(position),position);
        }else if (holder instanceof One_GridHolder) {
            ((One_GridHolder) holder).setData(mInfos.get(position),position);
            ((One_GridHolder) holder).bt_comein.setOnClickListener(v -> {
                // The button and the whole row (below) both report the same item, so a tap on
                // either gives one callback with the position captured at bind time.
                if (mOnItemClickListener != null&&mInfos.size()>0) {
                    mOnItemClickListener.onItemClick(mInfos.get(position), position);
                }
            });
        }else if (holder instanceof RadGridHolder) {
            // the horizontal grid always has one row, even while the list is still empty
            ((RadGridHolder) holder).setData(mInfos.isEmpty() ? null : mInfos.get(position),position);
            // The single row is always bound, even with no items. In that case the grid is hidden
            // rather than removed, which keeps the row count at 1.
            if (mInfos!=null&&mInfos.size()>0){
                // Each nested cell gets a quarter of the screen width, so four items fill the
                // screen and further items extend past it.
                GovToolGridViewAdapter govToolGridViewAdapter = new GovToolGridViewAdapter(mInfos,myactivity, ScreenUtils.getScreenWidth()/4);
                // Multiplying before dividing keeps the remainder. With a 1080 px screen and 6
                // items, 1080 * 6 / 4 = 1620 px, which gives six 270 px columns.
                int gridWidth = ScreenUtils.getScreenWidth() * mInfos.size() / 4;
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                ((RadGridHolder) holder).grid_banshi.setLayoutParams(params);
                ((RadGridHolder) holder).grid_banshi.setAdapter(govToolGridViewAdapter);
                ((RadGridHolder) holder).grid_banshi.setVisibility(View.VISIBLE);
                ((RadGridHolder) holder).grid_banshi.setNumColumns(mInfos.size());
                ((RadGridHolder) holder).grid_banshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the index within the nested grid and shadows the bind
                        // position, so it points straight at the tapped entry in mInfos.
                        if (mOnItemClickListener != null&&mInfos.size()>0) {
                            mOnItemClickListener.onItemClick(mInfos.get(position), position);
                        }
                    }
                });
            } else {
                ((RadGridHolder) holder).grid_banshi.setVisibility(View.GONE);
            }
        }
        // Set on every holder type. In style 6 the bound position is always 0, so a tap on the row
        // outside the nested grid reports the first item. The size check keeps an emptied list
        // from throwing.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null&&mInfos.size()>0) {
                mOnItemClickListener.onItemClick(mInfos.get(position), position);
            }
        });

    }

    /**
     * Mirrors getLayoutId case by case. TWO_TYPE and unknown values both build
     * Two_Right_GridHolder, matching the light_two_right layout chosen for them.
     */
    public RecyclerView.ViewHolder getHolder(View view, int layoutType) {
        if (layoutType == TWO_TYPE) {
            return new Two_Right_GridHolder(view);
        }else if (layoutType == FOUR_TYPE) {
            return new FourGridHolder(view);
        }else if (layoutType == One_TYPE) {
            return new One_GridHolder(view);
        }else if (layoutType == TWO_LEFT_TYPE) {
            return new Two_Left_GridHolder(view);
        }else if (layoutType == TWO_RIGHT_TYPE) {
            return new Two_Right_GridHolder(view);
        }else if (layoutType == RAD_TYPE) {
            return new RadGridHolder(view);
        }
        return new Two_Right_GridHolder(view);
    }

    /**
     * 返回View的类型，对于不同的类型，会创建不同的布局
     */
    @Override
    public int getItemViewType(int position) {
        // The position is ignored: every row in the section gets the type picked from the
        // constructor's string.
        if ("1".equals(type) ){
            return TWO_TYPE;
        }else if ("2".equals(type)){
            return FOUR_TYPE;
        }else if ("3".equals(type)){
            return One_TYPE;
        }else if ("4".equals(type)){
            return TWO_LEFT_TYPE;
        }else if ("5".equals(type)){
            return TWO_RIGHT_TYPE;
        }else if ("6".equals(type)){
            return RAD_TYPE;
        }
        return TWO_TYPE;
    }

    @Override
    public int getItemCount() {
        // Style 6 always reports one row, the nested grid, whatever the list length. Other styles
        // show one row per item, and a null list gives 0.
        if (mInfos!=null && mInfos.size() >=0){
            if ("6".equals(type)){
                return 1;
            }
            return mInfos.size();
        }
        return 0;
    }

    /**
     * Must stay in step with getHolder, because the layout picked here is the one the holder's
     * bindings search for their ids.
     */
    public int getLayoutId(int viewType) {
        if (viewType == TWO_TYPE) {
            return R.layout.light_two_right;
        }else if (viewType == FOUR_TYPE) {
            return R.layout.lightapp_four_item;
        }else if (viewType == One_TYPE) {
            return R.layout.light_one;
        }else if (viewType == TWO_LEFT_TYPE) {
            return R.layout.light_two_left;
        }else if (viewType == TWO_RIGHT_TYPE) {
            return R.layout.light_two_right;
        }else if (viewType == RAD_TYPE) {
            return R.layout.light_rad;
        }
        return R.layout.light_two_right;
    }

    /**
     * 服务大厅一排4图
     */
    class FourGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        /**
         * Binding happens once per holder, at creation; setData then only sets contents and never
         * looks views up.
         */
        public FourGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is unused here. Only the title and the icon are set, and both are overwritten
         * on every bind.
         */
        public void setData(LightAppBean bean,int position) {
            titleTv.setText(bean.getAppname());
            String iconpath = bean.getIconpath();
            // Every holder loads its icon with the same placeholder drawable for both loading and
            // failure, and with crossfade turned off.
            new LoaderUtils.Builder().load(iconpath)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
        }
    }

    /**
     * 服务大厅一排2图
     */
    class TwoGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_light_app)
        TextView titleTv;
        @BindView(R.id.im_light_app)
        ImageView mImageView;
        @BindView(R.id.tv_belong)
        TextView tv_belong;
        @BindView(R.id.rate)
        SimpleRatingBar rate;

        public TwoGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(LightAppBean bean,int position) {
            titleTv.setText(bean.getAppname());
            if (bean.getServerDepartment()!=null&&!"".equals(bean.getServerDepartment())){
                tv_belong.setText(bean.getServerDepartment());
            }
            if (bean.getRecommendLevel()!=null&&!"".equals(bean.getRecommendLevel())){
                // recommendLevel must parse as a float, for example "4.5"; a non-numeric value
                // makes parseFloat throw NumberFormatException.
                rate.setRating(Float.parseFloat(bean.getRecommendLevel()));
            }
            String iconpath = bean.getIconpath();
            new LoaderUtils.Builder().load(iconpath)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
        }
    }

    /**
     * 服务大厅一排2图,图片在左，文字在右
     */
    class Two_Left_GridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_light_app)
        TextView titleTv;
        @BindView(R.id.im_light_app)
        ImageView mImageView;
        @BindView(R.id.tv_belong)
        TextView tv_belong;
        @BindView(R.id.rate)
        SimpleRatingBar rate;
        @BindView(R.id.im_right_top)
        ImageView im_right_top;
        @BindView(R.id.tv_authlevel)
        TextView tv_authlevel;

        public Two_Left_GridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(LightAppBean bean,int position) {
            titleTv.setText(bean.getAppname());
            String iconpath = bean.getIconpath();
            // An empty or null department clears the text, so a recycled row does not keep the
            // previous item's department.
            if (bean.getServerDepartment()!=null&&!"".equals(bean.getServerDepartment())){
                tv_belong.setText(bean.getServerDepartment());
            } else {
                tv_belong.setText("");
            }
            if (bean.getRecommendLevel()!=null&&!"".equals(bean.getRecommendLevel())){
                // A numeric level such as "3" sets the rating to 3.0. A missing level resets it to
                // 0, and non-numeric text makes parseFloat throw.
                rate.setRating(Float.parseFloat(bean.getRecommendLevel()));
            } else {
                rate.setRating(0);
            }
            // A null level is switched on as "" so it reaches default instead of throwing. "0" to
            // "3" each pick one of four fixed labels, and anything else clears the label.
            switch (bean.getApplevel() == null ? "" : bean.getApplevel()){
                case "0":
                    tv_authlevel.setText("注册用户");
                    break;
                case "1":
                    tv_authlevel.setText("初级认证");
                    break;
                case "2":
                    tv_authlevel.setText("中级认证");
                    break;
                case "3":
                    tv_authlevel.setText("高级认证");
                    break;
                default:
                    tv_authlevel.setText("");
            }
            new LoaderUtils.Builder().load(iconpath)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
            // New wins over hot: an item with both flags set to "1" shows only the new badge. With
            // neither flag set, the badge is removed from the layout.
            if ("1".equals(bean.getIsNew())) {
                im_right_top.setVisibility(View.VISIBLE);
                im_right_top.setBackgroundResource(R.drawable.newpic);
            } else if ("1".equals(bean.getIsHot())) {
                im_right_top.setVisibility(View.VISIBLE);
                im_right_top.setBackgroundResource(R.drawable.hot);
            } else {
                im_right_top.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 服务大厅一排2图,图片在右，文字在左
     */
    class Two_Right_GridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_light_app)
        TextView titleTv;
        @BindView(R.id.im_light_app)
        ImageView mImageView;
        @BindView(R.id.tv_belong)
        TextView tv_belong;
        @BindView(R.id.rate)
        SimpleRatingBar rate;

        public Two_Right_GridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resets department and rating when they are absent, like Two_Left_GridHolder, but has no
         * badge or level label.
         */
        public void setData(LightAppBean bean,int position) {
            titleTv.setText(bean.getAppname());
            String iconpath = bean.getIconpath();
            if (bean.getServerDepartment()!=null&&!"".equals(bean.getServerDepartment())){
                tv_belong.setText(bean.getServerDepartment());
            } else {
                tv_belong.setText("");
            }
            if (bean.getRecommendLevel()!=null&&!"".equals(bean.getRecommendLevel())){
                rate.setRating(Float.parseFloat(bean.getRecommendLevel()));
            } else {
                rate.setRating(0);
            }
            new LoaderUtils.Builder().load(iconpath)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
        }
    }

    /**
     * 服务大厅一排1图
     */
    class One_GridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_light_app)
        TextView titleTv;
        @BindView(R.id.im_light_app)
        ImageView mImageView;
        @BindView(R.id.rate)
        SimpleRatingBar rate;
        @BindView(R.id.tv_belong)
        TextView tv_belong;
        @BindView(R.id.use_count)
        TextView use_count;
        @BindView(R.id.bt_comein)
        Button bt_comein;

        public One_GridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(LightAppBean bean,int position) {
            titleTv.setText(bean.getAppname());
            if (bean.getServerDepartment()!=null&&!"".equals(bean.getServerDepartment())){
                tv_belong.setText(bean.getServerDepartment());
            } else {
                tv_belong.setText("");
            }
            // When present, count must be an integer string. The usage line shows only above 10,
            // so "11" displays it and "10" hides it, and a non-numeric count makes parseInt throw.
            if (bean.getCount()!=null&&!"".equals(bean.getCount())&&Integer.parseInt(bean.getCount())>10){
                use_count.setVisibility(View.VISIBLE);
                use_count.setText(bean.getCount()+"人在使用");
            } else {
                use_count.setVisibility(View.GONE);
            }
            if (bean.getRecommendLevel()!=null&&!"".equals(bean.getRecommendLevel())){
                rate.setRating(Float.parseFloat(bean.getRecommendLevel()));
            } else {
                rate.setRating(0);
            }
            String iconpath = bean.getIconpath();
            new LoaderUtils.Builder().load(iconpath)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .hasCrossFade(false)
                    .show();
        }
    }

    /**
     * 服务大厅一排1横向
     */
    class RadGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.grid_banshi)
        MyGridView grid_banshi;

        public RadGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Does nothing; style 6 sets up its grid in onBindViewHolder, so the null bean passed for
         * an empty list is never read.
         */
        public void setData(LightAppBean bean,int position) {

        }
    }
    /**
     * Gets the tapped item together with its index in the adapter's list.
     */
    public interface OnItemClickListener {
        void onItemClick(LightAppBean info, int position);
    }
}
