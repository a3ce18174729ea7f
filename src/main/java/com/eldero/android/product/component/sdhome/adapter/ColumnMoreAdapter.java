/*
 * Supplies a single "more" button row to a vlayout DelegateAdapter, labelled with the title passed
 * at construction. Tapping the button calls the registered listener with a freshly built, empty
 * ResourceBean and an empty state string. As a result, the listener gets no column data from the
 * tap.
 */
package com.eldero.android.product.component.sdhome.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

public class ColumnMoreAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

	protected LayoutHelper mLayoutHelper;

	protected OnItemClickListener mOnItemClickListener = null;

	private boolean isTitleShow = true;
	/**
	 * The empty default is always overwritten by the constructor.
	 */
	private String title="";


	public ColumnMoreAdapter(LayoutHelper layoutHelper,String title){
		mLayoutHelper = layoutHelper;
		this.title = title;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.column_more_item, viewGroup, false);
		return new TitleHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
		TitleHolder titleHolder = (TitleHolder) viewHolder;
	    titleHolder.setData(title);
		// Every bind sets a new click listener, replacing the previous one. mOnItemClickListener
		// is read at click time, so a listener registered after binding still receives taps.
		titleHolder.bt_home_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnItemClickListener!=null){
					mOnItemClickListener.onItemClick(new ResourceBean(),"");
				}
			}
		});
	}

	@Override
	public int getItemCount() {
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
		@BindView(R.id.bt_home_more)
		Button bt_home_more;
		@BindView(R.id.ll_parent)
		LinearLayout parent;

		public TitleHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void setData(String title) {
			    // Only the button text changes here; the title is applied again on every bind.
			    bt_home_more.setText(title);
		}
	}
	public interface OnItemClickListener {
		void onItemClick(ResourceBean bean, String state);
	}
}
