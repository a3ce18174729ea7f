/*
 * Shows the channel's columns in one drag-enabled grid inside a full-screen dialog, and saves each
 * move, removal or addition through the presenter. newInstance stores the channel id in the
 * arguments, and initData reads it back before asking the presenter for two lists. initView builds
 * the single ColumnDragAdapter that holds both the shown list and the other list.
 * showShownResources and showOtherResources fill that adapter, so they depend on initView having
 * created it. Each adapter event is saved first and then forwarded to the optional
 * OnChangedListener or OnMineItemClickListener.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDialogFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnDragAdapter;
import com.eldero.android.product.component.column.helper.ItemDragHelperCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目拖拽编辑弹窗
 */
public class ColumnDragDialogFragment extends BaseDialogFragment<ColumnPresenter> implements ColumnContract.View {


    /**
     * Bundle key that newInstance writes and initData reads. Both sides must use this same key.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";


    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.manager_close_iv)
    ImageView manager_close_iv;


    private String channelid;

    /**
     * Holds both column lists. It is created in initView and written by showShownResources and
     * showOtherResources, which call it without a null check.
     */
    private ColumnDragAdapter adapter;
	private OnMineItemClickListener mOnMineItemClickListener;
	private OnChangedListener mOnChangedListener;

	/**
	 * 设置点击事件Listener
	 *
	 * @param onMineItemClickListener
	 */
	public void setOnMineItemClickListener(OnMineItemClickListener onMineItemClickListener) {
		this.mOnMineItemClickListener = onMineItemClickListener;
	}

	/**
	 * 设置已选栏目列表改变Listener
	 *
	 * @param onChangedListener
	 */
	public void setOnChangedListener(OnChangedListener onChangedListener) {
		this.mOnChangedListener = onChangedListener;
	}

    /**
     * The id travels in the fragment arguments rather than in a field, so initData can read it
     * from getArguments.
     */
    public static ColumnDragDialogFragment newInstance(String channelid) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);
        ColumnDragDialogFragment fragment = new ColumnDragDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void createPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_drag_dialog_fragment;
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments, channelid stays null and both presenter calls below receive null.
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID);
        }

        // Loads the same channel twice with the flags "0" and "1". The lists reach the adapter
        // through the two show methods below.
        presenter.loadChannelResourcesDesc(channelid, "0");
        presenter.loadChannelColumns(channelid, "1");
    }

    @Override
    protected void initView() {

        // The grid has four spans per row. The lookup below decides whether an item takes one span
        // or the whole row.
        GridLayoutManager mgr = new GridLayoutManager(getActivity(), 4);
        mRecy.setLayoutManager(mgr);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        // The helper is attached to the list and also handed to the adapter, so drags on these
        // rows go through ItemDragHelperCallback.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecy);
        adapter = new ColumnDragAdapter(getActivity(), mItemTouchHelper, new ArrayList<ResourceBean>(), new ArrayList<ResourceBean>());
        // For example, an item whose view type is 1 gets span 1, so four share a row. Any other
        // type gets span 4 and fills its row alone.
        mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 视图类型为1的栏目占一格，其余占满整行
                return adapter.getItemViewType(position) != 1 ? 4 : 1;
            }
        });
        mRecy.setAdapter(adapter);
        adapter.setItemClickListener(new ColumnDragAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                // After a move, the whole shown list is saved in one call so every item's new
                // position is stored, not just the dragged one.
                presenter.saveResources(adapter.getMyChannelItems(), channelid);
                if (null != mOnChangedListener)
                    mOnChangedListener.onChannelMoved(fromPosition, toPosition);
            }

            @Override
            public void onItemRemoved(int position) {
            	//删除某一栏目之后重新定义orderid
            	List<ResourceBean> shownChannels = adapter.getMyChannelItems();
				List<ResourceBean> otherChannels = adapter.getOtherChannelItems();
				// Hides the item and orders it just after the first item of the other list. For
				// example, a first other orderid of 3 gives 4, and an empty other list gives 1.
				ResourceBean item = shownChannels.get(position);
				item.setIsShow("0");
				if (otherChannels.size() == 0) {
					item.setOrderid(1);
				} else {
					item.setOrderid(otherChannels.get(0).getOrderid() + 1);
				}
				presenter.saveResource(item, channelid);
				if (null != mOnChangedListener)
					mOnChangedListener.onChannelRemoved(position);
            }

            @Override
            public void onItemAdded(ResourceBean item) {
            	item.setIsShow("1");
				List<ResourceBean> shownChannels = adapter.getMyChannelItems();
				// Appends after the last shown item. For example, a last orderid of 5 gives 6.
				// Only this one item is saved.
				item.setOrderid(shownChannels.get(shownChannels.size() - 1).getOrderid() + 1);
				presenter.saveResource(item, channelid);
				if (null != mOnChangedListener)
					mOnChangedListener.onChannelAdded(item);
            }

			@Override
			public void onItemClick(View v, int position) {
				if (null != mOnMineItemClickListener)
					mOnMineItemClickListener.onMineItemClick(position);
			}
		});

        manager_close_iv.setOnClickListener((v) -> {
            dismiss();
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no dialog window to style when getDialog or getWindow returns null, so nothing
        // is changed.
        if (null != getDialog()) {
            Window dialogWindow = getDialog().getWindow();
            if (null == dialogWindow) {
                return;
            }
            //去掉默认样式
            dialogWindow.setBackgroundDrawable(null);
            //更改输入法模式
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //设置动画样式
            dialogWindow.setWindowAnimations(R.style.ColumnDialogAnimation);
            //设置布局参数
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            //全屏
            params.width = ScreenUtils.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            //窗口透明度设置
            params.dimAmount = 0.0f;
            dialogWindow.setAttributes(params);
        }
    }

    @Override
    public void showShownResources(List<ResourceBean> item) {
        // Replaces the adapter's shown list; the other list is left untouched.
        adapter.setMyChannelItems(item);
    }

    @Override
    public void showOtherResources(List<ResourceBean> item) {
        adapter.setOtherChannelItems(item);
    }

	public interface OnMineItemClickListener {

		/**
		 * 点击已选栏目的Item事件
		 *
		 * @param position
		 */
		void onMineItemClick(int position);
	}

	public interface OnChangedListener {

		/**
		 * 删除已选栏目的Item
		 *
		 * @param position
		 */
		void onChannelRemoved(int position);

		/**
		 * 已选区的Item移动事件
		 *
		 * @param fromPosition
		 * @param toPosition
		 */
		void onChannelMoved(int fromPosition, int toPosition);

		/**
		 * 增加Item
		 *
		 * @param item
		 */
		void onChannelAdded(ResourceBean item);
	}

}
