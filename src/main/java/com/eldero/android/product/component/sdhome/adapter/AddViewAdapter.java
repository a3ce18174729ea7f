/*
 * Supplies one spacer row to a vlayout DelegateAdapter and places it with the LayoutHelper given
 * at construction. On every bind, the row's addview receives the height passed to the constructor.
 */
package com.eldero.android.product.component.sdhome.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

public class AddViewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

	protected LayoutHelper mLayoutHelper;

	protected OnItemClickListener mOnItemClickListener = null;
	private int height = 0 ;
	public AddViewAdapter(LayoutHelper layoutHelper,int total){
		mLayoutHelper = layoutHelper;
		// total is the height that every bound row's addview receives, in the pixels LayoutParams
		// uses.
		height = total ;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.addview, viewGroup, false);
		return new TitleHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
		TitleHolder titleHolder = (TitleHolder) viewHolder;
	    titleHolder.setData(height);
	}

	@Override
	public int getItemCount() {
		// There is always exactly one row, whatever the height.
		return 1;
	}

	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return mLayoutHelper ;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}
	class TitleHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.addview)
		View addview;

		public TitleHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void setData(int height) {
			// Sets the height on the view's existing layout params object; a total of 0 gives a
			// zero-height spacer.
			ViewGroup.LayoutParams params = addview.getLayoutParams() ;
			params.height = height ;
		}
	}
	public interface OnItemClickListener {
		void onItemClick(ResourceBean bean, String state);
	}
}
