/*
 * Lets the user edit a channel's column selection in a full-screen dialog with two lists. The grid
 * shows the chosen columns and the list below shows the rest. initView first installs empty
 * adapters for both, so clicks and the edit toggle have something to act on before the presenter's
 * two loads arrive. Each time showShownResources or showOtherResources runs, it replaces that
 * side's adapter and rewires its click handler. Moving an item between the lists always follows
 * the same order: change its isShow and orderid, add it to the other adapter, remove it from its
 * own, save it, then notify OnChangedListener. A drag on the grid saves the whole shown list.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.component.BaseDialogFragment;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.component.column.helper.ItemDragHelperCallback;
import com.eldero.android.product.component.column.listener.MyRecyclerListener;
import com.eldero.android.product.component.column.listener.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目管理编辑弹窗
 */
public class ColumnManagerDialogFragment extends BaseDialogFragment<ColumnPresenter> implements ColumnContract.View, OnStartDragListener {

    public static final String CHANNEL_ID = "CHANNEL_ID";


    @BindView(R.id.mine_channel_rv)
    RecyclerView mineRv;
    @BindView(R.id.more_rv)
    RecyclerView moreRv;
    @BindView(R.id.manager_close_iv)
    ImageView closeIv;
    @BindView(R.id.my_column_hint_tv)
    TextView columnHintTv;
    @BindView(R.id.edit_tv)
    JmRoundTextView editTv;

    /**
     * Only the helper built for the current mine adapter is kept; setupItemTouchHelper detaches
     * and replaces it.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Adapter mode 0 is the shown grid and 1 is the other list. Both adapters are replaced
     * whenever new data is shown, so no handler keeps an old adapter.
     */
    private ColumnManagerAdapter mineAdapter;
    private ColumnManagerAdapter moreAdapter;


    private String channelid;


    private OnMineItemClickListener mOnMineItemClickListener;
    private OnChangedListener mOnChangedListener;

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

    @Override
    public void createPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_manage_fragment;
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID);
        }
        // The same load runs with the flags "0" and "1". The results fill the two lists through
        // the show methods below.
        presenter.loadChannelColumns(channelid, "0");
        presenter.loadChannelColumns(channelid, "1");
    }

    @Override
    protected void initView() {

        mineRv.setLayoutManager(new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false));
        mineRv.setItemAnimator(new DefaultItemAnimator());
        moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        moreRv.setItemAnimator(new DefaultItemAnimator());

        closeIv.setOnClickListener((v) -> {
            dismiss();
        });

        // Both labels are picked from the mode before it flips, so they describe the mode being
        // entered. For example, leaving edit mode sets the texts for normal mode, then calls
        // setEditMode(false).
        editTv.setOnClickListener((v) -> {
            columnHintTv.setText(mineAdapter.isEditMode() ? "点击进入栏目" : "拖动排序");
            editTv.setText(mineAdapter.isEditMode() ? "编辑" : "完成");
            mineAdapter.setEditMode(!mineAdapter.isEditMode());
        });

        // Installs empty adapters before any data arrives, so mineAdapter is not null when the
        // edit button or an item click reads it.
        showOtherResources(new ArrayList<>());
        showShownResources(new ArrayList<>());

    }

    @Override
    public void onStart() {
        super.onStart();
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
        // A new adapter drops any earlier edit state and listeners, which is why the handlers are
        // attached again below.
        mineAdapter = new ColumnManagerAdapter(item, 0, this);
        mineRv.setAdapter(mineAdapter);
        // Must run after mineAdapter is replaced, so the drag callback points at the adapter now
        // shown.
        setupItemTouchHelper();

        mineAdapter.setItemClickListener(new MyRecyclerListener.ItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                // In normal mode a tap only reports the position; in edit mode it moves the column
                // to the other list.
                if (mineAdapter.isEditMode()) {
                    // 判断是否是快速点击（100ms内）
                    if (ClickUtils.isFastClick(100)) {
                        return;
                    }
                    // Removal needs at least two shown columns, which keeps one shown. For
                    // example, with one left, the tap only shows a toast.
                    if (mineAdapter.getItemCount() >= 2) {
                        ResourceBean ResourceBean = mineAdapter.getItems().get(position);
                        ResourceBean.setIsShow("0");

                        // The column is inserted at the top of the other list, or starts a new
                        // list if that adapter does not exist yet.
                        if (null == moreAdapter) {
                            List<ResourceBean> list = new ArrayList<>();
                            list.add(0, ResourceBean);
                            showOtherResources(list);
                        } else {
                            moreAdapter.addItem(0, ResourceBean);
                        }
                        // Removal comes after the item has been read at position, and the same
                        // position is then reported to the listener.
                        mineAdapter.removeItem(position);
                        // Scrolls to the top so the column just inserted at index 0 is visible.
                        moreRv.scrollToPosition(0);

                        presenter.saveResource(ResourceBean, channelid);
                        if (null != mOnChangedListener)
                            mOnChangedListener.onChannelRemoved(position);

                    } else {
                        ToastUtils.show("至少保留一个栏目");
                    }
                } else {
                    if (null != mOnMineItemClickListener)
                        mOnMineItemClickListener.onMineItemClick(position);
                }
            }
        });

        mineAdapter.setMoveListener(new MyRecyclerListener.MoveListener() {
            @Override
            public void moveFinished(int fromPosition, int toPosition) {
                // A finished drag saves the full shown list in its new order.
                presenter.saveResources(mineAdapter.getItems(), channelid);
                if (null != mOnChangedListener)
                    mOnChangedListener.onChannelMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public void showOtherResources(List<ResourceBean> item) {
        moreAdapter = new ColumnManagerAdapter(item, 1, this);
        moreRv.setAdapter(moreAdapter);

        moreAdapter.setItemClickListener(new MyRecyclerListener.ItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                // Fast repeat taps and negative positions are ignored before the list is indexed.
                if (ClickUtils.isFastClick() || position < 0) {
                    return;
                }

                ResourceBean item = moreAdapter.getItems().get(position);
                item.setIsShow("1");
                // An empty grid gets orderid 0 at index 0. Otherwise the column is appended after
                // the last one; for example, a last orderid of 7 gives 8.
                if (mineAdapter.getItemCount() == 0) {
                    item.setOrderid(0);
                    mineAdapter.addItem(0, item);
                } else {
                    item.setOrderid(mineAdapter.getItems().get(mineAdapter.getItemCount() - 1).getOrderid() + 1);
                    mineAdapter.addItem(mineAdapter.getItemCount(), item);
                }
                // The item is removed from the other list only after it has been added to the
                // grid, and then it is saved with its new isShow and orderid.
                moreAdapter.removeItem(position);
                presenter.saveResource(item, channelid);
                if (null != mOnChangedListener)
                    mOnChangedListener.onChannelAdded(item);
            }
        });
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // Depends on setupItemTouchHelper having run, which happens each time showShownResources
        // builds the grid.
        itemTouchHelper.startDrag(holder);
    }

    private void setupItemTouchHelper() {
        ItemDragHelperCallback callback = new ItemDragHelperCallback(mineAdapter);
        // The old helper is detached first, so two helpers never both handle touches on mineRv.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mineRv);
        // The adapter receives the same callback the helper uses, so both refer to the current
        // adapter.
        mineAdapter.setDragHelperCallback(callback);
    }

}
