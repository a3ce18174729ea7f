/*
 * Shows a list of ResourceBean entries as full-width cards whose height, width and text margins
 * are all fractions of the screen width minus 30dp. Each bind picks one of two looks: a card with
 * a non-blank category image URL uses that image as the card background and hides the icon.
 * Otherwise the card keeps the layout's own background, or a rounded solid color taken from
 * getHudongUrl, and shows the icon. Clicks and long clicks are passed to the
 * MyView.OnItemClickListener, and notify swaps the list and redraws every row.
 */
package com.eldero.android.product.appproject.card.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.sdzw.zhh.MyView;

import java.util.List;

public class SdCardRecycleViewAdapter extends RecyclerView.Adapter<SdCardRecycleViewAdapter.MyHolder> {
    /**
     * Held by reference as given to the constructor or notify; may be null, in which case
     * getItemCount reports no rows.
     */
    private List<ResourceBean> list;
    /**
     * Receives both the click and the long click of every bound card; it is dereferenced directly
     * inside the view listeners, so it has to be set before the user taps a card.
     */
    private MyView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(MyView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SdCardRecycleViewAdapter(List<ResourceBean> list) {
        this.list = list;
    }

    /**
     * Replaces the backing list reference rather than copying it and refreshes all rows at once.
     */
    public void notify(List<ResourceBean> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the returned row itself; the parent
        // is only passed so the row's layout params are resolved.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_banner_layout2, viewGroup, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // A null entry is skipped, so setData is not called for that position.
        ResourceBean resourceBean = this.list.get(i);
        if (resourceBean != null) {
            myHolder.setData(resourceBean,i);
        }

    }


    @Override
    public int getItemCount() {
        // Null and empty lists both yield zero rows.
        if (this.list != null && this.list.size() > 0) {
            return this.list.size();
        } else {
            return 0;
        }

    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_shuoming;
        private ImageView im_icon;
        private RelativeLayout rl_root;
        private ImageView iv_bg;
        private RelativeLayout rl_right;
        private Drawable defaultBg;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            rl_root = itemView.findViewById(R.id.rl_root);
            // The layout's original background is captured once per holder so that every bind can
            // restore it before deciding whether to replace it with a colored one.
            defaultBg = rl_root.getBackground();
            iv_bg = itemView.findViewById(R.id.iv_bg);
            rl_right = itemView.findViewById(R.id.rl_right);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_shuoming = itemView.findViewById(R.id.tv_shuoming);
            im_icon = itemView.findViewById(R.id.im_icon);
        }

        public void setData(ResourceBean resourceBean, int index) {
            if (resourceBean==null) {
                return;
            }
            // Available card width is the screen width minus 30dp; for example a 1080px screen at
            // density 3 gives 1080 - 90 = 990px.
            int screenWidth =ScreenUtils.getScreenWidth()- DensityUtils.dp2px(30);
            // 卡片尺寸与边距按可用宽度的比例计算
            float rootHeight = screenWidth * 0.30029154F;
            // With 990px the card is 297px high (990 * 0.30029154 = 297.29), the text block gets a
            // top margin of 72px, a right margin of 38px and a left margin of 144px or 33px
            // depending on the branch below.
            int height = (int) rootHeight;
            int margintop = (int) (rootHeight * 0.24271844F);
            int left1 = (int) (screenWidth * 0.14577259F);
            int right = (int) (screenWidth * 0.0393586F);
            int left2 = (int) (screenWidth * 0.0335277F);


            // The margins set below change this params object in place, which relies on rl_right
            // sitting inside a RelativeLayout.
            RelativeLayout.LayoutParams rightParams= (RelativeLayout.LayoutParams)rl_right.getLayoutParams();
            ViewGroup.LayoutParams rootParams = rl_root.getLayoutParams();
            rootParams.height=height;
            rootParams.width= screenWidth;
            rl_root.setLayoutParams(rootParams);

            ViewGroup.LayoutParams bgParams = iv_bg.getLayoutParams();
            bgParams.height=height;
            bgParams.width= screenWidth;
            iv_bg.setLayoutParams(bgParams);
            // Recycled holders may still carry a colored background from another item, so the
            // default is put back before the branch below.
            rl_root.setBackground(defaultBg);

            // With a category image the picture fills the card, the icon is hidden and the text
            // moves right by the larger left margin.
            if(!StringUtils.isSpace(resourceBean.getCateimgUrl())){
                rightParams.setMargins(left1,margintop,right,0);
                loadNetImage(resourceBean.getCateimgUrl(),iv_bg);
                im_icon.setVisibility(View.GONE);
            }else {
                // Without a category image the smaller left margin is used, and loading null into
                // iv_bg clears any picture left over from a recycled item.
                rightParams.setMargins(left2,margintop,right,0);
                loadNetImage(null,iv_bg);
                loadNetImage(resourceBean.getCateimgUrl(),im_icon);
                im_icon.setVisibility(View.VISIBLE);
                // The hudong value is read as a color string; Color.parseColor in getBg throws
                // IllegalArgumentException for text it cannot parse.
                if(!StringUtils.isSpace(resourceBean.getHudongUrl())){
                    rl_root.setBackground(getBg(resourceBean.getHudongUrl()));
                }
            }

            tv_name.setText(resourceBean.getResourceName());
            // Only the first app's server department is shown, and a blank department hides the
            // description line.
            if (resourceBean.getApps() != null && resourceBean.getApps().size() > 0) {
                LightAppBean lightAppBean = resourceBean.getApps().get(0);
                String serverDepartment = lightAppBean.getServerDepartment();
                if (StringUtils.isSpace(serverDepartment)) {
                    tv_shuoming.setVisibility(View.GONE);
                } else {
                    tv_shuoming.setVisibility(View.VISIBLE);
                    tv_shuoming.setText(serverDepartment);
                }
            }
            // Returning false leaves the long press unconsumed, so Android's View also delivers
            // the click listener below when the finger lifts.
            rl_root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemClickListener.onItemLongClick(resourceBean);
                    return false;
                }
            });

            // The index passed on is the adapter position captured when this row was bound.
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(resourceBean,index);
                }
            });

        }

    }

    /**
     * Glide is given the application context, so image loads are tied to the app rather than to
     * the hosting screen.
     */
    public void loadNetImage(String path, ImageView imageView) {
        Glide.with(UtilsInit.getApp()).load(path).into(imageView);
    }
    /**
     * Builds a rectangle with 5dp rounded corners filled with one solid color parsed from a string
     * such as "#FF8800"; setColor replaces the linear gradient type set just before.
     */
    @SuppressLint("WrongConstant")
    private Drawable getBg(String bg) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置形状：长方形、正方形、圆形、线形
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        //设置渐变样式：线性渐变、扫描线渐变、环形渐变
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // 这里相当于给背景设置了4个角的弧度都为dp2px(5)、
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(5));
        // 如果使用color属性指定背景色，会覆盖前面的背景填充，使用gradientDrawable.setColors()同理。
        gradientDrawable.setColor(Color.parseColor(bg)); // 会覆盖上面的渐变填充
        return gradientDrawable;
    }

}
