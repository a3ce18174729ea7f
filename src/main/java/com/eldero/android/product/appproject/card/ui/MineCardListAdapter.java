/*
 * vlayout sub-adapter that draws one card per ResourceBean using a caller-supplied LayoutHelper.
 * notify swaps in a whole new list and redraws. Each row is sized from the screen width with fixed
 * ratios, shows an optional left icon and a background image, and sends clicks to an optional
 * listener.
 */
package com.eldero.android.product.appproject.card.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.bean.ImageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineCardListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{
	
	
	/**
	 * Starts empty; notify stores the caller's list reference, so a later change to that list
	 * shows up on the next redraw, and it must not be null because getItemCount reads its size.
	 */
	private List<ResourceBean> list = new ArrayList<>();
	
	
	/**
	 * 由外部传入的布局
	 */
	private LayoutHelper layoutHelper  ;
	
	
	

	public MineCardListAdapter(LayoutHelper layoutHelper) {
		this.layoutHelper = layoutHelper;
	}

	public void notify(List<ResourceBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}


	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mine_card_list_item,viewGroup,false);
		return new CardListHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
		((CardListHolder)viewHolder).setData(list.get(i));
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return layoutHelper;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Every row has the same view type, 1.
		return 1;
	}
	
	
	
	class CardListHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.rl_root)
		RelativeLayout rl_root;

		@BindView(R.id.imageView)
		ImageView imageView;
		
		@BindView(R.id.iv_leftIcon)
		ImageView iv_leftIcon;

		@BindView(R.id.rl_right)
		RelativeLayout rl_right;

		@BindView(R.id.tv_belong)
		TextView tv_belong;

		@BindView(R.id.tv_name)
		TextView tv_name;

		@BindView(R.id.tv_shuoming)
		TextView tv_shuoming;
		
		public CardListHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}

		public void setData(ResourceBean resourceBean) {
			tv_name.setText(resourceBean.getResourceName());
			String spec = "";
			// The subtitle is the part after the first full-width comma "，". For example "a，b，c"
			// gives "b", and "a，" gives "" because the limit of -1 keeps trailing empty parts.
			// With no such comma, the subtitle is empty.
			if (resourceBean.getSpec() != null && resourceBean.getSpec().contains("，")) {

				List<String> strings = Arrays.asList(resourceBean.getSpec().split("，", -1));
				spec = strings.get(1);

			}

			// getCardid is loaded as the icon's image source; a blank value hides the icon
			// instead.
			if (!StringUtils.isTrimEmpty(resourceBean.getCardid())) {
				iv_leftIcon.setVisibility(View.VISIBLE);
				Glide.with(iv_leftIcon.getContext()).load(resourceBean.getCardid()).into(iv_leftIcon);
			} else {
				iv_leftIcon.setVisibility(View.GONE);
			}

			tv_shuoming.setText(spec);
			// Width is screen width minus 20dp, and height is width × 0.30029154. For a width of
			// 1000 px, height ≈ 300.29, the text block's margins are left 139, top 78 and right
			// 39, and the icon's are top 53 and left 33.
			int screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20);
			float height = screenWidth * 0.30029154f;
			/**
			 * 设置文字和左边的图片距离的比列
			 */
			RelativeLayout.LayoutParams rightParama = (RelativeLayout.LayoutParams) rl_right.getLayoutParams();
			rightParama.setMargins((int)(screenWidth*0.13994169f), (int) (height*0.26213592f), (int) (screenWidth*0.0393586f), 0);

			/**
			 * 设置左边icon的距离
			 */
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_leftIcon.getLayoutParams();
			layoutParams.topMargin = (int) (height*0.17961165f);
			layoutParams.leftMargin = (int) (screenWidth*0.0335277f);

			/**
			 * 设置整个item的大小
			 */
			ViewGroup.LayoutParams param = rl_root.getLayoutParams();
			param.height = (int) height;
			param.width = screenWidth;
			rl_root.setLayoutParams(param);

			ViewGroup.LayoutParams params= imageView.getLayoutParams();
			params.height = (int) height;
			params.width = screenWidth;
			imageView.setLayoutParams(params);
			ImageUtil.loadImage(imageView,resourceBean.getCateimgUrl());
			// Set again on every bind, so a recycled row reports the bean bound to it now.
			itemView.setOnClickListener(v -> {
				if(mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(resourceBean);
				}
			});
		}

	}
	
	
	/**
	 * While null, clicks on rows do nothing.
	 */
	private OnItemClickListener mOnItemClickListener;
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}
	
	
	public interface OnItemClickListener {
		void onItemClick(ResourceBean resourceBean);
	}
	
	

}
